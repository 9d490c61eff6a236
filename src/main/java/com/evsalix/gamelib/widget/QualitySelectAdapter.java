/*
 * Lists quality options as buttons, with at most one shown as selected, and reports the selected
 * option's id, or -1 when the selection is cleared, to a listener. Until the user first taps a
 * button, each bind takes the selection from the option's own selected flag and reports that id,
 * and a one-item list always selects and reports its only option. After the first tap, only the
 * tapped position counts. Tapping the selected button clears it, tapping any other button moves
 * the selection, and every tap rebinds all buttons.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evsalix.gamelib.R;
import com.evsalix.gamelib.bean.QualityBean;

import java.util.List;

public class QualitySelectAdapter extends RecyclerView.Adapter<QualitySelectAdapter.QualitySelectHolder> {

    private List<QualityBean.ListBean> mList;
    private LayoutInflater mInflater;
    private OnItemSelectedListener mListener;
    private Context mContext;
    /**
     * Adapter position of the tapped button; -1 when none is selected.
     */
    private int lastPressIndex;//记录上一次按下的位
    /**
     * False until the first tap; while it is false, the options' own flags decide which buttons
     * look selected.
     */
    private boolean isSelected;

    public QualitySelectAdapter(Context context, List<QualityBean.ListBean> list) {
        super();
        this.mContext = context;
        this.lastPressIndex = -1;
        this.isSelected = false;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public QualitySelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_quality, parent, false);
        return new QualitySelectHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull QualitySelectHolder holder, int position) {
        holder.bt_item.setText(mList.get(position).getName());
        // With a single item, every bind marks position 0 as selected and reports its id again, so
        // the listener may receive the same id many times.
        if (mList.size() == 1) {
            lastPressIndex = 0;
            if (mListener != null) {
                mListener.itemSelected(mList.get(position).getId());
            }
        }
        if (position == lastPressIndex) {
            holder.bt_item.setSelected(true);
        } else {
            holder.bt_item.setSelected(false);
        }
        // This block runs after the lastPressIndex check and overrides it until the first tap, so
        // an option flagged as selected in the data is reported on each of its binds.
        if (!isSelected) {
            if (mList.get(position).isSelected()) {
                holder.bt_item.setSelected(true);
                if (mListener != null) {
                    mListener.itemSelected(mList.get(position).getId());
                }
            } else {
                holder.bt_item.setSelected(false);
            }
        }

        // Example with two options: tapping position 1 sets lastPressIndex to 1 and reports that
        // option's id; tapping it again resets the index to -1 and reports -1. The id comes from
        // the position captured at bind time.
        holder.bt_item.setOnClickListener(v -> {
            isSelected = true;
            if (lastPressIndex == holder.getAdapterPosition()) {
                lastPressIndex = -1;
                if (mListener != null) {
                    mListener.itemSelected(-1);
                }
            } else {
                lastPressIndex = holder.getAdapterPosition();
                if (mListener != null) {
                    mListener.itemSelected(mList.get(position).getId());
                }
            }
            // Rebinding every button redraws the selected state. isSelected now stays true, so the
            // options' own flags are no longer applied.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemSelectedListener {
        /**
         * id is the option's own id from the list, or -1 when the selection was cleared.
         */
        void itemSelected(int id);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    class QualitySelectHolder extends RecyclerView.ViewHolder {
        Button bt_item;

        public QualitySelectHolder(View itemView) {
            super(itemView);
            bt_item = itemView.findViewById(R.id.bt_item);
        }
    }
}
