/*
 * Receives payment results from the WeChat Open SDK. onCreate and onNewIntent pass the intent to
 * handleIntent with this activity as handler, and the SDK then calls onResp. For pay responses,
 * onResp shows a toast unless the code is 0, stores the raw errCode in AppPrefs, sends a "WX_PAY"
 * broadcast, and finishes the activity. Other response types leave the activity open.
 */
package com.evsalix.gamelib.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.AppPrefs;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);

        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The default message covers any code other than 0, -1 or -2.
            String message = "支付失败！";
            switch (baseResp.errCode) {
                case 0:
                    message = "支付成功！";
                    break;
                case -1:
                    message = "支付失败！";
                    break;
                case -2:
                    message = "支付取消！";
                    break;
            }
//            未支成功显示支付取消或支付失败
            if (baseResp.errCode != 0) {
                Toast.makeText(WXPayEntryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            // The result is saved before the broadcast, which carries no extras. Receivers must
            // therefore read the outcome from AppPrefs.
            AppPrefs.setWxPayResult(baseResp.errCode);
            Intent intent = new Intent("WX_PAY");
            sendBroadcast(intent);
//            关闭WXPayEntryActivity界面
            this.finish();
        }
    }

}
