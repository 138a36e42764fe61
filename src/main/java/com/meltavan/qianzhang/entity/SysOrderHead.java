/*
 * Holds the head of one invoice order as plain serializable fields, each with a getter and a
 * setter and nothing else. The fields cover the issue date, the request serial and document
 * numbers, the invoice kind, number, code, check code and cipher text, buyer and seller identity
 * and bank details, the three money totals, the note and the three people named on it. The setters
 * store what they are given, so a caller that later changes a passed Date changes this head too.
 */
package com.meltavan.qianzhang.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Head of an order; only held as data, like SysOrderLine, with no check that the totals agree.
 */
public class SysOrderHead implements Serializable {
    /**
     * When the head goes through MapAndObjectUtil.obj2Map, each field name becomes the map key, so
     * renaming a field renames its key. MapAndObjectUtil.MapObjectToString then writes this Date
     * as yyyy-MM-dd HH:mm:ss, for example 2018-06-14 17:34:19.
     */
    private Date kprq; //开票日期
    private String fpqqlsh; //发票请求流水号
    private String djhm; //单据号码
    private String fpzl; //发票种类
    private String fphm; //发票号码
    private String fpdm; //发票代码
    private String jym; //校验码
    private String fpmw; //发票密文
    private String gfsh; //购方税号
    private String gfmc; //购方名称
    private String gfyhzh; //购方银行账号
    private String gfdzdh; //购方地址电话
    private String xfsh; //销方税号
    private String xfmc; //销方名称
    private String xfyhzh; //销方银行账号
    private String xfdzdh; //销方地址电话
    /**
     * The three totals are BigDecimal, and MapObjectToString writes them with toPlainString. The
     * scale therefore stays as set: 280.00 becomes "280.00", not "280", and 2.8E+2 becomes "280",
     * never the exponent form.
     */
    private BigDecimal jshj; //价税合计
    private BigDecimal hjje; //合计金额
    private BigDecimal hjse; //合计税额
    private String bz; //备注
    private String kpr; //开票人
    private String skr; //收款人
    private String fhr; //复核人
    /**
     * Left unset, this stays null. MapObjectToString keeps the null rather than writing "null", so
     * a lookup of createtime gives null.
     */
    private Date createtime; //创建时间

    /**
     * Returns the stored Date object itself, not a copy, so changing it changes this head.
     */
    public Date getKprq() {
        return kprq;
    }

    public void setKprq(Date kprq) {
        this.kprq = kprq;
    }

    public String getFpqqlsh() {
        return fpqqlsh;
    }

    public void setFpqqlsh(String fpqqlsh) {
        this.fpqqlsh = fpqqlsh;
    }

    public String getDjhm() {
        return djhm;
    }

    public void setDjhm(String djhm) {
        this.djhm = djhm;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getFpmw() {
        return fpmw;
    }

    public void setFpmw(String fpmw) {
        this.fpmw = fpmw;
    }

    public String getGfsh() {
        return gfsh;
    }

    public void setGfsh(String gfsh) {
        this.gfsh = gfsh;
    }

    public String getGfmc() {
        return gfmc;
    }

    public void setGfmc(String gfmc) {
        this.gfmc = gfmc;
    }

    public String getGfyhzh() {
        return gfyhzh;
    }

    public void setGfyhzh(String gfyhzh) {
        this.gfyhzh = gfyhzh;
    }

    public String getGfdzdh() {
        return gfdzdh;
    }

    public void setGfdzdh(String gfdzdh) {
        this.gfdzdh = gfdzdh;
    }

    public String getXfsh() {
        return xfsh;
    }

    public void setXfsh(String xfsh) {
        this.xfsh = xfsh;
    }

    public String getXfmc() {
        return xfmc;
    }

    public void setXfmc(String xfmc) {
        this.xfmc = xfmc;
    }

    public String getXfyhzh() {
        return xfyhzh;
    }

    public void setXfyhzh(String xfyhzh) {
        this.xfyhzh = xfyhzh;
    }

    public String getXfdzdh() {
        return xfdzdh;
    }

    public void setXfdzdh(String xfdzdh) {
        this.xfdzdh = xfdzdh;
    }

    public BigDecimal getJshj() {
        return jshj;
    }

    public void setJshj(BigDecimal jshj) {
        this.jshj = jshj;
    }

    public BigDecimal getHjje() {
        return hjje;
    }

    public void setHjje(BigDecimal hjje) {
        this.hjje = hjje;
    }

    public BigDecimal getHjse() {
        return hjse;
    }

    public void setHjse(BigDecimal hjse) {
        this.hjse = hjse;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getSkr() {
        return skr;
    }

    public void setSkr(String skr) {
        this.skr = skr;
    }

    public String getFhr() {
        return fhr;
    }

    public void setFhr(String fhr) {
        this.fhr = fhr;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
