/*
 * Runs a local HTTP server that serves one fixed feed, points three timetable screens at its URL,
 * and checks the rows their RecyclerViews show. Each jsonParse or jsonParseN call completes
 * asynchronously. The test therefore idles the main looper until the item count reaches the
 * expected value before it reads any rows. A new server is started before each test and stopped
 * after it.
 */
package com.welvirix.trainschdule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Timetable rows from a JSON feed: the body wraps the array in one extra character at each end.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonFeedTest {

    /**
     * The one row runs Monday to Friday ("Yes") and not at the weekend. The expected rows show
     * this as "Weekdays", together with id 2001 and the class.
     */
    private static final String FEED = "([{\"name\":\"Ragama\",\"start\":\"Colombo Fort\",\"end\":\"Kandy\",\"arrive\":\"06:20\",\"leave\":\"06:21\","
            + "\"Monday\":\"Yes\",\"Tuesday\":\"Yes\",\"Wednesday\":\"Yes\",\"Thursday\":\"Yes\",\"Friday\":\"Yes\",\"Saturday\":\"No\",\"Sunday\":\"No\","
            + "\"class\":\"2nd Class\",\"id\":\"2001\"}])";

    private HttpServer server;
    private String url;

    @Before
    public void serveFeed() throws Exception {
        // Port 0 lets the system pick a free port, and the URL is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed", exchange -> {
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 body, and the handler writes
            // exactly that many bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
    }

    @After
    public void stopFeed() {
        server.stop(0);
    }

    @Test
    public void feedRowsJoinEachScreensList() throws Exception {
        Intent between = new Intent().putExtra("Station", "Ragama").putExtra("To", "Maradana").putExtra("Day", "Monday");
        // After its first parse, DisplayDetail is expected to hold two items. The first is a "No
        // trains available" row that carries the intent's stations and day.
        DisplayDetail detail = Robolectric.buildActivity(DisplayDetail.class, between).setup().get();
        detail.jsonParse(url);
        assertTrue(Screens.idleUntil(() -> detail.items.size() == 2));
        // The second parse adds a third row for the same train, with "---" in place of both times.
        detail.jsonParseN(url);
        assertTrue(Screens.idleUntil(() -> detail.items.size() == 3));
        assertEquals(Arrays.asList(
                "Ragama|*No trains available*.|Maradana|---|---|Monday|---|---|---",
                "Ragama|Colombo Fort|Kandy|06:20|06:21|Monday|2001|Weekdays|2nd Class",
                "Ragama|Colombo Fort|Kandy|---|---|Monday|2001|Weekdays|2nd Class"),
                Screens.rows((RecyclerView) detail.findViewById(R.id.recyclerview)));

        Intent at = new Intent().putExtra("Station", "Kandy").putExtra("Day", "Sunday");
        // Only "Station" and "Day" are given. The expected row carries the intent's Sunday even
        // though the feed marks Sunday "No".
        SearchResultByStation result = Robolectric.buildActivity(SearchResultByStation.class, at).setup().get();
        result.jsonParse(url);
        assertTrue(Screens.idleUntil(() -> result.items.size() == 2));
        assertEquals("Ragama|Colombo Fort|Kandy|06:20|06:21|Sunday|2001|Weekdays|2nd Class",
                Screens.rows((RecyclerView) result.findViewById(R.id.recyclerview)).get(1));

        // "id" matches the feed's id 2001. Each of the two parses adds one row with the station
        // and its two times.
        ShowTrain train = Robolectric.buildActivity(ShowTrain.class, new Intent().putExtra("id", "2001")).setup().get();
        train.jsonParse(url);
        assertTrue(Screens.idleUntil(() -> train.items.size() == 1));
        train.jsonParseN(url);
        assertTrue(Screens.idleUntil(() -> train.items.size() == 2));
        assertEquals(Arrays.asList("Ragama|06:20|06:21", "Ragama|06:20|06:21"),
                Screens.rows((RecyclerView) train.findViewById(R.id.recyclerview)));
    }
}
