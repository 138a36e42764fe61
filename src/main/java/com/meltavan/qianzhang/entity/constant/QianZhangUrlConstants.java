/*
 * Endpoint constants for the signing web service. Qz_URL and Qz_URL1 read the system properties
 * qz.url and qz.url1 once, when the class initializes, so properties set later are ignored. The
 * services choose between the two by QianZhangParameter.isTest.
 */
package com.meltavan.qianzhang.entity.constant;

public class QianZhangUrlConstants {
    public static final String TARGETNAMESPACE = "http://ws.meltavan.com";
    public static final String URL = "http://192.168.1.245:8080/TaxPBKPServer/kpservices/KpWebService";//本地测试用
    /**
     * 51签章服务接口
     */
    public static final String Qz_TARGETNAMESPACE = "http://ws.meltavan.com";
    public static final String Qz_URL = System.getProperty("qz.url", "http://203.0.113.10:20080/fpqz/webservice/eInvWS");

    //测试环境
    public static final String Qz_URL1 = System.getProperty("qz.url1", "http://einv-test.example:28888/fpqz/webservice/eInvWS");

    /*
	 * 发票签章服务地址
	 */
    public static final String SERVER_URL = "http://IP:port/zzs_kpfw/webservice/eInvWS/纳税人识别号";
}
