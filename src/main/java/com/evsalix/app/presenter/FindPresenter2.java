/*
 * Drives a screen of three separately paged sections, each fetched by its own AppListApi call and
 * reported to a FindSectionListener. Paging state lives in fields inherited from BasePresenter: a
 * current page and a flag for each section, plus stored page totals for the first two sections.
 * The third section cycles through a fixed two pages. Each next-page method steps a page forward
 * and fetches it, and each success handler records the total, reports the page and advances it
 * again. onTokenInvalid, which loadMore also runs, steps pages back and refetches all three, and
 * pages wrap so paging past the end starts again at page 1.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.request.AppListApi;
import com.evsalix.app.view.FindSectionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each section's flag (selectedId, categoryId, gameId) works the same way. At -1 or 1 the
 * next-page method advances the page itself and sets the flag to 0. At 0 it leaves the page alone,
 * because each successful load made while the flag is 0 has already moved it on.
 */
public class FindPresenter2 extends BasePresenter<FindSectionListener> {

    /*加载数据*/
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // The success handlers count pages with a fixed 8 and 10 rather than with pageSize, so
        // these sizes and those divisors go together.
        loadFirstPage(pageNo, 8);
        loadSecondPage(secondPageNo, 10);
        loadThirdPage(thirdPageNo, 5);
    }

    @Override
    public void loadMore() {
        // Nothing new is fetched here: loading more runs the same step-back-and-reload as an
        // invalid token, which refreshes all three sections.
        onTokenInvalid();
    }

    /*回退已前进的页码并重新加载*/
    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Only a section whose flag is 0 is stepped back, and its flag becomes 1 so its next-page
        // method advances it itself. Example with sortType 3 and pageNo 1: pageNo falls to 0 and
        // wraps to 3, the page shown before the success handler moved on.
        if (selectedId == 0) {
            selectedId = 1;
            pageNo--;
            if (pageNo == 0) {
                pageNo = sortType;
            }
        }
        if (categoryId == 0) {
            categoryId = 1;
            secondPageNo--;
            if (secondPageNo == 0) {
                secondPageNo = filterType;
            }
        }
        if (gameId == 0) {
            gameId = 1;
            thirdPageNo--;
            if (thirdPageNo == 0) {
                thirdPageNo = 2;
            }
        }
        // All three sections are reloaded, including any whose page did not change.
        loadFirstPage(pageNo, 8);
        loadSecondPage(secondPageNo, 10);
        loadThirdPage(thirdPageNo, 5);
    }

    //翻到第一栏的下一页并加载
    public void nextPage() {
        // Example with sortType 3: flag -1 and pageNo 3 gives 4, wrapped to 1. With the flag
        // already 0, the page is fetched as it stands.
        if (selectedId == -1 || selectedId == 1) {
            selectedId = 0;
            pageNo++;
            if (pageNo > sortType) {
                pageNo = pageNo - sortType;
            }
        }
        loadFirstPage(pageNo, 8);
    }

    public void loadFirstPage(final int pageNum, final int pageSize) {
        AppListApi.getInstance().loadAppListHot(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Log.i("TAG", obj.toString());
                    // JSONObject.get throws JSONException for a missing key rather than returning
                    // null, so a response without data ends in the catch below, where it is only
                    // printed.
                    if (obj.get("data") != null) {
                        int code = obj.getInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            // getString gives the data value back as JSON text, which Gson turns
                            // into the list of FindListInfo.
                            List<FindListInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<FindListInfo>>() {
                            }.getType());
                            int page;
                            // The page total is count divided by 8, rounded up: count 17 gives 2 +
                            // 1 = 3, count 16 gives 2, and count 0 gives 0.
                            if (obj.getInt("count") % 8 > 0) {
                                page = obj.getInt("count") / 8 + 1;
                            } else {
                                page = obj.getInt("count") / 8;
                            }
                            // sortType keeps the first section's page total, and nextPage and
                            // onTokenInvalid wrap pageNo with it.
                            sortType = page;
                            if (view != null) {
                                view.onFirstSectionLoaded(obj.getString("message"), mList, pageNo);
                            }
                            // With the flag at 0, the page moves on ready for the next call, and
                            // the page > 0 test keeps the modulo from dividing by zero. Example
                            // with page 3: pageNo 2 becomes 3 % 3 = 0, fixed to 3 below, and
                            // pageNo 3 becomes 1.
                            if (selectedId == 0 && page > 0) {
                                pageNo = ++pageNo % page;
                            }
                            // Maps 0 back to the last page so pages run from 1 to page; with a
                            // total of 0, pageNo stays 0.
                            if (pageNo == 0) {
                                pageNo = page;
                            }
                        } else {
                            List<FindListInfo> mList = new ArrayList<>();
                            if (view != null) {
                                view.onFirstSectionFailed(obj.getString("message"), mList);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<FindListInfo> mList = new ArrayList<>();
                // Page 1 gets the refresh-failed text and later pages the load-failed text. A
                // pageNo below 1 gets no failure callback.
                if (pageNo == 1) {
                    if (view != null) {
                        view.onFirstSectionFailed("刷新失败", mList);
                    }
                } else if (pageNo > 1) {
                    if (view != null) {
                        view.onFirstSectionFailed("加载失败", mList);
                    }
                }
                // The first section's failure also hides the loading indicator before the network
                // check.
                if (view != null) {
                    view.hideLoading();
                }
                /*判断网络连接是否正常*/
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {
            }

            // The callback's onTokenValid hook is passed on to the view as onTokenInvalid.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    //翻到第二栏的下一页并加载
    public void nextSecondPage() {
        // Same stepping as nextPage, wrapping with filterType, the second section's page total.
        if (categoryId == -1 || categoryId == 1) {
            categoryId = 0;
            secondPageNo++;
            if (secondPageNo > filterType) {
                secondPageNo = secondPageNo - filterType;
            }
        }
        loadSecondPage(secondPageNo, 10);
    }

    public void loadSecondPage(int pageNum, int pageSize) {
        AppListApi.getInstance().loadFindList(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Log.i("TAG", obj.toString());
                    if (obj.get("data") != null) {
                        int code = obj.getInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<FindListInfo>>() {
                            }.getType());
                            int page;
                            if (obj.getInt("count") % 10 > 0) {
                                page = obj.getInt("count") / 10 + 1;
                            } else {
                                page = obj.getInt("count") / 10;
                            }
                            filterType = page;

                            if (view != null) {
                                view.onSecondSectionLoaded(obj.getString("message"), mList, secondPageNo);
                            }
                            // Same advance as the first section: with page 4, secondPageNo 4
                            // becomes 5 % 4 = 1, and a total of 0 skips the modulo.
                            if (categoryId == 0 && page != 0) {
                                secondPageNo = ++secondPageNo % page;
                            }
                            if (secondPageNo == 0) {
                                secondPageNo = page;
                            }
                        } else {
                            List<FindListInfo> mList = new ArrayList<>();
                            if (view != null) {
                                view.onSecondSectionFailed(obj.getString("message"), mList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<FindListInfo> mList = new ArrayList<>();
                // Second-section failures pick the message the same way but do not hide the
                // loading indicator.
                if (secondPageNo == 1) {
                    if (view != null) {
                        view.onSecondSectionFailed("刷新失败", mList);
                    }
                } else if (secondPageNo > 1) {
                    if (view != null) {
                        view.onSecondSectionFailed("加载失败", mList);
                    }
                }
                /*判断网络连接是否正常*/
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

        });
    }

    //翻到第三栏的下一页并加载
    public void nextThirdPage() {
        // The third section has a fixed two pages: flag 1 and thirdPageNo 2 gives 3, wrapped to 1.
        if (gameId == -1 || gameId == 1) {
            gameId = 0;
            thirdPageNo++;
            if (thirdPageNo > 2) {
                thirdPageNo = thirdPageNo - 2;
            }
        }
        loadThirdPage(thirdPageNo, 5);
    }

    public void loadThirdPage(int pageNum, int pageSize) {
        AppListApi.getInstance().loadAppListRange(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Log.i("TAG", obj.toString());
                    if (obj.get("data") != null) {
                        int code = obj.getInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> mList = gson.fromJson(obj.getString("data"), new TypeToken<List<FindListInfo>>() {
                            }.getType());

                            // The count field is not read for this section; its page total is
                            // taken as 2.
                            if (view != null) {
                                view.onThirdSectionLoaded(obj.getString("message"), mList, thirdPageNo);
                            }
                            if (gameId == 0) {
                                // thirdPageNo 1 becomes 2 % 2 = 0, fixed to 2 below, and
                                // thirdPageNo 2 becomes 1.
                                thirdPageNo = ++thirdPageNo % 2;
                            }
                            if (thirdPageNo == 0) {
                                thirdPageNo = 2;
                            }
                        } else {
                            List<FindListInfo> mList = new ArrayList<>();
                            if (view != null) {
                                view.onThirdSectionFailed(obj.getString("message"), mList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<FindListInfo> mList = new ArrayList<>();
                if (thirdPageNo == 1) {
                    if (view != null) {
                        view.onThirdSectionFailed("刷新失败", mList);
                    }
                } else if (thirdPageNo > 1) {
                    if (view != null) {
                        view.onThirdSectionFailed("加载失败", mList);
                    }
                }
                /*判断网络连接是否正常*/
                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            // Left empty, so this section sends no token callback to the view.
            @Override
            protected void onTokenValid() {

            }

        });
    }

}
