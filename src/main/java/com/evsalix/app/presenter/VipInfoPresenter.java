/*
 * Four independent loaders each fetch one piece of member data through UserInfoApi: the user
 * record and three lists parsed as VipLevelInfo, VipEquityInfo and VipGrowInfo. Each success
 * handler reparses the response, turns data into beans with Gson and passes them, with the server
 * code and message, to a VipListListener. Each failure reports code 1 with a fixed message and
 * null data, hides the loading indicator and sends the error to the network check. The loaders use
 * no fields of this class.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.VipEquityInfo;
import com.evsalix.app.bean.VipGrowInfo;
import com.evsalix.app.bean.VipLevelInfo;
import com.evsalix.app.request.UserInfoApi;
import com.evsalix.app.view.VipListListener;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipInfoPresenter extends BasePresenter<VipListListener> {
    public void loadUserInfo() {
        UserInfoApi.getInstance().loadUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    // opt, unlike get, returns null instead of throwing when data is absent, so
                    // such a response still reaches the view, with an empty UserInfo.
                    if (obj.opt("data") != null) {
                        Gson gson = new Gson();
                        // A TypeToken of the plain UserInfo type parses data as a single object,
                        // not a list.
                        UserInfo mInfo = gson.fromJson(obj.getString("data"), new TypeToken<UserInfo>() {
                        }.getType());
                        if (view != null) {
                            view.onVipUserLoaded(obj.getInt("code"), obj.getString("message"), mInfo);
                        }
                    } else {
                        // A fresh UserInfo rather than null goes to the view on this path.
                        UserInfo mInfo = new UserInfo();
                        if (view != null) {
                            view.onVipUserLoaded(obj.getInt("code"), obj.getString("message"), mInfo);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors, including a missing code or message key, are only printed, and
                    // the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // On failure the view is told first, with code 1 and a null user, and only
                    // then is the loading indicator hidden.
                    view.onVipUserLoaded(1, "服务器开小差了", null);
                }
                if (view != null) {
                    view.hideLoading();
                }
                /*判断网络连接是否正常*/
                if (view != null) {
                    view.checkNetWorkInfo(msg);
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

    public void loadVipLevels() {
        UserInfoApi.getInstance().loadMemberList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // There is no data check here: getString throws for a missing data key, so
                    // such a response ends in the catch without reaching the view.
                    JSONObject obj = new JSONObject(model.toString());
                    Gson gson = new Gson();
                    List<VipLevelInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<VipLevelInfo>>() {
                    }.getType());
                    if (view != null) {
                        // The code is passed on unchecked, so a non-zero code still arrives with
                        // whatever the data parsed to.
                        view.onVipLevelsLoaded(obj.getInt("code"), obj.getString("message"), mList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Unlike loadUserInfo, this failure path hides loading and runs the network check
                // before reporting code 1 with a null list.
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
                if (view != null) {
                    view.onVipLevelsLoaded(1, "服务器开小差了", null);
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

    public void loadVipEquities() {
        UserInfoApi.getInstance().loadUserMemberEquity(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Gson gson = new Gson();
                    // Same flow as loadVipLevels, with data parsed as VipEquityInfo items.
                    List<VipEquityInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<VipEquityInfo>>() {
                    }.getType());
                    if (view != null) {
                        view.onVipEquitiesLoaded(obj.getInt("code"), obj.getString("message"), mList);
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
                if (view != null) {
                    // The list is null here rather than empty, so the view has to handle a null
                    // list.
                    view.onVipEquitiesLoaded(1, "服务器开小差了", null);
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

    public void loadVipGrowths() {
        UserInfoApi.getInstance().loadUserGrowthComplete(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Gson gson = new Gson();
                    // Parsed as VipGrowInfo items; a missing data key throws into the catch, and
                    // the view is not called.
                    List<VipGrowInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<VipGrowInfo>>() {
                    }.getType());
                    if (view != null) {
                        view.onVipGrowsLoaded(obj.getInt("code"), obj.getString("message"), mList);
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
                if (view != null) {
                    view.onVipGrowsLoaded(1, "服务器开小差了", null);
                }
            }

            @Override
            protected void onCompleted() {

            }

            // As in the other loaders, the onTokenValid hook reaches the view as onTokenInvalid.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
