package com.Jalrelin.fitting.user.entities.home;

import com.Jalrelin.fitting.user.entities.brand.ProductByBrandIdBean;

/**
 * The server's answer to the product search: the same list of products as the brand's.
 */
public class ProductListBean extends ProductByBrandIdBean {
}
