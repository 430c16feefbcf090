/*
 * Starts the launcher screen the way a home screen does and checks a station search end to end:
 * the picked date becomes the weekday extra, and a search without a date is refused. Two static
 * helpers are shared with OnlineScheduleTest. launch resolves and builds the launcher activity.
 * pickDate opens the date dialog, sets a date and confirms it.
 */
package com.welvirix.trainschdule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SerachTrainsTest {

    /** Starts the activity that the manifest names for MAIN/LAUNCHER, as a phone's home screen does. */
    static Activity launch() throws ClassNotFoundException {
        // The launcher class is found from the manifest's MAIN/LAUNCHER entry rather than named
        // here, so the test follows whatever activity the manifest names.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welvirix.trainschdule");
        // asSubclass fails if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * month is zero-based, as DatePickerDialog expects.
     */
    static void pickDate(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.select_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the date, and the positive button fires onDateSet, which writes the
        // dd/MM/yyyy text.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any pending work on the main looper before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherSearchesTrainsBetweenTwoStations() throws Exception {
        Activity activity = launch();
        // Prints the screen text to standard output.
        System.out.println(Screens.text(activity));
        assertTrue(activity instanceof SerachTrains);
        assertTrue(Screens.text(activity).contains("Ad"));

        ((Spinner) activity.findViewById(R.id.select_stations_spinner_from_station)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.select_stations_spinner_to_station)).setSelection(6);
        // Month 11 is December, so the date text reads "14/12/2026". It parses to MONDAY, which is
        // sent as "Monday".
        pickDate(activity, 2026, 11, 14);
        activity.findViewById(R.id.search).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayDetail.class.getName(), started.getComponent().getClassName());
        assertEquals("Colombo Fort", started.getStringExtra("Station"));
        assertEquals("Kandy", started.getStringExtra("To"));
        assertEquals("Monday", started.getStringExtra("Day"));
    }

    @Test
    public void searchWithoutDateAsksForOne() throws Exception {
        Activity activity = launch();
        // With no date picked, parsing the date text fails, so only the toast shows and no
        // activity starts.
        activity.findViewById(R.id.search).performClick();

        assertEquals("Please select a date.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
