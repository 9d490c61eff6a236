package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 * Account reads: profile, member list, member equity and growth progress. None of these methods
 * takes arguments.
 */
public class UserInfoApi extends ApiRepository {
    private static UserInfoApi instance;

    public static UserInfoApi getInstance(){
        if (instance==null){
            instance=new UserInfoApi();
        }
        return instance;
    }

    /**
     * Each loader only starts a request, and the result reaches the caller only through callBack.
     */
    public void loadUserInfo(SubscribeCallBack callBack){
        apiService.getUserInfo()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadMemberList(SubscribeCallBack callBack){
        apiService.getMemberList()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadUserMemberEquity(SubscribeCallBack callBack){
        apiService.getUserMemberEquity()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadUserGrowthComplete(SubscribeCallBack callBack){
        apiService.getUserGrowthComplete()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
