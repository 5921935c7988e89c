/*
 * Groups one CustomerUserBean with a list of AddressBean entries, and both stay null until they
 * are set.
 */
package com.Jalrelin.fitting.user.entities.login;

import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;

import java.util.List;

public class UserInfoBean {

        private CustomerUserBean Customer;

    public CustomerUserBean getCustomer() {
        return Customer;
    }

    public void setCustomer(CustomerUserBean customer) {
        Customer = customer;
    }

    public List<AddressBean> getCustomerAddr() {
        return CustomerAddr;
    }

    public void setCustomerAddr(List<AddressBean> customerAddr) {
        CustomerAddr = customerAddr;
    }

    /**
     * The fully qualified type names the same AddressBean as the import, so the getter and setter
     * above, which use the short name, match this field.
     */
    private List<com.Jalrelin.fitting.user.entities.trialPocket.AddressBean> CustomerAddr;


}
