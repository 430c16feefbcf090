/*
 * Shows the trains serving one station on one weekday, given as the Station and Day intent extras.
 * On first launch it copies the bundled Train.db asset into the app's database path. displayData
 * then queries it through MyDatabaseHelper2, turns each row's seven Yes/No day columns into a
 * label and appends a Station to items, which backs a MyAdapter on the RecyclerView. A JSON path,
 * jsonParse feeding fetchAPI, appends to the same items list and rebuilds the adapter. Tapping a
 * row calls onItemClicked, which opens ShowTrain with that train's number, day label and classes.
 */
package com.welvirix.trainschdule;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultByStation extends AppCompatActivity implements SelectListner {

    String Station;
    String Station_n;
    String Day;

    RecyclerView recyclerView;
    /**
     * Shared by displayData and fetchAPI; both only append to it, so entries are never cleared
     * between loads.
     */
    List<Station> items = new ArrayList<>();

    String arrive, leave;

    MyDatabaseHelper2 myDB;
    /**
     * id_2 and the string fields below are scratch for displayData's loop, overwritten on every
     * cursor row.
     */
    int id_2, i = 0;
    String name, from, to, monday, tuesday, wednesday, num, classes,
            thursday, friday, saturday, sunday;

    ImageView home;
    FloatingActionButton back;
    private AdView adView;
    TextView load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.serach_station_result);

        Toolbar toolbar = findViewById(R.id.search_bar);
        setSupportActionBar(toolbar);
        // The title is rendered from an HTML font tag so it shows in white; requireNonNull fails
        // fast if the toolbar did not become the action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#FFFFFF' size='10'>&nbsp;&nbsp;දුම්රිය කාලසටහන</font>"));

        home = findViewById(R.id.home);
        back = findViewById(R.id.add_button);
        load = findViewById(R.id.load);

        Intent intent = getIntent();
        Station = intent.getStringExtra("Station");
        Day = intent.getStringExtra("Day");
        Station_n = Station;

        myDB = new MyDatabaseHelper2(SearchResultByStation.this);

        // The copy runs only when no Train.db file exists yet, so later launches keep the file
        // already on the device.
        boolean dbexist = getApplicationContext().getDatabasePath("Train.db").exists();
        if (!dbexist) {
            myDB.getReadableDatabase();
            if (copyDBFromResource(this)) {
                System.out.println("Copy database succes");
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // On a failed copy onCreate stops here: no data is loaded, the buttons get no
                // listeners and the list gets no adapter.
                return;
            }
        }

        // Runs before the adapter is attached below, so items is already filled when the list
        // first draws.
        displayData();

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchResultByStation.this, SerachTrains.class);
                // CLEAR_TOP removes any activities above an existing SerachTrains in the task, and
                // finish closes this one as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerview);

        load.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter(getApplicationContext(), items, this));

        loadAds();
    }

    public void loadAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    public void jsonParse(String url) {
        // A new queue is built on each call; Volley delivers the listener on the main thread, so
        // fetchAPI may touch views.
        RequestQueue queue = Volley.newRequestQueue(SearchResultByStation.this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        fetchAPI(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only printed; items and the list stay as they are.
                System.out.println(error);
            }
        });

        // Each attempt waits up to 60000 ms with one retry; a backoff multiplier of 1.0 keeps the
        // retry at the same timeout, so the error listener can take about two minutes to run.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

        queue.add(stringRequest);
    }

    public void fetchAPI(String response) {
        //convert valid json file
        char[] chars = response.toCharArray();
        // The first and last characters are overwritten with spaces, so the body must carry one
        // wrapping character on each side of the JSON array, and the parser skips the spaces. The
        // response must not be empty, since chars[0] would then throw.
        chars[0] = ' ';
        chars[chars.length - 1] = ' ';
        String response1 = new String(chars);

        // Counts responses handled; the loop below declares its own i, so it does not change this
        // field.
        i++;

        try {
            // A missing key or bad syntax throws JSONException, which ends the loop; rows already
            // added stay in items.
            JSONArray jsonArray1 = new JSONArray(response1);


            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                String name = jsonObject1.getString("name");
                String from = jsonObject1.getString("start");
                String to = jsonObject1.getString("end");
                String arrive = jsonObject1.getString("arrive");
                String leave = jsonObject1.getString("leave");
                String monday = jsonObject1.getString("Monday");
                String tuesday = jsonObject1.getString("Tuesday");
                String wednesday = jsonObject1.getString("Wednesday");
                String thursday = jsonObject1.getString("Thursday");
                String friday = jsonObject1.getString("Friday");
                String saturday = jsonObject1.getString("Saturday");
                String sunday = jsonObject1.getString("Sunday");
                String classes = jsonObject1.getString("class");
                String id = jsonObject1.getString("id");
                String daily;

                // The first matching branch wins, so all seven Yes gives Daily, never the six-day
                // label. Example: Monday to Friday Yes, Saturday No, Sunday Yes fails the first
                // two tests and yields Weekdays, ignoring Sunday. A train running only on Monday
                // falls through to the empty string.
                if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes") && saturday.equals("Yes") && sunday.equals("Yes")) {
                    daily = "Daily";
                } else if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes") && saturday.equals("Yes")) {
                    daily = "Weekdays and Saturday";
                } else if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes")) {
                    daily = "Weekdays";
                } else if (saturday.equals("Yes") && sunday.equals("Yes")) {
                    daily = "Weekends";
                } else if (saturday.equals("Yes")) {
                    daily = "Saturdays only";
                } else if (sunday.equals("Yes")) {
                    daily = "Sundays only";
                } else {
                    daily = "";
                }

                items.add(new Station(name, from, to, arrive, leave, Day, daily, id, classes));
            }

        } catch (JSONException e) {
            System.out.println(e);
        }


        //display no train available message
        if (items.isEmpty()) {
            // Adds the placeholder row only when nothing, from the database or this response, is
            // in the list.
            items.add(new Station(null, Station_n, "*No trains available*.", "---", "---", Day, "---", "---", "---"));
        }

        load.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter(getApplicationContext(), items, this));
    }


    /**
     * Copies the Train.db asset byte for byte to the file that getDatabasePath names. Any
     * IOException returns false.
     */
    private boolean copyDBFromResource(Context context) {

        try {
            InputStream inputStream = context.getAssets().open("Train.db");

            // Path to the just created empty db
            String outFileName = context.getDatabasePath("Train.db").getPath();

            // Open the empty db as the output stream
            OutputStream outputStream = Files.newOutputStream(Paths.get(outFileName));

            // Transfer byte stream input file to output file
            byte[] buffer = new byte[1024];

            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            // Close the streams
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }

    }


    void displayData() {
        try {
            // The cursor is read by position, so column 0 must be a numeric id, 1 to 5 name, from,
            // to, arrive and leave, 6 to 12 the days Monday to Sunday, 13 the number and 14 the
            // classes.
            Cursor cursor = myDB.readAllData2(Station, Day);

            if (cursor.getCount() == 0) {
                // On a normal onCreate items is still empty here, so the no-data toast and
                // placeholder row appear once.
                if (items.isEmpty()) {
                    Toast.makeText(this, "No data.", Toast.LENGTH_SHORT).show();
                    items.add(new Station(null, Station, "*No trains available*.", "---", "---", Day, "---", "---", "---"));
                }
            } else {


                while (cursor.moveToNext()) {
                    // A non-numeric id throws NumberFormatException, which the outer catch turns
                    // into a toast; rows added before it stay.
                    id_2 = Integer.parseInt(cursor.getString(0));
                    name = cursor.getString(1);
                    from = cursor.getString(2);
                    to = cursor.getString(3);
                    arrive = cursor.getString(4);
                    leave = cursor.getString(5);
                    monday = cursor.getString(6);
                    tuesday = cursor.getString(7);
                    wednesday = cursor.getString(8);
                    thursday = cursor.getString(9);
                    friday = cursor.getString(10);
                    saturday = cursor.getString(11);
                    sunday = cursor.getString(12);
                    num = cursor.getString(13);
                    classes = cursor.getString(14);

                    String daily = null;

                    // Objects.equals accepts null columns, and daily stays null when nothing
                    // matches.
                    if (Objects.equals(monday, "Yes") && Objects.equals(tuesday, "Yes") && Objects.equals(wednesday, "Yes") && Objects.equals(thursday, "Yes") && Objects.equals(friday, "Yes") && Objects.equals(saturday, "Yes") && Objects.equals(sunday, "Yes")) {
                        daily = "Daily";
                    } else if (Objects.equals(monday, "Yes") && Objects.equals(tuesday, "Yes") && Objects.equals(wednesday, "Yes") && Objects.equals(thursday, "Yes") && Objects.equals(friday, "Yes") && Objects.equals(saturday, "Yes")) {
                        daily = "Weekdays and Saturdays";
                    } else if (Objects.equals(monday, "Yes") && Objects.equals(tuesday, "Yes") && Objects.equals(wednesday, "Yes") && Objects.equals(thursday, "Yes") && Objects.equals(friday, "Yes")) {
                        daily = "Weekdays only";
                    } else if (Objects.equals(saturday, "Yes") && Objects.equals(sunday, "Yes")) {
                        daily = "Weekends only";
                    } else if (Objects.equals(saturday, "Yes")) {
                        daily = "Saturdays only";
                    } else if (Objects.equals(sunday, "Yes")) {
                        daily = "Sundays only";
                    }

                    // For example monday becomes Monday; a null or empty Day throws and ends up in
                    // the catch.
                    String day = Day.substring(0, 1).toUpperCase() + Day.substring(1); //capital first letter

                    items.add(new Station(name, from, to, arrive, leave, day, daily, classes, num));
                }
            }
            cursor.close();
            myDB.closeDatabase();


        } catch (Exception e) {
            // Any failure, including a query error, is shown as the exception text in a short
            // toast instead of crashing.
            Toast.makeText(this, String.valueOf(e), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClicked(Station station) {

        // The train number, day label and classes go to ShowTrain under the keys id, daily and
        // classes.
        String id = station.getNum();
        String daily = station.getDaily();
        String classes = station.getClasses();

        Intent intent = new Intent(SearchResultByStation.this, ShowTrain.class);

        intent.putExtra("id", id);
        intent.putExtra("daily", daily);
        intent.putExtra("classes", classes);

        startActivity(intent);
    }

}
