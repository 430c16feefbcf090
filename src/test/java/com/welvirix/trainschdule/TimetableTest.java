/*
 * End-to-end Robolectric tests drive the app from its launcher to a result screen and check the
 * rows shown for the bundled timetable. searchBetween sets both station spinners and a date on the
 * launcher, clicks search and builds DisplayDetail from the intent that the click started.
 * searchAt does the same through SerachStation into SearchResultByStation. Each screen is built
 * from shadowOf(...).getNextStartedActivity(), so the click must come before that call. Rows are
 * read through Screens.rows as pipe-joined strings and compared as whole lists, so their order is
 * checked too.
 */
package com.welvirix.trainschdule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The bundled timetable, read through the screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    /** Searches from the launcher and opens the DisplayDetail that it starts. */
    private static Activity searchBetween(int from, int to, int day) throws Exception {
        Activity launcher = SerachTrainsTest.launch();
        ((Spinner) launcher.findViewById(R.id.select_stations_spinner_from_station)).setSelection(from);
        ((Spinner) launcher.findViewById(R.id.select_stations_spinner_to_station)).setSelection(to);
        // Month 11 with day 14 is Monday 14 December in the test comments, so pickDate counts
        // months from 0.
        SerachTrainsTest.pickDate(launcher, 2026, 11, day);
        launcher.findViewById(R.id.search).performClick();
        // The started intent carries whatever the launcher put in it, so DisplayDetail sees the
        // same search the user made.
        return Robolectric.buildActivity(DisplayDetail.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Searches one station from SerachStation, opened from the launcher, and opens its result. */
    private static Activity searchAt(int station, int day) throws Exception {
        Activity launcher = SerachTrainsTest.launch();
        launcher.findViewById(R.id.search_station).performClick();
        // SerachStation is built from the intent that the search_station click started, as the
        // launcher would open it.
        Activity activity = Robolectric.buildActivity(SerachStation.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The AdView stub writes "Ad" only inside loadAd, so this passes only once the screen has
        // asked for an ad.
        assertTrue(Screens.text(activity).contains("Ad"));
        ((Spinner) activity.findViewById(R.id.select_stations_spinner_from_station)).setSelection(station);
        SerachTrainsTest.pickDate(activity, 2026, 11, day);
        activity.findViewById(R.id.search).performClick();
        return Robolectric.buildActivity(SearchResultByStation.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static List<String> rows(Activity activity) {
        return Screens.rows((RecyclerView) activity.findViewById(R.id.recyclerview));
    }

    @Test
    public void trainsBetweenTwoStationsOnAWeekday() throws Exception {
        // Monday 14 December 2026, Colombo Fort to Polgahawela: 1003 runs from one to the other, and
        // the second query adds the trains from Colombo Fort at Polgahawela, 1001 too.
        Activity activity = searchBetween(0, 5, 14);

        // Exact list equality pins the order: the Colombo Fort row of the first query comes ahead
        // of the two Polgahawela rows from the second query.
        assertEquals(Arrays.asList(
                "Colombo Fort|Colombo Fort|Polgahawela|---|16:30|Monday|1003|Weekdays only|3rd Class",
                "Polgahawela|Colombo Fort|Kandy|---|---|Monday|1001|Daily|1st, 2nd, 3rd Class",
                "Polgahawela|Colombo Fort|Polgahawela|---|---|Monday|1003|Weekdays only|3rd Class"), rows(activity));
        assertTrue(Screens.text(activity).contains("Ad"));
    }

    @Test
    public void noTrainsBetweenTwoStationsShowsThePlaceholderRow() throws Exception {
        // Sunday 20 December 2026, Kandy to Gampaha: no train.
        Activity activity = searchBetween(6, 3, 20);

        // With no train, one placeholder row keeps both station names and the weekday, puts "---"
        // in every other field, and a "No data." toast is shown.
        assertEquals(Arrays.asList("Kandy|*No trains available*.|Gampaha|---|---|Sunday|---|---|---"), rows(activity));
        assertEquals("No data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trainsAtOneStationWithTheirDayLabels() throws Exception {
        // Saturday 19 December 2026 at Colombo Fort; train 1006 runs on Saturdays alone.
        Activity activity = searchAt(0, 19);

        // Four trains call at Colombo Fort on Saturday, each with its own day label; 1005, which
        // runs on Sundays only, must not appear.
        assertEquals(Arrays.asList(
                "Colombo Fort|Colombo Fort|Kandy|---|06:00|Saturday|1001|Daily|1st, 2nd, 3rd Class",
                "Colombo Fort|Kandy|Colombo Fort|17:42|---|Saturday|1002|Weekdays and Saturdays|2nd, 3rd Class",
                "Colombo Fort|Polgahawela|Colombo Fort|07:22|---|Saturday|1004|Weekends only|2nd, 3rd Class",
                "Colombo Fort|Gampaha|Colombo Fort|12:41|---|Saturday|1006|Saturdays only|3rd Class"), rows(activity));
        assertTrue(Screens.text(activity).contains("Ad"));
    }

    @Test
    public void sundayOnlyTrainIsLabelled() throws Exception {
        // Index 3 is Gampaha and day 20 is Sunday 20 December.
        Activity activity = searchAt(3, 20);

        assertTrue(rows(activity).contains("Gampaha|Colombo Fort|Gampaha|09:40|---|Sunday|1005|Sundays only|3rd Class"));
    }

    @Test
    public void tappedTrainListsItsStops() throws Exception {
        Activity result = searchAt(3, 20);
        RecyclerView list = result.findViewById(R.id.recyclerview);
        // The returned rows are not used; the call comes before getChildAt(0), which gives null
        // while the RecyclerView has no child views.
        Screens.rows(list);
        // The first row on Sunday at Gampaha belongs to the Daily train running Colombo Fort to
        // Kandy, as the ShowTrain assertions below show.
        list.getChildAt(0).performClick();

        Intent started = shadowOf(result).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ShowTrain.class, started).setup().get();

        assertEquals("Daily", ((TextView) activity.findViewById(R.id.status1_1TextView)).getText().toString());
        assertEquals("1st, 2nd, 3rd Class", ((TextView) activity.findViewById(R.id.status2_1TextView)).getText().toString());
        // Each stop reads station|arrival|departure, with "---" for the first stop's arrival and
        // the last stop's departure.
        assertEquals(Arrays.asList("Colombo Fort|---|06:00", "Maradana|06:04|06:06", "Ragama|06:20|06:21",
                "Gampaha|06:35|06:36", "Veyangoda|06:50|06:51", "Polgahawela|07:40|07:45", "Kandy|08:35|---"), rows(activity));
        assertTrue(Screens.text(activity).contains("Ad"));
    }
}
