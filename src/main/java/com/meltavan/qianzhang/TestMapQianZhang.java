/*
 * Runs one call of QianZhangServiceMapImpl.qianZhangByMap with fixed string-keyed maps, then
 * prints the returned QianZhangReturn and the elapsed milliseconds. qianZhang51 first sets the
 * static QianZhangParameter fields isTest to "0" and caPath to the CA resource folder. These
 * statics are set before the service call because CaApi reads caPath each time it loads trust.txt,
 * and they stay set for the rest of the JVM.
 */
package com.meltavan.qianzhang;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.service.QianZhangService;
import com.meltavan.qianzhang.service.QianZhangServiceMapImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestMapQianZhang {


  public Map<String,String> getTestXiaoFang(){
    Map<String, String> testXf = new HashMap<String, String>();
    testXf.put("XFSH", "910000000000000001");
    testXf.put("appId", "YOUR_APP_ID");
    testXf.put("terminalCode", "0");
    testXf.put("requestCode", "P0000001");
    testXf.put("ID", "0");
    testXf.put("sigCode", "12345678");
    testXf.put("authorizationCode", "1234567890");
    testXf.put("BMB_BBH", "30.0");
    testXf.put("JQBH", "661823734257");
    return testXf;
  }
  
  
  /**
   * The totals agree with the single line from getLine: JSHJ 280.00 is HJJE 264.15 plus HJSE
   * 15.85, which match the line's JE and SE.
   */
  public Map<String,String> getTestHead(){
    Map<String, String> head = new HashMap<String, String>();
    head.put("KPRQ", "20180614173419");
    head.put("FPQQLSH", "FPKJ2018111215325182970485");
    head.put("DJHM", "201811111213");
    head.put("FPZL", "51");
    head.put("FPHM", "87485128");
    head.put("FPDM", "051001800112");
    head.put("JYM", "68390500693512760898");
    head.put("FPMW", "933302>*271321<*/629+-8/82951*+1+4712<-3225/361309167--08*0+>-8561/11<21<<*60/+>//96-433+1+4712<-3225/367+2/");
    head.put("GFSH", "00000000000000");
    head.put("GFMC", "00000000000000");
    head.put("GFYHZH", "000000000000");
    head.put("GFDZDH", "000000000000000000000");
    head.put("XFSH", "910000000000000002");
    head.put("XFMC", "成都");
    head.put("XFYHZH", "示例账户");
    head.put("XFDZDH", "11");
    head.put("JSHJ", "280.00");
    head.put("HJJE", "264.15");
    head.put("HJSE", "15.85");
    head.put("BZ", "");
    head.put("KPR", "管理");
    head.put("SKR", "");
    head.put("FHR", "");

    return head;
  }

  /**
   * Builds one line in which SL 1 times DJ 264.15 gives JE 264.15; every value here stays a
   * string.
   */
  public List<Map<String,String>> getLine(){
    Map<String, String> line = new HashMap<String, String>();
    line.put("SPHM", "1");
    line.put("SPMC", "*信息系统服务*系统使用费");
    line.put("SL", "1.00000000");
    line.put("SPHXZ", "0");
    line.put("SLV", "6");
    line.put("DJ", "264.15000000");
    line.put("JE", "264.15");
    line.put("SE", "15.85");
    line.put("YHZCBS", "0");
    line.put("LSLBS", "");
    line.put("ZZSTSGL", "");
    List<Map<String,String>> list= new ArrayList<Map<String,String>>();
    list.add(line);
    return list;
  }

  public static void main(String[] args) {
    TestMapQianZhang testMapQianZhang = new TestMapQianZhang();
    testMapQianZhang.qianZhang51();
  }

  public void qianZhang51() {
    try {
      long start = System.currentTimeMillis();
      QianZhangParameter.isTest = "0";
      // new File("") resolves to the working directory, so the path reaches the project's
      // resources only when the program starts from the project root. The folder names are joined
      // with backslashes.
      File directory=new File("");
      String projectPath=directory.getAbsolutePath();
      String capath= projectPath+"\\src\\main\\resources\\qianzhang\\CA";
      QianZhangParameter.caPath = capath;
      QianZhangService qianZhangService = new QianZhangServiceMapImpl();
      QianZhangReturn qianZhangReturn = qianZhangService.qianZhangByMap(getTestXiaoFang(),getTestHead(),getLine());
      System.out.println(qianZhangReturn);
      long end = System.currentTimeMillis();
      System.out.println("统计时间"+(end-start)+" ms");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
