package com.bl.blwx.httpbean;

/**
 * Toggles the favourite mark; msg containing "取消" means it was removed.
 */
public class BLShiTiShouCangBean extends BaseHttpBean {
}
