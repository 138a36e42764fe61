/*
 * Checks the shape of PasswordUtil's password by recomputing its second part from its first.
 */
package com.meltavan.qianzhang.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class PasswordUtilTest {

    @Test
    void passwordIsTenDigitsThenBase64OfMd5OfDigitsAndCode() throws Exception {
        String password = PasswordUtil.passWordCreate("12345678");
        // The first 10 characters must all be digits. The rest is checked against them.
        String digits = password.substring(0, 10);
        assertTrue(digits.matches("\\d{10}"));
        // MD5 is taken over the digits followed by the code, as UTF-8. The Base64 form of the
        // 16-byte digest is always 24 characters.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((digits + "12345678").getBytes("UTF-8"));
        assertEquals(Base64.getEncoder().encodeToString(md5), password.substring(10));
    }
}
