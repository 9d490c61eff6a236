/*
 * Re-exports string resource ids from R.string under identical names.
 */
package app.resources.ids;

import com.evsalix.app.R;

/**
 * 字符串资源ID
 */
public final class StringIds {

    /**
     * Each value is a resource id, not text. Resolve it with getString(id) to show the message.
     */
    public static final int card_15min_remains = R.string.card_15min_remains;
    public static final int card_3min_remain = R.string.card_3min_remain;
    public static final int card_no_time = R.string.card_no_time;
    public static final int free_3min_remain = R.string.free_3min_remain;
    public static final int gold_15_remains = R.string.gold_15_remains;
    public static final int gold_3_remain = R.string.gold_3_remain;
    public static final int have_no_freetime = R.string.have_no_freetime;
    public static final int pay_card_success = R.string.pay_card_success;
    public static final int phone_poor = R.string.phone_poor;

    private StringIds() {
    }
}
