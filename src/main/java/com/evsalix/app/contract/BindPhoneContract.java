/*
 * Groups the three roles of the bind flow as nested interfaces. Presenter takes the bind inputs,
 * and Model receives the same inputs plus a SubscribeCallBack to report back. View gets the
 * outcome as a WXToUsInfo or as a status, message and data triple. Only Presenter declares
 * getCode, so code requests have no Model counterpart here.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.WXToUsInfo;

public interface BindPhoneContract {
    interface Presenter {
        /**
         * authCode and auth_code are separate String parameters among eleven of that type, so the
         * compiler cannot catch swapped arguments; order must match the Model signature exactly.
         */
        void getWXBindInfo(String authCode, String appid, String openid, String nickname, String headimg,
                           String unionid, String ssid, String phone, String auth_code, String invite_code, String registId);

        /**
         * Again eleven Strings in a row, with openid, nickname and headimg before ssid and image;
         * callers must pass them in this exact order.
         */
        void getQQBindInfo(String auth_code, String openid, String nickname, String headimg, String ssid,
                           String image, String phone, String invite_code, String companyCode, String regist_id, String token);

        /**
         * useway is a plain int with no range declared here.
         */
        void getCode(String phone, int useway);
    }

    interface Model {
        /**
         * Same leading eleven parameters as the Presenter method, plus the callback last, so a
         * Presenter can forward its arguments unchanged.
         */
        void getWXBindInfo(String authCode, String appid, String openid, String nickname, String headimg,
                           String unionid, String ssid, String phone, String auth_code, String invite_code, String registId,
                           SubscribeCallBack callBack);

        void getQQBindInfo(String auth_code, String openid, String nickname, String headimg, String ssid,
                           String image, String phone, String invite_code, String companyCode, String regist_id, String token,
                           SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showBindResult(WXToUsInfo wxToUsInfo);

        /**
         * Reports a status code, a message and a data String separately rather than as a bean.
         */
        void showCodeResult(int status, String msg, String data);
    }
}
