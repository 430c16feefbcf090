/*
 * Shows the trains between two stations on a chosen weekday, using the Station, To and Day extras
 * from the launching intent. onCreate first makes sure the bundled Train.db is in the app's
 * database directory. displayData and displayData1 then query it through MyDatabaseHelper2 and
 * append Station rows to the shared items list, which MyAdapter renders in the RecyclerView.
 * jsonParse and jsonParseN fetch JSON over HTTP with Volley and pass the body to fetchAPI or
 * fetchAPIN, which append to the same list; fetchAPIN also installs a fresh adapter. Tapping a row
 * opens ShowTrain with that row's number, schedule label and classes.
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

import java.io.File;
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

/**
 * Implements SelectListner so that MyAdapter can report row taps back through onItemClicked.
 */
public class DisplayDetail extends AppCompatActivity implements SelectListner {
    RecyclerView recyclerView;
    /**
     * Rows shown in the list. The same instance is handed to each MyAdapter, so whatever is
     * appended here is what the adapter reads. The shown code only ever appends to it, so rows
     * from the database and from network responses accumulate.
     */
    List<Station> items = new ArrayList<>();
    String Station;
    String To;
    /**
     * Copies of the Station and To extras, which fetchAPIN uses for the row name and the
     * empty-result placeholder.
     */
    String Station_n;
    String To_n;
    String Day;
    private AdView adView;
    ImageView home;
    FloatingActionButton back;
    /**
     * Scratch fields that each cursor row in displayData and displayData1 overwrites; they carry
     * no meaning from one row to the next.
     */
    int ids;
    String name;
    String from;
    String to;
    String arrive;
    String leave;
    String monday;
    String tuesday;
    String wednesday;
    String thursday;
    String friday;
    String saturday;
    String sunday;
    /**
     * Incremented once for each response that fetchAPI or fetchAPIN handles.
     */
    int i = 0;
    String num;
    String classes;

