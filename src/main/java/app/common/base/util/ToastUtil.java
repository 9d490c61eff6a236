package app.common.base.util;

/**
 * app.common.ToastUtil under another name.
 */
public class ToastUtil extends app.common.ToastUtil {
}
