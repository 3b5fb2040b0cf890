/*
 * Runs one topic's questionnaire inside a fragment. onCreate loads the topic's questions and
 * answer options, onCreateView builds one button per answer and one progress dot per question, and
 * setQuestionData fills them in for currentQuestion. Tapping an answer stores its value on the
 * question and in a ResultAnswers row tied to the person's latest Results, then moves on after a
 * short delay through nextQuestion. That step either animates in the next question or, after the
 * last one, sums the topic's answers into Results and shows the finished screen. Back steps to the
 * previous question or hands control to the host activity, which must implement
 * OnQuestionFragmentListener.
 */
package ru.oblazo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.oblazo.App;
import ru.oblazo.OnBackPressedListener;
import ru.oblazo.OnPersonChanged;
import ru.oblazo.R;
import ru.oblazo.Utils;
import ru.oblazo.entity.Answears;
import ru.oblazo.entity.FinishedTopics;
import ru.oblazo.entity.Questions;
import ru.oblazo.entity.ResultAnswers;
import ru.oblazo.entity.Results;
import ru.oblazo.entity.Topics;

public class QuestionFragment extends Fragment implements OnBackPressedListener, OnPersonChanged {
    private static final String TAG = "QuestionFragment";
    private static final String TOPIC_ID = "topicId";
    private static final String QUESTION = "question";

    /**
     * Set in onAttach and cleared in onDetach, so every use checks it for null first.
     */
    private OnQuestionFragmentListener mListener;

    /**
     * The topic being answered, read from the arguments; saveResults maps ids 0 to 3 onto the four
     * topic columns of Results.
     */
    private int mTopicID;
    /**
     * Zero-based index into questions. It stays on the last index once the topic is finished,
     * which is what the back button relies on to return to the last question.
     */
    private int currentQuestion;

    private List<Questions> questions;
    private List<Answears> answears;

    private LinearLayout llQuestion;
    private ScrollView scrollQuestion;
    private TextView tvQuestionCount;
    private TextView tvQuestion;

    private LinearLayout llDots;
    private List<View> dots;

    private LinearLayout llButtons;
    private List<Button> buttons;

    private ImageButton btnBack;

    /**
     * True while the finished screen is shown, so the back button knows to rebuild the question
     * screen instead of stepping back.
     */
    private boolean isFinished;
    private TextView tvDoneQuestions;
    private TextView tvNowProceed;
    private Button btnKeepGoing;
    private TextView tvOops;
    /**
     * Set by setFinishedUi and passed to the host when Keep Going is tapped, telling it whether
     * the whole test, not just this topic, is done.
     */
    private boolean isTestCompleted;
    /**
     * Milliseconds used for every slide and fade, and also as the pause between tapping an answer
     * and advancing, so the highlighted choice stays visible about as long as one animation.
     */
    private static final int ANIM_DURATION = 125;

    public QuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the topic id and the starting question index into the arguments that onCreate reads
     * back.
     */
    public static QuestionFragment newInstance(int topicId, int question) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt(TOPIC_ID, topicId);
        args.putInt(QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is loaded and the topic and question stay at 0, so the
        // fragment should always be created through newInstance.
        if (getArguments() != null) {
            mTopicID = getArguments().getInt(TOPIC_ID);
            currentQuestion = getArguments().getInt(QUESTION);
            // The data is loaded before onCreateView runs, because setQuestionUi and
            // setQuestionData need both lists to build and fill the dots and buttons.
            loadData(mTopicID);
        }
    }

    private void loadData(int topicId) {
        questions = App.getInstance().getDatabase().questionsDao().getByTopic(topicId);
        answears = App.getInstance().getDatabase().answearsDao().getByTopic(topicId);
    }

