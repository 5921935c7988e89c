package com.Jalrelin.fitting.user.entities.brand;

/**
 * The columns a brand shop shows as tabs.
 */
public class GetBrandColumnBean {

    public static class BrandColumns {
    }
}
