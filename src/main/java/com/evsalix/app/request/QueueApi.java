package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Queue, balance, frame and start checks. Some methods pass a value directly and others wrap it in
 * a map.
 */
public class QueueApi extends ApiRepository {

    private static QueueApi instance;

    public static QueueApi getInstance(){
        if (instance==null){
            instance=new QueueApi();
        }
        return instance;
    }

    /**
     * The map is Object-typed because it mixes the String frameDeductUuid with the int
     * serverGroup.
     */
    public void checkBalance(String frameDeductUuid,int serverGroup,SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("frameDeductUuid",frameDeductUuid);
        params.put("serverGroup",serverGroup);
        apiService.checkBalance(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadPayList(SubscribeCallBack callBack){
        apiService.getPayList()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * The uuid is passed directly. checkStartNoticeInfo instead sends its uuid inside a map under
     * "uuid".
     */
    public void checkRunning(String uuid,SubscribeCallBack callBack){
        apiService.checkRunning(uuid)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadQueue(SubscribeCallBack callBack){
        apiService.getQueue()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * customerId is the only field sent; a null is stored as a null map value.
     */
    public void cancelQueue(String customerId,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("customerId",customerId);
        apiService.cancelQueue(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * Sends frameDeductUuid alone, while checkBalance pairs it with serverGroup.
     */
    public void checkFrameNumber(String frameDeductUuid, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("frameDeductUuid",frameDeductUuid);
        apiService.checkFrameNumber(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void checkStartNoticeInfo(String uuid, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("uuid",uuid);
        apiService.checkStartNoticeInfo(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
