package com.crm.wdsoft.activity.common;

import android.app.Activity;

/**
 * Plain platform activity for the vendor reader screens that manage their own window features
 * and views.
 */
public class BasicActivity extends Activity {
}
