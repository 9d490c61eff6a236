/*
 * Account-management presenter that unbinds third-party accounts, loads the current user's info
 * and binds WeChat or QQ accounts, each through BindThirdModel with a SubscribeCallBack.
 * Successful replies are re-parsed into an org.json JSONObject, and their code and message go to
 * the view. User info also maps the data field with Gson into UserInfo. Failures hide loading and
 * report the message to checkNetWorkInfo, and an expired token sends the view to login through
 * skipToLogin. Every view call is guarded by a null check on mView.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.BindThirdContract;
import com.evsalix.app.model.BindThirdModel;
import com.evsalix.gamelib.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号管理业务逻辑类
 * */
public class BindThirdPresenter extends DataBasePresenter<BindThirdContract.View> implements BindThirdContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * type is passed to the model unchanged; the view learns the outcome only through
     * showUnbindResult with a code and message.
     */
    @Override
    public void getUnbindInfo(int type) {
        BindThirdModel.getInstance().getUnbindInfo(type, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    if (mView!=null){
                        // getString throws when message is absent; the catch then only prints, and
                        // the view gets no result.
                        mView.showUnbindResult(json.getInt("code"),json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (mView!=null){
                    // On failure the view first receives code 1 with a fixed message, the same
                    // shape as a rejected reply, then loading is hidden and the raw message goes
                    // to checkNetWorkInfo.
                    mView.showUnbindResult(1,"解绑失败");
                }
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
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
        // The view gets one of three results: a UserInfo parsed from data, a fresh empty UserInfo
        // when data is null, or an empty UserInfo with code 1 on a JSONException or a failure.
        BindThirdModel.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    // A missing or null "data" takes the empty-UserInfo branch; a JSONException ends
                    // in the catch, which reports a failure to the view.
                    if (!json.isNull("data")){
                        Gson gson=new Gson();
                        // data is read back as a string and parsed by Gson, so it must hold a JSON
                        // object that matches UserInfo's fields.
                        UserInfo userinfo = gson.fromJson(json.getString("data"),new TypeToken<UserInfo>(){}.getType());
                        if (mView!=null){
                            mView.showUserResult(json.getInt("code"),json.getString("message"),userinfo);
                        }
                    }else{
                        UserInfo userInfo=new UserInfo();
                        if (mView!=null){
                            mView.showUserResult(json.getInt("code"),json.getString("message"),userInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mView!=null){
                        // Reports the same code 1 and message as onFailure and hides loading, but
                        // does not call checkNetWorkInfo.
                        mView.showUserResult(1,"获取信息失败",new UserInfo());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                UserInfo userInfo=new UserInfo();
                if (mView!=null){
                    mView.showUserResult(1,"获取信息失败",userInfo);
                }
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }

    @Override
    public void getBindWXInfo(String auth_code, String nickname, String headimgurl) {
        BindThirdModel.getInstance().getBindWXInfo(auth_code, nickname, headimgurl, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    if (mView!=null){
                        mView.showBindResult(json.getInt("code"),json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }

    @Override
    public void getBindQQInfo(String auth_code, String openid, String ssid) {
        BindThirdModel.getInstance().getBindQQInfo(auth_code, openid, ssid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    if (mView!=null){
                        mView.showBindResult(json.getInt("code"),json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });


    }


}
