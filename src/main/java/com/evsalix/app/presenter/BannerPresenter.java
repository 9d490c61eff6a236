/*
 * Loads the banner list through BannerApi, maps the "data" array to BannerInfo objects with Gson,
 * and passes code, message and list to a BannerListListener. Each view call is guarded by a null
 * check, so when no view is attached the result is dropped. Parse errors and network failures both
 * end the view's loading and page state.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.BannerInfo;
import com.evsalix.app.request.BannerApi;
import com.evsalix.app.view.BannerListListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * banner图显示逻辑
 * model层返回数据后通过调用onBannerListLoaded展示banner图
 */
public class BannerPresenter extends BasePresenter<BannerListListener> {

    public void loadBanners() {
        BannerApi.getInstance().loadBanner(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    Log.i("TAG", jo.toString());
                    // org.json throws for a missing "data" key, so that case lands in the catch
                    // block, which ends the loading state on the view.
                    if (jo.get("data") != null) {
                        Gson gson = new Gson();
                        // The data is read back as a string and parsed with a TypeToken, which
                        // keeps the List<BannerInfo> element type that erasure would otherwise
                        // lose.
                        List<BannerInfo> finalList = gson.fromJson(
                                jo.getString("data"), new TypeToken<List<BannerInfo>>() {
                                }.getType());


                        // "message" is also required: if it is missing, getString throws after the
                        // list is parsed, and the catch runs instead of this callback.
                        if (view != null)
                            view.onBannerListLoaded(jo.getInt("code"), jo.getString("message"), finalList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) view.hideLoading();
                    if (view != null) view.onPageLoaded();
                }
            }

            // A network failure hides loading, passes the error text to checkNetWorkInfo and marks
            // the page loaded, which is the parse-error end state plus the error text.
            @Override
            protected void onFailure(String msg) {
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
                if (view != null) view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            // This token callback forwards to the view's onTokenInvalid.
            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }


}
