/*
 * Shows the ticket price of each of three travel classes between two stations, taken from the
 * launching intent. onCreate reads the three prices and both station names. For each class it then
 * either hides that row and its labels, when the price string is "00.00", or calls setPrices.
 * setPrices fills all three rows at once and starts the ad load, so it runs once for each class
 * that is shown.
 */
package com.welvirix.trainschdule;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class DisplayTicketPriceActivity extends AppCompatActivity {

    String toStationName;
    String fromStationName;
    String classFirst;
    String classSecond;
    String classThird;

    TextView fromStation1st,fromStation2st,fromStation3st;
    TextView toStation1st,toStation2st,toStation3st;
    TextView class1stPrice,class2stPrice,class3stPrice;
    TextView closeTxt;
    private AdView adView;

    LinearLayout linearLayout1,linearLayout2,linearLayout3;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_ticket_price);
        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        closeTxt=findViewById(R.id.txtClose);
        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {


               // Closes this activity and the ones beneath it in the task with the same affinity.
               // The annotations only mark this handler as needing Jelly Bean; they add no runtime
               // version check.
               finishAffinity();

            }
        });

        linearLayout1=findViewById(R.id.oneLinear);
        linearLayout2=findViewById(R.id.twoLinear);
        linearLayout3=findViewById(R.id.threeLinear);


        fromStation1st=findViewById(R.id.fromStation1st);
        fromStation2st=findViewById(R.id.fromStation2st);
        fromStation3st=findViewById(R.id.fromStation3st);

        toStation1st=findViewById(R.id.toStation1st);
        toStation2st=findViewById(R.id.toStation2st);
        toStation3st=findViewById(R.id.toStation3st);

        class1stPrice=findViewById(R.id.class1stPrice);
        class2stPrice=findViewById(R.id.class2stPrice);
        class3stPrice=findViewById(R.id.class3stPrice);





        // getExtras() must be non-null and all three price keys must be present, because each
        // value is compared with equalsIgnoreCase below. A missing key yields null and a
        // NullPointerException there.
        classFirst=getIntent().getExtras().getString("1stClass");
        classSecond=getIntent().getExtras().getString("2ndClass");
        classThird=getIntent().getExtras().getString("3rdClass");

        fromStationName=getIntent().getExtras().getString("fromStationName");
        toStationName=getIntent().getExtras().getString("toStationName");

        // Prints the three raw price strings, comma-separated, to standard output.
        System.out.println(classFirst+","+classSecond+","+classThird);

        // A price of "00.00" means the class is not available
        if(classFirst.equalsIgnoreCase("00.00")){
            linearLayout1.setVisibility(View.GONE);
            class1stPrice.setVisibility(View.GONE);
            toStation1st.setVisibility(View.GONE);
            fromStation1st.setVisibility(View.GONE);

        }else {
            setPrices();
        }
        // Same rule for the second class: "00.00" hides its layout, price and both station labels.
        if(classSecond.equalsIgnoreCase("00.00")){
            linearLayout2.setVisibility(View.GONE);
            class2stPrice.setVisibility(View.GONE);
            toStation2st.setVisibility(View.GONE);
            fromStation2st.setVisibility(View.GONE);

        }else {

            setPrices();

        }
        // Same rule for the third class.
        if(classThird.equalsIgnoreCase("00.00")){
            linearLayout3.setVisibility(View.GONE);
            class3stPrice.setVisibility(View.GONE);
            toStation3st.setVisibility(View.GONE);
            fromStation3st.setVisibility(View.GONE);

        }else {
            setPrices();
        }




    }

    /**
     * Writes all three prices with an " LKR" suffix and all six station labels, hidden rows
     * included, so one call fills every visible row and later calls rewrite the same text. Each
     * call also runs initAds, so three ad loads happen when all classes are shown.
     */
    private void setPrices() {
        class1stPrice.setText(classFirst+" LKR");
        class2stPrice.setText(classSecond+" LKR");
        class3stPrice.setText(classThird+" LKR");

        toStation1st.setText(toStationName);
        toStation2st.setText(toStationName);
        toStation3st.setText(toStationName);
        fromStation1st.setText(fromStationName);
        fromStation2st.setText(fromStationName);
        fromStation3st.setText(fromStationName);

        initAds();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes only this screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same ad start-up as the schedule screen: initialise Mobile Ads with the app id resource,
     * then load a fresh AdRequest into the layout's AdView.
     */
    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
    }
}
