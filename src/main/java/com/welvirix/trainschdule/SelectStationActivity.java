/*
 * Lets the user pick a departure station, an arrival station, a date and a search option, then
 * opens either a schedule screen or a ticket-price screen. onCreate wires the views, fills the
 * option spinner, shows today's date, loads an ad and starts the asynchronous station request. The
 * station spinners are filled only when getAllStations succeeds and builds trainStations, whose
 * arrays are indexed by spinner position in every later lookup. The search button routes on the
 * selected option text to DisplayScheduleActivity or to getTicketPrice. Both network methods share
 * the progress counter that limits their retries.
 */
package com.welvirix.trainschdule;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welvirix.trainschdule.bean.RootObjects;
import com.welvirix.trainschdule.bean.RootTicketObjects;
import com.welvirix.trainschdule.bean.Station;
import com.welvirix.trainschdule.bean.TicketList;
import com.welvirix.trainschdule.common.SMSSender;
import com.welvirix.trainschdule.model.TrainStations;
import com.welvirix.trainschdule.utill.Functions;
import com.welvirix.trainschdule.webservice.GetNoticeDataService;
import com.welvirix.trainschdule.webservice.RetrofitInstance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the item-selection listener type, but both callbacks below are empty, so a spinner
 * change does nothing until the search button is pressed.
 */
