/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bl.blwx.data;

public class ReservedStub {
}
