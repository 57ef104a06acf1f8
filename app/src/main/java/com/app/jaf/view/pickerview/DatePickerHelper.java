package com.app.jaf.view.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Shows a date picker and hands back the picked day, month counted from 1, and as "yyyy-MM-dd". */
public final class DatePickerHelper {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int dayOfMonth, String dateStr);
    }

    private static final DatePickerHelper INSTANCE = new DatePickerHelper();

    private DatePickerHelper() {
    }

    public static DatePickerHelper getInstance() {
        return INSTANCE;
    }

    /** Opens on today. */
    public void show(Context context, OnDateSelectedListener listener) {
        showWithDate(context, listener, null);
    }

    /** Opens on date ("yyyy-MM-dd"), or today when it is empty or not a date. */
    public void showWithDate(Context context, final OnDateSelectedListener listener, String date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            } catch (ParseException ignored) {
                // opens on today
            }
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int month = monthOfYear + 1;
                String text = String.format(Locale.US, "%04d-%02d-%02d", year, month, dayOfMonth);
                listener.onDateSelected(year, month, dayOfMonth, text);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
