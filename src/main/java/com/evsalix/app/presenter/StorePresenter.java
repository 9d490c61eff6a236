/*
 * Loads the user's collection list page by page, cancels a collected game, and fetches the
 * instance key and run parameters that start a game, passing each outcome to the StoreContract
 * view. Paging uses the inherited index and maxCount: getData runs the base getData and then
 * requests page index. Each page that parses increments index, so the next
 * getCollectionList(index, maxCount) asks for the following page. The list callbacks read the
 * field index, not the pageIndex argument, to choose between mode 0 for index 1 and mode 1 for
 * higher pages, and to pick the error text. Every view call is skipped when mView is null.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.contract.StoreContract;
import com.evsalix.app.model.GameDetailModel;
import com.evsalix.app.model.RunGameModel;
import com.evsalix.app.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePresenter extends DataBasePresenter<StoreContract.View> implements StoreContract.Presenter {
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void getData() {
        super.getData();
        getCollectionList(index, maxCount);
    }


    @Override
    public void getCollectionList(int pageIndex, int pageSize) {
        StoreModel.getInstance().getCollectionList(pageIndex, pageSize,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonObject.toString());
                    Log.i("TAG", json.toString());

                    String data = null;
                    // json.get throws JSONException when data is absent. That path goes to the
                    // catch and also skips index++ below.
                    if (null != json.get("data")) {
                        data = json.getString("data");
                        List<FindListInfo> storeInfos = new Gson().fromJson(data, new TypeToken<List<FindListInfo>>() {
                        }.getType());

                        // The first page is reported with mode 0 and later pages with mode 1. An
                        // index below 1 reports nothing, yet index is still advanced.
                        if (index == 1) {
                            if (null != mView) {
                                mView.showStoreList(json.getString("message"),storeInfos,0);
                            }
                        } else if (index > 1) {
                            if (null != mView) {
                                mView.showStoreList(json.getString("message"),storeInfos,1);
                            }
                        }
                    }
                    // Example: after page 1 parses, index becomes 2, so the next request asks for
                    // page 2 and its list is reported with mode 1.
                    index++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error index is not advanced, so the next request asks for the
                    // same page. The message is refresh failed when index is 1 and load failed
                    // when it is higher.
                    if (null != mView && index >= 1) {
                        mView.showError(index == 1 ? "刷新失败" : "加载失败", new ArrayList<FindListInfo>());
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A failed request leaves index unchanged. It reports an empty list with refresh
                // failed or load failed according to index, then passes msg to checkNetWorkInfo.
                List<FindListInfo> implicitList = new ArrayList<>();
                if (index == 1) {
                    if (null != mView) {
                        mView.showError("刷新失败", implicitList);
                    }
                } else if (index > 1) {
                    if (null != mView) {
                        mView.showError("加载失败", implicitList);
                    }
                }
                if (null != mView) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {

                if (null != mView) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }




    @Override
    public void cancelCollectionInfo( String gameId) {
        GameDetailModel.getInstance().cancelCollectionInfo(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {

                JSONObject json = null;
                try {
                    json = new JSONObject(jsonObject.toString());
                    Log.i("TAG", json.toString());

                    // Only code 0 counts as success and is shown with the fixed text for
                    // cancelled. Any other code passes the server message along with result 1.
                    if (json.getInt("code")==0){
                        if (null != mView) {
                            mView.showCollectionResult(0,"已取消");
                        }
                    }else {
                        if (null != mView) {
                            mView.showCollectionResult(1,json.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != mView) {
                        // A parse error is reported as request failed with result 1. Unlike
                        // onFailure, it does not hide loading or run the network check.
                        mView.showCollectionResult(1,"请求失败");
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (null != mView) {
                    mView.showCollectionResult(1,"请求失败");
                }
                if (null != mView) {
                    mView.hideLoading();
                }
                if (null != mView) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (null != mView) {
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

        //获取实例密钥
        RunGameModel.getInstance().getInstanceKey(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {


                JSONObject json = null;
                try {
                    json = new JSONObject(jsonObject.toString());

                    if (null != mView) {
                        // code and the data string are passed on as received, without checking
                        // code.
                        mView.showRunGameInfo(json.getInt("code"),json.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != mView) {
                        // A parse error is handled in place: the view gets code 1 with an empty
                        // string and loading is hidden, but checkNetWorkInfo is not called.
                        mView.showRunGameInfo(1,"");
                        mView.hideLoading();
                    }
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (null != mView) {
                    mView.showRunGameInfo(1,"");
                }
                if (null != mView) {
                    mView.hideLoading();
                }
                if (null != mView) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (null != mView) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }


    /**
     * 获得运行参数
     */
    @Override
    public void getRunParams(String instanceKey) {

        // data is parsed into RunParamsInfo. On a parse error the view gets code 1 with an empty
        // RunParamsInfo and loading is hidden, without the network check.
        RunGameModel.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonObject.toString());

                    String data = json.getString("data");

                    RunParamsInfo paramsInfo = new Gson().
                            fromJson(data, new TypeToken<RunParamsInfo>() {
                            }.getType());

                    if (null != mView) {
                        mView.showRunParams(json.getInt("code"),paramsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != mView) {
                        mView.showRunParams(1,new RunParamsInfo());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the order is: code 1 with an empty RunParamsInfo, then loading is
                // hidden, then msg goes to checkNetWorkInfo.
                RunParamsInfo paramsInfo=new RunParamsInfo();
                if (null != mView) {
                    mView.showRunParams(1,paramsInfo);
                }
                if (null != mView) {
                    mView.hideLoading();
                }
                if (null != mView) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (null != mView) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }
}
