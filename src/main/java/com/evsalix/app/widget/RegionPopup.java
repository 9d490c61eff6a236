/*
 * Shows a list of regions in a popup window; each row has a name, a status label and a check mark
 * on the selected row. Until the user first taps a row, the initial selection comes from the
 * regions' own selected flags, read while the rows bind. After that tap only the tapped position
 * counts. A tap records the position, reports it to the OnRegionSelectListener and rebinds every
 * row to move the check mark. The adapter reads the outer list at bind time, so setRegionList
 * swaps the data by installing a new adapter.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public class RegionPopup extends PopupWindow {
    private RecyclerView regionList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null by the time the list lays out, because getItemCount calls size() on it.
     */
    private List<RunParamsInfo.RegionListBean> regions;
    /**
     * -1 means no row is checked.
     */
    private int selectedPosition = -1;
    /**
     * While this is true, binding adopts any region flagged as selected. The first tap clears it
     * for good, and setRegionList resets neither this flag nor selectedPosition.
     */
    private boolean selectionPending = true;
    private OnRegionSelectListener selectListener;

    public RegionPopup(Context context, List<RunParamsInfo.RegionListBean> regions) {
        super(context);
        // context and inflater are assigned before initView, which uses both.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.regions = regions;
        initView();
    }

    private void initView() {
        View contentView = inflater.inflate(R.layout.popup_recyclerview, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus; its width and height wrap the list.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        regionList = contentView.findViewById(R.id.recyclerview);
        regionList.setLayoutManager(new LinearLayoutManager(context));
        regionList.setAdapter(new RegionAdapter());
    }

    public void setRegionList(List<RunParamsInfo.RegionListBean> regions) {
        this.regions = regions;
        regionList.setAdapter(new RegionAdapter());
    }

    public void setOnRegionSelectListener(OnRegionSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnRegionSelectListener {
        public void onRegionSelected(int position);
    }

    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.item_region, viewGroup, false);
            return new RegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RegionViewHolder holder, final int position) {
            holder.nameView.setText(regions.get(position).getName());
            // Statuses other than 0 (free) and 1 (full) leave the label as inflated, or as last
            // set on a recycled row.
            if (regions.get(position).getStatus() == 0) {
                holder.statusView.setText("空闲");
            } else if (regions.get(position).getStatus() == 1) {
                holder.statusView.setText("已满");
            }
            // If several regions are flagged, whichever binds last wins, and rows bind as they
            // scroll into view. For example, flags on rows 2 and 5 leave selectedPosition at 5
            // once row 5 binds, though row 2 keeps its check until it is rebound.
            if (selectionPending && regions.get(position).isSelected()) {
                selectedPosition = position;
            }
            if (selectedPosition == position) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionPending = false;
                    // getAdapterPosition is read at click time because the bound position can be
                    // stale. It is -1 if the row is being removed, which would clear the check and
                    // report -1.
                    selectedPosition = holder.getAdapterPosition();
                    if (selectListener != null) {
                        selectListener.onRegionSelected(holder.getAdapterPosition());
                    }
                    // A full rebind makes the previously checked row hide its mark.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return regions.size();
        }

        class RegionViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView statusView;
            ImageView checkView;

            public RegionViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                statusView = itemView.findViewById(R.id.status);
                checkView = itemView.findViewById(R.id.check);
            }
        }
    }

}
