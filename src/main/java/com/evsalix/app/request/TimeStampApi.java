package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class TimeStampApi extends ApiRepository {

    private static TimeStampApi instance;

    public static TimeStampApi getInstance(){
        if (instance==null){
            instance=new TimeStampApi();
        }
        return instance;
    }

    /**
     * Takes no arguments, and the result is delivered only through callBack.
     */
    public void loadTimeStamp(SubscribeCallBack callBack){
        apiService.getTimeStamp()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
