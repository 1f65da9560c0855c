/*
 * Response type that adds no members to BaseHttpBean; everything is inherited.
 */
package com.bl.blwx.httpbean;

public class BLDeleteNodeImageBean extends BaseHttpBean {
}
