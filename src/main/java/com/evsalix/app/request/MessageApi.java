package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class MessageApi extends ApiRepository {

    private static MessageApi instance;

    public static MessageApi getInstance(){
        if (instance==null){
            instance=new MessageApi();
        }
        return instance;
    }

    /**
     * Only pageNum and pageSize are sent. SignedMessageApi and UnsignedMessageApi use the same
     * endpoint but also add isSign.
     */
    public void loadMessageList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        apiService.getMessageList(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * Sends only the message id. This matches updateMessageState in MessageStateApi.
     */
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
