// Stand-in for JShare's WeChatHandleActivity (JShare is served on no Maven repository): the Activity base of the app's
// WXEntryActivity, which handles WeChat's answers itself.
package cn.jiguang.share.wechat;

import android.app.Activity;

public class WeChatHandleActivity extends Activity {
}
