/*
 * Builds and binds one banner page for a list of ActivitiesInfo. The first a inflates the item
 * layout and keeps its image view; the second a loads the item's picture into that view with Glide
 * and sets a click handler. A click first sends a resource_click analytics event, then routes by
 * link type and module: an in-app screen for type 1, a web page carrying the user's code for type
 * 2 when logged in, or the login screen otherwise. Binding depends on the inflating a having run
 * first, because bannerImage is assigned only there.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.activity.GameDetailActivity;
import com.evsalix.app.activity.LoadUrlActivity;
import com.evsalix.app.activity.RecommendActivity;
import com.evsalix.app.activity.SpecialActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.zhpan.bannerview.h.b_2;

import app.common.core.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityBannerHolder implements b_2<ActivitiesInfo> {

    /**
     * Written by the inflating a and read by the binding a; a holder keeps one field, so it always
     * binds the view it inflated last.
     */
    private ImageView bannerImage;

    @Override
    public View a(ViewGroup viewGroup, Context context, int i) {
        // attachToRoot is false, so the caller adds the returned view to viewGroup.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_banner_layout, viewGroup, false);
        bannerImage = itemView.findViewById(R.id.iv_banner);
        return itemView;
    }

    @Override
    public void a(Context context, ActivitiesInfo data, int position, int size) {
        Glide.with(context).load(data.getAppPictureUrl()).into(bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("resource_type", "广告位");
                map.put("resource_location", "活动资讯");
                // position is zero-based, so the first banner reports rank 1.
                map.put("resource_rank", position + 1);
                map.put("content_name", data.getTitle());
                map.put("page_name", "全部游戏");
                AnalysysAgent.track(context, "resource_click", map);

                // Type 1 picks a screen by module 1, 2 or 3; any other module, and any type other
                // than 1 or 2, leaves only the analytics event.
                if (data.getAppLinkType() == 1) {
                    if (data.getAppLinkModule() == 1) { // 1-推荐,2-专题,3-游戏
                        Bundle bundle = new Bundle();
                        // Modules 1 and 2 need the link url to hold a decimal id, so "12" gives id
                        // 12; text that is not an integer makes Integer.parseInt throw
                        // NumberFormatException inside the click.
                        bundle.putInt("id", Integer.parseInt(data.getAppLinkUrl()));
                        bundle.putString("title", data.getTitle());
                        ActivityNavigator.startActivity(context, RecommendActivity.class, bundle);
                    } else if (data.getAppLinkModule() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.parseInt(data.getAppLinkUrl()));
                        bundle.putString("title", data.getTitle());
                        ActivityNavigator.startActivity(context, SpecialActivity.class, bundle);
                    } else if (data.getAppLinkModule() == 3) {
                        Bundle bundle = new Bundle();
                        // Module 3 passes the link url unparsed, as the game uuid.
                        bundle.putString("uuid", data.getAppLinkUrl());
                        ActivityNavigator.startActivity(context, GameDetailActivity.class, bundle);
                    }
                } else if (data.getAppLinkType() == 2) {
                    // Logged in means a non-empty stored token, read fresh from preferences by
                    // isLogin.
                    if (ApiHttpClient.getInstance().isLogin()) {
                        Bundle bundle = new Bundle();
                        // Example: link url L, stored user code abc and isPhone true give
                        // L?code=abc&type=2; with isPhone false the type is 4, and with no stored
                        // code the value after code= is empty.
                        bundle.putString("url_web", data.getAppLinkUrl() + "?code=" +
                                PrefsUtil.getString("anyGameUserCode", "") + "&type=" +
                                (PrefsUtil.getBoolean("isPhone", false) ? 2 : 4));
                        ActivityNavigator.startActivity(context, LoadUrlActivity.class, bundle);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
            }
        });
    }
}
