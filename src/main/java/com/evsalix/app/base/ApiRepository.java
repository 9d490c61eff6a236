/*
 * Builds an ApiService proxy from the shared ApiClient Retrofit instance at construction, so
 * subclasses issue requests through apiService.
 */
package com.evsalix.app.base;

import com.evsalix.app.api.ApiClient;
import com.evsalix.app.api.ApiService;

import retrofit2.Retrofit;

public class ApiRepository {
    private Retrofit retrofit;
    protected ApiService apiService;

    public ApiRepository() {
        retrofit = ApiClient.getInstance().getRetrofit();
        apiService = retrofit.create(ApiService.class);
    }
}
