/*
 * Shows a list of RunParamsInfo.FrameDeductResultListBean entries by name in a popup with a
 * single-choice marker. The constructor inflates the layout and attaches an adapter that reads the
 * shared items field and selectedIndex each time it binds. Tapping a row stores its position,
 * reports it to the optional listener and rebinds every row so only the chosen row shows its icon.
 * setFrameList swaps in a new list and a fresh adapter but keeps the old selection.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public class FrameDeductPopup extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    private List<RunParamsInfo.FrameDeductResultListBean> items;
    /**
     * Starts at 0, so the first row is marked before any tap; setFrameList does not reset it, and
     * an index past the new list's end marks no row.
     */
    private int selectedIndex;
    private OnItemSelectedListener itemListener;

    /**
     * Receives the adapter position of the tapped row, the same value just stored in
     * selectedIndex.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public FrameDeductPopup(Context context, List<RunParamsInfo.FrameDeductResultListBean> items) {
        super(context);
        this.context = context;
        // The inflater must be set before initView, which uses it to inflate the content view.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        initView();
    }

    private void initView() {
        // Inflated with a null root, so the root's own layout params are dropped and the popup's
        // WRAP_CONTENT size applies instead.
        View contentView = inflater.inflate(R.layout.popup_frame_deduct, null);
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's own
        // drawing is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        recyclerView = contentView.findViewById(R.id.rv_frame_deduct);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new FrameDeductAdapter());

    }

    /**
     * Installing a new adapter makes the RecyclerView rebind every row from the new list;
     * recyclerView exists from the constructor on.
     */
    public void setFrameList(List<RunParamsInfo.FrameDeductResultListBean> items) {
        this.items = items;
        recyclerView.setAdapter(new FrameDeductAdapter());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemListener = listener;
    }

    private class FrameDeductAdapter extends RecyclerView.Adapter<FrameDeductAdapter.ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.rv_item_frame_deduct, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.titleView.setText(items.get(position).getName());
            if (selectedIndex == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at tap time rather than the bound
                    // position, which could be stale after the holder is reused.
                    selectedIndex = holder.getAdapterPosition();
                    if (itemListener != null) {
                        itemListener.onItemSelected(holder.getAdapterPosition());
                    }
                    // Rebinding all rows is what hides the icon on the previously selected row and
                    // shows it on the new one.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView selectedIcon;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_frame_deduct_title);
                selectedIcon = itemView.findViewById(R.id.iv_frame_deduct_select_icon);
            }
        }
    }

}
