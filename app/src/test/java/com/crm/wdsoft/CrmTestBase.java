package com.crm.wdsoft;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalnovia.app.start.StartTestBase;

import java.util.ArrayList;
import java.util.List;

/** What the crm job tests share: the app's package name, laying out lists, the shown inputs. */
public abstract class CrmTestBase extends StartTestBase {
    protected static final String CRM = "com.crm.wdsoft.activity.";

    /** Lays the screen out at a tall size, so that lists bind all their rows. */
    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        idle();
    }

    /** The shown text inputs of the view, in layout order. */
    protected static List<EditText> inputs(View v) {
        List<EditText> out = new ArrayList<>();
        if (v instanceof EditText && v.isShown()) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(inputs(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown text view whose text starts with the prefix, or null. */
    protected static View startingWith(View v, String prefix) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(prefix) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = startingWith(((ViewGroup) v).getChildAt(i), prefix);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the row (the clickable around it, or the list item) showing a text that starts with the prefix. */
    protected static void tapRow(Activity a, String prefix) {
        layout(a);
        View v = startingWith(a.getWindow().getDecorView(), prefix);
        if (v == null) {
            throw new AssertionError("no view shows " + prefix);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) { // a list's row: its item click
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        idle();
    }

    /** Whether the screen, laid out anew, shows the text. */
    protected static boolean shows(Activity a, String text) {
        layout(a);
        return startingWith(a.getWindow().getDecorView(), text) != null;
    }
}
