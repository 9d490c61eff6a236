/*
 * Lists route names from a string array as buttons, giving the row at the constructor's index a
 * highlighted background. A tap reports the tapped position to the listener and redraws.
 * selectedIndex is only assigned in the constructor, so the highlighted row stays the one passed
 * in.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * 线路切换的适配器
 **/
public class RouteExchangeAdapter extends RecyclerView.Adapter<RouteExchangeAdapter.RouteViewHolder> {


    private OnRouteClickListener listener;
    private String[] routeTypes;
    private LayoutInflater inflater;
    private int selectedIndex;

    public RouteExchangeAdapter(Context context, String[] routeType, int index) {
        inflater = LayoutInflater.from(context);
        this.routeTypes = routeType;
        // Used directly as a row position; a value outside 0 to routeTypes.length - 1 highlights
        // no row.
        this.selectedIndex = index;
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_route_exchange, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        if (selectedIndex == position){
            // The background is set only for the matching row; the other branch does not exist, so
            // other rows keep whatever background their button already has.
            holder.routeButton.setBackgroundResource(ResourceIds.shape_blue_stoke_solid_15dp);
        }
        holder.routeButton.setText(routeTypes[position]);
        holder.routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time without changing selectedIndex.
                if (listener != null) listener.onRouteClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the array length directly, so a null array throws.
        return routeTypes.length;
    }

    public void setOnRouteClickListener(OnRouteClickListener listener) {
        this.listener = listener;
    }

    class RouteViewHolder extends RecyclerView.ViewHolder {
        Button routeButton;

        public RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            routeButton = itemView.findViewById(ViewIds.bt_route_exchange);
        }
    }

    public interface OnRouteClickListener {
        void onRouteClick(int position);
    }
}
