/*
 * Fetches the question-and-answer list through QuestionAnswerApi and hands the parsed HelpInfo
 * list, with the response code and message, to the attached HelpListListener. Every view call is
 * null-checked because the inherited view may be absent.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.QuestionAnswerApi;
import com.evsalix.app.view.HelpListListener;
import com.evsalix.gamelib.bean.HelpInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpPresenter extends BasePresenter<HelpListListener> {

    public void loadHelpInfo() {
        QuestionAnswerApi.getInstance().loadQuestionAndAnswers(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // The data field is read as a string and parsed by Gson into a list. A
                    // JSONException from a missing data, code or message key is only logged, so
                    // the view gets no callback.
                    List<HelpInfo> result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<HelpInfo>>(){}.getType());
                    if(view!=null) {
                        view.onHelpListLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), result);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String code) {
                if(view!=null) {
                    // Failure reports code 1 with a null list before hiding loading, then passes
                    // the failure code on for the network check.
                    view.onHelpListLoaded(1, "服务器开小差了", null);
                }

                if(view!=null) {
                    view.hideLoading();
                }

                if(view!=null) {
                    view.checkNetWorkInfo(code);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
