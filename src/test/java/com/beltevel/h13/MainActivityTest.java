/*
 * Launches the app through Phone and checks the main screen: its first lines are the seven button
 * labels in order, and the message button opens no activity but leaves the message string as the
 * only toast text.
 */
package com.beltevel.h13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheSevenLabelledButtons() {
        Activity main = Phone.launch();

        assertEquals(MainActivity.class, main.getClass());
        // subList(0, 7) checks only the first seven lines; whatever the screen shows after them is
        // not compared.
        assertEquals(Arrays.asList("[البحث بالمديرية]", "[البحث بالعزلة]", "[البحث بالحي]",
                "[البحث بالقرية]", "[البحث بالحارة]", "[عدد السكان حسب الحارة]", "[رسالة]"),
                Phone.screen(main).subList(0, 7));
    }

    @Test
    public void messageButtonShowsTheMessageToast() {
        Activity main = Phone.launch();

        assertNull(Phone.tap(main, "رسالة"));
        assertEquals(Collections.singletonList(main.getString(R.string.message)), Phone.toast());
    }
}
