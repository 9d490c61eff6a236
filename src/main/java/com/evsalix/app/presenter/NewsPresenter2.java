/*
 * Loads a paged news list through MessageListApi and feeds it to a SortedNewsListener view. The
 * page position lives in the inherited pageNo and pageSize: onPageLoaded requests the current
 * page, and a successful response may advance pageNo for the next request. Responses with code 0
 * go to onSortedNewsPage with mode 0 for the first page and 1 for later ones. A non-zero code, a
 * parse error and a transport failure all go to onSortedNewsLoaded with an empty list instead; for
 * transport failures this happens only when pageNo is at least 1.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.request.MessageListApi;
import com.evsalix.app.view.SortedNewsListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPresenter2 extends BasePresenter<SortedNewsListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Passes the inherited paging fields directly, so repeated page loads walk forward as
        // responses advance pageNo.
        loadNewsPage(pageNo,pageSize);
    }

    /*** * 加载新闻页面首次数据，无限加载时 */
    public void loadNewsPage(int pageNum,int pageSize){
        MessageListApi.getInstance().loadMessageList(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG",jsonObject.toString());

                    // org.json's get throws JSONException when "data" is absent, so such a
                    // response is handled in the catch below.
                    if(jsonObject.get("data")!=null){
                        if(jsonObject.getInt("code")==0 ){
                            Type newType=new TypeToken<List<NewsListInfo>>(){}.getType();
                            List<NewsListInfo> news = new Gson().fromJson(jsonObject.getString("data"),newType);
                            // Gson returns null for a JSON null or empty data value, so an empty
                            // list is substituted and the view always receives a list.
                            if(news==null){
                                news=new ArrayList<>();
                            }
                            //没有数据，也需要回调

                            if(pageNo == 1){
                                if(view!=null){
                                    view.onSortedNewsPage(jsonObject.getString("message"), news,0);

                                }

                            } else if(pageNo > 1){
                                if(view!=null){
                                    view.onSortedNewsPage(jsonObject.getString("message"), news,1);
                                }

                            }

                            //总页数
                            int lastPages;
                            // Ceiling of count over the field pageSize, qualified because the
                            // parameter shadows it. For example, count 25 with pageSize 10 gives
                            // 25 % 10 = 5, so 2 + 1 = 3 pages.
                            if(jsonObject.getInt("count") % NewsPresenter2.this.pageSize >0){
                                lastPages = jsonObject.getInt("count") / NewsPresenter2.this.pageSize + 1;
                            }else{
                                lastPages = jsonObject.getInt("count") / NewsPresenter2.this.pageSize;
                            }

                            // The threshold is the literal 20, not pageSize. With count 20 and
                            // pageSize 10 there are 2 pages, yet pageNo stays where it is.
                            if(jsonObject.getInt("count")>20 &&pageNo<=lastPages ){
                                pageNo += 1;
                            }
                        }else {
                            // A non-zero code uses the plain loaded callback with an empty list
                            // and the server message, and it leaves pageNo unchanged.
                            List<NewsListInfo> news = new ArrayList<>();
                            if(view!=null){
                                view.onSortedNewsLoaded(jsonObject.getString("message"),news);
                            }
                        }



                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if(view!=null){
                        // The message depends on pageNo: a refresh failure on the first page, a
                        // load failure otherwise. Loading is also hidden here, but the network
                        // check is skipped.
                        view.onSortedNewsLoaded(pageNo == 1 ? "刷新失败" : "加载失败", new ArrayList<NewsListInfo>());
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<NewsListInfo> news = new ArrayList<>();
                // A transport failure picks the same two messages, but only when pageNo is 1 or
                // above. Hiding loading and the network check follow in every case.
                if(pageNo == 1){
                    if(view!=null){
                        view.onSortedNewsLoaded("刷新失败",news);
                    }

                }else if(pageNo > 1){
                    if(view!=null){
                        view.onSortedNewsLoaded("加载失败", news);
                    }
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
