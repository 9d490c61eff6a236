/*
 * Requests paged app lists: a hot list, a range list and a find list. Callers pass the page number
 * and size, and each method fills a fresh map with them plus one fixed extra entry. The map goes
 * to the matching apiService call, which runs on the IO scheduler, and results reach the
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class AppListApi extends ApiRepository {

    private static AppListApi instance;

    /**
     * Lazily builds the single shared instance on first use and returns it afterwards.
     */
    public static AppListApi getInstance(){
        if (instance==null){
            instance=new AppListApi();
        }
        return instance;
    }

    /**
     * clientType is always 4 here and in loadAppListRange, so callers cannot choose it; the map is
     * typed Integer because every value is an int.
     */
    public void loadAppListHot(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("clientType",4);
        apiService.getAppListHot(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The map is typed Object because orderBy is a string next to two ints; getFindList is asked
     * to order by enabled_time, while FindListApi sends labelId to the same call instead.
     */
    public void loadFindList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("orderBy","enabled_time");
        apiService.getFindList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadAppListRange(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("clientType",4);
        apiService.getAppListRange(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
