/*
 * Shows one person's completed test results as a line chart, a scrollable table and exports.
 * loadResults reads the current person's results from the database and keeps the complete ones in
 * the shared results list. selectSection then drives the view: it highlights the section button,
 * updates the table adapter and calls setChartData, which merges same-day results into averaged
 * entries through getEntries and picks an x-axis layout by entry count. Sections are -1 for the
 * total score and 1 to 4 for the topics, carried as button tags. The options menu opens a help
 * dialog, shares the chart view, or exports the same results list as an iText PDF or as
 * semicolon-separated text.
 */
package ru.oblazo.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.MPPointF;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import ru.oblazo.App;
import ru.oblazo.IAction;
import ru.oblazo.MyMarkerImage;
import ru.oblazo.OnPersonChanged;
import ru.oblazo.R;
import ru.oblazo.Utils;
import ru.oblazo.adapters.ResultsAdapter;
import ru.oblazo.entity.Person;
import ru.oblazo.entity.Results;
import ru.oblazo.entity.Topics;

/**
 * Implements OnPersonChanged so the host can make it reload everything when another person is
 * chosen.
 */
public class ResultsFragment extends Fragment implements OnPersonChanged {

    private static final String TAG = "ResultsFragment";

    private NestedScrollView nestedSV;
    private View viewResults;

    private TextView tvSectionName;

    /**
     * Read from the arguments in onCreate; when true, the next setChartData highlights the newest
     * point once and then clears the flag.
     */
    private boolean selectLast = false;
    /**
     * Thirty days in seconds (2,592,000), because chart x values are Unix timestamps in seconds;
     * getLineDataOneValue places padding points this far before and after a lone result.
     */
    private final static int DAYS_SPAN = (int)(TimeUnit.DAYS.toMillis(30) / 1000);

    private Button btnBeginTest;

    private LinearLayout llSelected;
    private TextView tvSelectedResult, tvSelectedDate, tvScores;
    private RelativeLayout rlChart;
    private LineChart chart;
    /**
     * Complete results of the current person, in the order the DAO returns them; replaced on each
     * load and read by the chart, the table adapter, onResume and both exports.
     */
    private List<Results> results;

    private View noResultsView;

    private RecyclerView rvResults;
    private ResultsAdapter adapter;

    private Button btnTotal;
    private Button btnTopic1;
    private Button btnTopic2;
    private Button btnTopic3;
    private Button btnTopic4;

    /**
     * Current section: -1 for total, 1 to 4 for a topic, matching the button tags set in
     * onCreateView.
     */
    private int selectedSection;

    private IAction beginTestClickListener;

    /**
     * Kept from onCreateOptionsMenu so loadResults can toggle the share and export items; null
     * until the menu has been created.
     */
    private Menu mMenu;

    /**
     * Stores selectLast in the arguments bundle rather than a field, so the flag is still there
     * when the fragment is recreated from its arguments; onCreate reads it back.
     */
    public static ResultsFragment newInstance(boolean selectLast) {
        ResultsFragment fragment = new ResultsFragment();
        Bundle args = new Bundle();
        args.putBoolean("selectLast", selectLast);
        fragment.setArguments(args);
        return fragment;
    }

