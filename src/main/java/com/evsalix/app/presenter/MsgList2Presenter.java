/*
 * Fetches pages of NewsListInfo items through MsgList2Model and marks single messages through
 * getMessageStatus, handing each result to the bound view. getData requests a page with the
 * inherited index and maxCount. The list callback reads index again when the response arrives,
 * uses it to choose first-page mode 0 or later-page mode 1, and increments it after a successful
 * page. Each view call is skipped when mView is null, so a response that arrives with no view
 * attached updates nothing.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.contract.MsgList2Contract;
import com.evsalix.app.model.MsgList2Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgList2Presenter extends DataBasePresenter<MsgList2Contract.View> implements MsgList2Contract.Presenter {

    @Override
    public void getData() {
        // The base getData runs first, then the page request goes out with the current index.
        // Repeated calls therefore move forward one page per successful response.
        super.getData();
        getMessageList(index, maxCount);
    }

    @Override
    public void getMessageList(int pageIndex, int pageCount) {
        // pageIndex and pageCount only go into the request. The callbacks below decide first page
        // versus later page from the index field as it stands when the response arrives.
        MsgList2Model.getInstance().getMessageList(pageIndex, pageCount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject response) {
                try {
                    // Converting through toString makes org.json's typed getters available. getInt
                    // and getString throw JSONException on a missing or mistyped key.
                    JSONObject object = new JSONObject(response.toString());
                    Log.i("TAG", object.toString());
                    // A missing "data", "code" or "message" key throws JSONException. The
                    // view then gets an error with an empty list and loading is hidden.
                    if (object.get("data") != null) {
                        if (object.getInt("code") == 0) {
                            // The anonymous TypeToken subclass keeps the List<NewsListInfo>
                            // element type, which erasure would otherwise lose.
                            List<NewsListInfo> pushMessagesList = new Gson().fromJson(
                                    object.getString("data"), new TypeToken<List<NewsListInfo>>() {
                                    }.getType());

                            // With index 1 the view gets mode 0 and index becomes 2, so the next
                            // page arrives as mode 1 and index becomes 3. An index below 1 shows
                            // nothing but is still incremented.
                            if (index == 1) {
                                if (mView != null) {
                                    mView.showMessageList(object.getString("message"), pushMessagesList, 0);
                                }
                            } else if (index > 1) {
                                if (mView != null) {
                                    mView.showMessageList(object.getString("message"), pushMessagesList, 1);
                                }
                            }
                            // This line is reached only when code is 0. A rejected or unparsed
                            // page leaves index unchanged, so the next getData requests the same
                            // page again.
                            index++;
                        } else {
                            // For a non-zero code, the server's message is shown with an empty
                            // list and index is not advanced.
                            List<NewsListInfo> pushMessagesList = new ArrayList<>();
                            if (mView != null) {
                                mView.showError(object.getString("message"), pushMessagesList);
                            }
                        }
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // JsonSyntaxException is caught here as well, which covers a "data" value that
                    // Gson cannot map to the list type.
                    e.printStackTrace();
                    if (mView != null) {
                        // The wording depends on index: refresh-failure text when index is 1, and
                        // load-failure text for any other value.
                        mView.showError(index == 1 ? "刷新失败" : "加载失败", new ArrayList<NewsListInfo>());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On a transport failure the wording is chosen by index as on the success path,
                // except that an index below 1 shows no error. Loading is then hidden and msg goes
                // to checkNetWorkInfo in every case.
                List<NewsListInfo> pushMessagesList = new ArrayList<>();
                if (index == 1) {
                    if (mView != null) {
                        mView.showError("刷新失败", pushMessagesList);
                    }
                } else if (index > 1) {
                    if (mView != null) {
                        mView.showError("加载失败", pushMessagesList);
                    }
                }
                if (mView != null) {
                    mView.hideLoading();
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            // An onTokenValid callback sends the view to skipToLogin and shows no list or error.
            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }

            // Left empty, since all view updates happen in the three callbacks above.
            @Override
            protected void onCompleted() {

            }
        });
    }

    /**
     * Sends id and shows the response code and message, then hides loading. A JSONException is
     * only printed, so loading stays visible. A failure hides loading without showing any message.
     */
    @Override
    public void getMessageStatus(int id) {
        MsgList2Model.getInstance().getMessageStatus(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (mView != null) {
                        mView.showUpdateResult(object.getInt("code"), object.getString("message"));
                        mView.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    /**
     * Both lifecycle hooks are empty, so this class writes nothing into outState and does not keep
     * index here.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
