// Stand-in for the WeChat open SDK's WXAPIFactory (the WeChat app cannot be had here). The IWXAPI it makes answers as
// WeChat would: a sign-in request (SendAuth.Req) is granted with a fresh one-time code, and a payment (PayReq) comes
// back unpaid (the user cancelled); each answer reaches the app's wxapi entry activity in the intent that starts it.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {
    /** Only tests set this, to have WeChat Pay answer paid; otherwise every payment answers unpaid. */
    public static boolean paid;
    /** Only tests clear this, to have the app find no WeChat app (e.g. the pad's QR sign-in). */
    public static boolean installed = true;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context, appId);
    }

    private static final class WXApi implements IWXAPI {
        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String entryActivity;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = UUID.randomUUID().toString().replace("-", "");
                auth.state = ((SendAuth.Req) req).state;
                resp = auth;
                entryActivity = "WXEntryActivity";
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                pay.prepayId = ((PayReq) req).prepayId;
                resp = pay;
                entryActivity = "WXPayEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            String className = findEntryActivity(entryActivity);
            if (className == null) {
                return false;
            }
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), className);
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getExtras() == null) {
                return false;
            }
            Bundle extras = intent.getExtras();
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type", 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp(extras);
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp(extras);
                    break;
                default:
                    return false;
            }
            handler.onResp(resp);
            return true;
        }

        /** The app's <package>.wxapi.<name>, or else any declared activity of that name in a wxapi package. */
        private String findEntryActivity(String simpleName) {
            String suffix = ".wxapi." + simpleName;
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities == null) {
                    return null;
                }
                String found = null;
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.equals(context.getPackageName() + suffix)) {
                        return activity.name;
                    }
                    if (found == null && activity.name.endsWith(suffix)) {
                        found = activity.name;
                    }
                }
                return found;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
