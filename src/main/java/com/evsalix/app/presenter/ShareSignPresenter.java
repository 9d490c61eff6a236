/*
 * Sends the points-related requests through PointsApi and reports each reply to a ShareListener.
 * Four methods load data: today's value, continuous-share info, the share task list and sign-in
 * info. Four more send a single day count, code or id. Every method follows one pattern. A
 * successful body is parsed with org.json, its data field is mapped with Gson where needed, and
 * code, message and payload go to one view method. A network failure hides loading, checks the
 * network message, then reports code 1 with a fixed text and a 0 or null payload, and an invalid
 * token goes to onTokenInvalid.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ShareContinuousInfo;
import com.evsalix.app.bean.ShareInfo;
import com.evsalix.app.bean.SignInfo;
import com.evsalix.app.request.PointsApi;
import com.evsalix.app.view.ShareListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分、签到与分享相关的Presenter层
 */
public class ShareSignPresenter extends BasePresenter<ShareListener> {
    public ShareSignPresenter() {
    }

    /**
     * Reads data as an int and passes it with code and message to onShareCount.
     */
    public void loadSignDays() {
        PointsApi.getInstance().loadPointsToday(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        view.onShareCount(jsonObject.getInt("code"), jsonObject.getString("message"), jsonObject.getInt("data"));
                    }
                } catch (JSONException e) {
                    // A parse error is only printed, including a data value that is not a number,
                    // and the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Loading is hidden and the network message checked before the fallback result, so
                // the view's result handler runs after both.
                if (null != view) {
                    view.hideLoading();
                }
                if (null != view) {
                    view.checkNetWorkInfo(msg);
                }
                if (null != view) {
                    // The 0 count here can only be told apart from a real 0 by code 1.
                    view.onShareCount(1, "服务器开小差了", 0);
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

    /**
     * 读取连续分享信息
     */
    public void loadShareContinuousInfo() {
        PointsApi.getInstance().loadContinuousList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // data is mapped to a single ShareContinuousInfo object, not a list.
                    ShareContinuousInfo shareInfoList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ShareContinuousInfo>() {
                    }.getType());
                    if (null != view) {
                        view.onShareContinuous(jsonObject.getInt("code"), jsonObject.getString("message"), shareInfoList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                if (null != view) {
                    // The payload is null on failure, so onShareContinuous has to accept a null
                    // ShareContinuousInfo.
                    view.onShareContinuous(1, "服务器开小差了", null);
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

    /**
     * Sends days to receiveContinuousPoint and reports the server reply through onShareSubmitted.
     * No local state changes.
     */
    public void deleteShare(int days) {
        PointsApi.getInstance().receiveContinuousPoint(days, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        view.onShareSubmitted(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                if (null != view) {
                    view.onShareSubmitted(1, "服务器开小差了");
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

    /**
     * 读取分享任务列表
     */
    public void loadShareList() {
        PointsApi.getInstance().loadShareTasks(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // data is mapped to a list of ShareInfo. If the field is absent, getString
                    // throws and the view is not told.
                    List<ShareInfo> shareInfoList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<ShareInfo>>() {
                    }.getType());
                    if (null != view) {
                        view.onShareListLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), shareInfoList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                if (null != view) {
                    // A null list on failure, so the view must check it before iterating.
                    view.onShareListLoaded(1, "服务器开小差了", null);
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

    /**
     * 签到功能相关
     */
    public void loadSignInfo() {
        PointsApi.getInstance().loadSignIn(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // data is mapped to one SignInfo object, which is null in the failure path
                    // below.
                    SignInfo signInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<SignInfo>() {
                    }.getType());
                    if (null != view) {
                        view.onSignInResult(jsonObject.getInt("code"), jsonObject.getString("message"), signInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                if (null != view) {
                    view.onSignInResult(1, "服务器开小差了", null);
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

    /**
     * Sends couponNo to PointsApi.signIn and reports code and message through onShareTaskDone.
     */
    public void submitCoupon(String couponNo) {
        PointsApi.getInstance().signIn(couponNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        view.onShareTaskDone(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                if (null != view) {
                    view.onShareTaskDone(1, "服务器开小差了");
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

    /**
     * Sends couponNo to saveShare, and the reply goes to onShareRewarded.
     */
    public void redeemCode(String couponNo) {
        PointsApi.getInstance().saveShare(couponNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        view.onShareRewarded(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                if (null != view) {
                    view.onShareRewarded(1, "服务器开小差了");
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

    /**
     * Sends scheduleId to receiveTaskPoint, and the reply goes to onShareMarked.
     */
    public void cancelShare(int scheduleId) {
        PointsApi.getInstance().receiveTaskPoint(scheduleId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {

                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        view.onShareMarked(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // As in the other actions, a parse error is only printed and the view gets no
                    // callback.
                    e.printStackTrace();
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
                // The fixed failure text is the same in every method of this presenter, so only
                // the view method shows which request failed.
                if (null != view) {
                    view.onShareMarked(1, "服务器开小差了");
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
