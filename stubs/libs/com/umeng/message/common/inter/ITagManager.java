// Plain stand-in for the Umeng push SDK's tag result type (not served by any registry).
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status = "ok";
    }
}
