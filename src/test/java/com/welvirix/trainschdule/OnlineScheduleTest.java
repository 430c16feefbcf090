/*
 * Before each test, starts a railway API server on this machine from a data file and points the
 * app's Retrofit base URL at it through the railway.api.url property. The tests then drive
 * SelectStationActivity, DisplayScheduleActivity and DisplayTicketPriceActivity, checking spinner
 * contents, started intents, grid rows, dialogs and toasts. Replies arrive asynchronously, so each
 * helper idles the main looper until a view shows that loading has ended. RetrofitInstance fixes
 * its base URL on first use, so a test that stops the server must start it again on the same port.
 */
package com.welvirix.trainschdule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welvirix.trainschdule.smsnotifier.MessageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import railwayapi.RailwayApiServer;

/**
 * The older screens against the railway web API stand-in, which runs on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineScheduleTest {

    private RailwayApiServer api;

    @Before
    public void startApi() throws Exception {
        // RetrofitInstance reads the URL once, so every test serves on the port of the first.
        String url = System.getProperty("railway.api.url");
        // The server's station and schedule data come from this text file.
        api = new RailwayApiServer(Path.of("stubs/railway-api/railwayapi/railway-data.txt"));
        // On the first run the property is unset, so port 0 lets the system choose a port. Every
        // later run asks again for the port already stored in the property.
        int port = api.start(url == null ? 0 : URI.create(url).getPort());
        // The property must be set before RetrofitInstance is first used, because its BASE_URL is
        // read only once.
        System.setProperty("railway.api.url", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * The SIM operator name is set before setup, so the SMS prompt the screen shows when it is
     * created follows this name.
     */
    private static SelectStationActivity startSelectStation(String simOperator) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperatorName(simOperator);
        return Robolectric.buildActivity(SelectStationActivity.class).setup().get();
    }

    /**
     * An adapter on the from spinner marks the end of the station load.
     */
    private static Activity selectStation(String simOperator) throws Exception {
        Activity activity = startSelectStation(simOperator);
        Spinner from = activity.findViewById(R.id.select_stations_spinner_from_station);
        Screens.idleUntil(() -> from.getAdapter() != null);
        return activity;
    }

    /**
     * Selects spinner positions, then clicks each Button that shares a parent with the option
     * spinner.
     */
    private static void search(Activity activity, int from, int to) {
        ((Spinner) activity.findViewById(R.id.select_stations_spinner_from_station)).setSelection(from);
        ((Spinner) activity.findViewById(R.id.select_stations_spinner_to_station)).setSelection(to);
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.select_option).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof Button) {
                screen.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Either a grid adapter or a visible no-schedule text means the schedule request has finished.
     */
    private static Activity schedule(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(DisplayScheduleActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.display_schedule_gridview_schedules);
        TextView none = activity.findViewById(R.id.display_schedule_no_shedule);
        Screens.idleUntil(() -> grid.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The day's schedule from Colombo Fort to Kandy, as SelectStationActivity asks for it. */
    private static Intent dailyFortToKandy() {
        // Codes "2" and "8" are the ones trainsFromNowAskForTodayFromTheCurrentTime expects for
        // station positions 1 and 7.
        return new Intent().putExtra("fromStationCode", "2").putExtra("fromStationName", "Colombo Fort")
                .putExtra("toStationCode", "8").putExtra("toStationName", "Kandy")
                .putExtra("customeDate", "2031-03-03").putExtra("isDailySchedule", true);
    }

    @Test
    public void stationsFillBothSpinners() throws Exception {
        Activity activity = selectStation("Etisalat");
        Spinner from = activity.findViewById(R.id.select_stations_spinner_from_station);
        Spinner to = activity.findViewById(R.id.select_stations_spinner_to_station);

        // The server's data yields eight stations, and both spinners get the same list.
        assertEquals(8, from.getCount());
        assertEquals("Ambewela", from.getItemAtPosition(0));
        assertEquals("Colombo Fort", from.getItemAtPosition(1));
        assertEquals(8, to.getCount());
        // The first shown dialog is the progress dialog, which is expected to be closed once
        // loading ends.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertTrue(Screens.text(activity).contains("Ad"));
    }

    @Test
    public void scheduleOfTheDayListsTheTrainsThatRunThen() throws Exception {
        Activity activity = selectStation("Etisalat");
        // Monday 3 March 2031: any date but today leaves only "All trains of the day".
        SerachTrainsTest.pickDate(activity, 2031, 2, 3);
        Spinner option = activity.findViewById(R.id.select_option);
        assertEquals(1, option.getCount());
        assertEquals("All trains of the day", option.getSelectedItem());
        // Position 6 is the station the display then names as Polgahawela.
        search(activity, 1, 6);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The schedule date is passed as yyyy-MM-dd, unlike the dd/MM/yyyy text on the launcher
        // screen.
        assertEquals("2031-03-03", intent.getStringExtra("customeDate"));
        Activity display = schedule(intent);
        List<String> rows = Screens.rows((GridView) display.findViewById(R.id.display_schedule_gridview_schedules));

        assertEquals(2, rows.size());
        // The first row holds the name, type and route, then three labelled times, each written as
        // HH:mm:ss.
        assertEquals("Udarata Menike - Express -  (Colombo Fort - Polgahawela)|පැමිණීම:06:00:00|පිටත් වීම:06:00:00|ගමනාන්තය වෙත ලගා වීම\u200b:07:40:00", rows.get(0));
        assertTrue(rows.get(1).startsWith("Polgahawela Office - Slow -  (Colombo Fort - Polgahawela)"));
        assertTrue(Screens.text(display).contains("Schedule from Colombo Fort to Polgahawela"));
        assertTrue(Screens.text(display).contains("Ad"));
    }

    @Test
    public void trainsFromNowAskForTodayFromTheCurrentTime() throws Exception {
        Activity activity = selectStation("Etisalat");
        // With no date picked, the option spinner defaults to "Trains from now".
        assertEquals("Trains from now", ((Spinner) activity.findViewById(R.id.select_option)).getSelectedItem());
        search(activity, 7, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The default of true means this check passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("isDailySchedule", true));
        assertEquals("8", intent.getStringExtra("fromStationCode"));
        assertEquals("2", intent.getStringExtra("toStationCode"));
        schedule(intent);
        // No toast means the request finished without an error message.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bothEndsOnTheFirstStationAreRefused() throws Exception {
        Activity activity = selectStation("Etisalat");
        // Position 0 for both ends brings up the "No Select Stations" alert instead of starting a
        // screen.
        search(activity, 0, 0);

        assertEquals("No Select Stations", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noTrainsLeaveTheListEmpty() throws Exception {
        Activity activity = selectStation("Etisalat");
        SerachTrainsTest.pickDate(activity, 2031, 2, 3);
        // The expected grid has an adapter but no rows, so the wait in schedule ends on the
        // adapter.
        search(activity, 7, 0);

        Activity display = schedule(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, ((GridView) display.findViewById(R.id.display_schedule_gridview_schedules)).getAdapter().getCount());
    }

    @Test
    public void serverDownShowsTheError() throws Exception {
        // Stopping the server before the screen starts makes the station request fail to connect.
        api.stop();
        Activity activity = selectStation("Etisalat");
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        // After the failed load, the from spinner is expected to hold no stations.
        assertEquals(0, ((Spinner) activity.findViewById(R.id.select_stations_spinner_from_station)).getCount());

        Activity display = schedule(dailyFortToKandy());
        assertTrue(Screens.text(display).contains(display.getString(R.string.display_schedule_no_shedule)));
        // Restarts on the port the fixed base URL names, so @After and later tests find a running
        // server.
        api.start(URI.create(System.getProperty("railway.api.url")).getPort());
    }

    @Test
    public void repliesWithoutResultsAreRetriedThenGivenUp() throws Exception {
        // Keep the port so a raw server can take it over, since the base URL cannot change.
        int port = URI.create(System.getProperty("railway.api.url")).getPort();
        api.stop();
        // An error status, then a reply with no result count.
        for (int status : new int[] {500, 200}) {
            // AtomicInteger is used because the handler runs on the server's threads while the
            // test reads the count.
            AtomicInteger requests = new AtomicInteger();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                requests.incrementAndGet();
                // The length 2 matches the two bytes of "{}", an object with no result count.
                exchange.sendResponseHeaders(status, 2);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write("{}".getBytes());
                }
            });
            server.start();
            try {
                SelectStationActivity activity = startSelectStation("Etisalat");
                assertTrue(Screens.idleUntil(() -> !activity.mProgressDialog.isShowing()));
                // Two requests for one station load means the load is tried once more before it
                // gives up.
                assertEquals(2, requests.get());
                // No stations to search with: the tap starts nothing.
                search(activity, 0, 0);
                assertNull(shadowOf(activity).getNextStartedActivity());

                requests.set(0);
                Activity display = schedule(dailyFortToKandy());
                assertTrue(Screens.text(display).contains(display.getString(R.string.display_schedule_no_shedule)));
                // Expected to be four requests for the one schedule screen.
                assertEquals(4, requests.get());
            } finally {
                // The raw server is stopped in finally so the port is free for the next status and
                // for api.start.
                server.stop(0);
            }
        }
        api.start(port);
    }

    @Test
    public void faresShowTheClassesThatHaveOne() {
        // The first-class fare of "00.00" is expected to be left off the screen, so only two fare
        // blocks show.
        Intent intent = new Intent().putExtra("1stClass", "00.00").putExtra("2ndClass", "291.00").putExtra("3rdClass", "158.00")
                .putExtra("fromStationName", "Colombo Fort").putExtra("toStationName", "Kandy");
        Activity activity = Robolectric.buildActivity(DisplayTicketPriceActivity.class, intent).setup().get();

        assertEquals("Close\nColombo Fort\nKandy\n291.00 LKR\nColombo Fort\nKandy\n158.00 LKR\nAd\n", Screens.text(activity));
    }

    @Test
    public void smsSignUpPromptsFollowTheSimOperator() throws Exception {
        Activity activity = selectStation("Dialog");
        // Each AppCompat alert shown at startup must carry the msg_sms text, and its positive
        // button is clicked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog;
                assertEquals(activity.getString(R.string.msg_sms), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
                alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Idling lets the click handler run and start the SMS intent before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:77000", sms.getDataString());
        // The SMS intent is checked by its data and "sms_body", both compared exactly.
        assertEquals("REG TRAINX", sms.getStringExtra("sms_body"));

        // The permission is granted before the operator whose prompt is expected to start
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperatorName("Hutch");
        // smsNotify is called directly to raise the prompt again under the new operator name.
        MessageManager.smsNotify(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call data is compared exactly, in its encoded form.
        assertEquals("tel:%23780*751%23", call.getDataString());

        shadowOf(telephony).setSimOperatorName("Mobitel");
        MessageManager.smsNotify(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A third operator name is expected to lead to an SMS intent again, with a different
        // number.
        assertEquals("smsto:77011", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
