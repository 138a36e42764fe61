/*
 * Builds the password sent with tax-bureau requests: a fresh 10-digit random prefix followed by
 * the Base64 MD5 digest of that prefix joined to the tax number.
 */
package com.meltavan.qianzhang.util;

import com.meltavan.stringutil.StringUtils;
import org.apache.commons.codec.binary.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * @Description: 与税局交互时需要加密码，该类用于创建与税局交互时需要发送的密码需求
 */
public class PasswordUtil {
    /**
     * @param zch 传入的是税号
     *
     * @description passWordCreate<br>
     */
    public static String passWordCreate(String zch) {
        try {
//		生成随机数
            StringBuffer bf = new StringBuffer();
            bf.append(getRdom(10));
            String sjs = bf.toString();
//		把税号的字符串后面拼接
            bf.append(zch);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bf.toString().getBytes("UTF-8"));
            // The prefix goes out in clear ahead of the digest; MD5's 16 bytes give 24 Base64
            // characters, so the result is 34 characters, or "" on any exception.
            return sjs + new String(new Base64().encode(md.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @description getRdom<br>
     */
    public static String getRdom(int ws) {
        SecureRandom r = new SecureRandom();
        // nextInt yields 0 to 2147483646, at most 10 digits: a 10-digit value is kept whole, and a
        // shorter one such as 4821 goes to padLeft with '0'.
        String nums = Integer.toString(Math.abs((r.nextInt(Integer.MAX_VALUE))));
        if (nums.length() >= ws) {
            return nums.substring(nums.length() - ws);
        } else {
            return StringUtils.padLeft(nums, ws, '0');
        }
    }

    public static void main(String[] args) {
        for (int i = 1; i <= 5; i++) {
            System.out.println("第" + i + "生成密码为： " + passWordCreate("12345678"));
        }
    }

}