    /**
     * Rebuilds the question screen. Dots and buttons are recreated here because setQuestionData
     * colours the dots and indexes buttons by answer position, so it must always run after this.
     */
    private void setQuestionUi() {
        isFinished = false;
        createDots(llDots);
        createButtons();

        tvDoneQuestions.setVisibility(View.GONE);
        tvNowProceed.setVisibility(View.GONE);
        btnKeepGoing.setVisibility(View.GONE);
        tvOops.setVisibility(View.GONE);
        // The question text keeps at least four lines so the answer buttons don't jump between
        // short and long questions; the finished screen drops this to one.
        tvQuestion.setMinLines(4);
        llButtons.setVisibility(View.VISIBLE);
        scrollQuestion.fullScroll(ScrollView.FOCUS_UP);
        scrollQuestion.smoothScrollTo(0, 0);

        Topics topic = App.getInstance().getDatabase().topicsDao().getById(mTopicID);
        if (topic != null && getActivity() != null) getActivity().setTitle(topic.getName());
    }

    /**
     * Switches to the end-of-topic screen after the last answer. It marks the topic completed for
     * the person by updating the FinishedTopics row for this person and topic, or inserting one if
     * none exists, and saves the topic itself.
     */
    private void setFinishedUi() {
        isFinished = true;

        Topics topic = App.getInstance().getDatabase().topicsDao().getById(mTopicID);
        // getById is not checked for null here, unlike in setQuestionUi, so the topic row must
        // exist for the fragment's topic id.
        topic.setCompletedByPerson(true);

        FinishedTopics item = App.getInstance().getDatabase().finishedTopicsDao().getFinishedTopic(App.getInstance().loadPersonId(), topic.getId());
        if (item == null) {
            item = new FinishedTopics();
            item.setTopicId(topic.getId());
            item.setCompleted(true);
            item.setPersonId(App.getInstance().loadPersonId());
            App.getInstance().getDatabase().finishedTopicsDao().insert(item);
        } else {
            item.setCompleted(true);
            App.getInstance().getDatabase().finishedTopicsDao().update(item);
        }

        App.getInstance().getDatabase().topicsDao().update(topic);

        // The dots switch from one per question to one per section, with every section up to this
        // one lit.
        createSectionDots(llDots, topic);
        tvQuestion.setText(getText(R.string.amazing));
        tvQuestion.setMinLines(1);
        tvDoneQuestions.setVisibility(View.VISIBLE);
        tvNowProceed.setVisibility(View.VISIBLE);
        btnKeepGoing.setVisibility(View.VISIBLE);
        tvOops.setVisibility(View.VISIBLE);
        llButtons.setVisibility(View.GONE);
        tvQuestionCount.setText(String.format((String) getText(R.string.section_complete), topic.getRoman()));

        isTestCompleted = false;
        List<Topics> topics = App.getInstance().getDatabase().topicsDao().getAll();
        for (Topics t : topics)
            isTestCompleted = t.isCompletedByPerson();

        // The test counts as completed only when the finished topic has id 3, the highest id that
        // saveResults and the four section dots handle.
        isTestCompleted = mTopicID==3;
        if (isTestCompleted) {
            tvDoneQuestions.setText(getText(R.string.test_completed));
            btnKeepGoing.setText(getText(R.string.go_to_results));
            tvNowProceed.setText(getText(R.string.go_to_see));

            // With no results row, as saveResults allows, there is no total to show.
            Results latest = App.getInstance().getDatabase().resultsDao().getLatest(App.getInstance().loadPersonId());
            if (latest != null) showTotalAlert(latest.getTotal());
            // Clears the person's finished-topic flags after the total is shown, so a later run
            // starts with no section marked done.
            App.getInstance().getDatabase().finishedTopicsDao().setTopicsIncomplete(App.getInstance().loadPersonId());
        } else {
            tvNowProceed.setText(getText(R.string.now_proceed));
            btnKeepGoing.setText(getText(R.string.ok_keep_going));
        }
    }

