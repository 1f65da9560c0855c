package com.bl.blwx.httpbean;

/**
 * The SMS code request; msg is toasted.
 */
public class BLPhoneCode extends BaseHttpBean {
}
