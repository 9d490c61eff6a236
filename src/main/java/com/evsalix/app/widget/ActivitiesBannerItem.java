/*
 * Binds one ActivitiesInfo banner entry: picks the layout resource from the constructor flag,
 * loads the entry's picture with Glide, and on click routes to a screen chosen by the entry's link
 * type and module. Type 1 opens a native screen and type 2 opens a web page, or the login screen
 * when the user is not signed in. Any other type or module combination leaves the click unhandled.
 */
package com.evsalix.app.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.activity.GameDetailActivity;
import com.evsalix.app.activity.LoadUrlActivity;
import com.evsalix.app.activity.RecommendActivity;
import com.evsalix.app.activity.SpecialActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.SpUtil;

/**
 * Banner条目
 */

public class ActivitiesBannerItem implements ItemBinder<ActivitiesInfo> {
    /**
     * Chosen once in the constructor; selects which banner layout getItemCount hands back.
     */
    private boolean normalBanner;

    public ActivitiesBannerItem(boolean normalBanner) {
        this.normalBanner = normalBanner;
    }


    @Override
    public int getItemCount() {
        // Returns a layout resource id, not a count: the activities layout when normalBanner is
        // true, else the recommend layout.
        return normalBanner ? R.layout.item_activities_image_banner : R.layout.item_recommend_image_banner;
    }

    @Override
    public void loadBannerImage(View view, ActivitiesInfo bean) {
        // Assumes the item layout contains an ImageView with id image_view; the picture URL goes
        // straight to Glide.
        Glide.with(view).load(bean.getAppPictureUrl()).into((ImageView) view.findViewById(R.id.image_view));
    }

    @Override
    public void onItemClick(View itemView, int position, ActivitiesInfo bean) {
        // Type 1 means an in-app target whose module picks the screen; type 2 means a web link.
        if (bean.getAppLinkType() == 1) {
            if (bean.getAppLinkModule() == 1) {
                Bundle bundle = new Bundle();
                // For modules 1 and 2 the link URL must hold a decimal integer id, or parseInt
                // throws NumberFormatException.
                bundle.putInt("id", Integer.parseInt(bean.getAppLinkUrl()));
                bundle.putString("title", bean.getTitle());
                ActivityNavigator.startActivity(itemView.getContext(), RecommendActivity.class, bundle);
            } else if (bean.getAppLinkModule() == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(bean.getAppLinkUrl()));
                bundle.putString("title", bean.getTitle());
                ActivityNavigator.startActivity(itemView.getContext(), SpecialActivity.class, bundle);
            } else if (bean.getAppLinkModule() == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", bean.getAppLinkUrl());
                // Module 3 passes the link URL unparsed as a string uuid.
                ActivityNavigator.startActivity(itemView.getContext(), GameDetailActivity.class, bundle);
            }
        } else if (bean.getAppLinkType() == 2) {
            if (ApiHttpClient.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                // Appends query parameters to the link, so a link that already has a query gains a
                // second "?". With isPhone unset or false, type is 4; with it true, type is 2; the
                // code defaults to empty.
                bundle.putString("url_web", bean.getAppLinkUrl() + "?code=" + SpUtil.getString("anyGameUserCode", "") + "&type=" + (!SpUtil.getBoolean("isPhone", false) ? 4 : 2));
                bundle.putString("web_title", bean.getTitle());
                ActivityNavigator.startActivity(itemView.getContext(), LoadUrlActivity.class, bundle);
            } else {
                // Unsigned users get the login screen with no extras, and the web link is not
                // reopened afterwards.
                ActivityNavigator.startActivity(itemView.getContext(), LoginActivity.class, null);
            }
        }
    }
}
