/*
 * Holds one seller's tax number together with the access values it uses towards the signing
 * service: app id, terminal, request, sigCode and authorization codes and the machine number.
 * These are plain fields with getters and setters.
 */
package com.meltavan.qianzhang.entity;

import java.io.Serializable;

/**
 * Seller: its tax number and the access parameters the signing service gave it.
 */
public class Xfxx implements Serializable {
    /**
     * If the seller is read into a map by reflection, as MapAndObjectUtil.obj2Map does, the field
     * names become the keys. That makes this key xfsh, exactly as written.
     */
    private String xfsh; //销方税号
    /**
     * The key here is "appId", in mixed case. Code that looks this up in a case-sensitive map must
     * use that exact spelling.
     */
    private String appId;
    private String terminalCode; //终端代码
    private String requestCode; //请求代码
    private String sigCode;
    private String authorizationCode; //授权码
    private String jqbh; //机器编号

    public String getXfsh() {
        return xfsh;
    }

    public void setXfsh(String xfsh) {
        this.xfsh = xfsh;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getSigCode() {
        return sigCode;
    }

    public void setSigCode(String sigCode) {
        this.sigCode = sigCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getJqbh() {
        return jqbh;
    }

    public void setJqbh(String jqbh) {
        this.jqbh = jqbh;
    }
}
