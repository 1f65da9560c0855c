package com.bl.blwx.httpbean;

/**
 * The comment was posted; only code and msg are read.
 */
public class BLAddPlayerCommentsBean extends BaseHttpBean {
}
