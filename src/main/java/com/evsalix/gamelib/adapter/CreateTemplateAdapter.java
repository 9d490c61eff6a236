/*
 * Lays out a fixed array of labels as buttons and reports a tapped button's index to a listener.
 * The first entry is drawn with a muted purple outline and made unclickable, so taps on it never
 * reach the listener.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.game.core.Colors;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

/**
 * 创建模板适配器
 *
 */
public class CreateTemplateAdapter extends RecyclerView.Adapter<CreateTemplateAdapter.CreateTemplateViewHolder> {
    private LayoutInflater inflater;
    /**
     * One label per row; its length is the item count, so the bound position indexes straight into
     * it.
     */
    private String[] types;
    private Context context;
    private OnCreateTemplateClickListener itemClickListener;

    public CreateTemplateAdapter(Context context, String[] types, int isGameHandle) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.types = types;

    }

    @NonNull
    @Override
    public CreateTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(LayoutIds.item_create_template, viewGroup, false);
        return new CreateTemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreateTemplateViewHolder holder, int position) {
        holder.handleButton.setText(types[position]);
        holder.handleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // Runs after setOnClickListener, which would otherwise leave the button clickable; setting
        // focusable to false also keeps it from taking focus.
        if (position == 0) {
            holder.handleButton.setClickable(false);
            holder.handleButton.setFocusable(false);
            holder.handleButton.setBackgroundResource(ResourceIds.shape_purple_4f4f6e_stroke_14dp);
            holder.handleButton.setTextColor(context.getResources().getColor(Colors.purple_4f4f6e));
        }

    }

    @Override
    public int getItemCount() {
        return types.length;
    }


    /**
     * Without a listener, taps on any button do nothing.
     */
    public void setOnItemClickListener(OnCreateTemplateClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    class CreateTemplateViewHolder extends RecyclerView.ViewHolder {


        Button handleButton;

        public CreateTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            handleButton = itemView.findViewById(ViewIds.bt_create_template_handle);


        }
    }

    /**
     * 回调接口
     */
    public interface OnCreateTemplateClickListener {
        void onItemClick(int position);
    }
}
