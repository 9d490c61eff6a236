/*
 * Loads the game list for an int id through apiService.getThemeGameList, runs it on the IO
 * scheduler and delivers the result to the SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class ThemeGameApi extends ApiRepository {

    private static ThemeGameApi instance;

    public static ThemeGameApi getInstance(){
        if (instance==null){
            instance=new ThemeGameApi();
        }
        return instance;
    }

    /**
     * The id is passed directly to getThemeGameList rather than in a map.
     */
    public void loadThemeGameList(int id,SubscribeCallBack callBack){
        apiService.getThemeGameList(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
