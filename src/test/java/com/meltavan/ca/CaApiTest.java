/*
 * Checks CaApi's PKCS#7 round trip using the shipped example taxpayer files, and that the trust
 * helpers return the root certificate text.
 */
package com.meltavan.ca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltavan.qianzhang.entity.constant.QianZhangParameter;

import org.junit.jupiter.api.Test;

class CaApiTest {
    static final String CA = "src/main/resources/qianzhang/CA";
    static final String DIR = CA + "/91000000EXAMPLE001/91000000EXAMPLE001";

    @Test
    void decrypt7checkRefusesACertificateOtherThanTheSigners() throws Exception {
        // caPath is static and shared, so it is set before any CaApi call.
        QianZhangParameter.caPath = CA;
        byte[] pfx = CaApi.read(DIR + ".pfx");
        String password = new String(CaApi.read(DIR + ".txt"));
        String own = new String(CaApi.read(DIR + ".cer"));
        // Signs and envelopes the text for the taxpayer's own certificate, so the same PFX can
        // open it again.
        byte[] pkcs7 = CaApi.encrypt7sign(own, pfx, password, "报文", false);

        assertEquals("报文", CaApi.decrypt7check(own, pfx, password, pkcs7, false));
        // Checking against a different certificate, with true passed, must fail with this exact
        // message.
        Exception e = assertThrows(Exception.class, () ->
                CaApi.decrypt7check(new String(CaApi.read(CA + "/51fapiao.cer")), pfx, password, pkcs7, true));
        assertEquals("签名验签失败，公钥证书错误", e.getMessage());
        // A wrong PFX password must fail with a message starting with 解密失败：.
        e = assertThrows(Exception.class, () -> CaApi.decrypt(pfx, "wrong", pkcs7, false));
        assertTrue(e.getMessage().startsWith("解密失败："));
    }

    @Test
    void trustInstanceGivesTheRootCertificate() {
        String root = new String(CaApi.read(CA + "/trust.txt"));
        // Both the production and the test trust methods are expected to return exactly the text
        // of trust.txt.
        assertEquals(root, TrustInstance.trustInstance());
        assertEquals(root, TrustInstance.testtrustInstance());
    }
}
