/*
 * Builds fixed sample string maps and passes them to a map-based signing service, then prints the
 * result and the time taken. Each of getTestXiaoFang, getTestHead and getLine builds new maps on
 * every call. qianZhang51 sets two static QianZhangParameter fields, creates a
 * QianZhangServiceMapImpl and hands it the three results in one call. main only creates an
 * instance and runs qianZhang51.
 */
package com.meltavan.qianzhang.util.b;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.service.QianZhangService;
import com.meltavan.qianzhang.service.QianZhangServiceMapImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestZhengShiMap {
	public Map<String,String> getTestXiaoFang(){
		Map<String,String> testXf=new HashMap<String,String>();
		testXf.put("XFSH","915101000833321735");
		testXf.put("appId","YOUR_APP_ID");
		testXf.put("terminalCode","0");
		testXf.put("requestCode","P0000001");
		testXf.put("ID","0");
		testXf.put("sigCode","12345678");
		testXf.put("authorizationCode","1234567890");
		testXf.put("BMB_BBH","30.0");
		testXf.put("JQBH","661807100967");
				return testXf;
	}
	public Map<String,String> getTestHead(){
		Map<String,String> head=new HashMap<String,String>();
		head.put("KPRQ","20181101000000");
		head.put("FPQQLSH","20180703160138315411");
		head.put("DJHM","0010000120180629");
		head.put("FPZL","2");
		head.put("FPHM","62649079");
		head.put("FPDM","051001800111");
		head.put("JYM","67748457062664002006");
		head.put("FPMW",
				"44*>1401>45006-9<1*51*356/384/>37*/+232/67>-<*9<0+>1-->3-9<707039*025/06-9/3*99>"
						+ "25717-6>>3>*>-33+>66>><9>742");
		head.put("GFSH","91510100062426015W");
		head.put("GFMC","00000000000000");
		head.put("GFYHZH","000000000000");
		head.put("GFDZDH","000000000000000000000");
		head.put("XFSH","915101000833321735");
		head.put("XFMC","140301206611299361");
		head.put("XFYHZH","示例");
		head.put("XFDZDH","11");
		// JSHJ must equal HJJE + HJSE, the line's JE and SE: 264.15 + 15.85 = 280.00.
		head.put("JSHJ","280.00");
		head.put("HJJE","264.15");
		head.put("HJSE","15.85");
		head.put("BZ","");
		head.put("KPR","管理");
		head.put("SKR","");
		head.put("FHR","");
		return head;
	}
	public List<Map<String,String>> getLine(){
		Map<String,String> line=new HashMap<String,String>();
		line.put("SPHM","1");
		line.put("SPMC","*信息系统服务*系统使用费");
		line.put("SL","1.00000000");
		line.put("SPHXZ","0");
		line.put("SLV","6");
		// DJ times SL gives JE: 264.15000000 × 1.00000000 = 264.15.
		line.put("DJ","264.15000000");
		line.put("JE","264.15");
		// SE is JE at the SLV of 6 percent: 264.15 × 0.06 = 15.849, which rounds half up to 15.85.
		line.put("SE","15.85");
		line.put("YHZCBS","0");
		line.put("LSLBS","");
		line.put("ZZSTSGL","");
		// The returned list is a mutable ArrayList holding this single line map.
		List<Map<String,String>> list=new ArrayList<>();
		list.add(line);
		return list;
	}

	public static void main(String[] args) {
		TestZhengShiMap testZhengShiMap=new TestZhengShiMap();
		testZhengShiMap.qianZhang51();
	}
	/**
	 * 用测试数据调用签章并打印结果和耗时
	 */
	public void qianZhang51() {
		// Any exception from setup or the call is caught and its stack trace printed; nothing is
		// rethrown, and the elapsed time is not printed in that case.
		try {
			// Timing starts before the static setup and service creation, so the printed figure
			// covers them as well as the call.
			long start = System.currentTimeMillis();
			// These are static fields, so the values are in place before the service is created
			// and stay set for the rest of the JVM run.
			QianZhangParameter.isTest="0";
			String capath="/qianzhang/CA";
			QianZhangParameter.caPath=capath;
			QianZhangService  qianZhangService=new QianZhangServiceMapImpl();
			QianZhangReturn qianZhangReturn=qianZhangService.qianZhangByMap(getTestXiaoFang(),getTestHead(),getLine());
			System.out.println(qianZhangReturn);
			long end = System.currentTimeMillis();
			System.out.println("统计时间"+(end-start)+" ms");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
