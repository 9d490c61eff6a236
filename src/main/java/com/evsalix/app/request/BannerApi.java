package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class BannerApi extends ApiRepository {
    private static BannerApi instance;

    public static BannerApi getInstance(){
        if (instance==null){
            instance=new BannerApi();
        }
        return instance;
    }

    /**
     * Takes no parameters. The service method is called getbinner, exactly as named on apiService.
     */
    public void loadBanner(SubscribeCallBack callBack){
        apiService.getbinner()
                .b(e.a.t.a_2.a())
                .c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
