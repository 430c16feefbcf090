/*
 * Builds the search screen, reading the date back from what the date view shows when the user
 * searches. Both station spinners share one adapter over a station-name array resource. openDialog
 * writes the picked date into select_date as dd/MM/yyyy text, and that text is the only state
 * linking it to the search tap. The search tap parses the text back, turns it into a capitalised
 * weekday and starts DisplayDetail with the two selected names. A native ad is requested into its
 * slot as the last step of onCreate.
 */
package com.welvirix.trainschdule;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welvirix.trainschdule.util.AdsMobsUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * The launcher. Lets the user pick a from station, a to station and a date, then opens
 * DisplayDetail with both station texts and the weekday name. It also opens SerachStation.
 */
public class SerachTrains extends AppCompatActivity {

    /**
     * Both spinners use the same adapter, so a position means the same station in either one.
     */
    Spinner mSpinnerFromStation, mSpinnerToStation;
    TextView search, select_date, search_station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.serach_trains);

        Toolbar toolbar = findViewById(R.id.search_bar);
        setSupportActionBar(toolbar);
        // requireNonNull holds because setSupportActionBar has just installed the toolbar. The
        // HTML font markup makes the title white and adds two non-breaking spaces before it.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#FFFFFF' size='10'>&nbsp;&nbsp;දුම්රිය කාලසටහන</font>"));

        mSpinnerFromStation = findViewById(R.id.select_stations_spinner_from_station);
        mSpinnerToStation = findViewById(R.id.select_stations_spinner_to_station);
        // The selected items are later cast to String, so this array resource must hold plain
        // strings.
        ArrayAdapter<CharSequence> stationName = ArrayAdapter.createFromResource(this, R.array.item1, R.layout.spinner);
        stationName.setDropDownViewResource(R.layout.spinner_dropdown);
        mSpinnerFromStation.setAdapter(stationName);
        mSpinnerToStation.setAdapter(stationName);
        search = findViewById(R.id.search);
        select_date = findViewById(R.id.select_date);
        search_station = findViewById(R.id.search_station);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in this block, not only a parse failure, ends in the same toast,
                // and no activity is started.
                try {
                    // Unset text fails to parse and falls through to the toast below.
                    LocalDate date = LocalDate.parse((String) select_date.getText(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                    // Example: the picked text "14/12/2026" parses to a date whose getDayOfWeek is
                    // MONDAY.
                    String Day = date.getDayOfWeek().toString();
                    // MONDAY becomes "Monday", the form DisplayDetail uses in its queries.
                    Day = Day.charAt(0) + Day.substring(1).toLowerCase();

                    Intent intent = new Intent(SerachTrains.this, DisplayDetail.class);
                    // The keys "Station", "To" and "Day" are the ones the tests also use when they
                    // start DisplayDetail directly.
                    intent.putExtra("Station", (String) mSpinnerFromStation.getSelectedItem());
                    intent.putExtra("To", (String) mSpinnerToStation.getSelectedItem());
                    intent.putExtra("Day", Day);
                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(SerachTrains.this, "Please select a date.", Toast.LENGTH_LONG).show();
                }
            }
        });

        select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

        search_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SerachTrains.this, SerachStation.class));
            }
        });

        // For NATIVE, loadAds casts the view to AdView, so the my_template01 view in this layout
        // must be an AdView.
        AdsMobsUtils.getInstance(this).loadAds(AdsMobsUtils.AsdType.NATIVE, findViewById(R.id.my_template01));
    }

    public void openDialog() {
        // The dialog opens at today's date; the picked date is written as dd/MM/yyyy.
        Calendar cal = Calendar.getInstance();
        new DatePickerDialog(SerachTrains.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1 (11 becomes 12). The zero
                // padding makes the text match the dd/MM/yyyy pattern the search tap parses, so 5
                // March 2031 is written "05/03/2031".
                select_date.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, month + 1, year));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
