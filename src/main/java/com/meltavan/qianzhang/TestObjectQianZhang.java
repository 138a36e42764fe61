/*
 * Runs QianZhangObjectServiceImpl.qianZhangByObject with typed entities (Xfxx, SysOrderHead and a
 * list of SysOrderLine) that carry the same figures as TestMapQianZhang, then prints the result
 * and the elapsed milliseconds. Unlike that runner, it sets QianZhangParameter.isTest to "1" and
 * points caPath at the CATEST folder.
 */
package com.meltavan.qianzhang;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.SysOrderHead;
import com.meltavan.qianzhang.entity.SysOrderLine;
import com.meltavan.qianzhang.entity.Xfxx;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.service.QianZhangObjectService;
import com.meltavan.qianzhang.service.QianZhangObjectServiceImpl;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TestObjectQianZhang {

  /**
   * BigDecimal values are built from strings, so 264.15000000 keeps scale 8 and new
   * BigDecimal("6") has scale 0. BigDecimal.equals would treat 264.15 and 264.15000000 as
   * different values.
   */
  public List<SysOrderLine> getMapLineFromObject(){
    SysOrderLine sysOrderLine = new SysOrderLine();
    sysOrderLine.setSphm("1");
    sysOrderLine.setSpmc("*信息系统服务*系统使用费");
    sysOrderLine.setSl(new BigDecimal("1.00000000"));
    sysOrderLine.setSphxz("0");
    sysOrderLine.setSlv(new BigDecimal("6"));
    sysOrderLine.setDj(new BigDecimal("264.15000000"));
    sysOrderLine.setJe(new BigDecimal("264.15"));
    sysOrderLine.setSe(new BigDecimal("15.85"));
    sysOrderLine.setYhzcbs("0");
    sysOrderLine.setLslbs("");
    sysOrderLine.setZzstsgl("");
    List<SysOrderLine> listLine= new ArrayList<SysOrderLine>();
    listLine.add(sysOrderLine);
    return listLine;
  }


  /**
   * The date text is parsed into a Date in the default time zone, and a mismatch with the pattern
   * throws ParseException, which is why the method declares throws Exception. Jshj 280.00 equals
   * Hjje 264.15 plus Hjse 15.85, the same as the line's Je and Se.
   */
  public SysOrderHead getMapHeadFromObject() throws Exception{
    SysOrderHead sysOrderHead = new SysOrderHead();
    String date="2018-06-14 17:34:19";
    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sysOrderHead.setKprq(simpleDateFormat.parse(date));
    sysOrderHead.setFpqqlsh("FPKJ2018111215325182970485");
    sysOrderHead.setDjhm("201811111213");
    sysOrderHead.setFpzl("51");
    sysOrderHead.setFphm("87485128");
    sysOrderHead.setFpdm("051001800112");
    sysOrderHead.setJym("68390500693512760898");
    sysOrderHead.setFpmw("933302>*271321<*/629+-8/82951*+1+4712<-3225/361309167--08*0+>-8561/11<21<<*60/+>//96-433+1+4712<-3225/367+2/");
    sysOrderHead.setGfsh("00000000000000");
    sysOrderHead.setGfmc("00000000000000");
    sysOrderHead.setGfyhzh("000000000000");
    sysOrderHead.setGfdzdh("000000000000000000000");
    sysOrderHead.setXfsh("140000000000000003");
    sysOrderHead.setXfmc("140000000000000003");
    sysOrderHead.setXfyhzh("示例账户");
    sysOrderHead.setXfdzdh("11");
    sysOrderHead.setJshj(new BigDecimal("280.00"));
    sysOrderHead.setHjje(new BigDecimal("264.15"));
    sysOrderHead.setHjse(new BigDecimal("15.85"));
    sysOrderHead.setBz("");
    sysOrderHead.setKpr("管理");
    sysOrderHead.setSkr("");
    sysOrderHead.setFhr("");

    return  sysOrderHead;
  }

  /**
   * Unlike getTestXiaoFang in TestMapQianZhang, this object sets no ID or BMB_BBH value, and its
   * Xfsh matches the head's Xfsh.
   */
  public Xfxx getMapXiaoFangFromObject(){
    Xfxx xfxx= new Xfxx();
    xfxx.setXfsh("140000000000000003");
    xfxx.setAppId("YOUR_APP_ID");
    xfxx.setTerminalCode("0");
    xfxx.setRequestCode("P0000001");
    xfxx.setSigCode("12345678");
    xfxx.setAuthorizationCode("1234567890");
    xfxx.setJqbh("661807100967");

    return xfxx;
  }

  public void qianZhang51() {
    try {
      long start = System.currentTimeMillis();
      QianZhangParameter.isTest = "1";
      File directory=new File("");
      String projectPath=directory.getAbsolutePath();
      // Both statics are overwritten here, so whichever runner ran last in a JVM decides the
      // values that later calls see.
      String capath= projectPath+"\\src\\main\\resources\\qianzhang\\CATEST";
      QianZhangParameter.caPath = capath;
      QianZhangObjectService qianZhangObjectService = new QianZhangObjectServiceImpl();
      // getMapHeadFromObject is evaluated inside the try, so a date parse failure is caught and
      // printed the same way as a service error.
      QianZhangReturn qianZhangReturn = qianZhangObjectService.qianZhangByObject(getMapXiaoFangFromObject(),getMapHeadFromObject(),getMapLineFromObject());
      System.out.println(qianZhangReturn);
      long end = System.currentTimeMillis();
      System.out.println("统计时间"+(end-start)+" ms");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * main only constructs the runner and calls qianZhang51, which sets the statics before it
   * invokes the service.
   */
  public static void main(String[] args) {
    TestObjectQianZhang testObjectQianZhang= new TestObjectQianZhang();
    testObjectQianZhang.qianZhang51();
  }


}
