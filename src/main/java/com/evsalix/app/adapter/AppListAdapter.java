package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.bean.AppInfo;

/**
 * 应用列表适配器
 */

public class AppListAdapter extends ListBaseAdapter<AppInfo> {
    public AppListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_app_info, null);
        }
        ImageView imageView = convertView.findViewById(R.id.app_item_icon);
        TextView textView = convertView.findViewById(R.id.app_item_title);

        Button btnClose = convertView.findViewById(R.id.item_btn_close);
        // The close button is hidden on every bind because a recycled row may come from any
        // earlier state.
        btnClose.setVisibility(View.GONE);

        AppInfo item = getItem(position);

        // getItem returns null past the end of the data, so text and icon are set only for real
        // items.
        if (item != null) {
            textView.setText(item.getName());
            Glide.with(mContext).load(item.getIconsrc()).into(imageView);
        }
        return convertView;
    }
}
