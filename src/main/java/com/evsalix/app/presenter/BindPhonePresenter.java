/*
 * Presenter for phone binding that sends WeChat or QQ login details to BindPhoneModel and
 * verification-code requests to VerifyCodeModel, giving each a SubscribeCallBack whose hooks
 * report back to the view. Bind replies are turned from a Gson JsonObject into an org.json
 * JSONObject through their string form, logged, and mapped as a whole body onto WXToUsInfo. Code
 * replies go to showCodeResult. Every hook checks mView for null before each call, so a reply that
 * arrives with no view attached is dropped. Failures hide loading and pass the message to
 * checkNetWorkInfo, while the token and completion hooks do nothing here.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.contract.BindPhoneContract;
import com.evsalix.app.model.BindPhoneModel;
import com.evsalix.app.model.VerifyCodeModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机业务逻辑类
 * */
public class BindPhonePresenter extends DataBasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    /**
     * Empty lifecycle hooks: nothing is read from or written to the Bundle.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * All eleven arguments are passed through unchanged and in the same order; authCode and
     * auth_code are separate parameters and travel separately.
     */
    @Override
    public void getWXBindInfo(String authCode, String appid, String openid, String nickname, String headimg,
                              String unionid, String ssid, String phone, String auth_code, String invite_code,String registId) {
        BindPhoneModel.getInstance().getWXBindInfo(authCode, appid, openid, nickname, headimg, unionid, ssid,
                phone, auth_code, invite_code, registId, new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject jsonObject) {
                        try {
                            JSONObject json=new JSONObject(jsonObject.toString());
                            Log.i("LoginActivity",json.toString());
                            Gson gson=new Gson();
                            // The whole reply body, not a data field, is mapped onto WXToUsInfo. A
                            // JSONException from the re-parse is only printed, and the view gets
                            // no call on that path.
                            WXToUsInfo wxToUsInfo = gson.fromJson(json.toString(),new TypeToken<WXToUsInfo>(){}.getType());
                            if (mView!=null){
                                mView.showBindResult(wxToUsInfo);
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

                    }

                    @Override
                    protected void onCompleted() {

                    }
                });

    }

    /**
     * Same flow as the WeChat bind, with the QQ fields plus companyCode and token forwarded to the
     * model as given.
     */
    @Override
    public void getQQBindInfo(String auth_code, String openid, String nickname, String headimg, String ssid,
                              String image, String phone, String invite_code,String companyCode,String regist_id,String token) {
        BindPhoneModel.getInstance().getQQBindInfo(auth_code, openid, nickname, headimg, ssid, image, phone,
                invite_code, companyCode, regist_id,token,new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject jsonObject) {
                        try {
                            JSONObject json=new JSONObject(jsonObject.toString());
                            Log.i("LoginActivity",json.toString());
                            Gson gson=new Gson();
                            WXToUsInfo wxToUsInfo = gson.fromJson(json.toString(),new TypeToken<WXToUsInfo>(){}.getType());
                            if (mView!=null){
                                mView.showBindResult(wxToUsInfo);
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

                    }

                    @Override
                    protected void onCompleted() {

                    }
                });

    }

    public void getCode(String phone){
        getCode(phone,2);
    }

    @Override
    public void getCode(final String phone,int useway) {

        VerifyCodeModel.getInstance().getCode(phone, useway,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    Log.i("LoginActivity",json.toString());
                    if (mView!=null){
                        // code must be present; a missing message or data is passed on as an
                        // empty string.
                        mView.showCodeResult(json.getInt("code"),json.optString("message"),json.optString("data"));
                    }
                } catch (JSONException e) {
                    // A reply without an integer code ends here after printing; hideLoading is not
                    // called and the view receives nothing.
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

            }

            @Override
            protected void onCompleted() {

            }
        });
    }
}
