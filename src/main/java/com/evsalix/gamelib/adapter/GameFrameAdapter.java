/*
 * Shows a list of frame-rate options, each as "N fps" text with an optional tag image, and tracks
 * which one is chosen. At first the highlight comes from each bean's own selected flag. After the
 * first tap the adapter uses its own index, selectedPosition, instead. A tap on a different row
 * reports the new and old index to the listener and greys out and disables every row until
 * selectPosition is called. All redraws go through notifyDataSetChanged, so every bind rereads the
 * shared fields.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.gamelib.bean.Config;

import app.resources.ColorIds;
import app.resources.KeymapResourceIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public class GameFrameAdapter extends RecyclerView.Adapter<GameFrameAdapter.GameFrameViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Config.FrameDeductResultListBean> frameList;
    /**
     * Index of the chosen row; -1 until a bind or tap finds a flagged bean or selectPosition sets
     * it.
     */
    private int selectedPosition = -1;
    /**
     * While true, the beans' selected flags decide the highlight; the first tap clears it and
     * nothing sets it back.
     */
    private boolean useBeanSelection = true;
    /**
     * False after a tap changes the choice, which greys and blocks all rows; only selectPosition
     * sets it back to true.
     */
    private boolean enabled = true;
    private OnFrameSelectListener itemSelectListener;
    /**
     * Loaded once from an XML color resource on the first enabled bind and reused for every row
     * after that.
     */
    private ColorStateList selectTextColor;

    public GameFrameAdapter(Context context, List<Config.FrameDeductResultListBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        frameList = list;
    }

    @NonNull
    @Override
    public GameFrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_game_frame, parent, false);
        return new GameFrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameFrameViewHolder holder, int position) {
        // Formats the bean's frame number with the device locale, for example 60 gives "60 fps".
        holder.nameView.setText(String.format(Locale.getDefault(),"%d fps", frameList.get(position).getDefindFrameNumber()));
        // A null or empty URL hides the tag with INVISIBLE, so the tag still takes its layout
        // space.
        if (frameList.get(position).getImageUrl() == null || frameList.get(position).getImageUrl().equals("")) {
            holder.tagView.setVisibility(View.INVISIBLE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            Glide.with(context).load(frameList.get(position).getImageUrl()).into(holder.tagView);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap, seeds selectedPosition from the first flagged bean so the old
                // index sent to the listener matches what was shown; if no bean is flagged it
                // keeps its current value.
                if (useBeanSelection) {
                    for (int i = 0; i < frameList.size(); i++) {
                        if (frameList.get(i).isIsSelected()) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }
                useBeanSelection = false;
                // Tapping the chosen row does nothing. Example: row 1 chosen, tap row 3: the
                // listener gets (3, 1), but selectedPosition stays 1, so the highlight stays on
                // row 1 until selectPosition(3) is called.
                if (selectedPosition != position) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onFrameSelected(position, selectedPosition);
                    }
                    // Every row is then drawn grey and made unclickable until selectPosition is
                    // called.
                    enabled = false;
                    notifyDataSetChanged();
                }
            }
        });

        if (enabled) {
            holder.itemView.setClickable(true);
            if (selectTextColor == null) {
                // The parser is closed in finally whether or not parsing fails; on failure
                // selectTextColor stays null, the text color is left as it was, and the load is
                // tried again on the next enabled bind.
                XmlResourceParser xrp = context.getResources().getXml(KeymapResourceIds.select_text_color);
                try {
                    selectTextColor = ColorStateList.createFromXml(context.getResources(), xrp);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    xrp.close();
                }
            }
            if (selectTextColor != null) {
                holder.nameView.setTextColor(selectTextColor);
            }
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(ColorIds.gray_787878));
            holder.itemView.setClickable(false);
        }
        // In bean mode this bind also records the flagged row in selectedPosition; in index mode
        // only selectedPosition decides the highlight.
        if (useBeanSelection) {
            if (frameList.get(position).isIsSelected()) {
                selectedPosition = position;
                holder.nameView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
            }
        } else {
            if (selectedPosition == position) {
                holder.nameView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    /**
     * Stores pos as the chosen row, re-enables all rows and redraws.
     */
    public void selectPosition(int pos) {
        selectedPosition = pos;
        enabled = true;
        notifyDataSetChanged();
    }


    public void setOnFrameSelectListener(OnFrameSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Receives the tapped index and the index chosen before it, which is -1 if none was ever
     * found.
     */
    public interface OnFrameSelectListener {
        void onFrameSelected(int nowPosition, int oldSelectedPosition);
    }

    class GameFrameViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView tagView;

        public GameFrameViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.tv_game_frame_name_item);
            tagView = itemView.findViewById(ViewIds.iv_game_frame_tag_item);
        }
    }
}