    TextView load;
    MyDatabaseHelper2 myDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serach_station_result);


        Toolbar toolbar = findViewById(R.id.search_bar);
        setSupportActionBar(toolbar);
        // The colour is carried as HTML, so the title goes through Html.fromHtml; the two entities
        // add leading non-breaking spaces.
        String htmlText = "<font color='#FFFFFF' size='10'>&nbsp;&nbsp;දුම්රිය කාලසටහන</font>";
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml(htmlText));
        home = findViewById(R.id.home);
        back = findViewById(R.id.add_button);
        load = findViewById(R.id.load);

        Intent intent = getIntent();
        // Any of these extras may be null. A null or unrecognised Day makes the day lookup in
        // MyDatabaseHelper2 throw IllegalArgumentException.
        Station = intent.getStringExtra("Station");
        To = intent.getStringExtra("To");
        Day = intent.getStringExtra("Day");
        Station_n = Station;
        To_n = To;


        myDB = new MyDatabaseHelper2(this);

        Context context = getApplicationContext();
        String databaseName = "Train.db";
        File databaseFile = context.getDatabasePath(databaseName);
        // The prebuilt database is copied from assets only when no file exists yet. Asking the
        // helper for a readable database first creates the databases directory and a Train.db file
        // there, so the stream in copyDBFromResource has a directory to write into, and the copy
        // then overwrites that file.
        if(!databaseFile.exists()){
            myDB.getReadableDatabase();
            if(copyDBFromResource(this)){
                System.out.println("Copy database succes");
            }else {
                Toast.makeText(this,"Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here skips the listeners, both queries, the adapter and the ads, so
                // the screen stays as the layout inflated it.
                return;
            }
        }

        // The toolbar home icon and the floating button both simply close this screen.
        home.setOnClickListener(v -> finish());

        back.setOnClickListener(v -> finish());

        // Order matters here. displayData1 adds its placeholder only while items is still empty,
        // so it has to run after displayData has added its rows.
        displayData();
        displayData1();

        recyclerView = findViewById(R.id.recyclerview);

        // Both queries have already run synchronously on this thread, so the load view can be
        // hidden as soon as they return.
        load.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(DisplayDetail.this));
        // The adapter reads items directly, so rows appended later appear only once the adapter is
        // notified or replaced, as fetchAPIN does.
        RecyclerView.Adapter adapter = new MyAdapter(getApplicationContext(), items, this);
        recyclerView.setAdapter(adapter);

        // ad layout
        loadAds();
    }

    /**
     * Streams the asset Train.db into the app's database path in 1024-byte chunks. It returns true
     * after a full copy and false after any IOException, printing the trace. For example, a
     * 2500-byte asset is written as 1024, 1024 and 452 bytes before read returns -1 and the loop
     * ends.
     */
    private boolean copyDBFromResource(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("Train.db");
            String outputPath= context.getDatabasePath("Train.db").getPath();
            OutputStream outputStream = Files.newOutputStream(Paths.get(outputPath));
            byte[] buffer = new byte[1024];
            int length;
            while((length = inputStream.read(buffer)) > 0){
                outputStream.write(buffer,0,length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds trains from rows whose name is Station and whose goes column is To, running on Day.
     * Columns are read by index: 1 name, 2 comes, 3 goes, 4 arrive, 5 leave, 6 to 12 Monday to
     * Sunday, 13 classes, 14 num. Column 0 must parse as an int. Any exception ends the loop, and
     * rows added before it stay.
     */
    void displayData(){
        try {
            Cursor cursor = myDB.readAllData(Station, To, Day);
            if (cursor.getCount() != 0){
                while (cursor.moveToNext()){
                    ids = Integer.parseInt(cursor.getString(0));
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

                    // Most specific pattern first, since a seven-day train would also match every
                    // later branch. Only the exact string "Yes" counts, and null columns are
                    // tolerated. For example, Monday to Friday plus Sunday gives "Weekdays only",
                    // while Monday alone matches nothing and daily stays null.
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


                    // Capitalises only the first letter for display, so "monday" becomes "Monday".
                    String day = Day.substring(0, 1).toUpperCase() + Day.substring(1);

                    // Arrive and leave come from the row here, while displayData1 shows dashes in
                    // their place.
                    items.add(new Station(name, from, to, arrive, leave, day, daily, classes, num));

                }
            }
            // The cursor reads through the connection that openDatabase kept, so it is closed
            // before closeDatabase shuts that connection.
            cursor.close();
            myDB.closeDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Adds the trains found by readAllData1, which crosses its arguments: it matches rows whose
     * name column is To and whose comes column is Station, with the Day flag set. There is no try
     * block here, so an unknown Day or a non-numeric column 0 throws out of onCreate.
     */
    void displayData1() {
        Cursor cursor = myDB.readAllData1(Station, To, Day);
        // A placeholder is added only when both queries found nothing. If displayData found rows,
        // an empty result here adds nothing.
        if (cursor.getCount() == 0){
            if (items.isEmpty()){
                Toast.makeText(this,"No data.",Toast.LENGTH_SHORT).show();
                items.add(new Station(Station, "*No trains available*.", To, "---", "---", Day, "---", "---","---"));
            }
        }else {
            while (cursor.moveToNext()){
                ids = Integer.parseInt(cursor.getString(0));
                name = cursor.getString(1);
                from = cursor.getString(2);
                to = cursor.getString(3);
                // Columns 4 and 5 are not read, because rows from this query are shown with dashes
                // for arrive and leave.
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

                // Uses the same day-pattern cascade and labels as displayData, with daily left
                // null when no pattern fits.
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

                String day = Day.substring(0, 1).toUpperCase() + Day.substring(1);

                items.add(new Station(name, from, to, "---", "---", day, daily, classes, num));

            }
        }
        // openDatabase reopened the connection that displayData had closed, so it is closed again
        // here.
        cursor.close();
        myDB.closeDatabase();
    }

    /**
     * Requests a banner ad for the AdView in the layout. onCreate calls this last, so it is
     * skipped when the database copy fails.
     */
    public void loadAds(){
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    /**
     * Queues a GET for URL and passes the raw body to fetchAPI; a failure is only printed. Each
     * call builds a new RequestQueue. The retry policy allows 60 000 ms per attempt, with Volley's
     * default retry count and backoff multiplier.
     */
    public void jsonParse(String URL){
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                fetchAPI(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
            }
        });
        int time =  60 * 1000;
        request.setRetryPolicy(new DefaultRetryPolicy(time, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Sends the same request as jsonParse, but the body goes to fetchAPIN, the variant that also
     * refreshes the list.
     */
    public void jsonParseN(String URL){
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                fetchAPIN(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
            }
        });
        int time =  60 * 1000;
        request.setRetryPolicy(new DefaultRetryPolicy(time, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Parses a JSON array and appends one Station per object, keeping that object's arrive and
     * leave times. It only appends to items; the RecyclerView is not told about the new rows here.
     */
    public void fetchAPI(String s) {

        // strip the wrapping characters around the JSON array
        char[] chars = s.toCharArray();
        // Overwrites the first and last characters with spaces, which JSONArray skips as
        // whitespace; for example, "x[{...}]x" becomes " [{...}] ". An empty body makes chars[0]
        // throw ArrayIndexOutOfBoundsException, which the JSONException handler below does not
        // catch.
        chars[0] = ' ';
        chars[chars.length - 1] = ' ';
        String result = new String(chars);
        i++;
        try {
            // getJSONObject and getString throw JSONException on a non-object element or a missing
            // key, which ends the loop; objects already added stay in items.
            JSONArray arrayS = new JSONArray(result);
            for (int i1 = 0; i1 < arrayS.length(); i1++){
                JSONObject jsonObject = arrayS.getJSONObject(i1);
                String name = jsonObject.getString("name");
                String from = jsonObject.getString("start");
                String to = jsonObject.getString("end");
                String arrive = jsonObject.getString("arrive");
                String leave = jsonObject.getString("leave");
                String monday = jsonObject.getString("Monday");
                String tuesday = jsonObject.getString("Tuesday");
                String wednesday = jsonObject.getString("Wednesday");
                String thursday = jsonObject.getString("Thursday");
                String friday = jsonObject.getString("Friday");
                String saturday = jsonObject.getString("Saturday");
                String sunday = jsonObject.getString("Sunday");
                String classes = jsonObject.getString("class");
                String id = jsonObject.getString("id");

                // Starts as an empty string, so an object that matches no pattern gets "" rather
                // than the null the database path produces. The labels here are "Weekdays" and
                // "Weekends", where the database path uses "Weekdays only" and "Weekends only".
                String daily = "";

                if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes") && saturday.equals("Yes") && sunday.equals("Yes")){
                    daily = "Daily";
                }else if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes") && saturday.equals("Yes")){
                    daily = "Weekdays and Saturdays";
                }else if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes")){
                    daily = "Weekdays";
                }else if (saturday.equals("Yes") && sunday.equals("Yes")){
                    daily = "Weekends";
                }else if (saturday.equals("Yes")){
                    daily = "Saturdays only";
                } else if (sunday.equals("Yes")) {
                    daily = "Sundays only";
                }

                // Day is passed as received, without the capitalisation that displayData applies.
                items.add(new Station(name, from, to,arrive, leave, Day, daily, id, classes));

            }
        } catch (JSONException e) {
            // A parse failure is only printed: nothing is shown to the user and no placeholder is
            // added.
            System.out.println(e);
        }


    }

    /**
     * Parses the array like fetchAPI but ignores name, arrive and leave, labelling every row with
     * Station_n and dashes for the times. It then adds the placeholder if items is empty and
     * installs a fresh adapter, so it relies on onCreate having already assigned recyclerView and
     * load.
     */
    public void fetchAPIN(String s) {

        // strip the wrapping characters around the JSON array
        char[] chars = s.toCharArray();
        chars[0] = ' ';
        chars[chars.length - 1] = ' ';
        String result = new String(chars);
        i++;
        try {
            JSONArray arrayS = new JSONArray(result);
            for (int i1 = 0; i1 < arrayS.length(); i1++){
                JSONObject jsonObject = arrayS.getJSONObject(i1);
                String from = jsonObject.getString("start");
                String to = jsonObject.getString("end");
                String monday = jsonObject.getString("Monday");
                String tuesday = jsonObject.getString("Tuesday");
                String wednesday = jsonObject.getString("Wednesday");
                String thursday = jsonObject.getString("Thursday");
                String friday = jsonObject.getString("Friday");
                String saturday = jsonObject.getString("Saturday");
                String sunday = jsonObject.getString("Sunday");
                String classes = jsonObject.getString("class");
                String id = jsonObject.getString("id");

                String daily = "";

                if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes") && saturday.equals("Yes") && sunday.equals("Yes")){
                    daily = "Daily";
                }else if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes") && saturday.equals("Yes")){
                    daily = "Weekdays and Saturday";
                }else if (monday.equals("Yes") && tuesday.equals("Yes") && wednesday.equals("Yes") && thursday.equals("Yes") && friday.equals("Yes")){
                    daily = "Weekdays";
                }else if (saturday.equals("Yes") && sunday.equals("Yes")){
                    daily = "Weekends";
                }else if (saturday.equals("Yes")){
                    daily = "Saturdays only";
                } else if (sunday.equals("Yes")) {
                    daily = "Sundays only";
                }

                items.add(new Station(Station_n, from, to,"---", "---", Day, daily, id, classes));

            }
        } catch (JSONException e) {
            System.out.println(e);
        }

        // Checks the whole list, so rows left by the database queries or by earlier responses
        // suppress the placeholder.
        if (items.isEmpty()){
            items.add(new Station(Station_n, "*No trains available*.", To_n, "---", "---", Day, "---", "---", "---"));
        }

        load.setVisibility(View.GONE);

        // Replacing the adapter, rather than notifying the old one, makes the view bind every row
        // of items again.
        recyclerView.setLayoutManager(new LinearLayoutManager(DisplayDetail.this));
        RecyclerView.Adapter adapter = new MyAdapter(getApplicationContext(), items, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * MyAdapter calls this when a row is tapped. It forwards the row's num under the key "id",
     * along with its schedule label and classes, to ShowTrain. Placeholder rows are not filtered
     * out, so tapping one also opens ShowTrain.
     */
    @Override
    public void onItemClicked(Station train) {
        String num = train.getNum();
        String daily = train.getDaily();
        String classes = train.getClasses();

        Intent intent = new Intent(DisplayDetail.this, ShowTrain.class);
        intent.putExtra("id", num);
        intent.putExtra("daily", daily);
        intent.putExtra("classes", classes);
        startActivity(intent);
    }

}
