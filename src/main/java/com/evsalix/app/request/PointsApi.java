package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Points endpoints: today's points, continuous rewards, share tasks and sign-in. getInstance hands
 * every caller the same instance.
 */
public class PointsApi extends ApiRepository {

    private static PointsApi instance;

    /**
     * Created on the first call and reused after that, so all callers share one object.
     */
    public static PointsApi getInstance(){
        if (instance==null){
            instance=new PointsApi();
        }
        return instance;
    }

    public void loadPointsToday(SubscribeCallBack callBack){
        apiService.getPointsToday()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadContinuousList(SubscribeCallBack callBack){
        apiService.getContinuousList()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * The id is sent alone under the key "id". receiveTaskPoint builds the same shape of map.
     */
    public void receiveContinuousPoint(int id,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("id",id);
        apiService.receiveContinuousPoint(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadShareTasks(SubscribeCallBack callBack){
        apiService.getShareTasks()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void loadSignIn(SubscribeCallBack callBack){
        apiService.getSignIn()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * The caller's string is sent unchanged under the single key "param"; nothing here encodes or
     * checks it.
     */
    public void signIn(String param,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("param",param);
        apiService.signIn(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    /**
     * This builds the same one-key "param" map as signIn, but it goes to saveShare.
     */
    public void saveShare(String param,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("param",param);
        apiService.saveShare(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void receiveTaskPoint(int id,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("id",id);
        apiService.receiveTaskPoint(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
