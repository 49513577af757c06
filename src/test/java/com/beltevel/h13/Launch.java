/*
 * Starts the launcher activity and prints its screen. It then taps the button named by the tap
 * property and types the type property into the search box, printing the screen again after each
 * step that changes what is shown.
 */
package com.beltevel.h13;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in Robolectric as a phone would and prints what the screen shows.
 * mvn test -Dtest=Launch [-Dtap=button label] [-Dtype=search text]. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        Activity activity = Phone.launch();
        print(activity);
        String tap = System.getProperty("tap");
        if (tap != null) {
            System.out.println("-- tap [" + tap + "]");
            Activity started = Phone.tap(activity, tap);
            for (String line : Phone.toast()) {
                System.out.println("toast: " + line);
            }
            // A tap that starts no activity leaves the current one in place, so the type step then
            // works on the screen that was already showing.
            if (started != null) {
                activity = started;
                print(activity);
            }
        }
        String type = System.getProperty("type");
        if (type != null) {
            System.out.println("-- type <" + type + ">");
            Phone.type(activity, type);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String line : Phone.screen(activity)) {
            System.out.println(line);
        }
    }
}
