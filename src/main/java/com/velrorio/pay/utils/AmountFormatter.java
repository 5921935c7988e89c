package com.velrorio.pay.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats an amount in yuan with a fixed number of decimals, e.g. ("12.5", 2) gives "12.50".
 * Text that is not a number is returned as it is.
 */
public class AmountFormatter {

    public static String format(String amount, int scale) {
        if (amount == null) {
            return "";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
