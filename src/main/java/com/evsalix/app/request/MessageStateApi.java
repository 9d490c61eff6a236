package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class MessageStateApi extends ApiRepository {

    private static MessageStateApi instance;

    public static MessageStateApi getInstance(){
        if (instance==null){
            instance=new MessageStateApi();
        }
        return instance;
    }

    /**
     * Sends only the id. MessageApi, SignedMessageApi and UnsignedMessageApi each build the
     * identical request.
     */
    public void updateMessageState(int id,SubscribeCallBack callBack){
        Map<String,Integer> param=new HashMap<>();
        param.put("id",id);
        apiService.updateMessageState(param)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
