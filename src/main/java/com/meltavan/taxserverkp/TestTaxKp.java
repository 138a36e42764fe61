/*
 * Builds one sample invoice request as maps, sends it through TaxServerKpInvoice.save_taxserverKp
 * and prints the map it returns. The head map, a list with one line map and an L_head map go in
 * together; after the call the same maps get negated quantities and amounts.
 */
package com.meltavan.taxserverkp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestTaxKp {
	public static void main(String[] args) {
		// The address comes from the taxserver.url system property, so -Dtaxserver.url on the
		// command line overrides the built-in default.
		String serverUrl =System.getProperty("taxserver.url","http://192.168.85.22:8086/djxxcxInterface");
		HashMap<String,Object> head =new HashMap<>();
		head.put("OHID","123016aaf2c11d942a6bf4c5886c7c32977");
		head.put("FPZL","2");
		head.put("HAS_QD","0");
		head.put("YFPDM","");
		head.put("YFPHM","");
		head.put("XFSH","915101000833321735");
		head.put("XFMC","样例销方单位");
		head.put("XFDZDH","示例路1号0000000");
		head.put("XFYHZH","示例银行示例支行6200000000000001");
		head.put("GFSH","915101046890054176");
		head.put("GFMC","样例购方单位");
		head.put("GFDZDH","示例路2号0000001");
		head.put("GFYHZH","示例银行示例支行6200000000000001");
		head.put("KPR","开发");
		head.put("SKR","开发");
		head.put("FHR","开发");
		head.put("BZ","");
		head.put("EMAIL","");
		head.put("XXB_DH","");
		head.put("SPHS","1");
		// JSHJ is BHSJE plus SE: 1.88 + 0.12 = 2.00.
		head.put("JSHJ","2.00");
		List<HashMap<String ,Object>> line = new ArrayList<>();
		HashMap<String ,Object> ol = new HashMap<>();
		ol.put("SPXH","1");
		ol.put("SPMC","余甘子 （S）");
		ol.put("DW","KG");
		ol.put("GGXH","250*250");
		ol.put("SL","1");
		ol.put("BHSDJ","1.88");
		ol.put("SLV","6");
		ol.put("BHSJE","1.88");
		ol.put("SE","0.12");
		ol.put("SPHXZ","0");
		ol.put("SSFLBM","3040801990000000000");
		ol.put("YHZCBS","0");
		ol.put("LSLBS","");
		ol.put("ZZSTSGL","");
		// The list stores a reference to ol, not a copy.
		line.add(ol);
		HashMap<String,Object> L_head = new HashMap<>();
		L_head.put("YCJE","");
		L_head.put("JSHJ","");

		TaxServerKpInvoice tax = new TaxServerKpInvoice();
		HashMap<String,Object> map_L = tax.save_taxserverKp(serverUrl,head,line,L_head);
		System.out.println("开蓝票"+map_L);

		head.put("OHID","123016aaf2c11d942a6bf4c5886c7c32972");
		head.put("YFPDM","5100141650");
		head.put("YFPHM","447234");
		head.put("JSHJ","-2.00");
		// Because ol is the same object held in line, these puts also change that list's entry.
		ol.put("SL","-1");
		ol.put("BHSJE","-1.88");
		ol.put("SE","-0.12");
		L_head.put("JSHJ","2.00");


		HashMap<String,Object> Zfhead =new HashMap<>();
		Zfhead.put("OHID","123016aaf2c11d942a6bf4c5886c7c32973");
		Zfhead.put("FPZL","2");
		Zfhead.put("YFPDM","5100141650");
		Zfhead.put("YFPHM","447236");

	}
}
