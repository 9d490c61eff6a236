/*
 * Shows the user's created entries, each with app name, title, app icon and edit and copy buttons.
 * Mode 0 is plain mode: a tap highlights one row and reports its index. Any other mode shows
 * checkboxes; a tap toggles that row's flag in the checked array and hands the whole array to the
 * selection listener. setMode switches modes: mode 2 sets every row's flag to one value and mode 0
 * clears them, while uncheckItem clears a single flag. Edit and copy taps report the row index and
 * are made unclickable outside mode 0, and every change redraws all rows through
 * notifyDataSetChanged.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.gamelib.bean.MyCreateListInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class MyCreateAdapter extends RecyclerView.Adapter<MyCreateAdapter.MyCreateViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MyCreateListInfo.DataBean> items;
    /**
     * 0 is plain mode; any other value shows checkboxes, and setMode also fills the flags when the
     * value is 2.
     */
    private int mode;
    /**
     * Row highlighted in plain mode; -1 until the first plain-mode tap.
     */
    private int selectedPosition = -1;
    /**
     * One flag per row, indexed by position, in an array fixed at 20 entries; this array itself is
     * what the selection listener receives.
     */
    private boolean[] checked = new boolean[20];
    private OnItemClickListener onItemClickListener;
    private OnItemEditListener onItemEditListener;
    private OnItemCopyListener onItemCopyListener;
    private OnSelectionChangeListener selectionChangeListener;

    public MyCreateAdapter(Context context, List<MyCreateListInfo.DataBean> list) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyCreateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_my_create, parent, false);
        return new MyCreateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCreateViewHolder holder, int position) {
        // Prefixes the app name with a middle dot, for example "Maps" becomes "·Maps".
        holder.nameView.setText(String.format("·%s", items.get(position).getAppName()));
        holder.titleView.setText(items.get(position).getName());
        Glide.with(context).load(items.get(position).getAppIcon()).into(holder.picView);
        // In plain mode the checkbox is hidden and unchecked, and only the highlighted row hides
        // its divider; in check mode the divider is hidden under every checked row.
        if (mode == 0) {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
            if (selectedPosition == position) {
                holder.itemView.setSelected(true);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.itemView.setSelected(false);
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(checked[position]);
            holder.itemView.setSelected(checked[position]);
            if (checked[position]) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemEditListener != null) {
                    // Reports the position captured when the row was bound.
                    onItemEditListener.onItemEdit(position);
                }
            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCopyListener != null) {
                    onItemCopyListener.onItemCopy(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tests checkbox visibility rather than mode; the two agree because each bind sets
                // the visibility from mode.
                if (holder.checkBox.getVisibility() == View.GONE) {
                    selectedPosition = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                } else {
                    // Example: tapping row 3 twice sets checked[3] to true and then back to false,
                    // and the listener gets the array after each tap.
                    checked[position] = !checked[position];
                    if (selectionChangeListener != null) {
                        selectionChangeListener.onSelectionChanged(checked);
                    }
                }
                // The redraw covers both branches, so the highlight, checkbox and divider all
                // follow the new state.
                notifyDataSetChanged();
            }
        });

        // Runs after the listeners are set because setOnClickListener makes a view clickable; this
        // turns edit and copy back off outside mode 0.
        if (mode == 0) {
            holder.editButton.setClickable(true);
            holder.copyButton.setClickable(true);
        } else {
            holder.editButton.setClickable(false);
            holder.copyButton.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list without touching checked or selectedPosition, so the flags stay tied to
     * positions rather than to items.
     */
    public void setData(List<MyCreateListInfo.DataBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Mode 2 writes allSelected into the first items.size() flags and notifies the listener; mode
     * 0 clears those flags without notifying; any other mode keeps them. selectedPosition is kept
     * across all mode changes.
     */
    public void setMode(int m, boolean allSelected) {
        mode = m;
        if (mode == 2) {
            for (int i = 0; i < items.size(); i++) {
                checked[i] = allSelected;
            }
            if (selectionChangeListener != null) {
                selectionChangeListener.onSelectionChanged(checked);
            }
        } else if (mode == 0) {
            for (int i = 0; i < items.size(); i++) {
                checked[i] = false;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Clears one flag and redraws without calling the selection listener.
     */
    public void uncheckItem(int idx){
        checked[idx]=false;
        notifyDataSetChanged();;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemEditListener(OnItemEditListener listener) {
        this.onItemEditListener = listener;
    }

    public void setOnItemCopyListener(OnItemCopyListener listener) {
        this.onItemCopyListener = listener;
    }
    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemEditListener {
        void onItemEdit(int position);
    }

    public interface OnItemCopyListener {
        void onItemCopy(int position);
    }

    /**
     * Receives the shared flag array, which can be longer than the list; only the first
     * getItemCount() entries belong to rows.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean[] selections);
    }

    class MyCreateViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView nameView;
        TextView titleView;
        ImageView picView;
        ImageView editButton;
        ImageView copyButton;
        View divider;

        public MyCreateViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(ViewIds.cb_my_create_item);
            titleView = itemView.findViewById(ViewIds.tv_my_create_title_item);
            nameView = itemView.findViewById(ViewIds.tv_my_create_item_name);
            picView = itemView.findViewById(ViewIds.iv_my_create_item_pic);
            editButton = itemView.findViewById(ViewIds.iv_my_create_item_edit);
            copyButton = itemView.findViewById(ViewIds.iv_my_create_item_copy);
            divider = itemView.findViewById(ViewIds.v_my_create_item);
        }
    }
}
