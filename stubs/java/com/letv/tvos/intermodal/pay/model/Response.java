// Stand-in for the LeTV billing SDK (not the real one): a server reply, its code and its data.
package com.letv.tvos.intermodal.pay.model;

public class Response {

    private final int code;
    private final Object data;

    public Response(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
