package com.bl.blwx.httpbean;

/**
 * Only code and msg are carried.
 */
public class BLForecastBean extends BaseHttpBean {
}
