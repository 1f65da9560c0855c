package com.bl.blwx.httpbean;

/**
 * The question feedback was sent; msg is toasted.
 */
public class BLTiMuFanKuiBean extends BaseHttpBean {
}
