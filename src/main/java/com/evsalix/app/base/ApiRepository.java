package com.evsalix.app.base;

import com.evsalix.app.api.ApiClient;
import com.evsalix.app.api.ApiService;

import j.l;

/**
 * apiService is set once in the constructor, and subclasses send their requests through it.
 */
public class ApiRepository {
    private l retrofit;
    protected ApiService apiService;

    public ApiRepository() {
        retrofit = ApiClient.getInstance().getRetrofit();
        apiService = retrofit.a(ApiService.class);
    }
}
