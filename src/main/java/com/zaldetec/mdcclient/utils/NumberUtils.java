/*
 * Runs double arithmetic through BigDecimal.valueOf, which uses the double's shortest decimal
 * string, so sub(0.3, 0.1) gives 0.2 rather than 0.19999999999999998.
 */
package com.zaldetec.mdcclient.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic through BigDecimal; rounding is half up.
 */
public class NumberUtils {

    public static double round(double v, int scale) {
        // Rounds the decimal string half up, so round(2.675, 2) gives 2.68, although the double
        // 2.675 lies just below that value.
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    //小数位数不超过scale时为true
    public static boolean ismuch(double v, int scale) {
        // Trailing zeros are stripped first, so 1.50 counts as one place; 100 strips to scale -2
        // and passes any scale of 0 or more.
        return BigDecimal.valueOf(v).stripTrailingZeros().scale() <= scale;
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    //保留scale位小数的文字
    public static String getRounding(double v, int scale) {
        // toPlainString keeps trailing zeros, so getRounding(1.5, 2) is "1.50".
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
