/*
 * Loads a collection list page by page. The page and count arguments are stored under pageNum and
 * pageSize, the same keys the other paged requests use. The response reaches the SubscribeCallBack
 * on the main thread after the call runs on the IO scheduler.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class CollectionApi extends ApiRepository {

    private static CollectionApi instance;

    public static CollectionApi getInstance(){
        if (instance==null){
            instance=new CollectionApi();
        }
        return instance;
    }

    /**
     * No check is made on page or count; any value, including zero or a negative number, is sent
     * unchanged.
     */
    public void loadCollectionList(int page,int count,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",page);
        params.put("pageSize",count);
        apiService.getCollectionList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