    /**
     * Shows the latest grand total with a message picked by range: up to 15, 16 to 30, 31 to 40,
     * 41 to 60, and above 60. For example, a total of 35 fails the first two tests and passes
     * total <= 40, so it gets the mild message.
     */
    private void showTotalAlert(int total) {
        Log.v(TAG, "total = " + total);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(String.format(getString(R.string.total_message),
                total,
                Utils.getScoresString(getContext(), total)));

        builder.setMessage(total <= 15 ? getString(R.string.res15) :
                total <= 30 ? getString(R.string.res30) :
                        total <= 40 ? getString(R.string.mild_res) :
                                total <= 60 ? getString(R.string.average_res) :
                                        getString(R.string.severe_res));

        // A null listener on the positive button just dismisses the dialog.
        builder.setPositiveButton(R.string.close, null);
        builder.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_question, container, false);

        // View references are cached in fields because setQuestionUi, setFinishedUi and the
        // animations all change them later.
        llQuestion = view.findViewById(R.id.llQuestion);
        scrollQuestion = view.findViewById(R.id.scrollQuestion);
        tvQuestionCount = view.findViewById(R.id.tvQuestionCount);
        tvQuestion = view.findViewById(R.id.tvQuestion);
        llDots = view.findViewById(R.id.llDots);
        llButtons = view.findViewById(R.id.llButtons);
        btnBack = view.findViewById(R.id.btnBack);
        tvDoneQuestions = view.findViewById(R.id.tvDoneQuestions);
        tvNowProceed = view.findViewById(R.id.tvNowProceed);
        tvOops = view.findViewById(R.id.tvOops);
        btnKeepGoing = view.findViewById(R.id.btnKeepGoing);

