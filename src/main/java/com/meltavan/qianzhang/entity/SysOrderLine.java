/*
 * Plain serializable holder for one line of an order. Each field is read and written only through
 * its getter and setter, with no validation, defaults or derived values. Any consistency between
 * the quantity, price, amount and tax fields (sl, dj, bhsdj, je, bhsje, se, slv) is left to
 * whoever fills the object. QianZhangObjectServiceImpl turns each instance into a string map
 * before the signing request is built.
 */
package com.meltavan.qianzhang.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Because it implements Serializable, Java serialization of a line also writes the linked
 * SysOrderHead when it is set, so that object must be serializable too or writing fails.
 */
public class SysOrderLine implements Serializable {
    private String olid;//订单行ID
    /**
     * Reference from the line back to its head. The setter stores whatever object it is given, so
     * nothing here keeps the two in step.
     */
    private SysOrderHead sysOrderHead;
    private Date createtime; //创建时间
    /**
     * Primitive int, so an unset line reports 0. Every other field is an object reference that
     * stays null until set.
     */
    private int spxh; //商品序号
    private String sphm; //商品行代码
    private String spmc; //商品名称
    private String ggxh; //规格型号
    private String dw; //单位
    /**
     * BigDecimal keeps exact decimal values. Nothing here rounds or rescales them, so their scale
     * is whatever the caller supplied.
     */
    private BigDecimal sl; //数量
    private BigDecimal dj; //单价(含税)
    private BigDecimal bhsdj; //不含税单价
    private BigDecimal je; //金额(含税)
    private BigDecimal bhsje; //金额(不含税)
    private BigDecimal se; //税额
    private BigDecimal slv; //税率
    private String ssflbm; //税收分类编码
    private String vipcard; //VIP卡
    /**
     * The policy and rate flags are free strings, and nothing here limits them to the listed
     * codes.
     */
    private String yhzcbs; //优惠政策标识 (1免税、2不征税、3先征后退、4简易计税、5差额征税)
    private String lslbs; //零税率标识(空值：非零税率、1：出口零税率、2：免税、3：不征税)
    private String zzstsgl; //增值税特殊管理(该类商品可以不填写)
    private String sphxz; //商品行性质(商品性质：0正常行、1折扣行、2被折扣行)

    public String getOlid() {
        return olid;
    }

    public void setOlid(String olid) {
        this.olid = olid;
    }

    public SysOrderHead getSysOrderHead() {
        return sysOrderHead;
    }

    public void setSysOrderHead(SysOrderHead sysOrderHead) {
        this.sysOrderHead = sysOrderHead;
    }
    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public int getSpxh() {
        return spxh;
    }

    public void setSpxh(int spxh) {
        this.spxh = spxh;
    }

    public String getSphm() {
        return sphm;
    }

    public void setSphm(String sphm) {
        this.sphm = sphm;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public BigDecimal getSl() {
        return sl;
    }

    public void setSl(BigDecimal sl) {
        this.sl = sl;
    }

    public BigDecimal getDj() {
        return dj;
    }

    public void setDj(BigDecimal dj) {
        this.dj = dj;
    }

    public BigDecimal getBhsdj() {
        return bhsdj;
    }

    public void setBhsdj(BigDecimal bhsdj) {
        this.bhsdj = bhsdj;
    }

    public BigDecimal getJe() {
        return je;
    }

    public void setJe(BigDecimal je) {
        this.je = je;
    }

    public BigDecimal getBhsje() {
        return bhsje;
    }

    public void setBhsje(BigDecimal bhsje) {
        this.bhsje = bhsje;
    }

    public BigDecimal getSe() {
        return se;
    }

    public void setSe(BigDecimal se) {
        this.se = se;
    }

    public BigDecimal getSlv() {
        return slv;
    }

    public void setSlv(BigDecimal slv) {
        this.slv = slv;
    }

    public String getSsflbm() {
        return ssflbm;
    }

    public void setSsflbm(String ssflbm) {
        this.ssflbm = ssflbm;
    }

    public String getVipcard() {
        return vipcard;
    }

    public void setVipcard(String vipcard) {
        this.vipcard = vipcard;
    }

    public String getYhzcbs() {
        return yhzcbs;
    }

    public void setYhzcbs(String yhzcbs) {
        this.yhzcbs = yhzcbs;
    }

    public String getLslbs() {
        return lslbs;
    }

    public void setLslbs(String lslbs) {
        this.lslbs = lslbs;
    }

    public String getZzstsgl() {
        return zzstsgl;
    }

    public void setZzstsgl(String zzstsgl) {
        this.zzstsgl = zzstsgl;
    }

    public String getSphxz() {
        return sphxz;
    }

    public void setSphxz(String sphxz) {
        this.sphxz = sphxz;
    }
}
