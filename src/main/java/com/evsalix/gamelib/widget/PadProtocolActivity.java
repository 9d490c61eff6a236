/*
 * Opens ProtocolActivity with a default protocolType put into the intent before the superclass
 * reads it, unless the caller supplied one.
 */
package com.evsalix.gamelib.widget;

import android.os.Bundle;

/**
 * 平板充值弹窗的协议页：显示充值服务协议
 */
public class PadProtocolActivity extends ProtocolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("protocolType")) {
            // 4 为充值协议
            getIntent().putExtra("protocolType", 4);
        }
        super.onCreate(savedInstanceState);
    }
}
