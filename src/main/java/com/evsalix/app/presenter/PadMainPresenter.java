/*
 * Requests the current user's profile from the PersonalModel singleton and passes the view a
 * UserInfo together with the server code and message. A null or missing data field gives an empty
 * UserInfo instead of skipping the call. Parse errors and transport failures show a fixed error
 * and hide loading. An invalid token opens login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.PadMainContract;
import com.evsalix.app.model.PersonalModel;
import com.evsalix.gamelib.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PadMainPresenter extends DataBasePresenter<PadMainContract.View>
        implements PadMainContract.Presenter {

    @Override
    public void getUserInfo() {
        PersonalModel.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // takes the empty-UserInfo branch.
                    if (!obj.isNull("data")){
                        Gson gson = new Gson();
                        // Gson maps the data object's fields onto a UserInfo. The code is not
                        // checked here, so the view decides what a non-zero code means.
                        UserInfo data = gson.fromJson(obj.getString("data"), new TypeToken<UserInfo>() {
                        }.getType());
                        if (mView != null)
                            mView.showUserResult(obj.getInt("code"), obj.getString("message"), data);
                    }else {
                        // An empty UserInfo still carries the server code and message to the view.
                        UserInfo data = new UserInfo();
                        if (mView != null)
                            mView.showUserResult(obj.getInt("code"), obj.getString("message"), data);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is logged and reported to the view as an error.
                    e.printStackTrace();
                    if (mView != null)
                        mView.showError("获取个人信息失败");
                    if (mView != null)
                        mView.hideLoading();
                }
            }


            @Override
            protected void onFailure(String errorMsg) {
                // The user sees the same error text as on a parse failure, loading is hidden, and
                // the raw message then goes to the network check.
                if (mView != null)
                    mView.showError("获取个人信息失败");
                if (mView != null)
                    mView.hideLoading();
                // 网络错误信息
                if (mView != null)
                    mView.checkNetWorkInfo(errorMsg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                // An invalid token sends the user to the login screen.
                if (mView != null)
                    mView.skipToLogin();
            }
        });
    }

    /**
     * The lifecycle hooks are empty, and nothing is saved to the bundle.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }


}
