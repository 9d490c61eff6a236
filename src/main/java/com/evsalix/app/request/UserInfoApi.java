/*
 * Loads user data through four parameterless requests: user info, member list, member equity and
 * growth completion. Each runs on the IO scheduler and delivers to the SubscribeCallBack on the
 * Android main thread. None depends on another, so they may be issued together, and their
 * callbacks can then arrive in any order.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class UserInfoApi extends ApiRepository {
    private static UserInfoApi instance;

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static UserInfoApi getInstance(){
        if (instance==null){
            instance=new UserInfoApi();
        }
        return instance;
    }

    public void loadUserInfo(SubscribeCallBack callBack){
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Sends no parameters, so paging or filtering of the member list is not set here.
     */
    public void loadMemberList(SubscribeCallBack callBack){
        apiService.getMemberList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadUserMemberEquity(SubscribeCallBack callBack){
        apiService.getUserMemberEquity()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadUserGrowthComplete(SubscribeCallBack callBack){
        apiService.getUserGrowthComplete()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
