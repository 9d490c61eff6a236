/*
 * Requests one page of the user's cloud-machine instances through apiService.instance. The call
 * runs on the IO scheduler and the result goes to a callback on the main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class InstancePageService extends ApiRepository {
    private static InstancePageService instance = null;

    public static InstancePageService getInstance() {
        if (instance == null) {
            instance = new InstancePageService();
        }
        return instance;
    }


    //分页获取云机实例列表
    public void getInstancePage(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // Paging values are boxed into an Integer map as given, and no bounds are checked here, so
        // zero or negative sizes reach the server unchanged.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.instance(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
