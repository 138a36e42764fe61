package com.meltavan.qianzhang.entity;

import java.io.Serializable;

/**
 * HTTP reply of the signing service: its status and body.
 */
public class Hc implements Serializable {
    /**
     * Body text, decoded as UTF-8 by HttpclientUtil whatever charset the reply declares.
     */
    private int status; //HTTP状态码
    private String respon; //应答报文

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRespon() {
        return respon;
    }

    public void setRespon(String respon) {
        this.respon = respon;
    }
}
