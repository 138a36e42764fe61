/*
 * Checks that CAUtil's envelopes round-trip in test mode, that an unknown taxpayer gives null, and
 * that production envelopes cannot be opened with the taxpayer's own key.
 */
package com.meltavan.qianzhang.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.meltavan.qianzhang.entity.constant.QianZhangParameter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CAUtilTest {
    static final String TAXPAYER = "91000000EXAMPLE001";

    @BeforeEach
    void shippedCaFolder() {
        // Both values are static and one test changes isTest. Resetting before each test keeps the
        // order of tests from mattering.
        QianZhangParameter.caPath = "src/main/resources/qianzhang/CA";
        QianZhangParameter.isTest = "1";
    }

    @Test
    void testModeEnvelopeOpensToTheSameText() throws Exception {
        // In test mode, the envelope opens back to the same UTF-8 text.
        byte[] envelope = CAUtil.newMulti("发票内容<FPQQLSH>1</FPQQLSH>", TAXPAYER);
        assertNotNull(envelope);
        assertEquals("发票内容<FPQQLSH>1</FPQQLSH>", new String(CAUtil.newDecMulti(envelope, TAXPAYER), "UTF-8"));
    }

    @Test
    void failuresGiveNullOrThrow() throws Exception {
        // A taxpayer with no files under caPath gives null rather than an exception.
        assertNull(CAUtil.newMulti("123", "NOSUCHTAXPAYER"));
        // production mode envelopes for the signing service, whose key the taxpayer lacks
        QianZhangParameter.isTest = "0";
        byte[] forService = CAUtil.newMulti("123", TAXPAYER);
        assertNotNull(forService);
        // Opening with the taxpayer's key must throw.
        assertThrows(Exception.class, () -> CAUtil.newDecMulti(forService, TAXPAYER));
    }
}