    public ResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            selectLast = getArguments().getBoolean("selectLast");
        }
    }

    /**
     * Applies the fixed look and touch behavior of the chart; loadResults calls it before any data
     * is set. Returns at once if onCreateView has not bound the chart yet.
     */
    @SuppressWarnings("WeakerAccess")
    private void setupChart() {
        if (chart == null) {
            return;
        }

        // Zero offsets make the plot area fill the whole view, leaving no margin around it for
        // axis labels.
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setBorderColor(Color.TRANSPARENT);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable dragging, disable scaling
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        // Selecting a point fills the panel above the chart from the Results stored as the entry's
        // data. The padding points added by getLineDataOneValue carry null data, so selecting one
        // of them hides the panel instead.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int total = (int) e.getY();
                if (e.getData() == null) {
                    llSelected.setVisibility(View.INVISIBLE);
                } else {
                    tvSelectedResult.setText(String.valueOf(total));
                    Results results = (Results) e.getData();
                    int timeStamp = (int) results.getResult_date();
                    // An averaged point stands for several results of one day, so it gets the
                    // trimmed "avg" text after the score and its date is shown without a time.
                    tvScores.setText(String.format("%s %s", Utils.getScoresString(getContext(), total),
                            results.isAverage() ? getText(R.string.avg).toString().trim() : ""));
                    tvSelectedDate.setText(Utils.timeStampToString(timeStamp, results.isAverage() ? "dd MMMM" : "dd MMMM, HH:mm"));
                    llSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected() {
                llSelected.setVisibility(View.INVISIBLE);
            }
        });

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.TRANSPARENT);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setLabelCount(6, false);
        // The 0 to 200 range is only a starting value; setChartData sets a new maximum for every
        // section.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200f);
        leftAxis.setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);

        // X values are Unix seconds, cast to int before formatting; prepareDrawingOne installs its
        // own formatter when a single day is shown.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int dateInt = (int) value;
                return Utils.getXAxisName(getContext(), dateInt);
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.limit));
        xAxis.setCenterAxisLabels(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // create a custom marker image from the drawable
        MyMarkerImage mv = new MyMarkerImage(getContext(), R.drawable.chart_marker);

        // The marker is offset by half the drawable's intrinsic size, with integer division, so
        // its center sits on the point: a 24 by 24 drawable gives an offset of (-12, -12).
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.chart_marker);
        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();

        // center the marker on the selected point
        mv.setOffset(new MPPointF(-width / 2, -height / 2));

        // set the marker to the chart
        chart.setMarker(mv);

        // redraw
        chart.invalidate();
    }

    /**
     * Used for two or three entries: pads the x range on each side by half the span between the
     * first and last point and forces three evenly spaced labels. For points at 0 and 172800
     * seconds (two days apart), xSpace is 86400, so the axis runs from -86400 to 259200. Relies on
     * the entries being sorted by x, as getEntries returns them.
     */
    @SuppressWarnings("WeakerAccess")
    private void prepareDrawingTwo(List<Entry> entries) {
        if (entries.size() < 2) {
            return;
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setSpaceMax(2.5f);
        xAxis.setSpaceMin(2.5f);

        long start = (long) entries.get(0).getX();
        long end = (long) entries.get(entries.size() - 1).getX();
        long xSpace = (end - start) / 2;

        xAxis.setAxisMinimum(start - xSpace);
        xAxis.setAxisMaximum(end + xSpace);
        xAxis.setLabelCount(3, true);
    }

    /**
     * Used for zero or four and more entries: the axis spans exactly from the first to the last
     * point, with a granularity of one day (86,400 seconds) so labels are never closer than a day
     * apart. Returns early on an empty list, where there is no first point to read.
     */
    @SuppressWarnings("WeakerAccess")
    private void prepareDefaultDrawing(List<Entry> entries) {
        if (entries.size() == 0) {
            return;
        }

        XAxis xAxis = chart.getXAxis();

        xAxis.setAxisMinimum(entries.get(0).getX());
        xAxis.setAxisMaximum(entries.get(entries.size() - 1).getX());

        xAxis.setGranularity(TimeUnit.HOURS.toSeconds(24));
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(false);

        Log.e(TAG, Utils.timeStampToString((int)entries.get(0).getX(), "dd MM HH:mm:ss"));
        Log.e(TAG, Utils.timeStampToString((int)entries.get(entries.size() - 1).getX(), "dd MM HH:mm:ss"));
    }

    /**
     * Used when all results fall on one day. setChartData calls it after getLineDataOneValue,
     * which has already inserted padding points 30 days before and after, so the list here
     * normally holds three entries and the axis gets three labels. The range is then narrowed by
     * 10 days at each end: for a day at D it runs from D - 20 days to D + 20 days, in seconds.
     */
    @SuppressWarnings("WeakerAccess")
    private void prepareDrawingOne(List<Entry> entries) {
        if (entries.size() == 0) {
            return;
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(entries.size(), true);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);

        final HashMap<Integer, String> dateMap = new HashMap<>();
        for (Entry entry : entries) {
            dateMap.put((int)entry.getX(), Utils.timeStampToString((int) entry.getX(), "dd MMMM"));
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int dateInt = (int) value;

                Log.e(TAG, Utils.timeStampToString(dateInt, "dd MMMM"));

                if (dateMap.containsKey(value)) {
                    return dateMap.get(value);
                } else {
                    return Utils.timeStampToString(dateInt, "dd MMMM");
                }
            }
        });

        // Ten days in seconds (864,000), matching the seconds-based x values.
        long xSpace = TimeUnit.DAYS.toMillis(10) / 1000;

        xAxis.setAxisMinimum(entries.get(0).getX() + xSpace);
        xAxis.setAxisMaximum(entries.get(entries.size() - 1).getX() - xSpace);
    }

    /**
     * Adds a dashed horizontal line at the given score to the left axis, in the limit color, with
     * the given label text, position and line width.
     */
    private void addLimitLine(String text, float limit, YAxis leftAxis, LimitLine.LimitLabelPosition pos, float width) {
        LimitLine upperLimit = new LimitLine(limit, text);
        upperLimit.setLineColor(ContextCompat.getColor(getContext(), R.color.limit));
        upperLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.limit));
        upperLimit.setLineWidth(width);
        upperLimit.enableDashedLine(5f, 5f, 0f);
        upperLimit.setLabelPosition(pos);
        upperLimit.setTextSize(10f);
        leftAxis.addLimitLine(upperLimit);
    }

    /**
     * Builds chart entries for one section from the results list. Adjacent results whose dates
     * fall on the same day, judged by Utils.isTheSameDay against the open group's date, are merged
     * into one Results with averaged topics. Each group becomes one entry at the middle of its
     * day, with the group attached as data for the selection panel, and the list is sorted by x.
     * An empty results list yields an empty list.
     */
    @SuppressWarnings("unchecked")
    private List<Entry> getEntries(int section) {
        List<Entry> entries = new ArrayList<>();
        List<Results> avgResults = new ArrayList<>();
        Results avg = null;

        // results of the same day are merged into one averaged entry
        int total = 0, topic1 = 0, topic2 = 0, topic3 = 0, topic4 = 0, day = 0;

        for (Results result : results) {
            // The first result opens the first group with a count of 1.
            if (avg == null) {
                avg = new Results(result);
                avg.setAverage(false);
                topic1 = avg.getTopic_1();
                topic2 = avg.getTopic_2();
                topic3 = avg.getTopic_3();
                topic4 = avg.getTopic_4();
                day++;
            } else {
                // A result on the group's day adds to the sums. The group's date moves to this
                // result, so the next comparison is against the latest merged one, and the group
                // is marked as an average. The total set here is provisional: each group is
                // finalized by one of the two closing steps below.
                if (Utils.isTheSameDay((int) avg.getResult_date(), (int) result.getResult_date())) {
                    topic1 += result.getTopic_1();
                    topic2 += result.getTopic_2();
                    topic3 += result.getTopic_3();
                    topic4 += result.getTopic_4();
                    total = (topic1 + topic2 + topic3 + topic4) / day;
                    avg.setTotal(total);
                    day++;
                    avg.setAverage(true);
                    avg.setResult_date(result.getResult_date());
                } else {
                    // A result on another day closes the open group. Each sum is divided by the
                    // count with integer division: topic 1 scores 7 and 8 give 15 / 2 = 7. The
                    // total is the four sums added and then divided, and a new group starts from
                    // this result with a count of 1.
                    avg.setTopic_1(topic1 / day);
                    avg.setTopic_2(topic2 / day);
                    avg.setTopic_3(topic3 / day);
                    avg.setTopic_4(topic4 / day);
                    avg.setTotal((topic1 + topic2 + topic3 + topic4) / day);
                    avgResults.add(avg);
                    avg = new Results(result);
                    topic1 = avg.getTopic_1();
                    topic2 = avg.getTopic_2();
                    topic3 = avg.getTopic_3();
                    topic4 = avg.getTopic_4();
                    day = 1;
                }
            }

            // After the last result the open group is closed the same way; a group of one keeps
            // its own scores because the count is 1.
            if (results.indexOf(result) == results.size() - 1) {
                avg.setTopic_1(topic1 / day);
                avg.setTopic_2(topic2 / day);
                avg.setTopic_3(topic3 / day);
                avg.setTopic_4(topic4 / day);
                avg.setTotal((topic1 + topic2 + topic3 + topic4) / day);
                avgResults.add(avg);
            }
        }

        for (Results result : avgResults) {
            int score = result.getTotal();
            // -1 picks the total and 1 to 4 a topic; any other value keeps the total read above.
            switch (section) {
                case -1: {
                    score = result.getTotal();
                    break;
                }
                case 1: {
                    score = result.getTopic_1();
                    break;
                }
                case 2: {
                    score = result.getTopic_2();
                    break;
                }
                case 3: {
                    score = result.getTopic_3();
                    break;
                }
                case 4: {
                    score = result.getTopic_4();
                    break;
                }
            }

            Log.e(TAG, Utils.timeStampToString((int)Utils.getMiddleOfTheDay(result.getResult_date())));


            // Placing each point at the middle of its day keeps one point per day on the x axis,
            // whatever times the tests were taken.
            Entry entry = new Entry(Utils.getMiddleOfTheDay(result.getResult_date()), score);
            entry.setData(result);
            entries.add(entry);
        }

        // The chart library expects line entries ordered by x, both for drawing and for finding
        // the touched point.
        Collections.sort(entries, new EntryXComparator());

        return entries;
    }

    /**
     * Styles the data set used for zero or two and more points: a smoothed white line with a
     * translucent white fill and no value labels. Circles are drawn only when there are at most
     * three points.
     */
    private LineData getLineData(List<Entry> entries) {

        LineDataSet set1 = new LineDataSet(entries, "DataSet 1");

        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ContextCompat.getColor(getContext(), R.color.white));
        set1.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
        set1.setLineWidth(2.5f);
        set1.setDrawValues(false);
        set1.setFillAlpha(50);
        set1.setFillColor(ContextCompat.getColor(getContext(), R.color.white));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(true);
        set1.setDrawCircles(entries.size() <= 3);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);

        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        return data;
    }

    /**
     * Gives a single result something to fill: copies of its score are added DAYS_SPAN before and
     * after it, with null data so that selecting them hides the panel. It changes the passed list
     * in place and leaves the real point at index 1, which setChartData relies on for selectLast
     * and prepareDrawingOne relies on for its range. Without a context it returns null before
     * touching the list.
     */
    private LineData getLineDataOneValue(List<Entry> entries) {
        if (getContext() == null) {
            return null;
        }

        int date = (int) entries.get(0).getX();
        int score = (int) entries.get(0).getY();

        int x_before_date = date - DAYS_SPAN;
        int x_after_date = date + DAYS_SPAN;

        Log.e(TAG, Utils.timeStampToString(x_before_date, x_before_date + " ddMMyyyy"));
        Log.e(TAG, Utils.timeStampToString(date, date + " ddMMyyyy"));
        Log.e(TAG, Utils.timeStampToString(x_after_date, x_after_date + " ddMMyyyy"));

        Entry entryBefore = new Entry(x_before_date, score);
        entryBefore.setData(null);

        entries.add(0, entryBefore);
        Entry entryAfter = new Entry(x_after_date, score);
        entryAfter.setData(null);
        entries.add(entryAfter);

        Collections.sort(entries, new EntryXComparator());

        LineDataSet set1 = new LineDataSet(entries, "DataSet 1");

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ContextCompat.getColor(getContext(), R.color.white));
        set1.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Zero line width leaves only the fill and the circle markers visible.
        set1.setLineWidth(0f);
        set1.setDrawCircles(true);
        set1.setDrawValues(false);
        set1.setFillAlpha(50);
        set1.setFillColor(ContextCompat.getColor(getContext(), R.color.white));
        set1.setDrawCircleHole(true);
        set1.setDrawFilled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);

        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        return data;
    }

    /**
     * Largest y among the entries, starting from 0, so an empty list gives 0; setChartData uses it
     * to size the y axis.
     */
    @SuppressWarnings("WeakerAccess")
    private float findMaximum(List<Entry> entries) {
        float max = 0f;
        for (Entry entry : entries) {
            if (entry.getY() > max) {
                max = entry.getY();
            }
        }
        return max;
    }

    /**
     * Rebuilds the chart for a section. The entry count picks the layout: one point uses the
     * padded one-value data, two or three use prepareDrawingTwo, and zero or four and more use
     * prepareDefaultDrawing. Then the y axis and limit lines are set, the data is applied with a
     * short animation, and the newest point may be highlighted.
     */
    private void setChartData(int section) {
        // Any earlier highlight belonged to the old data, so the selection panel starts hidden.
        llSelected.setVisibility(View.INVISIBLE);

        List<Entry> entries = getEntries(section);

        LineData lineData = null;

        boolean oneValue = false;

        // Clearing drops the previous data and highlight before the new axis settings and data are
        // applied.
        chart.clear();

        if (entries.size() > 1 && entries.size() < 4) {
            lineData = getLineData(entries);
            prepareDrawingTwo(entries);
        } else if (entries.size() == 1) {
            // getLineDataOneValue has to run first, because it inserts the padding points that
            // prepareDrawingOne reads.
            lineData = getLineDataOneValue(entries);
            prepareDrawingOne(entries);
            oneValue = true;
        } else {
            lineData = getLineData(entries);
            prepareDefaultDrawing(entries);
        }

        YAxis leftAxis = chart.getAxisLeft();
        // Limit lines are removed on each call; otherwise every section switch would add another
        // set of lines.
        leftAxis.getLimitLines().clear();
        // For the total, the y maximum is chosen in bands that each end above the threshold they
        // contain: a maximum of 35 gives 50, 55 gives 70, 85 gives 100, and 120 gives 130. Topic
        // sections get the maximum plus 10 and no limit lines.
        if (section == -1) {
        float max = findMaximum(entries);
        if(max <= 40) {
            leftAxis.setAxisMaximum(50f);
        } else if(max <= 60) {
            leftAxis.setAxisMaximum(70f);
        } else if(max < 90) {
            leftAxis.setAxisMaximum(100f);
        } else {
            leftAxis.setAxisMaximum(max + 10f);
        }
        leftAxis.setSpaceTop(30f);

        // Each threshold gets two lines: a 1.5-wide one with the severity label at the right, and
        // a zero-width one that only shows the number at the top left.
        addLimitLine((String) getText(R.string.mild), 40f, leftAxis, LimitLine.LimitLabelPosition.RIGHT_BOTTOM, 1.5f);
        addLimitLine((String) getText(R.string.moderate), 60f, leftAxis, LimitLine.LimitLabelPosition.RIGHT_BOTTOM, 1.5f);
        addLimitLine((String) getText(R.string.severe), 90f, leftAxis, LimitLine.LimitLabelPosition.RIGHT_BOTTOM, 1.5f);

        addLimitLine("40", 40f, leftAxis, LimitLine.LimitLabelPosition.LEFT_TOP, 0f);
        addLimitLine("60", 60f, leftAxis, LimitLine.LimitLabelPosition.LEFT_TOP, 0f);
        addLimitLine("90", 90f, leftAxis, LimitLine.LimitLabelPosition.LEFT_TOP, 0f);
        } else {
            float max = findMaximum(entries);
            leftAxis.setAxisMaximum(max + 10f);
        }

        // set data
        chart.setData(lineData);
        // do a first animation
        chart.animateY(500);

        // When selectLast is set, the newest point is highlighted once; with one value it sits at
        // index 1, between the padding points. Passing true to highlightValue calls the selection
        // listener, so the panel shows that result. An empty list throws here and is only logged,
        // and the flag is cleared either way, so later section switches do not highlight.
        if (selectLast) {
            try {
                Entry e = entries.get(oneValue ? 1 : entries.size() - 1);
                Highlight h = new Highlight(e.getX(), e.getY(), 0);
                chart.highlightValue(h, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            selectLast = false;
        }
    }

    /**
     * Reads every result of the current person from the database and keeps only the complete ones.
     * With any left, it sets up the chart, selects the total section and rebuilds the table, then
     * shows the results view and the share and export items. Otherwise it shows the empty view and
     * hides those items.
     */
    private void loadResults(int fromDate, int toDate) {
        Log.e(TAG, Utils.timeStampToString(fromDate) + " - " + Utils.timeStampToString(toDate));

        int personID = App.getInstance().loadPersonId();
        results = App.getInstance().getDatabase().resultsDao().getAll(personID);
        List<Results> temp = new ArrayList<>();
        for (Results result : results) {
            if (result.isComplete()) {
                temp.add(result);
            }
        }

        results = temp;

        if (results.size() > 0) {
            setupChart();
            // selectSection may reuse the old adapter, which still holds the previous list after a
            // person change, so the table is rebuilt from the new list right after it.
            selectSection(-1);
            showResultsTable(-1);
            noResultsView.setVisibility(View.GONE);
            viewResults.setVisibility(View.VISIBLE);
            // The menu may not exist yet on the first load from onCreateView; onCreateOptionsMenu
            // then sets the share item from the empty view's visibility.
            if (mMenu != null) {
                mMenu.findItem(R.id.menuShare).setVisible(true);
                mMenu.findItem(R.id.menuExport).setVisible(true);
            }
        } else {
            viewResults.setVisibility(View.GONE);
            noResultsView.setVisibility(View.VISIBLE);
            if (mMenu != null) {
                mMenu.findItem(R.id.menuShare).setVisible(false);
                mMenu.findItem(R.id.menuExport).setVisible(false);
            }
        }
    }

    /**
     * Creates a fresh adapter over the current results for the given section and attaches it with
     * a vertical layout manager.
     */
    private void showResultsTable(int section) {
        adapter = new ResultsAdapter(results, getContext(), section);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvResults.setLayoutManager(layoutManager);
        rvResults.setAdapter(adapter);
        // With nested scrolling off, the list moves as part of the NestedScrollView instead of
        // scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(rvResults, false);

        // Scrolls back to the top so the chart is in view after the table is rebuilt.
        nestedSV.fullScroll(NestedScrollView.FOCUS_UP);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_results, container, false);

        rlChart = view.findViewById(R.id.rlChart);

        nestedSV = view.findViewById(R.id.nestedSV);

        chart = view.findViewById(R.id.chart);
        rvResults = view.findViewById(R.id.rvResults);

        tvSectionName = view.findViewById(R.id.tvSectionName);

        btnTotal = view.findViewById(R.id.btnTotal);
        // Tags carry the section number that onSectionButtonClick casts back to int: -1 for total,
        // 1 to 4 for the topics.
        btnTotal.setTag(-1);
        btnTopic1 = view.findViewById(R.id.btnTopic1);
        btnTopic1.setTag(1);
        btnTopic2 = view.findViewById(R.id.btnTopic2);
        btnTopic2.setTag(2);
        btnTopic3 = view.findViewById(R.id.btnTopic3);
        btnTopic3.setTag(3);
        btnTopic4 = view.findViewById(R.id.btnTopic4);
        btnTopic4.setTag(4);

        btnTotal.setOnClickListener(onSectionButtonClick);
        btnTopic1.setOnClickListener(onSectionButtonClick);
        btnTopic2.setOnClickListener(onSectionButtonClick);
        btnTopic3.setOnClickListener(onSectionButtonClick);
        btnTopic4.setOnClickListener(onSectionButtonClick);

        tvSelectedDate = view.findViewById(R.id.tvSelectedDate);
        tvSelectedResult = view.findViewById(R.id.tvSelectedResult);
        tvScores = view.findViewById(R.id.tvScores);
        llSelected = view.findViewById(R.id.llSelected);

        btnBeginTest = view.findViewById(R.id.btnBeginTest);
        btnBeginTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beginTestClickListener != null) {
                    // The click is handed to whatever the host set through
                    // setBeginTestClickListener; with none set, the button does nothing.
                    beginTestClickListener.action(null);
                }
            }
        });

        // viewResults and nestedSV refer to the same view, the container that holds the chart and
        // the table.
        viewResults = view.findViewById(R.id.nestedSV);

        noResultsView = view.findViewById(R.id.viewNoResults);

        // Loading comes last because loadResults and selectSection use the views bound above.
        showResults();

        return view;
    }

    /**
     * Utils returns the month bounds in milliseconds; they are divided by 1000 to match the
     * seconds used everywhere else.
     */
    private void showResults() {
        int startDate = (int)(Utils.getStartOfMonth() / 1000);
        int endDate = (int)(Utils.getEndOfMonth() / 1000);
        loadResults(startDate, endDate);
    }

    /**
     * Gives the selected section's button the selected background and black text, and every other
     * button the transparent background and white text.
     */
    private void updateButtons() {
        btnTotal.setBackgroundResource(selectedSection == -1 ? R.drawable.topic_button_selected : R.drawable.button_back_trans);

        btnTopic1.setBackgroundResource(selectedSection == 1 ? R.drawable.topic_button_selected : R.drawable.button_back_trans);

        btnTopic2.setBackgroundResource(selectedSection == 2 ? R.drawable.topic_button_selected : R.drawable.button_back_trans);

        btnTopic3.setBackgroundResource(selectedSection == 3 ? R.drawable.topic_button_selected : R.drawable.button_back_trans);

        btnTopic4.setBackgroundResource(selectedSection == 4 ? R.drawable.topic_button_selected : R.drawable.button_back_trans);

        // Backgrounds need no context but text colors do, so without one only the backgrounds
        // change.
        if (getContext() == null) {
            return;
        }

        btnTotal.setTextColor(selectedSection == -1 ? ContextCompat.getColor(getContext(), R.color.black) : ContextCompat.getColor(getContext(), R.color.white));

        btnTopic1.setTextColor(selectedSection == 1 ? ContextCompat.getColor(getContext(), R.color.black) : ContextCompat.getColor(getContext(), R.color.white));

        btnTopic2.setTextColor(selectedSection == 2 ? ContextCompat.getColor(getContext(), R.color.black) : ContextCompat.getColor(getContext(), R.color.white));

        btnTopic3.setTextColor(selectedSection == 3 ? ContextCompat.getColor(getContext(), R.color.black) : ContextCompat.getColor(getContext(), R.color.white));

        btnTopic4.setTextColor(selectedSection == 4 ? ContextCompat.getColor(getContext(), R.color.black) : ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Switches to a section: shows the topic name, then updates the buttons, the table and the
     * chart, in that order.
     */
    @SuppressWarnings("WeakerAccess")
    private void selectSection(int section) {
        // Topic ids are the section number minus one, so topic button 1 reads id 0 and the total
        // reads -2; whenever the lookup returns null, the name line is hidden.
        Topics topic = App.getInstance().getDatabase().topicsDao().getById(section - 1);
        if (topic != null) {
            tvSectionName.setVisibility(View.VISIBLE);
            tvSectionName.setText(topic.getName());
        } else {
            tvSectionName.setVisibility(View.GONE);
        }
        selectedSection = section;

        updateButtons();

        // On the first call the table is created; after that the existing adapter only switches
        // its section.
        if (adapter == null) {
            showResultsTable(selectedSection);
        } else {
            adapter.setSelectedSection(selectedSection);
        }
        setChartData(selectedSection);
    }

    /**
     * Shared by all five section buttons; the section comes from the tag set in onCreateView.
     */
    private final View.OnClickListener onSectionButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectSection((int) view.getTag());
        }
    };

    /**
     * Keeps the menu for later use by loadResults. The share item follows the empty view, because
     * the first load can run before this menu exists.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.results_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        mMenu = menu;

        if (noResultsView.getVisibility() == View.VISIBLE) {
            menu.findItem(R.id.menuShare).setVisible(false);
        } else {
            menu.findItem(R.id.menuShare).setVisible(true);
        }
    }

    /**
     * Handles help, share and export and returns true only for those ids, leaving any other item
     * to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean result = false;
        switch (itemId) {
            case R.id.menuHelp:
                showResultsHelp();
                result = true;
                break;
            case R.id.menuShare:
                Utils.shareView(rlChart);
                result = true;
                break;
            case R.id.menuExport:
                exportDialog();
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Shows the score guide, with links found by Linkify; if link detection throws, the error is
     * logged and the plain text is still shown.
     */
    private void showResultsHelp() {
        SpannableString authorSpannable = new SpannableString(getString(R.string.results_help));
        try {
            Linkify.addLinks(authorSpannable, Linkify.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(getString(R.string.score_guide));
        dialog.setMessage(authorSpannable);
        dialog.setPositiveButton(getString(R.string.close), null);
        AlertDialog alert = dialog.create();
        // The movement method is set after show(), once the dialog's message view exists, so that
        // the links respond to taps.
        alert.show();
        ((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request codes for storage permission requests; RC_WRITE_STORAGE_VIEW ties the request made
     * in shareChart to the re-run of that method after a grant.
     */
    private static final int RC_WRITE_STORAGE_VIEW = 1001;
    private static final int RC_WRITE_STORAGE_PDF = 1002;
    private static final int RC_WRITE_STORAGE_CSV = 1003;

    /**
     * Shares the chart container once storage write permission is held; otherwise asks for it, and
     * EasyPermissions calls this method again after the user grants it. Does nothing while the
     * empty view is showing.
     */
    @AfterPermissionGranted(RC_WRITE_STORAGE_VIEW)
    private void shareChart() {
        if (noResultsView.getVisibility() == View.VISIBLE) {
            return;
        }

        if(EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Utils.shareView(rlChart);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.share_request_text), RC_WRITE_STORAGE_VIEW,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Offers PDF and CSV: list index 0 exports PDF and index 1 exports CSV, while cancel just
     * closes the dialog.
     */
    @SuppressWarnings("WeakerAccess")
    private void exportDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setItems(new String[]{"PDF", "CSV"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        exportPDF();
                        break;
                    case 1:
                        exportCSV();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), null);
        dialog.show();
    }

    /**
     * Writes an A4 PDF to the app cache with the person's avatar, name and birth date, the period
     * covered, an image of the chart and a table of each result, then shares the file. A document
     * or file error is logged and nothing is shared. Returns at once when there are no results,
     * since the period needs a first and last entry.
     */
    @SuppressWarnings("WeakerAccess")
    private void exportPDF() {
        if (results.size() == 0) {
            return;
        }

        Person person = App.getInstance().getDatabase().personDao().getById(App.getInstance().loadPersonId());
        String personName = person.getPersonName();
        // The file name joins the person's name with the current time, in seconds, formatted
        // through Utils.
        String fileName = getActivity().getCacheDir() + "/" + personName + "_" + Utils.timeStampToString((int)(Calendar.getInstance().getTimeInMillis() / 1000), "ddMMyyyyhhss") + ".pdf";

        Document document = new Document();
        FileOutputStream file = null;

        try {
            file = new FileOutputStream(fileName);

            // The writer has to be attached before open() so that the content added later is
            // written to the file.
            PdfWriter.getInstance(document, file);

            document.open();

            document.setPageSize(PageSize.A4);

            document.addCreationDate();

            // Both fonts are embedded with the Identity-H encoding, which lets text outside
            // Latin-1 be drawn.
            BaseFont roboto_regular = BaseFont.createFont("assets/roboto_regular.ttf", BaseFont.IDENTITY_H, true);
            BaseFont roboto_black = BaseFont.createFont("assets/roboto_black.ttf", BaseFont.IDENTITY_H, true);

            Font smallBold = new Font(roboto_black, 14, Font.NORMAL, BaseColor.BLACK);
            Font periodFont = new Font(roboto_black, 18, Font.NORMAL, BaseColor.BLACK);
            Font tableFont = new Font(roboto_regular, 10, Font.NORMAL, BaseColor.BLACK);
            Font tableBoldFont = new Font(roboto_black, 10, Font.NORMAL, BaseColor.BLACK);

            Image personAvatar = null;

            if (person.getAvatar() != null && !person.getAvatar().isEmpty()) {
                Drawable drawable = null;
                Bitmap bitmap = null;
                if (person.getAvatar().startsWith("drawable://")) {
                    String res = person.getAvatar().replace("drawable://", "");
                    drawable = ContextCompat.getDrawable(getContext(), Integer.parseInt(res));
                    bitmap = Utils.drawableToBitmap(drawable);
                } else {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse(Utils.validUri(person.getAvatar())));
                    bitmap = Utils.getCircularBitmap(bitmap);
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                // If iText rejects the image bytes, the error is logged and the avatar stays null.
                try {
                    personAvatar = Image.getInstance(byteArray);
                    personAvatar.scaleAbsolute(50, 50);
                } catch (BadElementException | IOException e) {
                    e.printStackTrace();
                }
            } else {
                Bitmap bitmapInitial = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_stub);
                Bitmap bitmap = Bitmap.createScaledBitmap(bitmapInitial, 50, 50, false);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                try {
                    personAvatar = Image.getInstance(byteArray);
                } catch (BadElementException | IOException e) {
                    e.printStackTrace();
                }
            }

            //Avatar
            Chunk imgChunk = new Chunk(personAvatar, 0f, -24f);
            //Name
            Chunk name = new Chunk(person.getPersonName() + ", " + Utils.timeStampToString((int)(person.getBirthDate() / 1000), "dd.MM.yyyy"), smallBold);

            // The avatar chunk was created with a -24 point y offset so the image sits level with
            // the name text.
            Paragraph namePar = new Paragraph();
            namePar.setAlignment(Element.ALIGN_LEFT);
            namePar.setSpacingAfter(18);
            namePar.add(imgChunk);
            namePar.add(name);

            document.add(namePar);

            // The period runs from the date of the first result to that of the last, in list
            // order.
            long startDate = results.get(0).getResult_date();
            long endDate = results.get(results.size() - 1).getResult_date();

            //Period
            String period = "Period: " + Utils.timeStampToString((int)startDate, "dd.MM.yyyy") + " - " + Utils.timeStampToString((int)endDate, "dd.MM.yyyy");
            Chunk periodChunk = new Chunk(period, periodFont);

            Paragraph periodPar = new Paragraph(periodChunk);
            periodPar.setSpacingAfter(18);
            document.add(periodPar);

            /** CHART ADDING **/
            Bitmap inputBitmap = Utils.getBitmapFromView(chart);
            // The chart draws its line and fill in white on a transparent background, so the
            // captured bitmap is inverted and turned to grayscale before it goes onto the white
            // page.
            inputBitmap = Utils.invert(inputBitmap);

            Bitmap bitmap = Utils.toGrayscale(inputBitmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            try {
                Image image = Image.getInstance(byteArray);

                image.setSpacingAfter(18f);

                // Scaled to fit the A4 page less twice the left and bottom margins, keeping its
                // proportions.
                image.scaleToFit(PageSize.A4.getWidth() - document.leftMargin() * 2f,
                        PageSize.A4.getHeight() - document.bottomMargin() * 2f);

                Paragraph chartPar = new Paragraph();
                chartPar.setSpacingAfter(18f);
                chartPar.add(image);
                document.add(chartPar);
            } catch (BadElementException | IOException e) {
                e.printStackTrace();
            }

            // Relative widths for seven columns: date, total, the four topics and a wide comment
            // column.
            float[] columnsWidth = {80f, 55f, 45f, 45f, 45f, 45f, 280f};
            PdfPTable table = new PdfPTable(columnsWidth);
            table.setWidthPercentage(100f);

            String[] columnNames = new String[]{
                    getString(R.string.date),
                    getString(R.string.total),
                    "I",
                    "II",
                    "III",
                    "IV"
            };

            // Six centered header cells; the comment header follows with left alignment.
            for (int i = 0; i < 6; i++) {
                PdfPCell cell = getDataCell(columnNames[i], tableBoldFont);
                table.addCell(cell);
            }

            PdfPCell cell = getDataCell(getString(R.string.comment), tableBoldFont);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);

            // One row per stored result, not per averaged day as on the chart.
            for (Results item : results) {
                cell = getDataCell(Utils.timeStampToString((int)item.getResult_date(), "dd MMMM, HH:mm"), tableFont);
                table.addCell(cell);

                cell = getDataCell(String.valueOf(item.getTotal()), tableBoldFont);
                table.addCell(cell);

                cell = getDataCell(String.valueOf(item.getTopic_1()), tableFont);
                table.addCell(cell);

                cell = getDataCell(String.valueOf(item.getTopic_2()), tableFont);
                table.addCell(cell);

                cell = getDataCell(String.valueOf(item.getTopic_3()), tableFont);
                table.addCell(cell);

                cell = getDataCell(String.valueOf(item.getTopic_4()), tableFont);
                table.addCell(cell);

                cell = getDataCell(item.getComment(), tableFont);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);
            }

            document.add(table);

            document.close();

            // The file is shared only after close() has finished writing it.
            Utils.shareInternalFile(getContext(), fileName, "application/pdf");
        } catch (DocumentException | FileNotFoundException de) {
            de.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // On an error path the stream is still open; after document.close() closing it again
            // does nothing.
            if (file != null) try { file.close(); } catch (IOException ignored) { }
        }

        //Sample
        ImageView imageView = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 200);
        imageView.setLayoutParams(layoutParams);
        if (person.getAvatar() != null && !person.getAvatar().isEmpty()) {
            ImageLoader.getInstance().displayImage(Utils.validUri(person.getAvatar()), imageView);
        } else {
            imageView.setImageResource(R.drawable.avatar_stub);
        }
    }

    /**
     * Builds a centered table cell with 10-point top and bottom padding and only top and bottom
     * borders, in black at alpha 68 of 255.
     */
    @SuppressWarnings("WeakerAccess")
    private PdfPCell getDataCell(String text, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setColspan(1);
        cell.setPaddingTop(10.f);
        cell.setPaddingBottom(10.f);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
        cell.setBorderColor(new BaseColor(0, 0, 0, 68));
        return cell;
    }

    /**
     * Builds semicolon-separated text with a header row and one line per stored result, each field
     * followed by a semicolon, and hands it to Utils together with the person's name for export
     * and sharing. A null comment is written as an empty field.
     */
    @SuppressWarnings("WeakerAccess")
    private void exportCSV() {
        StringBuilder sb = new StringBuilder();

        String[] columnNames = new String[]{
                getString(R.string.date),
                getString(R.string.total),
                "I",
                "II",
                "III",
                "IV",
                getString(R.string.comment)
        };

        for (String name : columnNames) {
            sb.append(name).append(";");
        }

        sb.append("\n");

        for (Results item : results) {
            sb.append(Utils.timeStampToString((int)item.getResult_date(), "dd MMMM, HH:mm")).append(";");
            sb.append(item.getTotal()).append(";");
            sb.append(item.getTopic_1()).append(";");
            sb.append(item.getTopic_2()).append(";");
            sb.append(item.getTopic_3()).append(";");
            sb.append(item.getTopic_4()).append(";");
            sb.append(item.getComment() == null ? "" : item.getComment()).append(";");
            sb.append("\n");
        }

        String name = App.getInstance().getChildName(App.getInstance().loadPersonId());
        Utils.exportAndShareCSV(sb.toString(), getContext(), name);
    }

    /**
     * Reloads the results, chart and table for the newly chosen person.
     */
    @Override
    public void onPersonChanged() {
        showResults();
    }

    /**
     * Set by the host; the listener is called with null when the begin-test button is tapped.
     */
    public void setBeginTestClickListener(IAction beginTestClickListener) {
        this.beginTestClickListener = beginTestClickListener;
    }

    /**
     * Refreshes the one result whose id App returns from loadShowingResults, where -1 means none.
     * It finds that result in the list, reloads it from the database, puts it back at the same
     * position and asks the adapter to redraw that row. If the id is not among the loaded results,
     * nothing changes.
     */
    @Override
    public void onResume() {
        super.onResume();

        int showingResultsId = App.getInstance().loadShowingResults();
        if (showingResultsId != -1) {
            Results correspondingResult = null;
            for (Results result : results) {
                if (result.getId() == showingResultsId) {
                    correspondingResult = result;
                    break;
                }
            }

            if (correspondingResult == null) {
                return;
            }

            int position = results.indexOf(correspondingResult);
            Results newResult = App.getInstance().getDatabase().resultsDao().getById(showingResultsId);
            results.set(position, newResult);
            if (rvResults.getAdapter() != null) {
                rvResults.getAdapter().notifyItemChanged(position);
            }
        }
    }
}
