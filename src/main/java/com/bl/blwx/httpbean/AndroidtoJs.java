package com.bl.blwx.httpbean;

/**
 * What a web page passes back to the app through the JS bridge (Gson-parsed).
 */
public class AndroidtoJs {

    private String state;
    private String classId;

    public String getState() {
        return state;
    }

    public String getClassId() {
        return classId;
    }
}
