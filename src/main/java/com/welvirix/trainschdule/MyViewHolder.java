/*
 * Caches the nine TextViews of one list row, found once by id in the constructor, so the code that
 * binds a row can set their text directly instead of searching the view tree each time the row is
 * reused.
 */
package com.welvirix.trainschdule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView name;
    TextView from;
    TextView to;
    TextView arrive;
    TextView leave;
    TextView day;
    TextView daily;
    TextView id_2;
    TextView classes;

    /**
     * itemView must be the inflated row layout; an id missing from it leaves that field null.
     */
    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.stationTextView);
        from = itemView.findViewById(R.id.status3_1TextView);
        to = itemView.findViewById(R.id.status4_1TextView);
        arrive = itemView.findViewById(R.id.Time1_1TextView);
        leave = itemView.findViewById(R.id.Time2_1TextView);
        day = itemView.findViewById(R.id.day1_1TextView);
        id_2 = itemView.findViewById(R.id.idview);
        daily = itemView.findViewById(R.id.dayview);
        classes = itemView.findViewById(R.id.classview);
    }
}
