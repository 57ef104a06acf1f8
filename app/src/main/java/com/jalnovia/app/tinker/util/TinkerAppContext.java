package com.jalnovia.app.tinker.util;

import android.app.Application;
import android.content.Context;

/**
 * The application object behind the Tinker delegate, set once the base context is attached.
 */
public class TinkerAppContext {

    public static Application application;

    public static Context applicationContext;
}
