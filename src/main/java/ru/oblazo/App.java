/*
 * Application subclass that opens the Room database when the app starts, sets up the image loader
 * and the chosen UI language, and runs a one-time setup the first time the person table is empty.
 * That setup creates a default person and copies per-question and per-topic progress into
 * person-keyed tables. All other state lives in the "local" SharedPreferences file as simple
 * get/set pairs: language, active person id, test progress, reminder settings and counters. Other
 * code reaches the preferences and the database through the static instance set in onCreate, so
 * getInstance returns null until the application object has been created.
 */
package ru.oblazo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.room.Room;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yariksoffice.lingver.Lingver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.oblazo.entity.FinishedTopics;
import ru.oblazo.entity.LastAns;
import ru.oblazo.entity.Person;
import ru.oblazo.entity.Questions;
import ru.oblazo.entity.Results;
import ru.oblazo.entity.Topics;

public class App extends Application {

    private static final String TAG = "App";

    /**
     * Assigned first thing in onCreate; static callers such as LocaleHelper and getChildName read
     * everything through it.
     */
    private static App instance;
    private AppDatabase database;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // allowMainThreadQueries lets the DAO calls below run synchronously on the UI thread.
        // createFromAsset copies questions.db only when no database file exists yet. An existing
        // file at an older schema version is upgraded step by step through the migrations from 4
        // up to 11, the version declared on AppDatabase.
        database = Room.databaseBuilder(this, AppDatabase.class, "database")
                .allowMainThreadQueries()
                .createFromAsset("questions.db")
                .addMigrations(Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6,
                        Migrations.MIGRATION_6_7, Migrations.MIGRATION_7_8,
                        Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10, Migrations.MIGRATION_10_11)
                .build();


        // Images are cached neither in memory nor on disk, so each display loads them again; a
        // failed load shows the avatar stub drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false).showImageOnFail(R.drawable.avatar_stub).build();
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(imageLoaderConfiguration);

        // Lingver gets the saved language, or the device language if none is saved, before any
        // activity starts.
        Lingver.init(this, getLanguage());
        Utils.checkColumnExists(database.getOpenHelper().getReadableDatabase(), "topics", "name_cs");

