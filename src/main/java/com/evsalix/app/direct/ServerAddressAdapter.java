/*
 * RecyclerView adapter that shows stored "host:port" strings as labelled IP and port rows and
 * marks one row as selected. A click records the row's position in selectedPosition and reports it
 * through ItemSelectListener. It then redraws all rows so only that row shows the check icon.
 * setData swaps the list and redraws.
 */
package com.evsalix.app.direct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;

import java.util.List;

public class ServerAddressAdapter extends RecyclerView.Adapter<ServerAddressAdapter.ServerAddressViewHolder> {

    private List<String> addresses;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected, so no row shows the icon until the first click.
     */
    private int selectedPosition = -1;
    private ItemSelectListener listener;

    public ServerAddressAdapter(Context context, List<String> addresses) {
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ServerAddressViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_server_address, viewGroup, false);
        ServerAddressViewHolder holder = new ServerAddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ServerAddressViewHolder holder, int position) {

        String str[] = addresses.get(position).split(":");
        if (str.length < 2) {
            return;
        }
        holder.addressText.setText(String.format("IP地址:%s\t端口号:%s", str[0], str[1]));
        if (selectedPosition == position) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from bind time, because the
                // holder may have moved since it was bound.
                selectedPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onItemSelected(selectedPosition);
                }
                // Redrawing every row clears the icon from the previously selected row.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (addresses != null) {
            return addresses.size();
        } else {
            return 0;
        }
    }

    class ServerAddressViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;
        ImageView selectedIcon;

        public ServerAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.tv_server_address_item);
            selectedIcon = itemView.findViewById(R.id.iv_server_address_item);
        }
    }

    public void setData(List<String> addresses) {
        // The list is kept by reference, not copied.
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
