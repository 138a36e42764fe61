/*
 * Wraps CaApi so callers can sign and encrypt a string, or decrypt and check a byte array, with
 * one taxpayer's key files. Both methods load a .pfx key, a .txt password and a certificate
 * through read. They pick the certificate and flag from the shared QianZhangParameter settings, so
 * caPath and isTest must be set before either is called.
 */
package com.meltavan.qianzhang.util;

import com.meltavan.ca.CaApi;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * ca文件加密处理
 */
public class CAUtil {



    /**
     * Key files live in a folder named after fileName: with caPath "/qianzhang/CA" and fileName
     * "A", the key is "/qianzhang/CA/A/A.pfx". Any exception, including one from a missing file,
     * is printed and null is returned.
     */
    public static byte[] newMulti(String data, String fileName) throws Exception {
        String clientPath = QianZhangParameter.caPath + "/" +fileName;
        byte[] result = null;
        try {
            byte [] clientPfx = read(clientPath+"/"+fileName+".pfx");
            String clientPsw = new String(read(clientPath +"/"+fileName+".txt"));
            boolean rflag=false;
            //若测试模式，证书为自己的;若生产环境，服务端公钥为51fapiao的.
            byte [] serverCer;
            // isTest "1" uses the taxpayer's own .cer with rflag false; any other value uses the
            // shared .cer at the caPath root with rflag true.
            if(QianZhangParameter.isTest.equals("1")){
                rflag=false;
                serverCer = read(clientPath+"/"+fileName+".cer");
            }else{
                rflag=true;
                String gongyao = QianZhangParameter.caPath + "/51fapiao.cer";
                serverCer = read(gongyao);
            }

            result = CaApi.encrypt7sign(new String(serverCer), clientPfx, clientPsw, data, rflag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static void main(String[] args) throws Exception {
        QianZhangParameter.caPath = "/qianzhang/CA";
        System.out.println(newMulti("123","91000000EXAMPLE001"));
    }
    /**
     * 解密
     */
    public static byte[] newDecMulti(byte[] data, String fileName) throws Exception {
        String result ="";
        // The password is read before the try, so a missing .txt fails straight to the caller;
        // failures inside the try are printed and rethrown rather than turned into null.
        String clientPath = QianZhangParameter.caPath + "/" +fileName;
        String clientPsw = new String(read(clientPath +"/"+fileName+".txt"));

        try {
            byte [] clientPfx = read(clientPath+"/"+fileName+".pfx");
            boolean rflag=false;
            byte [] serverCer;
            if(QianZhangParameter.isTest.equals("1")){
                rflag=false;
                serverCer = read(clientPath+"/"+fileName+".cer");
            }else{
                rflag=true;
                String gongyao = QianZhangParameter.caPath + "/51fapiao.cer";
                serverCer = read(gongyao);
            }
            result = CaApi.decrypt7check(new String(serverCer), clientPfx, clientPsw, data, rflag);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return result.getBytes("UTF-8");
    }

    /**
     * The buffer is sized from available() and filled by a single read; an IOException, such as a
     * missing file, yields null, and the callers' new String then throws.
     */
    public static byte[] read(String file) {
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                    file));
            byte[] buf = new byte[in.available()];
            in.read(buf, 0, buf.length);
            in.close();
            return buf;
        } catch (IOException e) {
            return null;
        }
    }
}
