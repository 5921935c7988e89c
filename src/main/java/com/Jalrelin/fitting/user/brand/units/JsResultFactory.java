package com.Jalrelin.fitting.user.brand.units;

/**
 * The answer a web page gets when its action was handled (or failed) with nothing to return.
 */
public class JsResultFactory {

    public static String defaultResult() {
        return JsResultBuilder.build();
    }
}
