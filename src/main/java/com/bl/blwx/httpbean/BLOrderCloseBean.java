package com.bl.blwx.httpbean;

/**
 * Closing an order; the caller looks for "订单已关闭" in msg.
 */
public class BLOrderCloseBean extends BaseHttpBean {
}
