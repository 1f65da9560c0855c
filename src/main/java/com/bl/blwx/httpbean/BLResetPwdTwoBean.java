package com.bl.blwx.httpbean;

/**
 * Resetting the password (step two); success alone matters.
 */
public class BLResetPwdTwoBean extends BaseHttpBean {
}
