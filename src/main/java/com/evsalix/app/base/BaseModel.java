package com.evsalix.app.base;

import com.evsalix.app.api.ApiClient;
import com.evsalix.app.api.ApiService;

import retrofit2.Retrofit;

public class BaseModel {
    /**
     * Each model builds its ApiService from the Retrofit returned by ApiClient.getInstance() when
     * it is constructed.
     */
    private Retrofit retrofit = ApiClient.getInstance().getRetrofit();
    protected ApiService apiService = retrofit.create(ApiService.class);
}
