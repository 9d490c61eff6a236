/*
 * Requests run-game data and hands each result to the RunStateListener through an anonymous
 * SubscribeCallBack. User info, play count, both lists and the payment queries go through PayApi2,
 * while the instance key and grouped run parameters go through InstanceService. onPageLoaded
 * starts two list requests with the same inherited pageNo field, but only the run-record callback
 * advances that field, so the running-instance list moves forward with it. queryRunParams, like
 * queryGameState, sends a parse error to its onFailure path.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.PayApi2;
import com.evsalix.app.view.RunStateListener;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the run-game screen: user info, play count, run records, run games, instance
 * state, run parameters and payment status. Each view call is guarded because view may be null
 * when a callback runs. A JSONException is only printed, so the view gets no callback for that
 * response; queryGameState instead falls back to onFailure.
 */
public class RunGamePresenter2 extends BasePresenter<RunStateListener> {
    public void getUserInfo() {
        // Success passes "code", "message" and a UserInfo. A missing "code" or "message" throws
        // and is only printed, so the view gets no user callback.
        PayApi2.getInstance().loadUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    // A missing "data" key goes to the empty-user branch below.
                    if (jo.opt("data") != null) {
                        UserInfo res=   new Gson().fromJson(jo.getString("data"),new TypeToken<UserInfo>(){}.getType());
                        if (view != null) {
                            view.onStateUserLoaded(jo.getInt("code"), jo.getString("message"),res);
                        }

                    } else {
                        // A new empty UserInfo is sent instead of null, so this branch still hands
                        // the view an object along with the response code.
                        UserInfo userInfo=new UserInfo();
                        if (view != null) {
                            view.onStateUserLoaded(jo.getInt("code"), jo.getString("message"),userInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    // The view gets a fixed failure text through onStateMessage, then hideLoading
                    // and checkNetWorkInfo with the transport message.
                    view.onStateMessage("获取个人信息失败");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {

            }

            // The callback named onTokenValid forwards to the view's onTokenInvalid, as in the
            // other requests of this class.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
    public void getPlayCount() {
        // The play count is the "count" value of the loadMessages response.
        PayApi2.getInstance().loadMessages(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                // hideLoading runs only after "code" parses; a missing "count" is passed as 0.
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    if (view != null) {
                        view.onStateIntResult(jo.getInt("code"), jo.optInt("count"));
                    }
                    if (view != null) {
                        view.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // A failure calls only hideLoading and checkNetWorkInfo; onStateIntResult is not
                // called.
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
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
        /**
         * Both requests read the same pageNo field. The running list uses the pageSize field,
         * while the run-record list always asks for 5 items per page.
         */
        @Override
        public void onPageLoaded() {
            super.onPageLoaded();
            loadRunningList(pageNo,pageSize);
            loadRunGameList(pageNo,5);
        }
        public void loadRunningList(int pageNo,int pageSize) {
            // Copies the argument so onFailure tests the page this request asked for, not the
            // pageNo field, which the run-record callback may advance in the meantime.
            final int requestPage = pageNo;
            PayApi2.getInstance().loadInstances(pageNo, pageSize, new SubscribeCallBack() {
                @Override
                protected void onSuccess(JsonObject data) {
                    try {
                        JSONObject jo = new JSONObject(data.toString());
                        Log.i("TAG",jo.toString());
                        // get throws on a missing "data". The exception is only printed, so the
                        // view gets no call for that response.
                        if (jo.get("data") != null) {
                           if(jo.getInt("code")==0){
                               List<RunningInfo> list = new Gson().fromJson(jo.getString("data"),new TypeToken<List<RunningInfo>>(){}.getType());
                               // Every successful page goes out with mode 0, whatever page was
                               // requested, and this callback neither counts pages nor changes
                               // pageNo.
                               if (view != null) {
                                   view.onStateRunningPage(jo.getString("message"),list,0);
                               }
                           }else{
                               // A nonzero code sends the server message with an empty list
                               // through onStateRunningLoaded.
                               List<RunningInfo> list=new ArrayList<>();
                               if (view != null) {
                                   view.onStateRunningLoaded(jo.getString("message"),list);
                               }
                           }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFailure(String message) {
                    List<RunningInfo> list=new ArrayList<>();
                    // A failure is reported only when the requested page is 1. On later pages it
                    // is silent; hideLoading is called on every page.
                    if (requestPage == 1) {
                        if (view != null) {
                            view.onStateRunningLoaded("刷新失败",list);
                        }
                        if (view != null) {
                            view.checkNetWorkInfo(message);
                        }
                    }
                    if (view != null) {
                        view.hideLoading();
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
    /**
     * The request sends the parameters; the type flag and paging below read the pageNo field,
     * and the page count uses the requested page size.
     */
    public void loadRunGameList(int pageNo,int pageSize) {
        // Captured so the page count divides by the size this request used, for example the 5 sent
        // from onPageLoaded, not by the pageSize field.
        final int requestSize = pageSize;
        PayApi2.getInstance().loadRunRecords(pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    Log.i("TAG",jo.toString());
                    if (jo.get("data") != null) {
                        if(jo.getInt("code")==0){
                            List<RunGameInfo> list = new Gson().fromJson(jo.getString("data"),new TypeToken<List<RunGameInfo>>(){}.getType());
                            // The mode flag follows the pageNo field: 0 on page 1 and 1 later. A
                            // pageNo of 0 or below gets no page callback.
                            if (RunGamePresenter2.this.pageNo == 1) {
                                if (view != null) {
                                    view.onStateRunGamesPage(jo.getString("message"),list,0);
                                }
                            }
                            else if (RunGamePresenter2.this.pageNo > 1) {
                                if (view != null) {
                                    view.onStateRunGamesPage(jo.getString("message"),list,1);
                                }
                            }
                            int count;
                            // With size 5, a count of 23 gives 23 % 5 = 3, so 23 / 5 + 1 = 5
                            // pages. Since 23 is over 20, pageNo steps up while it is at most 5,
                            // so 5 becomes 6. A count of 12 makes 3 pages but, being 20 or less,
                            // leaves pageNo where it is.
                            if (jo.getInt("count") % requestSize > 0) {
                                count = (jo.getInt("count") / requestSize) + 1;
                            } else {
                                count = jo.getInt("count") / requestSize;
                            }
                            if (jo.getInt("count") > 20) {
                                if (RunGamePresenter2.this.pageNo <= count) {
                                    RunGamePresenter2.this.pageNo++;
                                }
                            }
                        }else{
                            List<RunGameInfo> list=new ArrayList<>();
                            if (view != null) {
                                view.onStateRunGamesLoaded(jo.getString("message"),list);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                List<RunGameInfo> list=new ArrayList<>();
                // The failure text is chosen by the pageNo field: refresh-failed on page 1 and
                // load-failed later, both with an empty list, followed by hideLoading and
                // checkNetWorkInfo.
                if (RunGamePresenter2.this.pageNo == 1) {
                    if (view != null) {
                        view.onStateRunGamesLoaded("刷新失败",list);
                    }
                }
                else if (RunGamePresenter2.this.pageNo > 1) {
                    if (view != null) {
                        view.onStateRunGamesLoaded("加载失败",list);
                    }
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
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
    public void queryGameState(String uuid) {
        InstanceService.getInstance().getInstanceKey(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    if (view != null) {
                        // The view gets the response code and the raw "data" string through
                        // onStateCode.
                        view.onStateCode(jo.getInt("code"),jo.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Calling onFailure gives a missing "code" or "data" the same result as a
                    // network error: code 1, an empty string, hideLoading, and checkNetWorkInfo
                    // with the exception text.
                    onFailure(e.getMessage());
                }
            }
            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.onStateCode(1,"");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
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

    public void queryRunParams(String uuid,int group) {
        // The group number is sent along with the uuid, and the reply reaches the view through
        // onStateRunParams.
        InstanceService.getInstance().getRunParamsByGroup(uuid,group, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    // "data" is parsed before the view is called; a missing key leaves an empty
                    // RunParamsInfo so the code still reaches onStateRunParams.
                    RunParamsInfo res= new RunParamsInfo();
                    if (jo.has("data")) {
                        res=  new Gson().fromJson(jo.getString("data"),new TypeToken<RunParamsInfo>(){}.getType());
                    }
                    if (view != null) {
                        view.onStateRunParams(jo.getInt("code"),res);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing "code" lands here and goes through onFailure, which sends code 1
                    // with a new RunParamsInfo and then hides loading.
                    onFailure(e.getMessage());
                }
            }
            @Override
            protected void onFailure(String message) {
                RunParamsInfo runParamsInfo=new RunParamsInfo();
                if (view != null) {
                    view.onStateRunParams(1,runParamsInfo);
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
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
    //查询支付结果
    public void queryPayResult(String timestamp) {
        // The timestamp is sent through uploadPay, and the reply's "code", "message" and "data" go
        // to onStateStrings. If any of them is missing, the exception is only printed and the view
        // gets nothing.
        PayApi2.getInstance().uploadPay(timestamp, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    if (view != null) {
                        view.onStateStrings(jo.getInt("code"),jo.getString("message"),jo.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    // The fallback uses code 1, a fixed query-failed text and an empty data
                    // string, then hides loading and reports the transport message.
                    view.onStateStrings(1,"查询支付结果失败","");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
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
    public void queryOrderStatus(String outTradeNo) {
        // Looks up an order by outTradeNo with the same success handling as queryPayResult.
        PayApi2.getInstance().queryPay(outTradeNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    if (view != null) {
                        view.onStateStrings(jo.getInt("code"),jo.getString("message"),jo.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // This failure path only sends code 1 with the fixed text and empty data; it calls
                // neither hideLoading nor checkNetWorkInfo.
                if (view != null) {
                    view.onStateStrings(1,"查询支付结果失败","");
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
