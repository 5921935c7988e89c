/*
 * Exposes four public fields directly, with no getters or setters.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class AllSelectGift {
    public String RuleGid;
    public String ShopGid;
    public String SkuGid;
    public int Number;
}
