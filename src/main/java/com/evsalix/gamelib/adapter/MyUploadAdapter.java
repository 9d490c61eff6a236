/*
 * Binds uploaded template records to rows that show an app name, a title, an icon and a
 * review-status label, and supports two ways of interacting with them. In normal mode (selectMode
 * 0), a tap records one selected position and tells the item listener. In any other mode, a check
 * box appears, and a tap flips that row's entry in checkedStates and passes the whole array to the
 * check listener. setSelectMode switches between modes, and modes 2 and 0 first fill or clear
 * every flag. Each state change ends in notifyDataSetChanged, so onBindViewHolder recomputes every
 * row's look from the fields rather than patching single rows.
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

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MyUploadAdapter extends RecyclerView.Adapter<MyUploadAdapter.UploadViewHolder> {


    private LayoutInflater inflater;
    private Context context;
    private List<MyCreateListInfo.DataBean> dataList;

    /**
     * The row chosen in normal mode, where -1 means none. Only a normal-mode tap changes it;
     * setSelectMode and setData leave it as it is, so it carries over across mode switches and
     * list changes.
     */
    private int selectedPosition = -1;
    /**
     * 0 为普通模式，其他值显示勾选框；设置为 2 时按参数全选或全不选
     **/
    private int selectMode;
    /**
     * One checked flag per position, starting at 20 entries and grown to cover the list when
     * needed. setSelectMode fills or clears every entry whatever the list size.
     */
    private boolean[] checkedStates = new boolean[20];


    private OnItemClickListener itemClickListener;
    private OnEditClickListener editClickListener;
    private OnCheckChangeListener checkChangeListener;


    /**
     * Stores the given list itself; getItemCount calls size() on it, so a null list throws as soon
     * as the RecyclerView asks for the count.
     */
    public MyUploadAdapter(Context context, List<MyCreateListInfo.DataBean> dataBeans) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataBeans;
    }

    @NonNull
    @Override
    public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_my_upload, parent, false);
        return new UploadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder, int position) {
        holder.nameView.setText(String.format("·%s", dataList.get(position).getAppName()));
        holder.titleView.setText(dataList.get(position).getName());
        // Status picks the label: 0 shows the rejected text in red with the people icon hidden, 1
        // shows the use count, and 2 shows the under-review text in blue; other values change
        // neither view in this chain.
        if (dataList.get(position).getStatus() == 0) {
            holder.peopleView.setVisibility(View.GONE);
            holder.usesView.setText("审核未通过");
            holder.usesView.setTextColor(context.getResources().getColor(ColorIds.red_ff4848));
        } else if (dataList.get(position).getStatus() == 1) {
            // Uses the default people icon only when both useId and uploadId are 0; any nonzero
            // value switches to the alternate icon.
            if (dataList.get(position).getUseId() == 0 && dataList.get(position).getUploadId() == 0) {
                holder.peopleView.setImageResource(ResourceIds.use_people);
            } else {
                holder.peopleView.setImageResource(ResourceIds.use_people1);
            }
            holder.peopleView.setVisibility(View.VISIBLE);
            // For example, a use count of 12 produces "12在用".
            holder.usesView.setText(String.format(Locale.getDefault(), "%d在用",dataList.get(position).getUseCount()));
            holder.usesView.setTextColor(context.getResources().getColor(ColorIds.gray_fefefe_50p));
        } else if (dataList.get(position).getStatus() == 2) {
            holder.peopleView.setVisibility(View.GONE);
            holder.usesView.setText("审核中");
            holder.usesView.setTextColor(context.getResources().getColor(ColorIds.blue_00a3f7));
        }
        // Kept as a separate if, but since statuses 0 to 2 are handled above, it only runs for
        // status 3, showing the taken-down text.
        if (dataList.get(position).getStatus() == 3) {
            holder.peopleView.setVisibility(View.GONE);
            holder.usesView.setText("已下架");
            holder.usesView.setTextColor(context.getResources().getColor(ColorIds.gray_fefefe_50p));
        }
        Glide.with(context)
                .load(dataList.get(position).getAppIcon())
                .into(holder.picView);
        // Normal mode hides and unchecks the box. The selected row gets itemView selected and its
        // rootView hidden, and every other row gets the reverse.
        if (selectMode == 0) {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
            if (selectedPosition == position) {
                holder.itemView.setSelected(true);
                holder.rootView.setVisibility(View.GONE);
            } else {
                holder.itemView.setSelected(false);
                holder.rootView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Grows the array before indexing, so checkedStates[position] stays in range past 20
            // rows; for example, a 25-row list grows it from 20 to 25 entries.
            ensureCheckedCapacity(dataList.size());
            holder.checkBox.setChecked(checkedStates[position]);
            holder.itemView.setSelected(checkedStates[position]);
            if (checkedStates[position]){
                holder.rootView.setVisibility(View.GONE);
            }else {
                holder.rootView.setVisibility(View.VISIBLE);
            }
        }
        // Reports the position captured at bind time; editView's clickability is set by the
        // selectMode check at the end of this method.
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editClickListener != null) {
                    editClickListener.onEditClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the mode from the check box visibility, which this bind just set from
                // selectMode, so a hidden box means a normal-mode tap.
                if (holder.checkBox.getVisibility() == View.GONE) {
                    selectedPosition = position;
                    if (itemClickListener != null) itemClickListener.onItemClick(position);
                } else {
                    // Flips the flag and gives the listener the field array itself, so the
                    // listener sees later changes to it and any writes it makes reach this
                    // adapter.
                    checkedStates[position] = !checkedStates[position];
                    if (checkChangeListener != null)
                        checkChangeListener.onCheckChanged(checkedStates);
                }
                // A full redraw is needed so the previously selected or checked row also loses its
                // highlight, not just the tapped one.
                notifyDataSetChanged();
            }
        });
        // Must come after setOnClickListener, because setting a click listener makes a view
        // clickable again; in select mode this line is what turns the edit button off.
        if (selectMode == 0) {
            holder.editView.setClickable(true);
        } else {
            holder.editView.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<MyCreateListInfo.DataBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Mode 2 sets every entry to isAll, including entries past the list size, and notifies the
     * check listener. Mode 0 clears every entry without notifying. Any other mode keeps the
     * existing flags. For example, setSelectMode(2, true) on a 5-row list sets all 20 entries to
     * true.
     */
    public void setSelectMode(int mode, boolean isAll) {
        this.selectMode = mode;
        ensureCheckedCapacity(dataList.size());
        if (mode == 2) {
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = isAll;
            }
            if (checkChangeListener != null) checkChangeListener.onCheckChanged(checkedStates);
        } else if (mode == 0) {
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Valid positions are 0 to checkedStates.length - 1. The check listener is not told about this change.
     */
    public void uncheckItem(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside the array; the list size is
        // not checked here.
        checkedStates[position] = false;
        notifyDataSetChanged();
    }

    /**
     * Only ever grows the array. Arrays.copyOf keeps the existing flags and fills the new slots
     * with false.
     */
    private void ensureCheckedCapacity(int size) {
        if (size > checkedStates.length) {
            checkedStates = Arrays.copyOf(checkedStates, size);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editClickListener = listener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }


    /**
     * Looks up each row's views once per inflated layout, so binding does not repeat findViewById.
     */
    class UploadViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView titleView, nameView, usesView;
        ImageView picView, peopleView, editView;
        View rootView;


        public UploadViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(ViewIds.cb_my_upload_item);
            titleView = itemView.findViewById(ViewIds.tv_my_upload_item_title);
            nameView = itemView.findViewById(ViewIds.tv_my_upload_item_name);
            usesView = itemView.findViewById(ViewIds.tv_my_upload_item_uses);
            picView = itemView.findViewById(ViewIds.iv_my_upload_item_pic);
            peopleView = itemView.findViewById(ViewIds.iv_my_upload_item_people);
            editView = itemView.findViewById(ViewIds.iv_my_upload_item_edit);
            rootView = itemView.findViewById(ViewIds.v_my_upload_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public interface OnCheckChangeListener {
        /**
         * The array may be longer than getItemCount, because it starts at 20 entries and never
         * shrinks; entries past the list size are included.
         */
        void onCheckChanged(boolean[] checked);
    }
}
