/*
 * Bundles a PackageBean with a list of ProdListBean items taken from the trialPocket package.
 */
package com.Jalrelin.fitting.user.entities.brand;

import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;

import java.util.ArrayList;
import java.util.List;

public class ProdPackageBean {
    private PackageBean Package;

    private List<ProdListBean> prodList;

    public PackageBean getPackage() {
        return Package;
    }

    public void setPackage(PackageBean Package) {
        this.Package = Package;
    }

    public List<ProdListBean> getProdList() {
        // On null, returns a new empty ArrayList that is not stored, so items added to the result
        // are lost until setProdList attaches a real list.
        if (prodList==null){
            return new ArrayList<>();
        }
        return prodList;
    }

    public void setProdList(List<ProdListBean> prodList) {
        this.prodList = prodList;
    }
}
