/*
 * Binds each Station in a list to a separate_card view and reports taps to a SelectListner. It
 * keeps the caller's list rather than a copy, so the item count and each binding read that list's
 * current contents.
 */
package com.welvirix.trainschdule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

    Context context;
    List<Station> items;
    SelectListner listner;

    public MyAdapter(Context context, List<Station> items, SelectListner listner) {
        this.context = context;
        // Stored by reference, and DisplayDetail keeps appending to this same list.
        this.items = items;
        this.listner = listner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.separate_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.name.setText(items.get(position).getStation_name());
        holder.from.setText(items.get(position).getFrom());
        holder.to.setText(items.get(position).getTo());
        holder.arrive.setText(items.get(position).getArrive());
        holder.leave.setText(items.get(position).getLeave());
        holder.day.setText(items.get(position).getDay());
        holder.id_2.setText(items.get(position).getNum());
        holder.daily.setText(items.get(position).getDaily());
        holder.classes.setText(items.get(position).getClasses());

        //handling clicks
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onItemClicked(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
