/*
 * Loads help questions for one type id, page by page, and passes them to the HelpQuestionListener.
 * loadByType stores the type id, so a later onPageLoaded reloads the same type. The response
 * callback reads and advances the inherited pageNo field, so successive page loads walk through
 * the pages.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.QuestionListApi;
import com.evsalix.app.view.HelpQuestionListener;
import com.evsalix.gamelib.bean.HelpInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpPresenter2 extends BasePresenter<HelpQuestionListener> {
    /**
     * Set only by loadByType. It stays 0 until that is called, so an earlier onPageLoaded requests
     * type 0.
     */
    private int typeId;

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadByType(typeId);
    }

    public void loadByType(int typeId) {
        this.typeId = typeId;
        loadHelpPage(typeId,pageNo,pageSize);
    }
    /**
     * The pageNo argument is sent with the request, but the mode flag and the increment below use
     * the pageNo field.
     */
    public void loadHelpPage(int typeId,final int pageNo,int pageSize) {
        QuestionListApi.getInstance().loadMoreQuestions(typeId, pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    // "data" is parsed whatever "code" says, and the code is handed to the view. A
                    // missing "data", "code", "message" or "count" throws and is only printed.
                    List<HelpInfo.QuestionListBean> res =  new Gson().fromJson(jo.getString("data"),new TypeToken<List<HelpInfo.QuestionListBean>>(){}.getType());
                    if (HelpPresenter2.this.pageNo == 1) {
                        if (view != null) {
                            view.onQuestionPage(jo.getInt("code"),jo.getString("message"),res,0);
                        }
                    }
                    else if (HelpPresenter2.this.pageNo > 1) {
                        if (view != null) {
                            view.onQuestionPage(jo.getInt("code"),jo.getString("message"),res,1);
                        }
                    }
                    // With a count of 25 and pageSize 10, 25 % 10 = 5 rounds up to 3 pages. pageNo
                    // then moves on only if the count exceeds 20 and pageNo is at most 3.
                    int count;
                    if(jo.getInt("count") % HelpPresenter2.this.pageSize >0){
                        count = (jo.getInt("count"))/HelpPresenter2.this.pageSize + 1;
                    }else{
                        count = jo.getInt("count") / HelpPresenter2.this.pageSize;
                    }
                    if (jo.getInt("count") > 20) {
                        if (HelpPresenter2.this.pageNo <= count) {
                            HelpPresenter2.this.pageNo++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // Failures pass code 1, a fixed server-error text and a null list rather than an
                // empty one, with mode 0 on page 1 and 1 on later pages.
                if (HelpPresenter2.this.pageNo == 1) {
                    if (view != null) {
                        view.onQuestionPage(1,"服务器开小差了",null,0);
                    }
                }
                else if (HelpPresenter2.this.pageNo > 1) {
                    if (view != null) {
                        view.onQuestionPage(1,"服务器开小差了",null,1);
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

            // Left empty, so a token callback makes no view call on this screen.
            @Override
            protected void onTokenValid() {

            }
        });
    }
}
