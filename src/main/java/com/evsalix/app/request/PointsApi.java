/*
 * Drives the points features: today's points, the continuous list and claiming from it, share
 * tasks and saving a share, sign-in data and signing in, and claiming task points. Each method
 * either calls a parameterless apiService endpoint or wraps one argument in a one-entry map. It
 * then subscribes on the IO scheduler and delivers the result to the SubscribeCallBack on the
 * Android main thread. The methods share no state beyond the singleton, so the code here imposes
 * no call order.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class PointsApi extends ApiRepository {

    private static PointsApi instance;

    /**
     * Creates the shared instance on the first call; every later call returns it.
     */
    public static PointsApi getInstance(){
        if (instance==null){
            instance=new PointsApi();
        }
        return instance;
    }

    public void loadPointsToday(SubscribeCallBack callBack){
        apiService.getPointsToday()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadContinuousList(SubscribeCallBack callBack){
        apiService.getContinuousList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends the id under the key id; receiveTaskPoint builds the identical map, so the two methods
     * differ only by the endpoint they call.
     */
    public void receiveContinuousPoint(int id,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("id",id);
        apiService.receiveContinuousPoint(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadShareTasks(SubscribeCallBack callBack){
        apiService.getShareTasks()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Takes no input, unlike signIn, which sends a map.
     */
    public void loadSignIn(SubscribeCallBack callBack){
        apiService.getSignIn()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends the argument under the literal key param; saveShare uses the same key and shape, and
     * neither method inspects the string.
     */
    public void signIn(String param,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("param",param);
        apiService.signIn(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void saveShare(String param,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("param",param);
        apiService.saveShare(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Builds the same id-only map as receiveContinuousPoint and sends it to receiveTaskPoint.
     */
    public void receiveTaskPoint(int id,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("id",id);
        apiService.receiveTaskPoint(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
