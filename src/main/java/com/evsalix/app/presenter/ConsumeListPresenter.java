/*
 * Loads consume records page by page through ConsumeApi and passes each page to the attached
 * ConsumeListListener. The inherited pageNo and pageSize fields are shared state. onPageLoaded
 * starts a load with them. The success callback reads pageNo to choose between a first page (mode
 * 0) and a later page (mode 1), then moves pageNo forward when more records remain. Network
 * failures, unreadable bodies and token problems all end in view callbacks, each guarded against a
 * null view.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ConsumeInfo;
import com.evsalix.app.request.ConsumeApi;
import com.evsalix.app.view.ConsumeListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费记录的Presenter层
 */
public class ConsumeListPresenter extends BasePresenter<ConsumeListListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Loads whatever page pageNo currently holds, so repeated calls do not reset to the first
        // page.
        loadConsumeRecords(this.pageNo, this.pageSize);
    }

    /**
     * page and size only go into the request. The callbacks read the pageNo and pageSize fields,
     * so the reply is labelled by pageNo even if a caller passes other values.
     */
    public void loadConsumeRecords(int page, int size) {
        ConsumeApi.getInstance().loadConsumeList(page, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                // Set only after the page reaches the view. Without it, an error while reading
                // count would send the view a second, failing page.
                boolean delivered = false;
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    List<ConsumeInfo> dictInfoList = new Gson().fromJson(jsonObject.getString("data")
                            , new TypeToken<List<ConsumeInfo>>() {
                            }.getType());
                    if (pageNo == 1) {
                        if (null != view) {
                            view.onConsumePage(jsonObject.getInt("code"), jsonObject.getString("message"), dictInfoList, 0);
                        }
                    } else if (pageNo > 1) {
                        if (null != view) {
                            view.onConsumePage(jsonObject.getInt("code"), jsonObject.getString("message"), dictInfoList, 1);
                        }
                    }
                    delivered = true;
                    int allSize;
                    // Rounds up to whole pages. With count 45 and pageSize 20, 45 % 20 = 5, so
                    // allSize = 2 + 1 = 3; count 40 gives exactly 2. A pageSize of zero throws
                    // here and lands in the catch.
                    if (jsonObject.getInt("count") % pageSize > 0) {
                        allSize = (jsonObject.getInt("count") / pageSize) + 1;
                    } else {
                        allSize = jsonObject.getInt("count") / pageSize;
                    }
                    // With count 45 and pageNo 1 (1 <= 3), pageNo becomes 2. With count 15, pageNo
                    // stays 1, so the next load asks for the first page again.
                    if (jsonObject.getInt("count") > 20 && pageNo <= allSize) {
                        pageNo++;
                    }

                } catch (Exception e) {
                    // A malformed body or a missing key is printed. If no page was sent yet, the
                    // view gets an empty list with code 1 so it can leave its refresh or load-more state.
                    e.printStackTrace();
                    if (!delivered && null != view) {
                        List<ConsumeInfo> emptyList = new ArrayList<>();
                        if (pageNo == 1) {
                            view.onConsumePage(1, "刷新失败", emptyList, 0);
                        } else if (pageNo > 1) {
                            view.onConsumePage(1, "加载失败", emptyList, 1);
                        }
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (null != view) {
                    view.hideLoading();
                }
                if (null != view) {
                    view.checkNetWorkInfo(msg);
                }
                // A pageNo below 1 sends no page at all, after loading has already been hidden and
                // the message checked.
                List<ConsumeInfo> dictInfoList = new ArrayList<>();
                if (pageNo == 1) {
                    if (null != view) {
                        view.onConsumePage(1, "刷新失败", dictInfoList, 0);
                    }
                } else if (pageNo > 1) {
                    if (null != view) {
                        view.onConsumePage(1, "加载失败", dictInfoList, 1);
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (null != view) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
