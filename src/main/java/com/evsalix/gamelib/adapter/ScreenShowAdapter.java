/*
 * Shows a list of screen-display option labels and highlights one of them as selected. The
 * constructor seeds the selection from the display mode passed in. onBindViewHolder marks the
 * matching row through the TextView's selected state. A tap on a different row moves the
 * selection, reports the new index to the listener and redraws every row so the old highlight
 * clears; a tap on the row that is already selected does nothing.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ScreenShowAdapter extends RecyclerView.Adapter<ScreenShowAdapter.ScreenShowViewHolder> {
    /**
     * -1 means no row is highlighted, but the constructor overwrites it with displayMode, which is
     * used directly as a row index: displayMode 2 highlights the third label.
     */
    private int selectedPosition=-1;
    public ScreenShowAdapter(Context context, String[] screenTypes, int displayMode ) {
        this.inflater = LayoutInflater.from(context);
        this.screenTypes = screenTypes;
        this.selectedPosition=displayMode;
    }
    /**
     * ViewHolder持有的视图
     */
    class ScreenShowViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;//选择的菜单名称
        public ScreenShowViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText=itemView.findViewById(ViewIds.tv_screen_show_item);
        }
    }

    private LayoutInflater inflater;
    private String[] screenTypes;//屏幕显示列表
    private ScreenShowListener selectionListener;

    @NonNull
    @Override
    public ScreenShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //动态加载列表项的布局文件生成View对象
        View view = inflater.inflate(LayoutIds.item_screen_show,parent,false);
        return new ScreenShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenShowViewHolder holder, final int position) {
        holder.typeText.setText(screenTypes[position]);
        // Both branches are needed because holders are recycled and a reused view would otherwise
        // keep a previous row's selected state.
        if (selectedPosition==position){
            holder.typeText.setSelected(true);
        }else {
            holder.typeText.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the holder's current adapter position rather than the position
                // captured at bind time, so the comparison and the reported index follow the row
                // as it is now.
                if (selectedPosition==holder.getAdapterPosition()){
                    return;
                }
                selectedPosition=holder.getAdapterPosition();
                if(selectionListener!=null){
                    selectionListener.onScreenTypeSelected(holder.getAdapterPosition());
                }
                // Rebinds all rows, because the previously highlighted row must be drawn
                // unselected as well as the new one drawn selected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return screenTypes.length;
    }
    public void setSelectionListener(ScreenShowListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    public interface ScreenShowListener{
        void onScreenTypeSelected(int position);
    }
}
