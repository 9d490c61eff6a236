/*
 * Fetches points-exchange information and submits a points-for-coupons exchange. Each result goes
 * to the attached IntegralExchangeListener as a code, a message and an optional
 * IntegralExchangeInfo. Both methods share one shape. On success the server's code and message
 * pass straight through. On failure the loading state is hidden, the failure text goes to
 * checkNetWorkInfo, and the view gets code 1, a fixed message and null data.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.IntegralExchangeInfo;
import com.evsalix.app.request.ExchangeApi2;
import com.evsalix.app.view.IntegralExchangeListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralExchangePresenter extends BasePresenter<IntegralExchangeListener> {

    
    public void loadExchangeInfo(){

        ExchangeApi2.getInstance().loadExchangeInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // Parsing "data" comes first. A missing key leaves data null and the view
                    // still gets the code and message.
                    IntegralExchangeInfo data = jsonObject.has("data") ? new Gson().fromJson(jsonObject.getString("data"), new TypeToken<IntegralExchangeInfo>() {
                    }.getType()) : null;

                    // getInt and getString throw JSONException when code or message is absent. The
                    // catch only prints it, so the view receives no callback for that response.
                    if (view != null)
                        view.onExchangeRecorded(jsonObject.getInt("code"),jsonObject.getString("message"),data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
                // Uses the same shape as a server reply (code 1, null data), so onExchangeRecorded
                // is called on both the success path and the failure path.
                if (view != null){
                    view.onExchangeRecorded(1,"服务器开小差了",null);

                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });

    }

    /**
     * The amount is passed to the request unchanged; no range or sign check is done here.
     */
    public void exchangeIntegral(double integralAmount){

        ExchangeApi2.getInstance().exchangePointForCoupons(integralAmount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // Parsed the same way as in loadExchangeInfo: data stays null when the key is
                    // absent, and a missing code or message skips the view call.
                    IntegralExchangeInfo data = jsonObject.has("data") ? new Gson().fromJson(jsonObject.getString("data"), new TypeToken<IntegralExchangeInfo>() {
                    }.getType()) : null;

                    if (view != null)
                        view.onExchangeDone(jsonObject.getInt("code"),jsonObject.getString("message"),data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
                if (view != null){
                    // Here onExchangeDone comes last, after hideLoading and checkNetWorkInfo, the
                    // reverse of the order in RecommendHintPresenter.
                    view.onExchangeDone(1,"服务器开小差了",null);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });


    }
}
