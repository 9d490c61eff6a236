/*
 * Loads the apps for one group free id page by page. pageNum, pageSize and groupFreeId go into an
 * Object map for apiService.getGroupFreeAppList, which runs on the IO scheduler, and results go to
 * the SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class GroupFreeAppApi extends ApiRepository {

    private static GroupFreeAppApi instance;

    public static GroupFreeAppApi getInstance(){
        if (instance==null){
            instance=new GroupFreeAppApi();
        }
        return instance;
    }

    /**
     * The map is typed Object although all three values are ints, so each is autoboxed to Integer;
     * nothing checks the id or the page values before sending.
     */
    public void loadGroupFreeAppList(int pageNum,int pageSize,int groupFreeId,SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("groupFreeId",groupFreeId);
        apiService.getGroupFreeAppList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
