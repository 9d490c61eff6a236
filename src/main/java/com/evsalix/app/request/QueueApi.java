/*
 * Groups queue-related requests: a balance check for a frame deduction, a pay list, a running
 * check, reading and cancelling the queue, a frame number check and a start notice check. Each
 * method either builds a map from its arguments, passes a uuid directly, or sends nothing. The
 * apiService call runs on the IO scheduler, and the result goes to the SubscribeCallBack on the
 * Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class QueueApi extends ApiRepository {

    private static QueueApi instance;

    public static QueueApi getInstance(){
        if (instance==null){
            instance=new QueueApi();
        }
        return instance;
    }

    /**
     * The map is typed Object because frameDeductUuid is a string and serverGroup is an int; for
     * example, ("abc", 2) sends frameDeductUuid abc and serverGroup 2.
     */
    public void checkBalance(String frameDeductUuid,int serverGroup,SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("frameDeductUuid",frameDeductUuid);
        params.put("serverGroup",serverGroup);
        apiService.checkBalance(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadPayList(SubscribeCallBack callBack){
        apiService.getPayList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The uuid is passed directly as the call's argument, unlike checkStartNoticeInfo, which wraps
     * its uuid in a map under the key uuid.
     */
    public void checkRunning(String uuid,SubscribeCallBack callBack){
        apiService.checkRunning(uuid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadQueue(SubscribeCallBack callBack){
        apiService.getQueue()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * customerId is a string here and is sent under the key customerId without any check.
     */
    public void cancelQueue(String customerId,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("customerId",customerId);
        apiService.cancelQueue(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends only frameDeductUuid, the same key checkBalance uses, without serverGroup.
     */
    public void checkFrameNumber(String frameDeductUuid, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("frameDeductUuid",frameDeductUuid);
        apiService.checkFrameNumber(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void checkStartNoticeInfo(String uuid, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("uuid",uuid);
        apiService.checkStartNoticeInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
