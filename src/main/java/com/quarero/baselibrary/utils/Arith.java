/*
 * Adds and subtracts doubles through BigDecimals built from each value's shortest decimal string.
 * For example, 0.1 + 0.2 becomes "0.1" + "0.2", which gives exactly 0.3 rather than
 * 0.30000000000000004.
 */
package com.quarero.baselibrary.utils;

import java.math.BigDecimal;

/**
 * 精确的加减法，避免double运算的误差（如 0.1 + 0.2）
 */
public class Arith {

    private Arith() {
    }

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
