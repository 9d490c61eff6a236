package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateApi extends ApiRepository {

    private static UserUpdateApi instance;

    public static UserUpdateApi getInstance(){
        if (instance==null){
            instance=new UserUpdateApi();
        }
        return instance;
    }

    /**
     * All three fields are always sent together. sex is a primitive int, so it can never be left
     * out.
     */
    public void updateUser(String photoUrl, String name, int sex, SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("photoUrl",photoUrl);
        params.put("name",name);
        params.put("sex",sex);
        apiService.updateUser(params)
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
