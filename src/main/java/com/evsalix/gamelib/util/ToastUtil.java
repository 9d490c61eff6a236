package com.evsalix.gamelib.util;

/**
 * app.common.ToastUtil under another name.
 */
public class ToastUtil extends app.common.ToastUtil {
}
