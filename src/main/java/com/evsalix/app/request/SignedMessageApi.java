package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Signed-message list. It uses the same getMessageList endpoint as MessageApi but always adds
 * isSign.
 */
public class SignedMessageApi extends ApiRepository {

    private static SignedMessageApi instance;

    public static SignedMessageApi getInstance(){
        if (instance==null){
            instance=new SignedMessageApi();
        }
        return instance;
    }

    public void loadSignedMessageList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // Always 1 here, while UnsignedMessageApi sends 0 to the same endpoint. This value alone
        // separates the two lists.
        params.put("isSign",1);
        apiService.getMessageList(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void updateMessageState(int id,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("id",id);
        apiService.updateMessageState(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
