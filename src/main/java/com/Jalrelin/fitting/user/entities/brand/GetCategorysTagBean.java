package com.Jalrelin.fitting.user.entities.brand;

/**
 * The category tags of a shop's single items.
 */
public class GetCategorysTagBean {

    public static class ResultBean {
    }
}
