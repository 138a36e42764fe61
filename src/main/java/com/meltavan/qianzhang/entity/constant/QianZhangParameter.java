/*
 * Mutable static settings. isTest is a plain non-final String: both service implementations use
 * the test server whenever it equals "1", and it can be changed at runtime.
 */
package com.meltavan.qianzhang.entity.constant;

public class QianZhangParameter {
    public static String isTest = "0";
    public static String caPath = "D:\\\\demoapp/apache-tomcat-7.0.85" ;  //密钥证书路径

    public static String strTrusts = "trust.txt";

    public static String strSignCertPfxPwd = "password.txt";

    public static String SOFJni_64 = "SOFJni_64.dll";	//签章dll名字

    public static final String ZIPCODE = "1";
    public static final String ENCRYPTCODE = "2";
    public static final String CODETYPE = "qianzhang/CA";
}
