/*
 * Holds the station name, arrival and departure TextViews of a smaller list row, looked up once by
 * id when the holder is built so binding can reuse them.
 */
package com.welvirix.trainschdule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder1 extends RecyclerView.ViewHolder {

    TextView name ;
    TextView arrive;
    TextView leave;

    public MyViewHolder1(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.stationTextView1);
        arrive = itemView.findViewById(R.id.Time3_1TextView);
        leave = itemView.findViewById(R.id.Time4_1TextView);
    }
}
