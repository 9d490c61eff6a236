/*
 * Lists messages with a title, a time and an unread dot, and keeps one row highlighted. The type
 * passed to the constructor controls the dot: type 1 shows it for entries whose sign flag is 0,
 * and type 2 always hides it. A click records the row as selected, marks its message read by
 * setting the flag to 1, notifies the optional MsgItemClickListener and rebinds every row.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.bean.NewsListInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class PadMsgAdapter extends RecyclerView.Adapter<PadMsgAdapter.MsgViewHolder> {

    private int type = -1;
    private List<NewsListInfo> msgList;
    private LayoutInflater inflater;

    public PadMsgAdapter(Context context, List<NewsListInfo> list, int type) {
        this.msgList = list;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_msg, parent, false);
        return new MsgViewHolder(view);
    }

    /**
     * -1 means no row is selected, which holds until the first click.
     */
    private int selectedPosition = -1;
    private MsgItemClickListener listener;
    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, final int position) {

        // Any other type leaves the dot's visibility as the reused view last had it.
        if (type == 1) {
            if (msgList.get(position).getIsSign() == 0) {
                holder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDot.setVisibility(View.INVISIBLE);
            }
            
        } else if (type == 2) {
            holder.unreadDot.setVisibility(View.INVISIBLE);
        }

        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        holder.titleView.setText(msgList.get(position).getTitle());

        // "aa hh:mm" prints the AM/PM marker and then a 12-hour time, e.g. 14:05 shows as PM 02:05
        // in an English locale; no date is shown.
        SimpleDateFormat format = new SimpleDateFormat("aa hh:mm");
        holder.timeView.setText(format.format(msgList.get(position).getCreateTime()));

        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            holder.unreadDot.setVisibility(View.INVISIBLE);
            // The read flag is changed on the item itself, so it survives the rebind below and the
            // dot stays hidden for type 1.
            msgList.get(position).setIsSign(1);

            if (listener != null) {
                listener.onItemClick(position);
            }

            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    public void setData(List<NewsListInfo> data) {
        this.msgList = data;
        notifyDataSetChanged();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        View unreadDot;
        TextView titleView;

        public MsgViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up but not used
            TextView contentView = itemView.findViewById(2131297959);
            timeView = itemView.findViewById(R.id.tv_pad_msg_time);
            unreadDot = itemView.findViewById(R.id.v_pad_msg_unread);
            titleView = itemView.findViewById(R.id.tv_pad_msg_title);
        }
    }

    public static interface MsgItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(MsgItemClickListener listener) {
        this.listener = listener;
    }
}
