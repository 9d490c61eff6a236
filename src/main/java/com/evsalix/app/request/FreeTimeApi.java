package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 * Neither method here takes arguments. Each one only starts a request, and its result reaches
 * callBack.
 */
public class FreeTimeApi extends ApiRepository {

    private static FreeTimeApi instance;

    public static FreeTimeApi getInstance(){
        if (instance==null){
            instance=new FreeTimeApi();
        }
        return instance;
    }

    public void loadGroupFreeList(SubscribeCallBack callBack){
        apiService.getGroupFreeList()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadDefaultFreeGameTime(SubscribeCallBack callBack){
        apiService.getDefaultFreeGameTime()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