        // The host decides where to go next; isTestCompleted tells it whether this was the final
        // topic.
        btnKeepGoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onFinishedClick(isTestCompleted);
                }
            }
        });

        // In Arabic the back arrow points forward, because there the previous question slides in
        // from the other side (see selectQuestion).
        if (App.getInstance().isArabic()) {
            btnBack.setImageResource(R.drawable.ic_arrow_forward);
        } else {
            btnBack.setImageResource(R.drawable.ic_arrow_back);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the finished screen, back restores the question screen and shows the last
                // question again without decrementing. For example, with 10 questions it reopens
                // question index 9. On the first question, or on a finished one-question topic,
                // the host handles back instead.
                if (currentQuestion > 0) {
                    if (isFinished) {
                        setQuestionUi();
                    } else {
                        currentQuestion--;
                    }
                    selectQuestion(currentQuestion, false);
                } else {
                    if (null != mListener) mListener.onBackClick();
                }
            }
        });

        // Builds the dots and buttons first, then fills them with the starting question, because
        // setQuestionData needs both lists.
        setQuestionUi();
        setQuestionData(currentQuestion);

        return view;
    }

    /**
     * Called from the answer click after the delay. Before the last question it advances, animates
     * and reports the new index to the host. On the last question it leaves currentQuestion
     * unchanged, stores the topic sum and shows the finished screen.
     */
    private void nextQuestion() {
        if (currentQuestion < questions.size() - 1) {
            currentQuestion++;
            selectQuestion(currentQuestion,true);
            if (null != mListener) mListener.onQuestion(currentQuestion);
        } else {
            saveResults();
            setFinishedUi();

        }

    }

    /**
     * Writes this topic's score into the person's latest Results row. If there is no such row it
     * only logs and returns, and the finished screen is still shown by the caller.
     */
    private void saveResults() {

        int userId = App.getInstance().loadPersonId();
        Results results = App.getInstance().getDatabase().resultsDao().getLatest(userId);
        if (results == null) {
            Log.e(TAG, "RESULTS NOT FOUND! resId = ");
            return;
        }

        // The date is stored in whole seconds since the epoch, not milliseconds.
        results.setResult_date(Calendar.getInstance().getTimeInMillis() / 1000L);

        results.setPersonId(App.getInstance().loadPersonId());

        // The topic score is the sum of the stored last_result of every question in the topic. For
        // example, answers worth 1, 0, 3 give 4.
        int res = 0;
        for (Questions q : questions) {
            res += q.getLast_result();
        }

        // Any topic id outside 0 to 3 sets no score column, but the date and person are still
        // updated.
        switch (mTopicID) {

            case 0:
                results.setTopic_1(res);
                break;

            case 1:
                results.setTopic_2(res);
                break;


            case 2:
                results.setTopic_3(res);
                break;

            case 3:
                results.setTopic_4(res);
                break;


        }


        Log.e(TAG, "res = " + res);

        App.getInstance().getDatabase().resultsDao().update(results);

    }


    /**
     * Makes one button per answer option, in list order, so a button's index matches its answer's
     * index in answears; setQuestionData depends on that match.
     */
    private void createButtons() {
        if (getContext() == null) return;

        llButtons.removeAllViews();
        buttons = new ArrayList<>();
        // One params instance is shared by all buttons: full width with 4dp side margins and a
        // 24dp gap below each one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) Utils.dpToPx(4, getContext()), 0, (int) Utils.dpToPx(4, getContext()), (int) Utils.dpToPx(24, getContext()));

        for (final Answears answear : answears) {
            final Button btn = new Button(getContext());
            btn.setLayoutParams(params);
            btn.setText(answear.getAns());
            btn.setTextSize(18);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            btn.setBackgroundResource(R.drawable.button_back);
            // Elevation and translation Z exist only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                btn.setElevation(21);
                btn.setTranslationZ(8);
                btn.setTranslationY(2);
            }
            llButtons.addView(btn);
            buttons.add(btn);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v(TAG, "ans value: " + answear.getAnsValue());
                    saveValue(answear.getAnsValue());
                    // All buttons are disabled until the delayed step runs, so a second tap can't
                    // save another answer or advance twice during the pause.
                    for (Button btn : buttons) {
                        selectButton(btn, false);
                        btn.setEnabled(false);
                    }
                    selectButton(btn, true);
                    btn.setBackgroundResource(R.drawable.selected_button);
                    if (getContext() != null)
                        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                    // The delay lets the chosen button show as selected before the next question
                    // animates in; buttons are re-enabled only after nextQuestion has run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextQuestion();
                            for (Button btn : buttons) {
                                btn.setEnabled(true);
                            }
                        }
                    },ANIM_DURATION);
                }
            });
        }
    }

    /**
     * Stores the answer on the current question and persists it, then records it for the latest
     * result. The bounds check skips both writes if currentQuestion is past the list.
     */
    private void saveValue(int value) {
        Log.e(TAG, "saveValue " + value);
        if (questions.size() > currentQuestion) {
            questions.get(currentQuestion).setLast_result(value);
            App.getInstance().getDatabase().questionsDao().update(questions.get(currentQuestion));
            saveResultAnswer(value);
        }
    }

    /**
     * Upserts the answer for this question in the latest Results. A row is matched by result id,
     * topic and question, so answering the same question again in one run overwrites its value
     * instead of adding a row.
     */
    private void saveResultAnswer(int value) {
        int personId = App.getInstance().loadPersonId();
        Results latest = App.getInstance().getDatabase().resultsDao().getLatest(personId);
        // With no Results row for the person, the answer is kept only on the question itself.
        if (latest == null) return;

        int resultId = latest.getId();
        int questionId = questions.get(currentQuestion).getId();

        ResultAnswers resAns = App.getInstance().getDatabase().resultAnswersDao().getResult(resultId, mTopicID, questionId);
        if (resAns == null) {
            resAns = new ResultAnswers();
            resAns.setResultId(resultId);
            resAns.setPersonId(personId);
            resAns.setTopicId(mTopicID);
            resAns.setQuestionId(questionId);
            resAns.setAnsValue(value);
            App.getInstance().getDatabase().resultAnswersDao().insert(resAns);
        } else {
            resAns.setAnsValue(value);
            App.getInstance().getDatabase().resultAnswersDao().update(resAns);
        }
        Log.v(TAG, resAns.toString());
    }

    /**
     * Draws one 8dp grey square per question with a 4dp end gap; setQuestionData later lights the
     * ones up to the current question.
     */
    private void createDots(LinearLayout llDots) {
        if (getContext() == null) return;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Utils.dpToPx(8, getContext()), (int) Utils.dpToPx(8, getContext()));
        dots = new ArrayList<>();
        llDots.removeAllViews();
        params.setMarginEnd((int) Utils.dpToPx(4, getContext()));
        for (int index = 0; index < questions.size(); index++) {
            View v = new View(llDots.getContext());
            v.setLayoutParams(params);
            v.setBackgroundColor(getResources().getColor(R.color.dot_color));
            llDots.addView(v);
            dots.add(v);
        }
    }

    /**
     * Draws exactly four section dots, lighting every index up to the topic's id. For example,
     * topic id 1 lights the first two. It also counts questions in topics up to this one against
     * all questions: four topics of 10 questions with topic id 1 give 20 of 40.
     */
    private void createSectionDots(LinearLayout llDots, Topics topic) {
        if (getContext() == null) return;

        dots = new ArrayList<>();
        llDots.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Utils.dpToPx(8, getContext()), (int) Utils.dpToPx(8, getContext()));
        params.setMarginEnd((int) Utils.dpToPx(4, getContext()));

        for (int index = 0; index < 4; index++) {
            View v = new View(llDots.getContext());
            v.setLayoutParams(params);
            if (index <= topic.getId()) {
                v.setBackgroundColor(getResources().getColor(R.color.active_dot));
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.dot_color));
            }
            llDots.addView(v);
            dots.add(v);
        }

        List<Topics> topics = App.getInstance().getDatabase().topicsDao().getAll();
        int doneQuestions = 0;
        int totalQuestions = 0;
        for (Topics t : topics) {
            if (t.getId() <= topic.getId()) doneQuestions += t.getQuestionCount();
            totalQuestions += t.getQuestionCount();
        }
        tvDoneQuestions.setText(String.format((String) getText(R.string.questions_done), doneQuestions, totalQuestions));
    }

    /**
     * Toggles both background and text colour so a selected answer reads white on the selected
     * drawable and an unselected one black on the normal one.
     */
    private void selectButton(Button btn, boolean isSelected) {
        if (getContext() == null) return;

        btn.setBackgroundResource(isSelected ? R.drawable.selected_button : R.drawable.button_back);
        btn.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.white : R.color.black));
    }

    /**
     * Shows question index and restores its saved choice by highlighting the button whose answer
     * value equals the question's last_result. An index at or past the end changes nothing.
     */
    private void setQuestionData(final int index) {
        if (index < questions.size()) {
            int ans = questions.get(index).getLast_result();
            for (int i = 0; i < answears.size(); i++) {
                Button btn = buttons.get(i);
                selectButton(btn, ans == answears.get(i).getAnsValue());
            }

            tvQuestion.setText(questions.get(index).getQuestion());

            scrollQuestion.fullScroll(ScrollView.FOCUS_UP);
            scrollQuestion.smoothScrollTo(0,0);
            tvQuestionCount.setText(String.format(getString(R.string.question_of), index + 1, questions.size()));
            // All dots are reset first so stepping back also unlights dots after the current one.
            // For example, index 2 lights dots 0 to 2.
            for (View v : dots) {
                v.setBackgroundColor(getResources().getColor(R.color.dot_color));
            }
            if (dots.size() > 0) {
                for (int i = 0; i <= index; i++) {
                    dots.get(i).setBackgroundColor(getResources().getColor(R.color.active_dot));
                }
            }
            // INVISIBLE rather than GONE keeps the header layout steady on the first question.
            btnBack.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
            // The current index is stored in the app object as well as in this fragment.
            App.getInstance().setCurrentQuestion(index);
        }
    }

    /**
     * Slides the question block out to the left by its full width. The content is swapped only
     * when that ends, so the old question leaves and the new one enters from the right.
     */
    public void slideRightToLeft(final View v) {
        // Usual animation stuff
        TranslateAnimation anim = new TranslateAnimation(0, -v.getWidth(), 0, 0);
        anim.setDuration(ANIM_DURATION);
        // Fill-after keeps the block off-screen after the slide, so the old text isn't seen
        // snapping back before the swap.
        anim.setFillAfter(true);

        // Now listen for the end of the animation so we can do stuff
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Nothing to do
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setQuestionData(currentQuestion);
                slideLeft(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing to do
            }
        });

        v.startAnimation(anim);
    }

    /**
     * Slides the block back from the right edge to its place after the content swap.
     */
    private void slideLeft(View v) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(v.getWidth(), 0, 0, 0);
        anim.setDuration(ANIM_DURATION);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }


    /**
     * The mirror of slideRightToLeft: the old question leaves to the right and the new one enters
     * from the left.
     */
    private void slideLeftToRight(final View v) {
        // Usual animation stuff
        TranslateAnimation anim = new TranslateAnimation(0, v.getWidth(), 0, 0);
        anim.setDuration(ANIM_DURATION);
        anim.setFillAfter(true);

        // Now listen for the end of the animation so we can do stuff
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Nothing to do
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setQuestionData(currentQuestion);
                slideRight(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing to do
            }
        });

        v.startAnimation(anim);
    }

    /**
     * Brings the block in from the left edge to its place after the content swap.
     */
    private void slideRight(View v) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(-v.getWidth(), 0, 0, 0);
        anim.setDuration(ANIM_DURATION);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Fades the block out, fills in the current question once it is invisible, then fades it back
     * in; it is used for moving forward.
     */
    private void fadeOut(final View view) {
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        fade.setInterpolator(new AccelerateInterpolator());
        fade.setDuration(ANIM_DURATION);
        fade.setFillAfter(true);

        // Now listen for the end of the animation so we can do stuff
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Nothing to do
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setQuestionData(currentQuestion);
                fadeIn(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing to do
            }
        });
        view.startAnimation(fade);
    }

    /**
     * Fades the block back in after fadeOut has swapped the content; nothing follows when it ends.
     */
    private void fadeIn(View view) {
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setInterpolator(new AccelerateInterpolator());
        fade.setDuration(ANIM_DURATION);
        fade.setFillAfter(true);

        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Nothing to do
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing to do
            }
        });
        view.startAnimation(fade);
    }

    /**
     * Forward moves fade. Backward moves slide, and the direction depends on App.isArabic so the
     * previous question always comes in from the reading-start side. The content shown is read
     * from currentQuestion when the first animation ends.
     */
    private void selectQuestion(int index, boolean isDirect) {
        if(isDirect) {
            fadeOut(llQuestion);
        } else {
            if (App.getInstance().isArabic()) {
                slideRightToLeft(llQuestion);
            } else {
                slideLeftToRight(llQuestion);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to anything else fails straight
        // away with a RuntimeException.
        if (context instanceof OnQuestionFragmentListener) {
            mListener = (OnQuestionFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnQuestionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackPressed() {
        // System back follows exactly the same path as the on-screen back button.
        btnBack.performClick();
    }

    @Override
    public void onPersonChanged() {

    }


    /**
     * Callbacks to the host: the new index after each advance, back on the first question, and the
     * tap on the finished screen along with whether the whole test is done.
     */
    public interface OnQuestionFragmentListener {
        void onQuestion(int index);

        void onBackClick();

        void onFinishedClick(boolean isTestCompleted);
    }
}
