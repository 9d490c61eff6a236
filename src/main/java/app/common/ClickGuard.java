package app.common;

/**
 * 防止重复点击：同一个控件在间隔时间内的第二次点击视为重复。
 */
public class ClickGuard {

    private static final long DEFAULT_INTERVAL = 500L;

    private static int lastClickId = -1;
    private static long lastClickTime;

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(int id, int interval) {
        return isFastDoubleClick(id, (long) interval);
    }

    /**
     * True when the same id was last accepted less than interval ms ago; a rejected click does not
     * move the time on. A clock set back since then does not count as a second click.
     */
    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = System.currentTimeMillis();
        if (id == lastClickId && lastClickTime > 0 && now >= lastClickTime && now - lastClickTime < interval) {
            return true;
        }
        lastClickId = id;
        lastClickTime = now;
        return false;
    }
}
