/*
 * Shows a row of images that Glide loads into image buttons from a list of URL strings. Only the
 * image is bound; no click handling is set here. setData replaces the list reference and rebinds
 * every row.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;

import java.util.List;

public class PadDetailAdapter extends RecyclerView.Adapter<PadDetailAdapter.DetailViewHolder> {

    private List<String> imageUrls;
    private LayoutInflater inflater;
    private Context context;

    public PadDetailAdapter(Context context, List<String> list) {
        this.context = context;
        this.imageUrls = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {

        // Glide is started from the adapter's Context, so loads follow that context's lifecycle. A
        // new request into a reused view replaces whatever image it showed before.
        Glide.with(context).load(imageUrls.get(position)).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public void setData(List<String> data) {
        this.imageUrls = data;
        notifyDataSetChanged();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        ImageButton iconView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.ib_pad_detail_img);
        }
    }
}
