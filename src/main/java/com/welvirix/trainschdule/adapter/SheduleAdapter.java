/*
 * Turns a list of TrainList records into rows for an Android list widget. getCount and getItem
 * read straight from the list handed to the constructor. getView builds each row from the
 * custom_train_shedule layout and fills the name line and three time labels from the record at
 * that position. The list is held by reference, so it must be non-null before the widget asks for
 * a count.
 */
package com.welvirix.trainschdule.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvirix.trainschdule.R;
import com.welvirix.trainschdule.bean.TrainList;
import com.welvirix.trainschdule.utill.Functions;

import java.util.ArrayList;

public class SheduleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TrainList> trains;

    /**
     * Stores the caller's list itself rather than a copy, so getCount and getView always see its
     * current contents.
     */
    public SheduleAdapter(Context context, ArrayList<TrainList> trains) {
        this.trains = trains;
        this.context = context;
    }

    @Override
    public int getCount() {
        return trains.size();
    }

    @Override
    public Object getItem(int position) {
        return trains.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused, so every label below
        // is set afresh.
        View view = View.inflate(context, R.layout.custom_train_shedule, null);
        TextView trainNameTv = view.findViewById(R.id.custom_train_schedule_train_name);
        // A null typeface with BOLD applies the bold style of the default font to the name line.
        trainNameTv.setTypeface(null,Typeface.BOLD);
        TextView trainDelay = view.findViewById(R.id.custom_train_schedule_train_delay);
        TextView trainArrival = view.findViewById(R.id.custom_train_schedule_train_arrival);
        TextView trainDepature = view.findViewById(R.id.custom_train_schedule_train_depature);
        TextView trainArrivalEndStation = view.findViewById(R.id.custom_train_schedule_train_arrival_destination);

        TrainList train = trains.get(position);
        // Builds "name - type -  (start - end)" and then passes it through
        // Functions.capitalizeFirstLetters. For example, name A, type B, start C and end D give "A
        // - B -  (C - D)", with two spaces before the bracket. A null field appears as the text
        // null.
        trainNameTv.setText(Functions.capitalizeFirstLetters(train.getTrainName() + " - " + train.getTrainType() + " -  (" + train.getStartStationName() + " - " + train.getEndStationName() + ")"));
        // Each time label is a fixed prefix plus the raw time string from the record, shown
        // without any formatting.
        trainArrival.setText("පැමිණීම:" + train.getArrivalTime());
        trainDepature.setText("පිටත් වීම:" + train.getDepatureTime());
        trainArrivalEndStation.setText("ගමනාන්තය වෙත ලගා වීම\u200b:" + train.getArrivalTimeEndStation());

        return view;
    }
}