        // An empty person table starts the one-time setup: one default person is created, made
        // active, and given ownership of existing results, last answers and topic states.
        if (database.personDao().getAll().size()==0){
            Person person = new Person();
            // Name is the localized default person name followed by " 1".
            person.setPersonName(getString(R.string.person_default_name) + " 1");
            person.setAvatar("");
            // Birth date is three years and one day before the current moment.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -3);
            calendar.add(Calendar.DATE, -1);
            person.setBirthDate(calendar.getTimeInMillis());
            long id_person = database.personDao().insert(person);
            // The new id becomes the active person returned by loadPersonId, whose fallback of 1
            // applies only while nothing has been saved.
            savePersonId((int)id_person);
            Log.e(TAG, "new person created id = " + id_person);
            // Each result of an upgraded database (person id 0, the default of MIGRATION_4_5)
            // gets the new person id and is saved.
            List<Results> all = database.resultsDao().getAll(0);
            for (Results result: all
                 ) {
                result.setPersonId((int)id_person);
                database.resultsDao().update(result);
            }
            // Questions whose stored last result is -1 are skipped; every other question gets a
            // LastAns row for the new person holding that result.
            List<Questions> allQuestions = database.questionsDao().getAll();
            for (Questions question: allQuestions
                 ) {
                if (question.getLast_result()!=-1){
                    LastAns answer = new LastAns();
                    answer.setPersonId((int) id_person);
                    answer.setQuestionId(question.getId());
                    answer.setAns(question.getLast_result());
                    database.lastAnsDao().insert(answer);
                }
            }
            // Every topic, completed or not, gets a FinishedTopics row for the new person copying
            // its completed flag.
            List<Topics> allTopics = database.topicsDao().getAll();

            for (Topics topic: allTopics
                 ) {
                FinishedTopics finishedTopics = new FinishedTopics();
                finishedTopics.setPersonId((int) id_person);
                finishedTopics.setTopicId(topic.getId());
                finishedTopics.setCompleted(topic.isCompleted());
                database.finishedTopicsDao().insert(finishedTopics);
            }




        }


    }

    /**
     * Reads the whole asset into a String using the platform default charset, with the buffer
     * sized from available(). An IOException leaves the empty string as the result.
     */
    public static String readFileFromAssets(final String name, final Context context) {
        String data = "";
        try {
            InputStream stream = context.getAssets().open(name);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            data = new String(buffer);
        } catch (IOException e) {
        }
        return data;
    }


    /**
     * Builds a new list on each call holding the 18 language codes the app offers.
     */
    public static List<String> getKnowLanguages(){
        List<String> languages = new ArrayList<>();
        languages.add("en");
        languages.add("zh");
        languages.add("es");
        languages.add("ar");
        languages.add("pt");
        languages.add("fr");
        languages.add("ru");
        languages.add("de");
        languages.add("hu");
        languages.add("it");
        languages.add("ro");
        languages.add("uk");
        languages.add("bg");
        languages.add("cs");
        languages.add("kk");
        languages.add("sr");
        languages.add("ja");
        languages.add("ko");

        return languages;
    }

    /**
     * Returns the language's name written in that language, with its first letter upper-cased; for
     * example "de" gives "Deutsch". An empty display name is returned unchanged, so substring is
     * never called on it.
     */
    public static String getLanguageName(String language){
        Locale locale = new Locale(language);
        String nameLanguage = locale.getDisplayLanguage(locale);
        return nameLanguage.length() >  0
                ? nameLanguage.substring(0,1).toUpperCase() + nameLanguage.substring(1)
                : nameLanguage;
    }

    /**
     * Returns the saved choice, or the language of the device's current locale when nothing has
     * been saved.
     */
    public String getLanguage(){
        return getSharedPreferences("local", MODE_PRIVATE).getString("language", getCurrentLocale().getLanguage());
    }

    public void saveLanguage(String language){
        getSharedPreferences("local", MODE_PRIVATE).edit().putString("language", language).apply();
    }

    public void saveShowingResults(int id ){
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("showingResId", id).apply();
    }

    /**
     * Returns -1 when no id has been saved.
     */
    public int loadShowingResults(){
        return getSharedPreferences("local", MODE_PRIVATE).getInt("showingResId", -1);
    }

    /**
     * Only the exact code "ar" counts, so a region-qualified value would not match.
     */
    public boolean isArabic(){
        return getLanguage().equals("ar");
    }

    /**
     * On API 24 and up this reads the first entry of the locale list; older versions use the
     * single deprecated locale field.
     */
    private Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    public void savePersonId(int personId){
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("personId", personId).apply();
    }

    public int loadPersonId(){
        return getSharedPreferences("local", MODE_PRIVATE).getInt("personId", 1);
    }

    public long getLatestResult(){
        return getSharedPreferences("local", MODE_PRIVATE).getLong("last_result", -1);
    }

    public void saveLatestResult(long res){
        getSharedPreferences("local", MODE_PRIVATE).edit().putLong("last_result", res).apply();
    }

    /**
     * Reads, increments and writes the counter. apply writes to disk asynchronously but updates
     * the in-memory value at once, so back-to-back calls on one thread each see the previous
     * increment.
     */
    public void updateTestsCount(){
        int testsCount = getSharedPreferences("local", MODE_PRIVATE).getInt("tests_count", 0);
        testsCount++;
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("tests_count", testsCount).apply();
    }

    public int getTestsCount(){
        return getSharedPreferences("local", MODE_PRIVATE).getInt("tests_count", 0);
    }

    public void setTestsCount(int count){
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("tests_count", count).apply();
    }

    /**
     * Only ever stores true; getNeverPressed returns false until this is called.
     */
    public void setNeverPressed(){
        getSharedPreferences("local", MODE_PRIVATE).edit().putBoolean("never_pressed", true).apply();
    }

    public boolean getNeverPressed(){
        return getSharedPreferences("local", MODE_PRIVATE).getBoolean("never_pressed", false);
    }

    public void setTestRunning(boolean run){
        getSharedPreferences("local", MODE_PRIVATE).edit().putBoolean("running", run).apply();
    }

    public boolean getTestRunning(){
        return getSharedPreferences("local", MODE_PRIVATE).getBoolean("running", false);
    }

    public void setCurrentTopic(int topic){
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("currentTopic", topic).apply();
    }

    /**
     * Returns 0 when nothing has been saved; the same fallback applies to getCurrentquestion.
     */
    public int getCurrentTopic(){
        return getSharedPreferences("local", MODE_PRIVATE).getInt("currentTopic", 0);
    }

    public void setCurrentQuestion(int question){
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("currentQuestion", question).apply();
    }

    public int getCurrentquestion(){
        return getSharedPreferences("local", MODE_PRIVATE).getInt("currentQuestion", 0);
    }

    public static App getInstance() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    /**
     * Counts whole 24-hour spans between two instants in either order, truncated rather than
     * rounded; for example, two instants 36 hours apart give 1. Calendar dates are not compared.
     */
    public int daysBetween(Calendar day1, Calendar day2){
        long diff = Math.abs(day1.getTimeInMillis() - day2.getTimeInMillis());
        return (int) TimeUnit.MILLISECONDS.toDays(diff);
    }

    /**
     * Stores the current time in milliseconds. skipLaterPressed stores 0, which is also what
     * getLaterPressed returns when nothing has been stored.
     */
    public void setLaterPressed(){
        getSharedPreferences("local", MODE_PRIVATE).edit().putLong("later_time", Calendar.getInstance().getTimeInMillis()).apply();
    }

    public void skipLaterPressed(){
        getSharedPreferences("local", MODE_PRIVATE).edit().putLong("later_time", 0).apply();
    }


    public long getLaterPressed(){
        return getSharedPreferences("local", MODE_PRIVATE).getLong("later_time", 0);
    }

    /**
     * Returns true until setFirstRun has been called once.
     */
    public boolean isFirstRun(){
        return getSharedPreferences("local", MODE_PRIVATE).getBoolean("first_run", true);
    }

    public void setFirstRun(){
        getSharedPreferences("local", MODE_PRIVATE).edit().putBoolean("first_run", false).apply();
    }

    /**
     * Reminders are on by default, and getRemindersDays defaults to 30 until setReminderDays
     * changes it.
     */
    public boolean isRemindersEnabled(){
        return getSharedPreferences("local", MODE_PRIVATE).getBoolean("reminders_enabled", true);
    }

    public void setRemindersEnabled(boolean enabled){
        getSharedPreferences("local", MODE_PRIVATE).edit().putBoolean("reminders_enabled", enabled).apply();
    }

    public int getRemindersDays(){
        return getSharedPreferences("local", MODE_PRIVATE).getInt("reminder_days", 30);
    }

    public void setReminderDays(int count){
        getSharedPreferences("local", MODE_PRIVATE).edit().putInt("reminder_days", count).apply();
    }

    /**
     * Returns an empty string when no person has that id.
     */
    public String getChildName(int id){
        Person person = App.getInstance().getDatabase().personDao().getById(id);
        return person!=null? person.getPersonName():"";
    }
}
