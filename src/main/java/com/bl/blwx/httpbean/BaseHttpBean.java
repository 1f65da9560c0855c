package com.bl.blwx.httpbean;

/**
 * The envelope every response shares: {"code":200,"msg":"...","data":...}. Each bean overrides
 * getData with its own data type.
 */
public class BaseHttpBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return null;
    }
}
