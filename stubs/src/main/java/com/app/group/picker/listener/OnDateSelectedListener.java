// Stand-in for the date picker com.app.group.picker (not served): told the date picked and the
// view the picker was shown for.
package com.app.group.picker.listener;

import android.view.View;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(Date date, View view);
}
