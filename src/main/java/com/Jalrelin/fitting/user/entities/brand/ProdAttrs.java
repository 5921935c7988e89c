package com.Jalrelin.fitting.user.entities.brand;

/**
 * There are no setters or constructor, so both fields can only be filled by reflection and
 * otherwise stay null.
 */
public class ProdAttrs {

    private String SpecKey;
    private String SpecValue;

    public String getSpecKey() {
        return SpecKey;
    }


    public String getSpecValue() {
        return SpecValue;
    }

}
