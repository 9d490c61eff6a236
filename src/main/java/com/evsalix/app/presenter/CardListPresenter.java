/*
 * Fetches one page of the user's card payment records through CardPayService and passes the parsed
 * list, status code and message to the attached CardListListener. The paging fields (pageNo,
 * pageSize) and the view reference are inherited and shared across calls. The callback reads
 * pageNo to tell a first-page result (last argument 0) from a later page (1), and may then advance
 * pageNo for the next request.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.CardGetInfo;
import com.evsalix.app.request.CardPayService;
import com.evsalix.app.view.CardListListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardListPresenter extends BasePresenter<CardListListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadCards(pageNo, pageSize);
    }

    public void loadCards(int pageNum, int pageSize) {
        CardPayService service = CardPayService.getInstance();
        service.getUserCardPayList(pageNum, pageSize, new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());
                    Log.i("TAG", jsonObj.toString());
                    // org.json's get throws JSONException for a missing key instead of returning
                    // null, so a reply without a data key reaches the catch block below.
                    if (jsonObj.get("data") != null) {
                        Gson p = new Gson();
                        TypeToken<List<CardGetInfo>> tp =
                                new TypeToken<List<CardGetInfo>>() {
                                };
                        List<CardGetInfo> list =
                                p.fromJson(jsonObj.getString("data"), tp.getType());

                        // A pageNo below 1 matches neither branch, so the view then receives no
                        // list.
                        if (pageNo == 1) {
                            if (view != null) {
                                view.onCardsLoaded(jsonObj.getInt("code"), jsonObj.getString("message"), list, 0);
                            }
                        } else if (pageNo > 1) {
                            if (view != null) {
                                view.onCardsLoaded(jsonObj.getInt("code"), jsonObj.getString("message"), list, 1);
                            }
                        }

                        // Ceiling division on the inherited pageSize field; the qualified access
                        // reaches the field past the parameter of the same name. With count 45 and
                        // pageSize 20: 45 % 20 = 5 > 0, so 45 / 20 + 1 = 3 pages.
                        int totalPage = jsonObj.getInt("count") % CardListPresenter.this.pageSize > 0 ? jsonObj.getInt("count") / CardListPresenter.this.pageSize + 1 : jsonObj.getInt("count") / CardListPresenter.this.pageSize;

                        // advance the page counter for the next load
                        if (jsonObj.getInt("count") > 20) {
                            // A count of 20 or less leaves pageNo unchanged. Otherwise pageNo
                            // rises by one per successful load while it is no greater than
                            // totalPage.
                            if (pageNo <= totalPage) {
                                pageNo++;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.hideLoading();
                        // A parse error is reported as code 1, a "refresh failed" message on page
                        // 1 or a "load failed" message otherwise, and a null list.
                        view.onCardsLoaded(1, pageNo == 1 ? "刷新失败" : "加载失败", null, pageNo == 1 ? 0 : 1);
                    }
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {
                    view.checkNetWorkInfo(message);
                }

                // Mirrors the parse-error report: code 1, a null list and mode 0 or 1 by pageNo.
                // Before that, loading is hidden and the raw message goes to checkNetWorkInfo.
                if (pageNo == 1) {
                    if (view != null) {
                        view.onCardsLoaded(1, "刷新失败", null, 0);
                    }
                } else if (pageNo > 1) {
                    if (view != null) {
                        view.onCardsLoaded(1, "加载失败", null, 1);
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
