/*
 * Loads one page of member growth records at a time and reports it to a VipGrowthListener, tagging
 * the result 0 when pageNo is 1 and 1 for later pages. pageNo and pageSize are inherited from
 * BasePresenter. Each success moves pageNo on only while the record count shows more pages, so the
 * next loadGrowthPage call with pageNo fetches the following page.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.VipGrowthInfo;
import com.evsalix.app.request.MemberGrowthApi;
import com.evsalix.app.view.VipGrowthListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipGrowthPresenter extends BasePresenter<VipGrowthListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadGrowthPage(pageNo, pageSize);
    }

    public void loadGrowthPage(int pageNum, int pageSize) {
        MemberGrowthApi.getInstance().loadMemberGrowthRecords(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Gson gson = new Gson();
                    // The view gets the server code and message whatever the code is; a missing
                    // data, code, message or count key throws JSONException and ends in the catch.
                    List<VipGrowthInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<VipGrowthInfo>>() {
                    }.getType());
                    if (pageNo == 1) {
                        if (view != null) {
                            view.onVipGrowthPage(obj.getInt("code"), obj.getString("message"), mList, 0);
                        }
                    } else if (pageNo > 1) {
                        if (view != null) {
                            view.onVipGrowthPage(obj.getInt("code"), obj.getString("message"), mList, 1);
                        }
                    }
                    int page;
                    // VipGrowthPresenter.this.pageSize is the inherited field, not the parameter
                    // of the same name. The page total is count over it rounded up, so pageSize 10
                    // and count 45 give 5.
                    if (obj.getInt("count") % VipGrowthPresenter.this.pageSize > 0) {
                        page = obj.getInt("count") / VipGrowthPresenter.this.pageSize + 1;
                    } else {
                        page = obj.getInt("count") / VipGrowthPresenter.this.pageSize;
                    }
                    // pageNo advances only when count exceeds 20 and pageNo is still at most the
                    // total; with count 20 or less it stays put.
                    if (obj.getInt("count") > 20) {
                        if (pageNo <= page) {
                            pageNo++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
                // A failure reports code 1 with a null list, tagged 0 or 1 by pageNo as on
                // success.
                if (pageNo == 1) {
                    if (view != null) {
                        view.onVipGrowthPage(1, "刷新失败", null, 0);
                    }
                } else if (pageNo > 1) {
                    if (view != null) {
                        view.onVipGrowthPage(1, "加载失败", null, 1);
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
