package com.elravo.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtil {

    /**
     * a / b with two decimals, e.g. (16, 9) gives "1.78".
     */
    public static String getPrice(int a, int b) {
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
