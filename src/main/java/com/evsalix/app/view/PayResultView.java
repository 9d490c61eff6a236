package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.QueryChargeInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.gamelib.bean.UserInfo;

/**
 *  充值 视图
 */
public interface PayResultView extends BaseView {
    //充值类型列表
    void onQueryCharge(int code, String obj, QueryChargeInfo queryChargeInfo);
    //支付宝充值参数
    void onAliPayOrder(int code, String obj, AliPayInfo aliPayInfo);
    //微信充值参数
    void onWeiXinPayOrder(int code, String obj, WeiXinPayInfo weiXinPayInfo);
    //用户信息
    void onUserInfo(int code, String obj, UserInfo userInfo);
    //支付宝充值 查询结果
    void onAliPayQuery(int code, String message, AliPayInfo obj);
    //微信充值 查询结果
    void onWeiXinPayQuery(int code, String message, WeiXinPayInfo obj);
}
