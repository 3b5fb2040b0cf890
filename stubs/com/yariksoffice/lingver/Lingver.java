/*
 * Stand-in for the Lingver library, which no registry here serves: it applies a language to the
 * default Locale and to the configuration of the application's and a given context's resources.
 */
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {
    private static Lingver instance;
    private final Application application;

    private Lingver(Application application) {
        this.application = application;
    }

    public static Lingver init(Application application, String language) {
        instance = new Lingver(application);
        instance.setLocale(application, language);
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver.init has not been called");
        return instance;
    }

    /**
     * Nothing is saved here, unlike Lingver, which stores the language for later starts.
     */
    public void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        apply(application.getResources(), locale);
        if (context.getResources() != application.getResources()) apply(context.getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
