/*
 * Holds one SpecKey and SpecValue string pair, readable through two getters and serializable with
 * the standard Java mechanism.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;

public class ProdAttrs implements Serializable {

    private String SpecKey;
    private String SpecValue;

    public String getSpecKey() {
        return SpecKey;
    }


    public String getSpecValue() {
        return SpecValue;
    }

}
