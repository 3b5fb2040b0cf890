package ru.oblazo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens: database columns, dates, plural words, bitmaps and sharing
 * files from the cache dir.
 */
public class Utils {

    /**
     * Whether the table has the column.
     */
    public static boolean checkColumnExists(SupportSQLiteDatabase database, String table, String column) {
        Cursor cursor = database.query("select name from pragma_table_info(?) where name = ?", new Object[]{table, column});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * A bare file path becomes a file:// URI; a string with a scheme comes back unchanged.
     */
    public static String validUri(String uri) {
        return uri.contains("://") ? uri : Uri.fromFile(new File(uri)).toString();
    }

    public static String timeStampToString(int seconds) {
        return timeStampToString(seconds, "dd.MM.yyyy HH:mm");
    }

    /**
     * Seconds since the epoch, formatted in the app's language.
     */
    public static String timeStampToString(int seconds, String pattern) {
        // The app's language, not the device's, picks the month names.
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale(App.getInstance().getLanguage()));
        // 1000L makes the product long. 1,700,000,000 × 1000 would overflow an int.
        return format.format(seconds * 1000L);
    }

    /**
     * The short date label under the chart.
     */
    public static String getXAxisName(Context context, int seconds) {
        return timeStampToString(seconds, "dd MMM");
    }

    public static boolean isTheSameDay(int seconds1, int seconds2) {
        // Both times are read in the device's time zone, so "the same day" is the local calendar
        // day.
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(seconds1 * 1000L);
        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(seconds2 * 1000L);
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Noon of the day of the given time, both in seconds.
     */
    public static long getMiddleOfTheDay(long seconds) {
        // For example, 09:30 on some day becomes 12:00:00.000 of that same day, returned in
        // seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * The first instant of the current month, in ms.
     */
    public static long getStartOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Every field below the month is zeroed, so the result is midnight on day 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The last instant of the current month, in ms.
     */
    public static long getEndOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartOfMonth());
        calendar.add(Calendar.MONTH, 1);
        // That is the start of next month minus 1 ms, i.e. 23:59:59.999 on the last day.
        return calendar.getTimeInMillis() - 1;
    }

    public static String getScoresString(Context context, int count) {
        // The locale's plural rules choose the word form from count; the number itself is not put
        // into the text.
        return context.getResources().getQuantityString(R.plurals.scores, count);
    }

    public static String getYearsString(Context context, int count) {
        return context.getResources().getQuantityString(R.plurals.years, count);
    }

    public static float dpToPx(int dp, Context context) {
        // For example, 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap refuses sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The largest centred circle of the bitmap, transparent around it.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // This centres the crop: a 200×100 bitmap gives size 100 and a shift of -50 on x.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap getBitmapFromView(View view) {
        // A view that has not been laid out has width 0, which createBitmap refuses.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Each colour channel inverted, alpha kept.
     */
    public static Bitmap invert(Bitmap bitmap) {
        // Each colour row is c' = 255 − c, e.g. 200 becomes 55. The last row keeps alpha.
        return filter(bitmap, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its grey.
        matrix.setSaturation(0);
        return filter(bitmap, matrix);
    }

    private static Bitmap filter(Bitmap bitmap, ColorMatrix matrix) {
        // The result is a new bitmap; the input is not changed.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(output).drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Saves the view's picture as a PNG in the cache dir and offers it to other apps.
     */
    public static void shareView(View view) {
        Context context = view.getContext();
        // The name is fixed, so each share overwrites the last picture.
        File file = new File(context.getCacheDir(), "chart.png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument does not affect it.
            getBitmapFromView(view).compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, nothing is shared.
            return;
        }
        shareInternalFile(context, file.getPath(), "image/png");
    }

    /**
     * Offers a file of the cache dir through the app's FileProvider, readable by the receiver.
     */
    public static void shareInternalFile(Context context, String path, String mime) {
        // getUriForFile throws IllegalArgumentException for a file outside the paths this provider
        // declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Writes the text to "<name>.csv" in the cache dir and offers it.
     */
    public static void exportAndShareCSV(String csv, Context context, String name) {
        File file = new File(context.getCacheDir(), name + ".csv");
        // The file is written as UTF-8 and overwrites an export with the same name.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(csv);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        shareInternalFile(context, file.getPath(), "text/csv");
    }

    /**
     * Opens the link in the browser; a link without a scheme is taken as http.
     */
    public static void openUrl(String url, Context context) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the app's page in the store.
     */
    public static void openPlayPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
