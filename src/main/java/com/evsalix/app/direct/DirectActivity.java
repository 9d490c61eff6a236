/*
 * Screen for connecting straight to a game server by a "host:port" address. The address lives in a
 * TextView. It is restored from AppPrefs on create and saved back on pause, and
 * ServerAddressDialog can replace it. toGame splits it into host and port to build the start
 * parameters and launch TCPClientActivity.
 */
package com.evsalix.app.direct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.CodecUtils;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.widget.TCPClientActivity;

import app.common.ToastUtil;

public class DirectActivity extends BaseActivity {

    private TextView serverAddressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct);
        serverAddressView = findViewById(R.id.tv_direct_ip);
        // Only a non-empty stored address replaces the text the layout gives the view.
        if (!AppPrefs.getServerSelected().equals("")) {
            serverAddressView.setText(AppPrefs.getServerSelected());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause lets the next onCreate show whichever address was last chosen.
        AppPrefs.saveServerSelected(serverAddressView.getText().toString());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void toGame(View view) {
        if (serverAddressView.getText().toString().equals("")) {
            ToastUtil.show(this, "当前服务器地址为空");
            return;
        }
        String str[] = serverAddressView.getText().toString().split(":");
        int port;
        try {
            port = Integer.parseInt(str[1]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            ToastUtil.show(this, "当前服务器地址无效");
            return;
        }


        AppStartParam startParam = new AppStartParam();
        Config config = new Config();
        config.setServerDomainUrl(str[0]);
        config.setServerDomainPort(port);
        config.setGpuServerType(3);
        config.setIsGameHandle(0);
        startParam.setConfig(config);
        int codec = 0;
        if (CodecUtils.isSupported()) {
        }

        startParam.setCodec(codec);
        Bundle bundle = new Bundle();
        bundle.putInt("sdkType", 3);
        // The start parameters are put in as a Serializable so the whole object reaches the
        // launched activity.
        bundle.putSerializable("param", startParam);
        bundle.putString("instanceKey", "");

        Intent mainIntent = new Intent(this, TCPClientActivity.class);
        mainIntent.putExtras(bundle);
        this.startActivity(mainIntent);

    }

    @Override
    public void onPageLoaded() {

    }

    public void updateServerAddress(View view) {
        ServerAddressDialog builder = new ServerAddressDialog(this);
        builder.setListener(new AddressSelectListener() {
            @Override
            public void onAddressSelected(String address) {
                // Null or empty results leave the current text alone, so closing the dialog
                // without picking an entry keeps the old address.
                if (address != null && !address.equals("")) {
                    serverAddressView.setText(address);
                }
            }
        });
        builder.buildDialog().show();
    }
}
