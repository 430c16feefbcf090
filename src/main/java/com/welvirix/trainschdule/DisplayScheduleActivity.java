/*
 * Shows the trains running between two stations on one date, fetched from the timetable web
 * service. onCreate reads the station codes and names, the date and the daily flag from the
 * launching intent. getTrainShedule then turns the date and the current clock into a time window,
 * and getTrainSheduleFromService sends the request asynchronously. The Retrofit callback does one
 * of three things: it fills mTrainSchedules and hands the server's train list to SheduleAdapter
 * for the grid, it re-runs getTrainShedule while the shared progress counter is below three, or it
 * falls back to the empty-state text in setAdapter1. The progress dialog is created before the
 * first request and dismissed on the success and empty-state paths.
 */
package com.welvirix.trainschdule;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welvirix.trainschdule.adapter.SheduleAdapter;
import com.welvirix.trainschdule.bean.RootSheduleObjects;
import com.welvirix.trainschdule.bean.TrainList;
import com.welvirix.trainschdule.model.TrainSchedules;
import com.welvirix.trainschdule.utill.Functions;
import com.welvirix.trainschdule.webservice.GetNoticeDataService;
import com.welvirix.trainschdule.webservice.RetrofitInstance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DisplayScheduleActivity extends AppCompatActivity {

    TextView mTextViewNoShedule;
    TextView mTextViewTitle;
    GridView mGridViewSchedules;
    /**
     * Parallel arrays with one slot per train, indexed by grid position. A new instance replaces
     * it on every request and on every fall back to the empty state.
     */
    TrainSchedules mTrainSchedules;
    private TextView closeTxt;

    ProgressDialog mProgressDialog;
    String mFromStationCode;
    String mFromStationName;
    String mToStationCode;
    String mToStationName;
    boolean mIsDailySchedule;
    String mCustomeDate;
    SheduleAdapter sheduleAdapter;
    List<TrainList> trains;
    /**
     * Counts re-issued requests across both the null-count case and the non-200 case. It starts at
     * 0, so at most three retries follow the first request, four requests in all.
     */
    int progress = 0;
    /**
     * Date string sent in the request, set by getTrainShedule on each call.
     */
    String reDate;
    String todayDate;
    String todayTime;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_schedule);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        closeTxt = findViewById(R.id.txtClose);
        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity. On versions before Jelly Bean the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    DisplayScheduleActivity.this.finishAffinity();
                }

            }
        });
        // Init the variables
        mGridViewSchedules = findViewById(R.id.display_schedule_gridview_schedules);

        mTextViewNoShedule = findViewById(R.id.display_schedule_no_shedule);

        mTextViewTitle = findViewById(R.id.display_schedule_textViewTitle);

        // getExtras() must be non-null. customeDate must be present because getTrainShedule calls
        // equalsIgnoreCase on it, and both station codes must parse as integers when the request
        // is built.
        mFromStationCode = getIntent().getExtras().getString("fromStationCode");
        mFromStationName = getIntent().getExtras().getString("fromStationName");

        mToStationCode = getIntent().getExtras().getString("toStationCode");
        mToStationName = getIntent().getExtras().getString("toStationName");

        // getBoolean gives false when the key is absent, which selects the from-now window.
        mIsDailySchedule = getIntent().getExtras().getBoolean("isDailySchedule");
        mCustomeDate = getIntent().getExtras().getString("customeDate");


        mTextViewTitle.setText("Schedule from " + mFromStationName + " to " + mToStationName);


        // Created before the first request so that the callback paths can dismiss it.
        mProgressDialog = Functions.getProgressDialog(DisplayScheduleActivity.this, getString(R.string.all_retriving_data));


        // Starts the asynchronous load; the result arrives later through the Retrofit callback,
        // after onCreate has returned.
        getTrainShedule();

        initAds();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes only this screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the request window from the device clock. todayDate is a four-digit year, two-digit
     * month and two-digit day joined by hyphens, and todayTime is 24-hour hours:minutes:seconds. A
     * daily schedule asks for the whole day; otherwise the window runs from the current clock time
     * to 23:59:59, even when the chosen date is not today. The callback calls this again for each
     * retry, so the clock is re-read every time.
     */
    private void getTrainShedule() {

        Calendar c = Calendar.getInstance();

        todayDate = String.format("%1$tY-%1$tm-%1$td", c);
        todayTime = String.format("%1$tH:%1$tM:%1$tS", c);

        // Both branches send the same date string, since the first runs only when mCustomeDate
        // equals todayDate apart from case.
        if (mCustomeDate.equalsIgnoreCase(todayDate)) {

            reDate = todayDate;

            if (mIsDailySchedule) {
                getTrainSheduleFromService(mFromStationCode, mToStationCode, reDate, "00:00:00", "23:59:59", "en");
            } else {
                getTrainSheduleFromService(mFromStationCode, mToStationCode, reDate, todayTime, "23:59:59", "en");
            }
        } else {

            reDate = mCustomeDate;
            if (mIsDailySchedule) {
                getTrainSheduleFromService(mFromStationCode, mToStationCode, reDate, "00:00:00", "23:59:59", "en");
            } else {
                getTrainSheduleFromService(mFromStationCode, mToStationCode, reDate, todayTime, "23:59:59", "en");
            }
        }


    }

    /**
     * Shows the empty state and ends the load by dismissing the progress dialog. A count of zero
     * or more takes one of the first two branches, and both of them show the no-schedule text and
     * hide the title.
     */
    private void setAdapter1() {
        if (mTrainSchedules.getCount() > 0) {


            mTextViewNoShedule.setVisibility(View.VISIBLE);
            mTextViewNoShedule.setText(getString(R.string.display_schedule_no_shedule));
            mTextViewTitle.setVisibility(View.INVISIBLE);

        } else if (mTrainSchedules.getCount() == 0) {
            mTextViewNoShedule.setVisibility(View.VISIBLE);
            mTextViewNoShedule.setText(getString(R.string.display_schedule_no_shedule));
            mTextViewTitle.setVisibility(View.INVISIBLE);
        } else {


            mGridViewSchedules.setAdapter(new AdapterTrainSchedule());

        }


        mProgressDialog.dismiss();
    }

    /**
     * Grid adapter that reads by position straight from the parallel arrays in mTrainSchedules.
     */
    class AdapterTrainSchedule extends BaseAdapter {
        @Override
        public int getCount() {
            return mTrainSchedules.getCount();
        }

        @Override
        public Object getItem(int i) {

            // Returns the whole names array, whatever the position.
            return mTrainSchedules.getTrainNames();

        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call; the recycled view argument is not reused.
            View viewCustomGrid = View.inflate(DisplayScheduleActivity.this, R.layout.custom_train_shedule, null);
            TextView textViewTrainName = viewCustomGrid.findViewById(R.id.custom_train_schedule_train_name);
            textViewTrainName.setTypeface(null, Typeface.BOLD);
            TextView textViewTrainDelay = viewCustomGrid.findViewById(R.id.custom_train_schedule_train_delay);
            TextView textViewTrainArrival = viewCustomGrid.findViewById(R.id.custom_train_schedule_train_arrival);
            TextView textViewTrainDepature = viewCustomGrid.findViewById(R.id.custom_train_schedule_train_depature);
            TextView textViewTrainArrivalAtDes = viewCustomGrid.findViewById(R.id.custom_train_schedule_train_arrival_destination);

            // The label reads name - type description - fd description (start - end), passed
            // through capitalizeFirstLetters. Any null array slot is printed as the text null by
            // string concatenation.
            textViewTrainName.setText(Functions.capitalizeFirstLetters(mTrainSchedules.getTrainNames()[position] + " - " + mTrainSchedules.getTyDescriptions()[position] + " - " + mTrainSchedules.getFdDescriptions()[position] + " (" + mTrainSchedules.getStartStationName()[position] + " - " + mTrainSchedules.getEndStationName()[position] + ")"));

            // Only a null delay hides the delay line; a non-null delay leaves the layout's own
            // text, since nothing here sets it.
            if (mTrainSchedules.getDelayTimes()[position] == null) {
                textViewTrainDelay.setVisibility(View.GONE);
            }
            textViewTrainArrival.setText(getString(R.string.display_schedule_train_arrival_at) + mTrainSchedules.getArrivalTimes()[position]);
            textViewTrainDepature.setText(getString(R.string.display_schedule_train_depature_at) + mTrainSchedules.getDepatureTimes()[position]);
            textViewTrainArrivalAtDes.setText(getString(R.string.display_schedule_train_arrival_at_des) + mTrainSchedules.getArrivalAtDestinationTimes()[position]);

            return viewCustomGrid;

        }
    }

    /**
     * Resets mTrainSchedules and then enqueues the call, so Retrofit runs it off the main thread
     * and delivers onResponse or onFailure back on the main thread. Integer.parseInt throws
     * NumberFormatException before any request is sent if either station code is not a plain
     * integer.
     */
    private void getTrainSheduleFromService(String fromStationCode, String toStationCode, String reDate, String todayTime, String endTime, String language) {
        mTrainSchedules = new TrainSchedules();


        GetNoticeDataService service = RetrofitInstance.getRetrofitInstance().create(GetNoticeDataService.class);
        retrofit2.Call<RootSheduleObjects> call = service.getTrainSchdule(Integer.parseInt(fromStationCode), Integer.parseInt(toStationCode), reDate, todayTime, endTime, language);
        call.enqueue(new retrofit2.Callback<RootSheduleObjects>() {
            @Override
            public void onResponse(retrofit2.Call<RootSheduleObjects> call, retrofit2.Response<RootSheduleObjects> response) {

                // Only a 200 body is read; any other status goes to the retry branch further down.
                if (response.code() == 200) {

                    // The result count tells a missing result (null) from a present one, and sizes
                    // the arrays below.
                    Integer noOfresult = response.body().getnOFRESULTS();

                    // No result count: retry a few times before showing the empty state
                    if (noOfresult == null) {
                        // Each branch bumps progress and re-runs getTrainShedule, so null counts
                        // seen at 0, 1 and 2 give three retries. The fourth null count falls to
                        // the empty state.
                        if (progress == 0) {
                            progress++;
                            getTrainShedule();
                        } else if (progress == 1) {
                            progress++;
                            getTrainShedule();
                        } else if (progress == 2) {
                            progress++;
                            getTrainShedule();
                        } else {
                            mTrainSchedules = new TrainSchedules();
                            mTrainSchedules.setCount(0);
                            setAdapter1();

                        }


                    } else {
                        // Every array is sized to the reported count, so the server's train list
                        // must hold no more entries than noOfresult, or the copy loop throws
                        // ArrayIndexOutOfBoundsException. The delay, comment and two description
                        // arrays are left all-null.
                        mTrainSchedules.setCount(noOfresult);
                        mTrainSchedules.setTrainNames(new String[noOfresult]);
                        mTrainSchedules.setArrivalTimes(new String[noOfresult]);
                        mTrainSchedules.setDepatureTimes(new String[noOfresult]);
                        mTrainSchedules.setArrivalAtDestinationTimes(new String[noOfresult]);
                        mTrainSchedules.setDelayTimes(new String[noOfresult]);
                        mTrainSchedules.setComments(new String[noOfresult]);
                        mTrainSchedules.setFdDescriptions(new String[noOfresult]);
                        mTrainSchedules.setTyDescriptions(new String[noOfresult]);
                        mTrainSchedules.setStartStationName(new String[noOfresult]);
                        mTrainSchedules.setEndStationName(new String[noOfresult]);
                        System.out.println("Res Code" + response.code());

                        trains = new ArrayList<>();



                    // trains is reassigned to the server list on each pass. With no trains it
                    // stays the empty list from above, and that is what the adapter receives.
                    for (int i = 0; i < (response.body().getrESULTS().getDirectTrains().getTrainsList().size()); i++) {
                           trains = response.body().getrESULTS().getDirectTrains().getTrainsList();
                            mTrainSchedules.getTrainNames()[i] = trains.get(i).getTrainName();
                            // toString() requires each train's three times and two station names
                            // to be non-null.
                            mTrainSchedules.getArrivalTimes()[i] = trains.get(i).getArrivalTime().toString();
                            mTrainSchedules.getDepatureTimes()[i] = trains.get(i).getDepatureTime().toString();
                            mTrainSchedules.getArrivalAtDestinationTimes()[i] = trains.get(i).getArrivalTimeEndStation().toString();
                            mTrainSchedules.getStartStationName()[i] = trains.get(i).getStartStationName().toString();
                            mTrainSchedules.getEndStationName()[i] = trains.get(i).getEndStationName().toString();

                        }


                    mProgressDialog.dismiss();
                    // The grid is filled from the raw train list, not from mTrainSchedules. The
                    // cast requires the list to be an ArrayList at runtime.
                    sheduleAdapter = new SheduleAdapter(DisplayScheduleActivity.this, (ArrayList<TrainList>) trains);
                    mGridViewSchedules.setAdapter(sheduleAdapter);

                }} else if (progress < 3) {

                    // Any status other than 200 re-issues the request, counted like the retries
                    // above, and then falls back to the empty state.
                    progress++;
                    getTrainShedule();

                } else {
                    mTrainSchedules = new TrainSchedules();
                    mTrainSchedules.setCount(0);
                    setAdapter1();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RootSheduleObjects> call, Throwable t) {

                // A transport failure shows the throwable's text and goes straight to the empty
                // state, without reading or bumping the retry counter.
                Toast.makeText(DisplayScheduleActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                mTrainSchedules = new TrainSchedules();
                mTrainSchedules.setCount(0);
                setAdapter1();


            }
        });

    }


    /**
     * Initialises Mobile Ads with the app id string resource, then loads one ad request into the
     * layout's AdView. It runs once, after the first request has been enqueued.
     */
    private void initAds() {

        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

}
