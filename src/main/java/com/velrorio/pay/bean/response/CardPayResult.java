package com.velrorio.pay.bean.response;

/**
 * 快捷支付的应答：与账户支付的应答字段相同
 */
public class CardPayResult extends AccountPayResult {
}
