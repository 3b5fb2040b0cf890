/*
 * Applies a language to an activity's resources and saves it in two places: App's "local"
 * preferences and the default shared preferences under its own key. onAttach reads App's stored
 * language and passes it to setLocale, which saves it again and returns a context for the new
 * locale. On Android N and later that is a new configuration context. On older versions it is the
 * same context, after its resources are updated in place and the window's layout direction is set,
 * right-to-left only for "ar". Both paths also change the JVM default locale.
 */
package ru.oblazo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * The language comes from App.getLanguage, which falls back to the device locale when nothing
     * is saved.
     */
    public static  Context onAttach(Activity context) {
        String lang = getPersistedData(context, Locale.getDefault().getLanguage());
        return setLocale(context, lang);
    }

    public static  Context onAttach(Activity context, String defaultLanguage) {

        String lang = getPersistedData(context, defaultLanguage);
        return setLocale(context, lang);
    }

    public static  String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    public static  Context setLocale(Activity context, String language) {

        persist(context,language);

        // On N and later the method returns here, so the layout-direction calls below run only on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        if (language.equals("ar")){
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else{
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        return updateResourcesLegacy(context, language);
    }


    /**
     * Returns App's stored language, whose own fallback is the device locale's language.
     */
    private static String getPersistedData(Context context, String defaultLanguage) {
        return App.getInstance().getLanguage();
    }

    private static void persist(Context context, String language) {
        App.getInstance().saveLanguage(language);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static  Context updateResources(Context context, String language) {

        Locale locale = new Locale(language);
        // setDefault is static, so this changes the process-wide default locale, which later
        // Locale.getDefault calls in onAttach and getLanguage see.
        locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);


        // The returned context is new, so callers must use it rather than the one passed in for
        // the locale to take effect.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static  Context updateResourcesLegacy(Context context, String language) {

        Locale locale = new Locale(language);
        locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        // Older APIs change the shared Resources in place through updateConfiguration, which is
        // why the same context can be returned.
        configuration.locale = locale;


        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
