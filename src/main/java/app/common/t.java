package app.common;

import android.content.Context;

public class t {

    public static void d(Context context, String msg) {
        ToastUtil.show(context, msg);
    }
}
