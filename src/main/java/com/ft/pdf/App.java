/*
 * Sets up process-wide helpers once at start, before any screen can use them: the static context,
 * AppContext, Once and the PDFBox resource loader.
 */
package com.ft.pdf;

import android.app.Application;
import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import app.base.AppContext;
import jonathanfinerty.once.Once;

public class App extends Application {

    public static Context mContext;

    /**
     * True while the TBS (X5) document core is still being prepared.
     */
    public static boolean x5Loading;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        AppContext.setContext(this);
        Once.initialise(this);
        // Must run before any PDFBox font or resource loading.
        PDFBoxResourceLoader.init(this);
    }
}
