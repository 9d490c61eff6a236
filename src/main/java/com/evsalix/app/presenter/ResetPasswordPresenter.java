/*
 * Backs a password reset flow. One call asks the server to send an SMS validation code to a phone
 * number, and the other submits the phone number, the new password and the received code. Both
 * pass the server's code and message to a RequestListener view: onRequestSent for the SMS step and
 * onRequestCanceled for the reset step. Each view call is preceded by a null check. A transport
 * failure reports code 1 with a fixed text, hides loading and passes the error to
 * checkNetWorkInfo.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.ForgetPasswordApi;
import com.evsalix.app.request.ValidateCodeApi;
import com.evsalix.app.view.RequestListener;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordPresenter extends BasePresenter<RequestListener> {

    /***
     * 发送短信验证码
     * @param mobilePhone   手机号
     */
    public void sendSmsCode(String mobilePhone,String ticket,String randStr){
        // Fixes the code type at 1. Other types have to be requested through sendSmsCodeWithType
        // directly.
        sendSmsCodeWithType(mobilePhone,1,ticket,randStr);
    }

    public void sendSmsCodeWithType(String mobilePhone,int type,String ticket,String randStr){
        // ticket and randStr are passed along unchanged, together with the phone number and the
        // type.
        ValidateCodeApi.getInstance().validateCode(mobilePhone, type, ticket, randStr, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try{
                    JSONObject jsonObject=new JSONObject(model.toString());
                            if(view!=null){
                                view.onRequestSent(jsonObject.getInt("code"),jsonObject.getString("message"));

                            }

                }catch (JSONException e){
                    e.printStackTrace();
                }
                // This sits outside the try, so loading is hidden after every success response,
                // even one whose body failed to parse and produced no onRequestSent.
                if(view!=null){
                    view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view!=null){
                    // Here loading is hidden before the result is reported, the reverse of the
                    // order in onSuccess.
                    view.hideLoading();
                    view.onRequestSent(1,"请求失败");
                    if(view!=null){
                        view.checkNetWorkInfo(msg);
                    }
                }
            }

            @Override
            protected void onTokenValid() {
                if(view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }

    /***
     * 重置密码
     */
    public void resetPassword(String mobilePhone,String pwd,String validateCode){
        // Success only reports the code and message and does not call hideLoading, unlike the SMS
        // step.
        ForgetPasswordApi.getInstance().forgetPassword(mobilePhone, pwd, validateCode, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try{
                    JSONObject jsonObject=new JSONObject(model.toString());

                            if(view!=null){
                                view.onRequestCanceled(jsonObject.getInt("code"),jsonObject.getString("message"));
                            }

                }catch (JSONException e){
                    // A body without code or message is only printed, and the view receives no
                    // result.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view!=null){
                    view.onRequestCanceled(1,"修改密码失败");
                }
                if(view!=null){
                    view.hideLoading();
                }
                if(view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if(view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }
}
