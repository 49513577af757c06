/*
 * Every action works on the live view tree under an activity's decor view: find walks it
 * depth-first for a matching widget, and read walks it to turn visible text into lines. launch
 * resolves the package's launch intent and hands it to start, and tap feeds any intent its click
 * produced back into start. After a click or a text change the main looper is idled, so posted
 * work has run before the screen is read.
 */
package com.beltevel.h13;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Does a phone's part for the launcher and the tests: starts the manifest's launcher activity,
 * taps buttons, follows the activity a tap starts, types into the search box and reads the screen.
 */
class Phone {

    static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /**
     * Loads the class named by the intent's component and drives it through Robolectric's setup
     * lifecycle to a visible, resumed activity. The intent must name an explicit component, and a
     * class that cannot be loaded surfaces as IllegalStateException.
     */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the button labelled so; returns the activity that the tap starts, or null. */
    static Activity tap(Activity activity, String label) {
        Button button = find(activity.getWindow().getDecorView(), Button.class, label);
        if (button == null) {
            throw new IllegalArgumentException("no button labelled " + label);
        }
        button.performClick();
        // Idling runs whatever the click posted to the main thread; getNextStartedActivity then
        // takes the intent of an activity the click started, if there is one.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : start(started);
    }

    static void type(Activity activity, String text) {
        // Types into the first EditText found in depth-first order, replacing its whole text, so
        // the screen must hold one.
        find(activity.getWindow().getDecorView(), EditText.class, null).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows, one a line; a list row is one line, its fields by " | ". */
    static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        read(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    /** The texts of the toast shown last, or an empty list when none shows. */
    static List<String> toast() {
        Toast toast = ShadowToast.getLatestToast();
        List<String> lines = new ArrayList<>();
        if (toast != null) {
            read(toast.getView(), lines);
        }
        return lines;
    }

    private static void read(View view, List<String> lines) {
        // Hidden or gone views and everything under them contribute no lines.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // AdapterView is tested before ViewGroup because it is one. Its rows are read from the
        // adapter rather than its child views, so every row counts, including ones not laid out,
        // and each collapses into one line: a row with fields A and B becomes "A | B".
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                List<String> fields = new ArrayList<>();
                read(adapter.getView(i, null, (ViewGroup) view), fields);
                lines.add(String.join(" | ", fields));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                read(group.getChildAt(i), lines);
            }
        } else if (view instanceof Button) {
            lines.add("[" + ((Button) view).getText() + "]");
        } else if (view instanceof EditText) {
            lines.add("<" + ((EditText) view).getText() + ">");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            lines.add(((TextView) view).getText().toString());
        }
    }

    private static <T extends TextView> T find(View view, Class<T> type, String text) {
        // The view itself is tested before its children, so the first match in depth-first,
        // child-index order wins; a null text matches any widget of the type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
