/*
 * Runs the home screen's data requests, each a SystemService call whose SubscribeCallBack turns
 * the JSON reply into beans for the HomeDataListener view. The methods are independent of each
 * other. They share only the inherited view reference and, for activities, the inherited pageNo
 * and pageSize fields that loadActivities reads and advances. Replies arrive as a Gson JsonObject
 * and are re-parsed with org.json, whose getters throw JSONException on missing keys. Every catch
 * block here only prints the stack trace and leaves the view untouched.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RecallInfo;
import com.evsalix.app.request.SystemService;
import com.evsalix.app.view.HomeDataListener;
import com.evsalix.gamelib.bean.RegionDomainListInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<HomeDataListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();

        // Passes the inherited paging fields rather than fixed values, so a reload continues from
        // the current pageNo.
        loadActivities(pageNo, pageSize);
    }

    public void checkClientVersion(String version) {
        SystemService api = SystemService.getInstance();
        api.getClientVersion(version, new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());

                    Gson p1 = new Gson();
                    TypeToken<ClientVersionInfo> tp = new TypeToken<ClientVersionInfo>() {
                    };
                    // The data value is read as text and parsed by Gson into a single
                    // ClientVersionInfo object, not a list.
                    ClientVersionInfo list = p1.fromJson(jsonObj.getString("data"), tp.getType());

                    if (MainPresenter.this.view != null) {
                        // Only the code and the parsed bean reach the view; the reply's message is
                        // not read.
                        MainPresenter.this.view.onClientVersion(jsonObj.getInt("code"), list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onTokenValid() {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                // A failed version check only hides loading and forwards the message;
                // onClientVersion is not called for it.
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.hideLoading();
                }

                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void queryQueueState() {
        SystemService api = SystemService.getInstance();
        api.getQueue(new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());

                    Gson p1 = new Gson();
                    TypeToken<QueueStateResponse> tp = new TypeToken<QueueStateResponse>() {
                    };
                    // Same pattern as the version check, parsed into one QueueStateResponse.
                    QueueStateResponse list = p1.fromJson(jsonObj.getString("data"), tp.getType());

                    if (MainPresenter.this.view != null) {
                        MainPresenter.this.view.onQueueState(jsonObj.getInt("code"), list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onTokenValid() {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                // Unlike the other failure handlers in this class, this one neither hides loading
                // nor calls checkNetWorkInfo. It reports code 1 with a null state.
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.onQueueState(1, null);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void loadTotalCount() {
        SystemService systemService = SystemService.getInstance();
        systemService.getMessage(new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());

                    if (MainPresenter.this.view != null) {
                        // Both getInt calls run before onStatusCode. A reply missing code or count
                        // therefore throws first, and the block that hides loading below is
                        // skipped too.
                        MainPresenter.this.view.onStatusCode(jsonObj.getInt("code"), jsonObj.getInt("count"));
                    }

                    if (MainPresenter.this.view != null) {
                        // Loading is hidden only after the count has been delivered.
                        MainPresenter.this.view.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onTokenValid() {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.hideLoading();
                }

                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void loadActivities(int num, int size) {
        SystemService api = SystemService.getInstance();
        api.getActivityWindowList(num, size, new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());

                    Gson p = new Gson();
                    TypeToken<List<ActivitiesInfo>> tp = new TypeToken<List<ActivitiesInfo>>() {
                    };
                    // The num and size arguments go only to the request. The branching and page
                    // arithmetic below use the inherited pageNo and pageSize fields.
                    List<ActivitiesInfo> list = p.fromJson(jsonObj.getString("data"), tp.getType());

                    // The first page reports mode 0 and later pages mode 1; a pageNo below 1
                    // reports nothing.
                    if (pageNo == 1) {
                        if (MainPresenter.this.view != null) {
                            MainPresenter.this.view.onActivitiesPage(jsonObj.getInt("code"), list, 0);
                        }
                    } else if (pageNo > 1) {
                        if (MainPresenter.this.view != null) {
                            MainPresenter.this.view.onActivitiesPage(jsonObj.getInt("code"), list, 1);
                        }
                    }

                    // Ceiling division: count 41 with pageSize 10 gives 41 % 10 = 1 > 0, so 41 /
                    // 10 + 1 = 5 pages, while count 40 gives exactly 4. A pageSize of 0 throws
                    // ArithmeticException, which the JSONException catch does not cover.
                    int totalPage = jsonObj.getInt("count") % pageSize > 0 ? jsonObj.getInt("count") / pageSize + 1 : jsonObj.getInt("count") / pageSize;

                    // advance the page counter for the next load
                    if (jsonObj.getInt("count") > 20) {
                        // Advancing depends on count exceeding the fixed 20, regardless of
                        // pageSize. For example, count 41 with pageNo 2 moves pageNo to 3.
                        if (pageNo <= totalPage) {
                            pageNo++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onTokenValid() {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.hideLoading();
                }

                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.checkNetWorkInfo(message);
                }

                // A failure is reported with code 1, a null list and the same 0/1 mode that
                // success uses.
                if (pageNo == 1) {
                    if (MainPresenter.this.view != null) {
                        MainPresenter.this.view.onActivitiesPage(1, null, 0);
                    }
                } else if (pageNo > 1) {
                    if (MainPresenter.this.view != null) {
                        MainPresenter.this.view.onActivitiesPage(1, null, 1);
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void loadRecallInfo(int type) {
        SystemService systemService = SystemService.getInstance();
        systemService.getRecallByToken(type, new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());

                    Gson p1 = new Gson();
                    TypeToken<RecallInfo> tp1 = new TypeToken<RecallInfo>() {
                    };
                    // Parsed as a single RecallInfo; the type argument is only sent with the
                    // request and plays no part in parsing.
                    RecallInfo info = p1.fromJson(jsonObj.getString("data"), tp1.getType());

                    if (MainPresenter.this.view != null) {
                        MainPresenter.this.view.onRecallInfo(jsonObj.getInt("code"), jsonObj.getString("message"), info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onTokenValid() {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.hideLoading();
                }

                if (MainPresenter.this.view != null) {
                    MainPresenter.this.view.checkNetWorkInfo(message);
                }

                if (MainPresenter.this.view != null) {
                    // A failure reports code 1, a fixed Chinese message saying the server is
                    // having trouble, and null info.
                    MainPresenter.this.view.onRecallInfo(1, "服务器开小差了", null);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void loadRegionDomains() {
        SystemService api = SystemService.getInstance();
        api.getAllValidateRegionDomainList(new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {

                try {
                    JSONObject jsonObj = new JSONObject(model.toString());
                    Gson p = new Gson();
                    TypeToken<List<RegionDomainListInfo>> tp =
                            new TypeToken<List<RegionDomainListInfo>>() {
                            };
                    List<RegionDomainListInfo> list =
                            p.fromJson(jsonObj.getString("data"), tp.getType());

                    if (view != null) {
                        view.onRegionDomains(jsonObj.getInt("code"), list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Empty, so in the token case no view method is called for this request.
            @Override
            protected void onTokenValid() {
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {
                    view.checkNetWorkInfo(message);
                }

                if (view != null) {
                    // A failure reports code 1 with a null list, after loading is hidden and the
                    // message is forwarded.
                    view.onRegionDomains(1, null);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
