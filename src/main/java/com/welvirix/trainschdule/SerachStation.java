/*
 * Lets the user pick a station from a spinner and a date from a dialog, then opens
 * SearchResultByStation with the station and the date's weekday name as the Station and Day
 * extras. The chosen date lives only as the text of select_date, which the search button parses
 * back. The station lives in selectedItem, set by the spinner's listener. A native ad is loaded
 * into a template view on creation.
 */
package com.welvirix.trainschdule;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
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

public class SerachStation extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    ImageView home;
    Spinner mSpinnerFromStation;
    String selectedItem;
    TextView search, select_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.serach_station);

        Toolbar toolbar = findViewById(R.id.search_bar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#FFFFFF' size='10'>&nbsp;&nbsp;දුම්රිය කාලසටහන</font>"));

        home = findViewById(R.id.home);
        mSpinnerFromStation = findViewById(R.id.select_stations_spinner_from_station);
        // Station names come from the string array R.array.item1, so spinner items are Strings and
        // the cast in the listener holds.
        ArrayAdapter<CharSequence> stationName = ArrayAdapter.createFromResource(this, R.array.item1, R.layout.spinner);
        stationName.setDropDownViewResource(R.layout.spinner_dropdown);
        mSpinnerFromStation.setAdapter(stationName);
        search = findViewById(R.id.search);
        select_date = findViewById(R.id.select_date);

        mSpinnerFromStation.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // selectedItem stays null until the spinner reports a selection, and a
                        // null is passed on as the Station extra.
                        selectedItem = (String) mSpinnerFromStation.getSelectedItem();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                    // Before any date is chosen the text does not match dd/MM/yyyy, so parsing
                    // throws and the catch shows the select-a-date toast; any other exception
                    // here, such as a failed cast of getText, gets the same message.
                    LocalDate date = LocalDate.parse((String) select_date.getText(), formatter);
                    String Day = date.getDayOfWeek().toString();
                    // DayOfWeek names are upper case, so WEDNESDAY becomes Wednesday, the form in
                    // which the Day extra is passed on.
                    Day = Day.charAt(0) + Day.substring(1).toLowerCase();

                    Intent intent = new Intent(SerachStation.this, SearchResultByStation.class);
                    intent.putExtra("Station", selectedItem);
                    intent.putExtra("Day", Day);
                    startActivity(intent);


                } catch (Exception e) {
                    Toast.makeText(SerachStation.this, "Please select a date.", Toast.LENGTH_LONG).show();
                }
            }
        });

        select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish pops this screen off the back stack.
                finish();
            }
        });

        loadAds();
    }

    public void loadAds() {
        AdsMobsUtils.getInstance(this).loadAds(AdsMobsUtils.AsdType.NATIVE, findViewById(R.id.my_template01));
    }

    public void openDialog() {
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; dayOfMonth 7 and month 2 give
                // 07/03/ then the four-digit year, the dd/MM/yyyy shape the search button parses.
                select_date.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, month + 1, year));
            }
        };

        // The dialog opens on today's date from the device calendar.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(
                SerachStation.this,
                mDateSetListener,
                year, month, day
        );

        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
