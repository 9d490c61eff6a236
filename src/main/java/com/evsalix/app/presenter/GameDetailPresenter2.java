/*
 * Drives a game detail screen: it loads the detail record, adds or cancels a collection, queries
 * an instance's state and fetches its run parameters. Each of these goes through a singleton
 * request API with an anonymous SubscribeCallBack. Every callback turns the JSON response into one
 * GameDetailListener call and checks the view for null before each call. Failures follow one
 * pattern: a code 1 or empty result goes to the view first, then loading is hidden (loadRunParams
 * skips this step) and the failure text is passed to checkNetWorkInfo. The class declares no
 * fields of its own, and no method here reads the result of another.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GameDetailInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.AppDetailApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.GameDetailListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPresenter2 extends BasePresenter<GameDetailListener> {

    /**
     * Loads one game's detail by id. On success the data field is mapped to GameDetailInfo with
     * Gson and handed to the view together with the server message.
     */
    public void getGameDetail(String groupFreeDetailId) {
        AppDetailApi.getInstance().loadAppDetails(groupFreeDetailId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());

                    Type newType = new TypeToken<GameDetailInfo>() {}.getType();
                    // Data is read as text with getString and then parsed by Gson. A missing data
                    // or message key throws JSONException, which is only printed, so the view gets
                    // no callback in that case.
                    GameDetailInfo gameDetails = new Gson().fromJson(jsonObject.getString("data"), newType);
                    if (view != null) {
                        view.onGameDetailLoaded(jsonObject.getString("message"), gameDetails);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view still receives a freshly built GameDetailInfo rather than
                // null, paired with the fixed failure text, so onGameDetailLoaded always gets a
                // non-null object from this presenter.
                GameDetailInfo gameDetails = new GameDetailInfo();
                if (view != null) {
                    view.onGameDetailLoaded("加载失败", gameDetails);
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            // Forwards the callback's token event to the view's onTokenInvalid. The other requests
            // in this class do the same.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }

    /**     * 收藏游戏    */
    public void collectGame(String uuid) {
        // Adds the game identified by uuid to collections and reports the result through
        // onDetailAction.
        AppDetailApi.getInstance().addCollections(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());

                    // Code 0 maps to action result 0 with a fixed success text. Any other server
                    // code maps to result 1 with the server's own message, so the view only ever
                    // sees 0 or 1 here.
                    if (jsonObject.getInt("code") == 0) {
                        if (view != null) {
                            view.onDetailAction(0, "收藏成功");
                        }
                    } else {
                        if (view != null) {
                            view.onDetailAction(1, jsonObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // A transport failure uses the same result 1 as a server-side refusal, with a
                    // fixed request-failed text in place of a server message.
                    view.onDetailAction(1, "请求失败");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    /**
     * Calls cancelCollections with the given id and reports through onDetailAction: 0 with a fixed
     * cancelled text when the code is 0, otherwise 1 with the server message. This is the same
     * callback and the same 0/1 codes as collectGame, so only the message text differs between the
     * two actions.
     */
    public void initTitleText(String groupFreeDetailId) {
        AppDetailApi.getInstance().cancelCollections(groupFreeDetailId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    if (jsonObject.getInt("code") == 0) {
                        if (view != null) {
                            view.onDetailAction(0, "已取消");
                        }
                    } else {

                        if (view != null) {
                            view.onDetailAction(1, jsonObject.getString("message"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.onDetailAction(1, "请求失败");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }

        });
    }


    /**
     * Queries an instance by key and forwards the raw server code and the data field, read as a
     * string, to onDetailCode.
     */
    public void getGameStatus(String instanceKey) {
        InstanceService.getInstance().getInstanceKey(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());

                    if (view != null) {
                        view.onDetailCode(jsonObject.getInt("code"), jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing the parse error into onFailure gives the view the same code 1 and
                    // empty data as a transport failure, and passes the exception message on to
                    // the network check.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // Code 1 with an empty string is the failure signal for onDetailCode, for both
                    // transport and parse errors.
                    view.onDetailCode(1, "");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }

    /**
     * Fetches run parameters for an instance key. On success the view gets the server code
     * together with the Gson-mapped RunParamsInfo.
     */
    public void loadRunParams(String instanceKey) {
        InstanceService.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type newType = new TypeToken<RunParamsInfo>() {}.getType();

                    RunParamsInfo info = new Gson().fromJson(jsonObject.getString("data"), newType);
                    if (view != null) {
                        view.onDetailRunParams(jsonObject.getInt("code"), info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in getGameStatus, a malformed body is turned into the failure path, so
                    // the view still receives code 1 and an empty RunParamsInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure gives the view code 1 with an empty RunParamsInfo rather than null.
                // Unlike the other failure handlers in this class, this one does not call
                // hideLoading.
                RunParamsInfo info = new RunParamsInfo();
                if (view != null) {
                    view.onDetailRunParams(1, info);
                }
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }
}
