/*
 * Holds a package's id, name, number, price and quantity as plain mutable fields.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class PackageBean {
	
	private String PackageGid;
	private String PackageName;
	private String PackageNo;
	/**
	 * The price is a double, so sums carry binary floating-point rounding, for example 0.1 plus
	 * 0.2 gives 0.30000000000000004. Price and quantity both read 0 when never set.
	 */
	private double PackagePrice;
	private int PackageQty;
	
	public double getPackagePrice() {
		return PackagePrice;
	}
	
	public void setPackagePrice(double packagePrice) {
		PackagePrice = packagePrice;
	}
	
	public int getPackageQty() {
		return PackageQty;
	}
	
	public void setPackageQty(int packageQty) {
		PackageQty = packageQty;
	}
	
	public String getPackageGid() {
		return PackageGid;
	}
	
	public void setPackageGid(String PackageGid) {
		this.PackageGid = PackageGid;
	}
	
	public String getPackageName() {
		return PackageName;
	}
	
	public void setPackageName(String PackageName) {
		this.PackageName = PackageName;
	}
	
	public String getPackageNo() {
		return PackageNo;
	}
	
	public void setPackageNo(String PackageNo) {
		this.PackageNo = PackageNo;
	}
}
