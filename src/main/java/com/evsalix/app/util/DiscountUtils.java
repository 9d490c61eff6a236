/*
 * Multiplies a discount rate by a base and returns the product rounded to two places, e.g. 0.875
 * and 10 give "8.75".
 */
package com.evsalix.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DiscountUtils {

    /**
     * 折扣转"折"数：0.85 与 10 得 "8.5"，0.8 得 "8"。
     */
    public static String toFold(double discount, double base) {
        BigDecimal fold = BigDecimal.valueOf(discount).multiply(BigDecimal.valueOf(base))
                .setScale(2, RoundingMode.HALF_UP);
        // stripTrailingZeros alone would give "8E+1" for 80.00, so toPlainString prints it as
        // "80".
        return fold.stripTrailingZeros().toPlainString();
    }
}
