/*
 * Unchecked exception carrying a server status code alongside its message; the code stays 0 when
 * only a message is given.
 */
package com.bl.blwx.network;

public class ApiException extends RuntimeException {

    private int code; //错误状态码
    
    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code,String message) {
        super(message);
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    
}
