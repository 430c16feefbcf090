/*
 * Binds each Train in a list to a separate_card1 view, showing only its station name, arrival time
 * and departure time. Unlike MyAdapter, it takes no listener, so its rows do not respond to taps.
 */
package com.welvirix.trainschdule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MyAdapter1 extends RecyclerView.Adapter<MyViewHolder1> {

    Context context;
    List<Train> items1;

    public MyAdapter1(Context context, List<Train> items1) {
        this.context = context;
        // Stored by reference, so getItemCount follows whatever the caller later does to the list.
        this.items1 = items1;
    }

    @NonNull
    @Override
    public MyViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder1(LayoutInflater.from(context).inflate(R.layout.separate_card1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder1 holder, final int position) {
        holder.name.setText(items1.get(position).getStation_name());
        holder.arrive.setText(items1.get(position).getArrive());
        holder.leave.setText(items1.get(position).getLeave());

    }

    @Override
    public int getItemCount() {
        return items1.size();
    }
}
