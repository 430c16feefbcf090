/*
 * Shows the stops of one train as a list. The train id and its daily and class text arrive as
 * intent extras. The stops are read through MyDatabaseHelper3 from a database file that is copied
 * out of the assets on first run. Each stop becomes a Train in the shared items list, which
 * MyAdapter1 renders in the RecyclerView. jsonParse and jsonParseN fetch stops over HTTP with
 * Volley and append them to the same list, and only the N path rebuilds the adapter, adding a
 * placeholder row when nothing was found.
 */
package com.welvirix.trainschdule;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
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

public class ShowTrain extends AppCompatActivity {
    /**
     * Shared by displayData, fetchAPI and fetchAPIN, which all append to it; each adapter built
     * here is given this same list.
     */
    List<Train> items = new ArrayList<>();
    /**
     * Holds column 0 of the last row read by displayData, parsed as an int.
     */
    int Id;
    /**
     * Train id from the "id" extra, passed to readData to select the rows to show.
     */
    String id_2;

    /**
     * name, arrive and leave hold the last row read; daily and classes hold the extras shown in
     * the two status text views.
     */
    String name, arrive, leave, daily, classes;
    ImageView home;
    FloatingActionButton back;
    MyDatabaseHelper3 myDB;
    /**
     * Raised by one for each response that fetchAPI or fetchAPIN handles.
     */
    int i = 0;
    private AdView adView;
    RecyclerView recyclerView;
    TextView load, Daily, Classes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_train);

        Toolbar myToolbar = findViewById(R.id.search_bar);
        setSupportActionBar(myToolbar);
        // The title is HTML: white text preceded by two non-breaking spaces.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#FFFFFF' size='10'>&nbsp;&nbsp;දුම්රිය කාලසටහන</font>"));

        home = findViewById(R.id.home);
        back = findViewById(R.id.add_button);

        load = findViewById(R.id.load);
        Daily = findViewById(R.id.status1_1TextView);
        Classes = findViewById(R.id.status2_1TextView);

        Intent intent = getIntent();
        // Any extra the sender left out comes back null, and setText then shows empty text.
        id_2 = intent.getStringExtra("id");
        daily = intent.getStringExtra("daily");
        classes = intent.getStringExtra("classes");

        Daily.setText(daily);
        Classes.setText(classes);

        myDB = new MyDatabaseHelper3(ShowTrain.this);

        // The copy runs only when no file exists at the database path, so later launches keep the
        // existing file. If the copy fails, onCreate returns here, so the list, both buttons and
        // the ad are never set up on this screen.
        if (!getApplicationContext().getDatabasePath("Train1.db").exists()) {
            myDB.getReadableDatabase();
            if (!copyDBFromResource(ShowTrain.this)) {
                Toast.makeText(ShowTrain.this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            } else {
                System.out.println("Copy database succes");
            }
        }

        // Fills items before the adapter is built below, so the first layout already holds the
        // database rows.
        displayData();

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowTrain.this, SerachTrains.class);
                // If SerachTrains is already in the back stack, the activities above it are
                // cleared instead of a new copy being stacked.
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
        // The loading label is hidden at once because the database rows are already in items.
        load.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter1(getApplicationContext(), items));

        loadAds();
    }

    /**
     * Copies the asset byte for byte to the file that getDatabasePath names, the one checked
     * above. Returns false on any IOException.
     */
    private boolean copyDBFromResource(Context context) {
        InputStream inputStream;
        OutputStream outputStream;
        try {
            inputStream = context.getAssets().open("Train1.db");
            outputStream = Files.newOutputStream(Paths.get(context.getDatabasePath("Train1.db").getPath()));

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes just read, so a final partial block of 300 bytes is written as 300, not 1024.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();

            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    void displayData() {
        try {
            // Columns are read by position: 0 is parsed into Id, and 2, 3 and 4 give the name,
            // arrival and leave times; column 1 is not read.
            Cursor cursor = myDB.readData(id_2);
            if (cursor.getCount() == 0) {
                Toast.makeText(this, "No data.", Toast.LENGTH_SHORT).show();
            } else {
                while (cursor.moveToNext()) {
                    Id = Integer.parseInt(cursor.getString(0));
                    name = cursor.getString(2);
                    arrive = cursor.getString(3);
                    leave = cursor.getString(4);
                    items.add(new Train(name, arrive, leave));
                }
            }
            cursor.close();
            myDB.closeDatabase();
        } catch (Exception e) {
            Toast.makeText(this, "No data.", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void jsonParse(String url) {
        // Each call builds its own RequestQueue. Volley delivers the response on the main thread,
        // so fetchAPI may touch the views.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fetchAPI(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed; the screen does not change.
                System.out.println(error);
            }
        });
        // One retry after the first attempt, which waits up to 60000 ms. A backoff multiplier of
        // 1.0 doubles the timeout for the retry, to 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    //Fetch API data
    public void jsonParseN(String url) {
        // Same as jsonParse, but the response goes to fetchAPIN, which also refreshes the list.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fetchAPIN(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Appends stops without touching the RecyclerView, so they appear only once an adapter is
     * rebuilt, as fetchAPIN does.
     */
    public void fetchAPI(String response) {
        // The first and last characters are overwritten with spaces rather than removed, so only
        // the text between them is parsed; JSONArray skips the surrounding whitespace.
        char[] chars = response.toCharArray();
        chars[0] = ' ';
        chars[chars.length - 1] = ' ';
        String api = new String(chars);

        // The loop index below is a local that shadows this field.
        i = i + 1;

        try {
            JSONArray jsonArray = new JSONArray(api);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject result = jsonArray.getJSONObject(i);

                // Each object needs name, arrive and leave, or getString throws. Parsing then
                // stops at that object, and the ones already added stay.
                String name = result.getString("name");
                String arrive = result.getString("arrive");
                String leave = result.getString("leave");

                items.add(new Train(name, arrive, leave));
            }

        } catch (JSONException e) {
            System.out.println(e);
        }
    }

    public void fetchAPIN(String response) {
        char[] chars = response.toCharArray();
        chars[0] = ' ';
        chars[chars.length - 1] = ' ';
        String api = new String(chars);

        i = i + 1;

        try {
            JSONArray jsonArray = new JSONArray(api);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject result = jsonArray.getJSONObject(i);

                String name = result.getString("name");
                String arrive = result.getString("arrive");
                String leave = result.getString("leave");

                items.add(new Train(name, arrive, leave));
            }

        } catch (JSONException e) {
            System.out.println(e);
        }

        // A placeholder row keeps the list from showing blank when neither the database nor the
        // response gave any stop.
        if (items.isEmpty()) {
            items.add(new Train("*Sorry! Data is not available*.", "---", "---"));
        }
        load.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over the same items list replaces the old one, so every row is redrawn,
        // including those from displayData and fetchAPI.
        recyclerView.setAdapter(new MyAdapter1(getApplicationContext(), items));
    }
}
