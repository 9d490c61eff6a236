/*
 * Shows membership benefits in a fixed grid of eight cells, whatever the list size. Each cell that
 * has data shows either a "have" or a "missing" icon, colors the type name by the have flag and
 * sets its text. Positions 0 to 4 get fixed drawables for each state. Positions 5 and up reuse the
 * drawables the layout gave the two icon views, captured when the holder was built. Cells past the
 * end of the list are not touched, so they keep their inflated or previously bound content.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.bean.VipEquityInfo;

import java.util.List;

/**
 * 会员权益Adapter
 */
public class VipEquityAdapter extends RecyclerView.Adapter<VipEquityAdapter.EquityViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<VipEquityInfo> equityList;

    public VipEquityAdapter(Context context, List<VipEquityInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.equityList = list;
    }

    @NonNull
    @Override
    public EquityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(2131493135, viewGroup, false);
        return new EquityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EquityViewHolder holder, int position) {

        // getItemCount always returns 8, so this guard skips positions the list cannot cover. For
        // example, with 6 items, positions 6 and 7 bind nothing.
        if (position < equityList.size()) {
            // have == 1 shows the have icon and removes the missing icon with GONE. Otherwise the
            // have icon becomes INVISIBLE, which still takes up layout space, while the missing
            // icon shows.
            if (equityList.get(position).getHave() == 1) {
                holder.haveIconView.setVisibility(View.VISIBLE);
                holder.missingIconView.setVisibility(View.GONE);
                holder.typeNameView.setTextColor(context.getResources().getColor(2131099781));
            } else {
                holder.haveIconView.setVisibility(View.INVISIBLE);
                holder.missingIconView.setVisibility(View.VISIBLE);
                holder.typeNameView.setTextColor(context.getResources().getColor(2131099805));
            }
            // Only the icon for the current state gets a new image. The other view is hidden, so
            // its image is not changed.
            switch (position) {
                case 0 :
                    if (equityList.get(position).getHave() == 1) {
                        holder.haveIconView.setImageResource(2131231580);
                    } else {
                        holder.missingIconView.setImageResource(2131231579);
                    }
                    break;
                case 1 :
                    if (equityList.get(position).getHave() == 1) {
                        holder.haveIconView.setImageResource(2131231578);
                    } else {
                        holder.missingIconView.setImageResource(2131231577);
                    }
                    break;
                case 2 :
                    if (equityList.get(position).getHave() == 1) {
                        holder.haveIconView.setImageResource(2131231582);
                    } else {
                        holder.missingIconView.setImageResource(2131231581);
                    }
                    break;
                case 3 :
                    if (equityList.get(position).getHave() == 1) {
                        holder.haveIconView.setImageResource(2131231591);
                    } else {
                        holder.missingIconView.setImageResource(2131231590);
                    }
                    break;
                case 4 :
                    if (equityList.get(position).getHave() == 1) {
                        holder.haveIconView.setImageResource(2131231584);
                    } else {
                        holder.missingIconView.setImageResource(2131231583);
                    }
                    break;
                default :
                    // Positions 5 to 7 restore the layout's original images. This undoes an image
                    // a recycled holder may have received at positions 0 to 4.
                    holder.haveIconView.setImageDrawable(holder.layoutHaveIcon);
                    holder.missingIconView.setImageDrawable(holder.layoutMissingIcon);
                    break;
            }
            holder.typeNameView.setText(equityList.get(position).getTypeName());
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at eight and does not depend on equityList.size().
        return 8;
    }

    class EquityViewHolder extends RecyclerView.ViewHolder {

        ImageView haveIconView;
        ImageView missingIconView;
        TextView typeNameView;
        /**
         * These are read right after findViewById and before any setImageResource call, so they
         * hold the images the layout defines.
         */
        Drawable layoutHaveIcon;
        Drawable layoutMissingIcon;

        public EquityViewHolder(@NonNull View itemView) {
            super(itemView);
            haveIconView = itemView.findViewById(2131297105);
            missingIconView = itemView.findViewById(2131297106);
            typeNameView = itemView.findViewById(2131298212);
            layoutHaveIcon = haveIconView.getDrawable();
            layoutMissingIcon = missingIconView.getDrawable();
        }
    }

    /**
     * Rebinds all eight cells against the new list, including the cells the new list does not
     * cover.
     */
    public void setData(List<VipEquityInfo> list) {
        equityList = list;
        notifyDataSetChanged();
    }
}
