/*
 * Fetches per-instance data by instance uuid: an instance key and run parameters. Each call builds
 * a small map, runs on the IO scheduler and reports to the caller's SubscribeCallBack on the main
 * thread. getInstance supplies one lazily created shared service.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class InstanceService extends ApiRepository {
    private static InstanceService instance = null;
    public static InstanceService getInstance() {
        if (instance == null) {
            instance = new InstanceService();
        }
        return instance;
    }

    //获取实例key
    public void getInstanceKey( String uuid, SubscribeCallBack callBack){
        // Only the uuid is sent, and the key comes back solely through the callback.
        Map<String, String> map = new HashMap<>();
        map.put("uuid",uuid);
        apiService.getInstanceKey(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    /**
     * 获取云机运行参数
     */
    public void getRunParams( String uuid, SubscribeCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        // Sends only the uuid, while getRunParamsByGroup calls the same getRunParams endpoint with
        // an extra field.
        map.put("uuid",uuid);
        apiService.getRunParams(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    public void getRunParamsByGroup( String uuid, int serverGroup,SubscribeCallBack callBack){
        // This is the same request as getRunParams plus serverGroup. The serverGroup is stored as
        // a boxed Integer next to the uuid string, which is why the map holds Object values.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid",uuid);
        map.put("serverGroup",serverGroup);
        apiService.getRunParams(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