public class SelectStationActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner mSpinnerFromStation;
    Spinner mSpinnerToStation;
    Spinner mSpinnerOption;
    /**
     * Stays null until the station request returns a result count, so the search button checks it
     * before indexing any array.
     */
    TrainStations trainStations;
    private TextView mTextDate;
    private TextView closeTxt;
    private AdView adView;
    private SMSSender smsSender;
    ProgressDialog mProgressDialog;
    /**
     * Retry counter read and raised by both network callbacks; it is never reset, so retries used
     * by the station request are not available to a later ticket-price request.
     */
    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_station);

        mSpinnerFromStation = findViewById(R.id.select_stations_spinner_from_station);
        mSpinnerToStation = findViewById(R.id.select_stations_spinner_to_station);
        mTextDate = this.findViewById(R.id.select_date);
        mSpinnerOption = this.findViewById(R.id.select_option);

        // Starts with both options because the date shown next is today's date.
        initAdapter();
        initDateAdapter();

        initAds();
        // The request is asynchronous, so the station spinners stay empty until setAdapter runs
        // from its callback.
        getAllStations();
        closeTxt = findViewById(R.id.txtClose);
        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smsSender = new SMSSender(this);
        smsSender.smsNotify();

        // Retrofit delivers callbacks on the main thread on Android after onCreate returns, so
        // this dialog is already assigned when getAllStations' callback dismisses it.
        mProgressDialog = Functions.getProgressDialog(this, getString(R.string.all_retriving_data));


        mTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a yyyy-MM-dd string that matches the format used by checkDate and
                // initDateAdapter, so a string comparison can tell whether today was picked.
                DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
                    String tempDate, tempMonth;

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Days 1 to 9 get a leading zero and later days are used as they are, so
                        // every day has two digits.
                        if (dayOfMonth == 1) {
                            tempDate = "01";
                        } else if (dayOfMonth == 2) {
                            tempDate = "02";
                        } else if (dayOfMonth == 3) {
                            tempDate = "03";
                        } else if (dayOfMonth == 4) {
                            tempDate = "04";
                        } else if (dayOfMonth == 5) {
                            tempDate = "05";
                        } else if (dayOfMonth == 6) {
                            tempDate = "06";
                        } else if (dayOfMonth == 7) {
                            tempDate = "07";
                        } else if (dayOfMonth == 8) {
                            tempDate = "08";
                        } else if (dayOfMonth == 9) {
                            tempDate = "09";
                        } else {
                            tempDate = String.valueOf(dayOfMonth);
                        }
                        // DatePicker months are zero-based, so each value maps to the next month
                        // number with two digits; for example monthOfYear 2 with dayOfMonth 5
                        // gives "-03-05" after the year.
                        if (monthOfYear == 1) {
                            tempMonth = "02";
                        } else if (monthOfYear == 2) {
                            tempMonth = "03";
                        } else if (monthOfYear == 3) {
                            tempMonth = "04";
                        } else if (monthOfYear == 4) {
                            tempMonth = "05";
                        } else if (monthOfYear == 5) {
                            tempMonth = "06";
                        } else if (monthOfYear == 6) {
                            tempMonth = "07";
                        } else if (monthOfYear == 7) {
                            tempMonth = "08";
                        } else if (monthOfYear == 8) {
                            tempMonth = "09";
                        } else if (monthOfYear == 9) {
                            tempMonth = "10";

                        } else if (monthOfYear == 10) {
                            tempMonth = "11";
                        } else if (monthOfYear == 11) {
                            tempMonth = "12";

                        } else if (monthOfYear == 0) {
                            tempMonth = "01";

                        }


                        // The date is written before checkDate runs, because checkDate reads it
                        // back from the view.
                        mTextDate.setText(String
                                .valueOf(year) + "-" + tempMonth + "-" + tempDate);
                        checkDate();
                    }

                };
                // The dialog always opens on the current date rather than on the date shown in the
                // text view.
                Calendar cl = Calendar.getInstance();
                int year = cl.get(Calendar.YEAR);
                int month = cl.get(Calendar.MONTH);
                int day = cl.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpd = new DatePickerDialog(SelectStationActivity.this, callBack, year, month, day);
                dpd.setIcon(R.mipmap.ic_launcher_train);
                dpd.show();
            }
        });
    }

    /**
     * Formats today with %tm and %td, which pad to two digits, so the text matches the picker
     * output exactly; today keeps both options, and any other date keeps only the second option.
     */
    private void checkDate() {
        String todayDate = String.format("%1$tY-%1$tm-%1$td", Calendar.getInstance());
        if (todayDate.equalsIgnoreCase(mTextDate.getText().toString())) {
            initAdapter();
        } else {
            initAdapterFor();
        }
    }

    /**
     * Shows today's date in the same yyyy-MM-dd form that checkDate compares against.
     */
    private void initDateAdapter() {

        String todayDate = String.format("%1$tY-%1$tm-%1$td", Calendar.getInstance());
        mTextDate.setText(todayDate);
    }

    /**
     * A new adapter replaces the old one each time, so the option spinner goes back to its first
     * entry after every date change.
     */
    private void initAdapter() {
        final List<String> options = new ArrayList<>();

        options.add(getString(R.string.option0));
        options.add(getString(R.string.option1));

        // Create an ArrayAdapter with a String item list and a default SpinnerItem view
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, options);
        mSpinnerOption.setAdapter(arrayAdapter);
    }

    /**
     * Only the second option is offered here; onBtnDailyScheduleClick opens the daily schedule for
     * this option.
     */
    private void initAdapterFor() {
        final List<String> options = new ArrayList<>();
        options.add(getString(R.string.option1));

        // Create an ArrayAdapter with a String item list and a default SpinnerItem view
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, options);
        mSpinnerOption.setAdapter(arrayAdapter);
    }


    /**
     * Button handler that routes on the selected option: the first option opens the schedule with
     * isDailySchedule false, the second with true, and any other text requests ticket prices.
     */
    public void onBtnDailyScheduleClick(View view) {

        // Until the stations have arrived there is nothing to search with.
        if (trainStations == null) {
            return;
        }
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        // ArrayAdapter returns the item position as the item id, so each getSelectedItemId call
        // below indexes the same position in the codes, names and id arrays.
        String option = mSpinnerOption.getSelectedItem().toString().trim();
        if (option.equalsIgnoreCase(getString(R.string.option0))) {
            // The alert appears only when both the departure and the arrival codes equal "ABN"; if
            // just one of them does, the search goes ahead.
            if (trainStations.getCodes()[(int) mSpinnerFromStation.getSelectedItemId()].equalsIgnoreCase("ABN") && trainStations.getCodes()[(int) mSpinnerToStation.getSelectedItemId()].equalsIgnoreCase("ABN")) {
                alertbox.setIcon(R.mipmap.ic_launcher_train);
                alertbox.setTitle(getString(R.string.app_name));
                alertbox.setMessage("No Select Stations");
                alertbox.setNeutralButton("OK", null);
                alertbox.show();
            } else {
                onBtnSceduleClick(false);
            }
        } else if (option.equalsIgnoreCase(getString(R.string.option1))) {

            if (trainStations.getCodes()[(int) mSpinnerFromStation.getSelectedItemId()].equalsIgnoreCase("ABN") && trainStations.getCodes()[(int) mSpinnerToStation.getSelectedItemId()].equalsIgnoreCase("ABN")) {
                alertbox.setIcon(R.mipmap.ic_launcher_train);
                alertbox.setTitle(getString(R.string.app_name));
                alertbox.setMessage("No Select Stations");
                alertbox.setNeutralButton("OK", null);
                alertbox.show();
            } else {
                onBtnSceduleClick(true);
            }
        } else {
            // Applies the same "ABN" check as the two branches above, but takes the button label
            // from a string resource.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            System.out.println(trainStations.getCodes()[(int) mSpinnerFromStation.getSelectedItemId()]);
            System.out.println(trainStations.getCodes()[(int) mSpinnerToStation.getSelectedItemId()]);
            if (trainStations.getCodes()[(int) mSpinnerFromStation.getSelectedItemId()]
                    .equalsIgnoreCase("ABN")
                    && trainStations.getCodes()[(int) mSpinnerToStation.getSelectedItemId()]
                    .equalsIgnoreCase("ABN")) {
                builder.setIcon(R.mipmap.ic_launcher_train);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage("No Select Stations");
                builder.setNeutralButton(
                        getString(R.string.display_schedule_train_ok), null);
                builder.show();

            } else {

                // Replaces the dialog reference, so the dismiss calls in getTicketPrice's
                // callbacks act on this new dialog.
                mProgressDialog = Functions.getProgressDialog(this, getString(R.string.all_retriving_data));
                getTicketPrice();

            }

        }
    }

    /**
     * Requests prices for the selected station pair using the numeric station ids, and forwards
     * one price per class to DisplayTicketPriceActivity.
     */
    private void getTicketPrice() {

        GetNoticeDataService service = RetrofitInstance.getRetrofitInstance().create(GetNoticeDataService.class);

        // Integer.parseInt throws NumberFormatException if a stored station id is not a plain
        // integer.
        Call<RootTicketObjects> call = service.getTicketPrice(Integer.parseInt(trainStations.getStationId()[(int) mSpinnerFromStation.getSelectedItemId()]), Integer.parseInt(trainStations.getStationId()[(int) mSpinnerToStation.getSelectedItemId()]), "en");
        call.enqueue(new Callback<RootTicketObjects>() {
            @Override
            public void onResponse(Call<RootTicketObjects> call, retrofit2.Response<RootTicketObjects> response) {
                if (response.code() == 200) {
                    // A null result count re-sends the request, and each attempt adds one to the
                    // progress counter shared with getAllStations. The last branch gives up.
                    if (response.body().getnOFRESULTS() == null) {
                        if (progress == 0) {
                            progress++;
                            getTicketPrice();
                        } else if (progress == 2) {
                            progress++;
                            getTicketPrice();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        // Each class price starts at "00.00", so a class missing from the reply,
                        // or an empty list, is passed on as "00.00".
                        List<TicketList> ticketList = new ArrayList<>();
                        System.out.println("Res Code" + response.code());
                        String first = "00.00";
                        String second = "00.00";
                        String third = "00.00";
                        // Entries other than "1st Class" and "2nd Class" all go to third, and a
                        // later entry overwrites an earlier one of the same class.
                        for (int i = 0; i < response.body().getrESULTS().getPriceList().size(); i++) {
                            ticketList = response.body().getrESULTS().getPriceList();

                            if (ticketList.get(i).getClassName().equalsIgnoreCase("1st Class")) {
                                first = ticketList.get(i).getPriceLKR();
                            } else if (ticketList.get(i).getClassName().equalsIgnoreCase("2nd Class")) {
                                second = ticketList.get(i).getPriceLKR();
                            } else {
                                third = ticketList.get(i).getPriceLKR();
                            }
                        }
                        mProgressDialog.dismiss();
                        Intent intent = new Intent(SelectStationActivity.this, DisplayTicketPriceActivity.class);
                        intent.putExtra("1stClass", first);
                        intent.putExtra("2ndClass", second);
                        intent.putExtra("3rdClass", third);
                        intent.putExtra("fromStationName", trainStations.getNames()[(int) mSpinnerFromStation.getSelectedItemId()]);
                        intent.putExtra("toStationName", trainStations.getNames()[(int) mSpinnerToStation.getSelectedItemId()]);
                        startActivity(intent);

                    }
                } else if (progress == 0) {
                    // A non-200 reply re-sends the request once, counted like the retries above.
                    progress++;
                    getTicketPrice();
                } else {
                    mProgressDialog.dismiss();
                }

            }


            @Override
            public void onFailure(Call<RootTicketObjects> call, Throwable t) {
                // A transport failure is not retried: the dialog closes and the exception text is
                // shown as a toast.
                mProgressDialog.dismiss();
                Toast.makeText(SelectStationActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes station ids under the "Code" keys, along with the names, the trimmed date text and
     * the daily flag; the indices come from the spinner positions.
     */
    private void onBtnSceduleClick(boolean isDailySchedule) {
        Intent intent = new Intent(this, DisplayScheduleActivity.class);
        intent.putExtra("fromStationCode", trainStations.getStationId()[(int) mSpinnerFromStation.getSelectedItemId()]);
        intent.putExtra("fromStationName", trainStations.getNames()[(int) mSpinnerFromStation.getSelectedItemId()]);
        intent.putExtra("toStationCode", trainStations.getStationId()[(int) mSpinnerToStation.getSelectedItemId()]);
        intent.putExtra("toStationName", trainStations.getNames()[(int) mSpinnerToStation.getSelectedItemId()]);
        intent.putExtra("customeDate", mTextDate.getText().toString().trim());
        intent.putExtra("isDailySchedule", isDailySchedule);
        startActivity(intent);
    }

    /**
     * Calls finish after the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, final View v, int position, long id) {
    }

    /**
     * Initializes the ads SDK with the app id from resources before loading a request into the
     * layout's AdView.
     */
    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        // Look up the AdView as a resource and load a request.
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Fetches all stations. With progress at 0, a null result count, a non-200 reply or a failure
     * raises progress to 1 and re-sends; the next such outcome finds 1 and gives up by closing the
     * dialog.
     */
    private void getAllStations() {

        GetNoticeDataService service = RetrofitInstance.getRetrofitInstance().create(GetNoticeDataService.class);

        Call<RootObjects> call = service.getAllSations("en");
        call.enqueue(new Callback<RootObjects>() {
            @Override
            public void onResponse(Call<RootObjects> call, retrofit2.Response<RootObjects> response) {
                if (response.code() == 200) {
                    // A 200 reply with no result count sends the request again, counted in progress,
                    // until the last branch gives up and closes the dialog.
                    if (response.body().getnOFRESULTS() == null) {
                        if (progress == 0) {
                            progress++;
                            getAllStations();
                        } else if (progress == 2) {
                            progress++;
                            getAllStations();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } else {
                        // The three arrays are sized by the reported count while the loop runs
                        // over the list size, so the loop needs the list to hold no more entries
                        // than the count; slots the list does not fill stay null.
                        int count = response.body().getnOFRESULTS();

                        trainStations = new TrainStations();
                        trainStations.setCount(count);
                        trainStations.setCodes(new String[count]);
                        trainStations.setNames(new String[count]);
                        trainStations.setStationId(new String[count]);
                        List<Station> stationList = new ArrayList<>();
                        System.out.println("Res Code" + response.code());
                        // Codes, names and ids are written at the same index, which keeps them
                        // aligned with the spinner positions set later by setAdapter.
                        for (int i = 0; i < response.body().getrESULTS().getStationList().size(); i++) {
                            stationList = response.body().getrESULTS().getStationList();
                            trainStations.getCodes()[i] = stationList.get(i).getStationCode().toString();
                            trainStations.getNames()[i] = Functions.capitalizeFirstLetters(stationList.get(i).getStationName().toString());
                            trainStations.getStationId()[i] = String.valueOf(stationList.get(i).getStationID());
                        }
                        setAdapter();
                    }
                } else if (progress == 0) {
                    // A non-200 reply sends the request again once, counted like the retries above.
                    progress++;
                    getAllStations();
                } else {
                    mProgressDialog.dismiss();
                }

            }


            // Unlike the ticket-price request, a failure here goes through the same progress-based
            // retry as a bad reply, and shows a toast only when it gives up.
            @Override
            public void onFailure(Call<RootObjects> call, Throwable t) {
                if (progress == 0){
                    progress++;
                    getAllStations();
                }else if (progress == 2){
                    progress++;
                    getAllStations();
                }else {

                    mProgressDialog.dismiss();
                    System.out.println("Error : " + t.toString());

                    Toast.makeText(SelectStationActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the names in array order so that each spinner position matches the same index in the
     * codes and id arrays.
     */
    private void setAdapter() {
        ArrayList<String> mNames = new ArrayList<>();
        for (int i = 0; i < trainStations.getNames().length; i++) {
            mNames.add(trainStations.getNames()[i]);
        }

        // One adapter backs both spinners, so both list the same stations in the same order.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, mNames);
        mSpinnerFromStation.setAdapter(dataAdapter);
        mSpinnerToStation.setAdapter(dataAdapter);
        // This is the only place where a successful station load closes the progress dialog.
        mProgressDialog.dismiss();
    }

    public void onNothingSelected(AdapterView<?> adapter) {
    }
}
