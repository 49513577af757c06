/*
 * Each test taps one main-screen button, checks that it opens the expected search activity, types
 * a query and compares the whole screen with the expected lines: the search box, the result-count
 * line, then one line per matching row. Which rows appear depends on the field each screen
 * searches, so one query can match different rows on different screens.
 */
package com.beltevel.h13;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Each search screen, opened from its button on the main screen, over the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Each row line is the adapter row's text fields joined by " | " as Phone.screen reads them;
     * only ROW7 carries the three count fields, which the population screen shows.
     */
    private static final String ROW1 = "المحافظة : صنعاء | المديرية : بني حشيش | العزلة : بني حشيش"
            + " | الحي : حي الرونة | القرية : الرونة | الحارة : حارة الجامع";
    private static final String ROW2 = "المحافظة : صنعاء | المديرية : بني حشيش | العزلة : ذي مرمر"
            + " | الحي : حي بيت السيد | القرية : بيت السيد | الحارة : حارة السوق";
    private static final String ROW3 = "المحافظة : صنعاء | المديرية : سنحان | العزلة : بلاد الروس"
            + " | الحي : حي بيت الأحمر | القرية : بيت الأحمر | الحارة : حارة الجامع";
    private static final String ROW4 = "المحافظة : تعز | المديرية : المسراخ | العزلة : الأقروض"
            + " | الحي : حي الأقروض | القرية : الأقروض | الحارة : حارة المدرسة";
    private static final String ROW5 = "المحافظة : تعز | المديرية : المسراخ | العزلة : الأقروض"
            + " | الحي : حي نجد قسيم | القرية : نجد قسيم | الحارة : حارة السوق";
    private static final String ROW6 = "المحافظة : إب | المديرية : جبلة | العزلة : جبلة"
            + " | الحي : حي الجامع | القرية : جبلة | الحارة : حارة الملكة أروى";
    private static final String ROW7 = "المحافظة : حضرموت | المديرية : سيئون | العزلة : سيئون"
            + " | الحي : حي السحيل | القرية : السحيل | الحارة : حارة القصر"
            + " | الذكور : 64 | الاناث : 70 | السكان : 134";

    private static Activity open(String button, Class<? extends Activity> screen) {
        // Each call launches a fresh main activity, so tests share no screen.
        Activity activity = Phone.tap(Phone.launch(), button);
        assertEquals(screen, activity.getClass());
        return activity;
    }

    private static List<String> search(Activity activity, String query) {
        Phone.type(activity, query);
        return Phone.screen(activity);
    }

    @Test
    public void districtSearchListsMatchesAndAnEmptyBoxListsNothing() {
        Activity activity = open("البحث بالمديرية", Main2Activity.class);
        // Before any typing the box is empty, the count line reads zero and no row lines follow.
        assertEquals(Arrays.asList("<>", "عدد النتائج  :   0"), Phone.screen(activity));

        assertEquals(Arrays.asList("<بني حشيش>", "عدد النتائج  :   2", ROW1, ROW2),
                search(activity, "بني حشيش"));
        // Clearing the box empties the list again rather than matching every row.
        assertEquals(Arrays.asList("<>", "عدد النتائج  :   0"), search(activity, ""));
    }

    @Test
    public void subdistrictSearchListsMatches() {
        assertEquals(Arrays.asList("<الأقروض>", "عدد النتائج  :   2", ROW4, ROW5),
                search(open("البحث بالعزلة", Main3Activity.class), "الأقروض"));
    }

    @Test
    public void neighbourhoodSearchMatchesTheNeighbourhoodOnly() {
        // ROW1 and ROW3 also hold this query, but only in their alley field; only ROW6 has it in
        // the neighbourhood field, so only ROW6 is listed.
        assertEquals(Arrays.asList("<الجامع>", "عدد النتائج  :   1", ROW6),
                search(open("البحث بالحي", Main4Activity.class), "الجامع"));
    }

    @Test
    public void villageSearchListsMatches() {
        // A query that is only part of a village name still matches, as ROW2 and ROW3 show.
        assertEquals(Arrays.asList("<بيت>", "عدد النتائج  :   2", ROW2, ROW3),
                search(open("البحث بالقرية", Main5Activity.class), "بيت"));
    }

    @Test
    public void alleySearchMatchesTheAlleyOnly() {
        // The same query now matches ROW1 and ROW3 through their alley field, while ROW6, which
        // holds it only in its neighbourhood field, is left out.
        assertEquals(Arrays.asList("<الجامع>", "عدد النتائج  :   2", ROW1, ROW3),
                search(open("البحث بالحارة", Main6Activity.class), "الجامع"));
    }

    @Test
    public void populationSearchShowsMalesFemalesAndPopulation() {
        assertEquals(Arrays.asList("<القصر>", "عدد النتائج  :   1", ROW7),
                search(open("عدد السكان حسب الحارة", Main7Activity.class), "القصر"));
    }
}
