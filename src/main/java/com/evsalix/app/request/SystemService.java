/*
 * Queries app-wide data: client version info, a queue, messages, paged pop-up window entries, a
 * token recall check and the list of validated region domains. Each call goes through apiService
 * on the IO scheduler and ends in the caller's SubscribeCallBack on the Android main thread.
 * getInstance lazily makes one shared service.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;
import app.common.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class SystemService extends ApiRepository {
  private static SystemService instance = null;

  public static SystemService getInstance() {
    if (instance == null){
      instance = new SystemService();
    }
    return instance;
  }

  //获取客户端版本信息
  public void getClientVersion(String projectName, SubscribeCallBack callback){
    Map<String, Object> map = new HashMap<>();
    map.put("projectName", projectName);
    // platformType follows the same rule as the login deviceType. It is 2 when the "isPhone"
    // preference is true and otherwise 4, which includes when the preference was never stored.
    map.put("platformType", SpUtil.getBoolean("isPhone",false) ? 2 : 4);
    apiService.getClientVersion(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  public void getQueue(SubscribeCallBack callBack){
    // Takes no arguments, and the queue data reaches the caller only through the callback.
    apiService.getQueue().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
  }

  public void getMessage(SubscribeCallBack callBack){
    apiService.getMessage().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
  }

  //弹窗信息查询接口(分页列表)
  public void getActivityWindowList(int pageNum, int pageSize, SubscribeCallBack callback) {
    // pageNum and pageSize are sent unchanged as Integer values, with no range check.
    Map<String, Integer> map = new HashMap<>();
    map.put("pageNum", pageNum);
    map.put("pageSize", pageSize);
    apiService.getActivityWindowList(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }


  /**
   * 验证token是否需要被召回
   */
  public void getRecallByToken(int type, SubscribeCallBack callback) {
    // type is handed to apiService directly rather than in a map.
    apiService.getRecallByToken(type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * 获取所有验证过的域名
   */
  public  void getAllValidateRegionDomainList(SubscribeCallBack callback) {
    // Takes no arguments, and the domain list arrives only through the callback on the main
    // thread.
    apiService.getAllValidateRegionDomainList().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }
}
