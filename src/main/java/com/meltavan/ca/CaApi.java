/*
 * Wraps the PKCS7 class for signed-and-enveloped messages. encrypt7sign signs and encrypts a UTF-8
 * string, and decrypt opens such a message back to text. decrypt7check also requires the embedded
 * signer certificate to match an expected one. Each call first rereads trust.txt from the
 * directory held in QianZhangParameter.caPath, so that static field must be set before any call.
 */
package com.meltavan.ca;

import com.meltavan.PKCS7;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class CaApi {
  
    public static byte[] encrypt7sign(String cer, byte[] pfx,
        String password, String msg, boolean rflag) throws Exception {
        
        String trust = new String(read(QianZhangParameter.caPath + "/trust.txt"));
        
        byte[] pkcs7 =
            PKCS7.getInstance().signedAndEnvelopedMulti(trust, cer, pfx, password, msg.getBytes("UTF-8"));
        // A null result is the only failure signal, and the reason is taken from the PKCS7
        // singleton's last error.
        if (pkcs7 == null) {
            throw new Exception("加密并签名失败：" + PKCS7.getInstance().getLastError());
        }
        return pkcs7;
    }
  
    public static String decrypt(byte[] pfx, String password, byte[] pkcs7, boolean rflag)
        throws Exception {
        
        String trust = new String(read(QianZhangParameter.caPath + "/trust.txt"));
        
        PKCS7 obj = PKCS7.getInstance().unpackMulti(trust, pfx, password, pkcs7);
        if (obj == null) {
            throw new Exception("解密失败：" + PKCS7.getInstance().getLastError());
        }
        return new String(obj.data, "UTF-8");
    }
  
    public static String decrypt7check(String cer, byte[] pfx, String password, byte[] pkcs7, boolean rflag)
        throws Exception {
        
        String trust = new String(read(QianZhangParameter.caPath + "/trust.txt"));
        
        PKCS7 obj = PKCS7.getInstance().unpackMulti(trust, pfx, password, pkcs7);
        if (obj == null) {
            throw new Exception("解密并验签失败：" + PKCS7.getInstance().getLastError());
        }
        String sigCert = obj.sigCert;
        
        // Tabs, newlines and carriage returns are stripped from both certificates, so the same
        // certificate compares equal despite different line wrapping.
        if (!sigCert.replaceAll("[\\t\\n\\r]", "")
            .equals(cer.replaceAll("[\\t\\n\\r]", ""))) {
            throw new Exception("签名验签失败，公钥证书错误");
        }
        return new String(obj.data, "UTF-8");
    }
  
    public static byte[] read(String file) {
        BufferedInputStream bufferedInputStream;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            // The buffer is sized by available(), and the file is taken from a single read call.
            // On an IOException the method returns null, and new String(null) in the callers then
            // throws NullPointerException.
            byte[] buf = new byte[bufferedInputStream.available()];
            bufferedInputStream.read(buf, 0, buf.length);
            bufferedInputStream.close();
            return buf;
        } catch (IOException e) {
            return null;
        }
    }
}
