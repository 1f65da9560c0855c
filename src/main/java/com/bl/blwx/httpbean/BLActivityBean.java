package com.bl.blwx.httpbean;

/**
 * Returned by the activity lucky-draw count call; only code and msg are carried.
 */
public class BLActivityBean extends BaseHttpBean {
}
