/*
 * Shows decoder-mode choices from a string array and saves the user's pick. Each bind works out
 * the highlighted index from AppPrefs, and a saved decoder position wins over the in-memory value.
 * A click saves the position, writes the matching stream type and soft-decoder flag to AppPrefs,
 * copies them into the static fields GWEApplication.codec and isSoftDecoder, then rebinds all
 * rows. Position 0 picks the stream type from device support, 1 sets stream type 1, 2 sets stream
 * type 0, and 3 sets stream type 0 with the soft decoder.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.util.CodecUtils;

import app.common.AppPrefs;

public class PadDecoderTypeAdapter extends RecyclerView.Adapter<PadDecoderTypeAdapter.DecoderTypeViewHolder> {

    private String[] types;
    private LayoutInflater inflater;

    /**
     * Stays -1 until a bind or click sets it; it is kept across binds so all rows agree on one
     * highlight.
     */
    private int selectedIndex = -1;

    public PadDecoderTypeAdapter(Context context, String[] list) {
        this.types = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DecoderTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pad_decoder_type, parent, false);
        return new DecoderTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DecoderTypeViewHolder holder, final int position) {
        holder.nameView.setText(types[position]);

        // A stream type of -1 makes the first entry the default highlight. The selected state set
        // here is decided again by the comparison below.
        if (AppPrefs.getStreamType() == -1) {
            selectedIndex = 0;
            holder.itemView.setSelected(true);
        }

        // A saved decoder position overrides that default. For example, a saved 2 highlights the
        // third row even when the stream type is -1.
        if (AppPrefs.getDecoderPosition() != -1) {
            selectedIndex = AppPrefs.getDecoderPosition();
        }

        if (selectedIndex == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;

                // The position is saved before the switch so the rebind below highlights this row.
                AppPrefs.setDecoderPosition(position);

                // Positions outside 0 to 3 only save the position and change no codec setting.
                switch (position) {
                    case 0:
                        // Automatic: pick the codec by what the device supports
                        int type = CodecUtils.isHardwareDecodeSupported() ? 1 : 0;
                        AppPrefs.setStreamType(type);
                        AppPrefs.setDecoderType(false);

                        GWEApplication.codec = type;
                        GWEApplication.isSoftDecoder = false;
                        break;

                    case 1:
                        AppPrefs.setStreamType(1);
                        AppPrefs.setDecoderType(false);

                        GWEApplication.codec = 1;
                        GWEApplication.isSoftDecoder = false;
                        break;

                    case 2:
                        AppPrefs.setStreamType(0);
                        AppPrefs.setDecoderType(false);

                        GWEApplication.codec = 0;
                        GWEApplication.isSoftDecoder = false;
                        break;

                    case 3:
                        AppPrefs.setStreamType(0);
                        AppPrefs.setDecoderType(true);

                        GWEApplication.codec = 0;
                        GWEApplication.isSoftDecoder = true;
                        break;

                }
                PadDecoderTypeAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.length;
    }

    class DecoderTypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public DecoderTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_pad_decoder_type);
        }
    }
}
