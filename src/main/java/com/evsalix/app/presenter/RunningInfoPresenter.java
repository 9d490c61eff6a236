/*
 * Loads a page of running-instance records from InstancePageService and pushes the list to a
 * RunningListListener, reloading whenever the page-loaded hook fires. Branches read the inherited
 * pageNo field when the response arrives, so apart from a non-zero code, only the first page
 * reaches the view.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.request.InstancePageService;
import com.evsalix.app.view.RunningListListener;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class RunningInfoPresenter extends BasePresenter<RunningListListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // pageNo and pageSize come from BasePresenter, so the reload uses whatever page state the
        // base class holds at that moment.
        loadRunningInfo(pageNo, pageSize);
    }

    public void loadRunningInfo(final int pageNum, int pageSize) {
        InstancePageService.getInstance().getInstancePage(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    Log.i("TAG", object.toString());
                    // get throws JSONException when data is absent, so that case goes to the catch
                    // rather than to the branches below.
                    if (object.get("data") != null) {
                        if (object.getInt("code") == 0) {
                            List<RunningInfo> runningInfos = new Gson().fromJson(object.getString("data"), new TypeToken<List<RunningInfo>>() {
                            }.getType());
                            // This reads the pageNo field, not the pageNum argument. For example,
                            // with pageNo at 2 a code 0 response is parsed but nothing is sent to
                            // the view.
                            if (pageNo == 1) {
                                if (view != null) {
                                    view.onRunningListPage(object.getString("message"), runningInfos, 0);
                                }
                            }
                        } else {
                            // A non-zero code reaches the view on any page, with the server
                            // message and an empty list.
                            List<RunningInfo> model1 = new ArrayList<>();
                            if (view != null) {
                                view.onRunningListLoaded(object.getString("message"), model1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and the view gets an empty list.
                    e.printStackTrace();
                    if (view != null) {
                        view.onRunningListLoaded("刷新失败", new ArrayList<RunningInfo>());
                    }
                }

            }

            @Override
            protected void onFailure(String msg) {
                List<RunningInfo> model1 = new ArrayList<>();
                // Failures past the first page produce no list callback and no network check.
                if (pageNo == 1) {
                    if (view != null) {
                        view.onRunningListLoaded("刷新失败", model1);
                    }

                    if (view != null) {
                        view.checkNetWorkInfo(msg);
                    }
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
