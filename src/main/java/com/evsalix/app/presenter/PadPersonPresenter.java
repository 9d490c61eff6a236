/*
 * Fetches the player's run history, currently running sessions, account info, pay list and
 * game-start data through model singletons, and reports each reply to the attached view. Each
 * request takes a SubscribeCallBack whose onSuccess turns the Gson JsonObject into an org.json
 * JSONObject to read code, message and data, and whose onTokenValid sends the view to login. The
 * paging field index is read by both getRunRecord and getRunning, but only getRunRecord's success
 * advances it. getInstanceKey hands the reply's data string to the view, and getRunParams takes an
 * instance key string as its request argument. Every view call is guarded by a null check on
 * mView.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.contract.PadPersonContract;
import com.evsalix.app.model.PadPersonModel;
import com.evsalix.app.model.RunGameModel;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PadPersonPresenter extends DataBasePresenter<PadPersonContract.View> implements PadPersonContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void getData() {
        super.getData();
        // Both requests share the field index. Only getRunRecord's success advances it, and
        // getRunning shows its list only when it asked for page 1, so the running list does not
        // depend on which response arrives first.
        getRunRecord(index,maxCount);
        getRunning(index,maxCount);
    }

    @Override
    public void getRunRecord(int pageIndex, int pageCount) {
        // Requests one history page; the callback below reads the shared field index rather than
        // pageIndex, so its page flag and failure text follow the counter.
        PadPersonModel.getInstance().getRunRecord(pageIndex, pageCount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Log.i("TAG",jsonObject.toString());
                    // org.json's get throws JSONException when "data" is absent, so such a reply
                    // ends in the catch below, which reports an error to the view.
                    if(jsonObject.get("data")!=null){
                        // A code of 0 is the only case that parses data and advances index; any
                        // other code shows the server message with an empty list and leaves index
                        // unchanged.
                        if (jsonObject.getInt("code")==0){//返回数据正确
                            List<RunGameInfo> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RunGameInfo>>() {
                            }.getType());
                            // The last argument tells the view which page this is: 0 when index is
                            // 1, and 1 when it is higher. For example, the first success shows
                            // with 0 and moves index to 2, and the next shows with 1 and moves it
                            // to 3. An index below 1 shows nothing but still increments.
                            if(index==1){
                                if(mView!=null){
                                    mView.showHistoryList(jsonObject.getString("message"),list,0);
                                }
                            }else if(index>1){
                                if(mView!=null){
                                    mView.showHistoryList(jsonObject.getString("message"),list,1);
                                }
                            }
                            index++;
                        }else {
                            List<RunGameInfo> list = new ArrayList<>();
                            if(mView!=null){
                                mView.showError(jsonObject.getString("message"),list);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The text depends on index: above 1 gives the load-more text 加载失败, otherwise
                    // the refresh text 刷新失败, so an index of 0 also counts as a refresh.
                    if(mView!=null){mView.showError(index > 1 ? "加载失败" : "刷新失败", new ArrayList<RunGameInfo>());}
                    if(mView!=null){mView.hideLoading();}
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<RunGameInfo> list = new ArrayList<>();
                // An index below 1 matches neither branch and shows no error, but loading is still
                // hidden and msg still goes to checkNetWorkInfo.
                if (index == 1) {//刷新数据失败
                    if(mView!=null){
                        mView.showError("刷新失败", list);
                    }

                } else if (index > 1) {//加载更多失败
                    if(mView!=null){
                        mView.showError("加载失败", list);
                    }
                }
                if(mView!=null){mView.hideLoading();}
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getInstanceKey(String gameId) {
        RunGameModel.getInstance().getInstanceKey(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // The raw code goes to the view with data as a string; optString yields an
                    // empty string when data is absent, while a missing code throws and is routed
                    // to onFailure.
                    if(mView!=null){ mView.showRunGameInfo( jsonObject.getInt("code"),jsonObject.optString("data"));}
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reuses the request-failure path, so a malformed reply reaches the view as
                    // code 1 with empty data, and loading is hidden.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(mView!=null){
                    mView.showRunGameInfo(1,"");
                }
                if(mView!=null){mView.hideLoading();}
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getRunParams(String instanceKey) {
        RunGameModel.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject object1 = new JSONObject(object.toString());
                    // data is parsed before code is looked at; a reply without a data field is
                    // parsed as an empty object.
                    RunParamsInfo paramsInfo = new Gson().fromJson(object1.optString("data","{}"),new TypeToken<RunParamsInfo>(){}.getType());
                    // A missing code throws here after paramsInfo is already built, and the catch
                    // routes to onFailure.
                    if(mView!=null){ mView.showRunParams(object1.getInt("code"),paramsInfo);}
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A fresh RunParamsInfo with code 1 is sent, so this failure path never passes
                // null to showRunParams.
                RunParamsInfo paramsInfo = new RunParamsInfo();
                if(mView!=null){
                    mView.showRunParams(1,paramsInfo);
                }
                if(mView!=null){mView.hideLoading();}
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getUserInfo() {
        PadPersonModel.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject object1 = new JSONObject(object.toString());
                    // opt returns null only when the key is absent, so a reply carrying data is
                    // parsed and otherwise an empty UserInfo is sent. Both branches need code and
                    // message; if either is missing the catch only prints the trace and the view
                    // gets no call.
                    if (object1.opt("data") != null) {
                        UserInfo userInfo = new Gson().fromJson(object1.getString("data"), new TypeToken<UserInfo>() {
                        }.getType());
                        if(mView!=null){ mView.showUserResult(object1.getInt("code"),object1.getString("message"),userInfo);}
                    } else {
                        UserInfo userInfo = new UserInfo();
                        if(mView!=null){ mView.showUserResult(object1.getInt("code"),object1.getString("message"),userInfo);}
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // This failure path calls showError with a message alone, without a list.
                if(mView!=null){mView.showError("获取个人信息失败");}
                if(mView!=null){mView.hideLoading();}
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getRunning(final int pageIndex, int pageCount) {
        // pageIndex is final so the callback can compare it to 1; the failure handler below reads
        // the shared index instead.
        PadPersonModel.getInstance().getRunning(pageIndex, pageCount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Log.i("TAG",jsonObject.toString());
                    if(jsonObject.get("data")!=null){
                        if (jsonObject.getInt("code")== 0){//返回数据正确
                            List<RunningInfo> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RunningInfo>>() {
                            }.getType());
                            // Only the first page is shown. Any later page drops the list, and
                            // this callback never advances index.
                            if(pageIndex==1){
                                if(mView!=null){
                                    mView.showRunningList(jsonObject.getString("message"),list,0);
                                }
                            }
                        }else {
                            // A non-zero code goes to showRunError, so running-list errors reach a
                            // different view method from history errors.
                            List<RunningInfo> list = new ArrayList<>();
                            if(mView!=null){
                                mView.showRunError(jsonObject.getString("message"),list);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse error here is only printed; the view gets no call.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<RunningInfo> list = new ArrayList<>();
                // Only index 1 produces an error and a network check; any other index shows
                // nothing, and this handler does not call hideLoading.
                if (index == 1) {//刷新数据失败
                    if(mView!=null){
                        mView.showRunError("刷新失败", list);
                    }
                    if(mView!=null){mView.checkNetWorkInfo(msg);}

                }

            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getPayLIst() {
        PadPersonModel.getInstance().getPayLIst(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject object1 = new JSONObject(object.toString());
                    // Gson maps the whole reply, not only its data field, onto PayListInfo; a
                    // missing code then throws here and the view gets no call.
                    PayListInfo payListInfo = new Gson().fromJson(object1.toString(),new TypeToken<PayListInfo>(){}.getType());
                    if(mView!=null){mView.showPayList(object1.getInt("code"),payListInfo);}
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure reports through showPayError with code 1 instead of showPayList.
                if(mView!=null){mView.showPayError(1,"获取充值比例失败");}
                if(mView!=null){mView.hideLoading();}
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
