/*
 * Starts a local signing-service stub and points qz.url at it. It then checks that a request
 * resent for another key is refused, and that a properly built request is accepted and its PDF can
 * be downloaded.
 */
package com.meltavan.qianzhang.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.entity.constant.QianZhangXmlConstants;
import com.meltavan.qianzhang.util.QianZhangHandleDataUtil;
import com.meltavan.qianzhang.util.QianZhangXmlUtil;
import com.meltavan.qianzhang.util.b.TestReqXml;
import com.meltavan.stubs.SigningServiceStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QianZhangServiceMapImplTest {
    static SigningServiceStub service;

    @BeforeAll
    static void startService() throws Exception {
        // Port 0 lets the stub take any free port. The real port is read back for the URL.
        service = new SigningServiceStub(0);
        // The property is set once before all tests, so both tests go to the same stub.
        System.setProperty("qz.url", "http://127.0.0.1:" + service.getPort() + "/fpqz/webservice/eInvWS");
    }

    @AfterAll
    static void stopService() {
        service.stop();
    }

    @Test
    void resentRequestForAnotherKeyIsRefused() throws Exception {
        // TestReqXml.main reports only by printing, so System.out is captured. It is restored in
        // finally even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TestReqXml.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        // The resend must be refused with 9999 and a message beginning 签章失败：.
        assertTrue(text.contains("再次签章QianZhangReturn{returnCode=9999, returnMessage=签章失败："), text);
    }

    @Test
    void signedRequestIsAcceptedAndItsPdfDownloads(@TempDir Path dir) throws Exception {
        // isTest and caPath are static, so these values hold for later code in the same JVM.
        QianZhangParameter.isTest = "0";
        QianZhangParameter.caPath = "src/main/resources/qianzhang/CA";
        // Fills the empty elements of the template. For example, <KPRQ/> becomes
        // <KPRQ>20260101120000</KPRQ>. Any element not listed stays empty.
        String fpt = QianZhangXmlConstants.FPQZ_FPT;
        String[][] values = {{"FPQQLSH", "FPKJ20260001"}, {"XSF_NSRSBH", "91000000EXAMPLE001"}, {"XSF_MC", "Seller"},
                {"GMF_MC", "Buyer"}, {"JSHJ", "280.00"}, {"HJJE", "264.15"}, {"HJSE", "15.85"}, {"KPRQ", "20260101120000"}};
        for (String[] value : values) {
            fpt = fpt.replace("<" + value[0] + "/>", "<" + value[0] + ">" + value[1] + "</" + value[0] + ">");
        }
        // The filled FPT goes into the FPQZ template, which is then encrypted and compressed for
        // the example taxpayer.
        String content = QianZhangXmlUtil.getJiaMiAndYaSuo(QianZhangXmlConstants.FPQZ.replace("<FPQZ_FPT/>", fpt), "91000000EXAMPLE001");
        // Only appId and requestCode are given, and both are put into the request XML.
        Map<String, String> xfxx = new HashMap<>();
        xfxx.put("appId", "APP");
        xfxx.put("requestCode", "P0000001");

        QianZhangReturn result = new QianZhangServiceMapImpl().qianZhangByQzXml(
                QianZhangXmlUtil.buildQzRequestXml(xfxx, content.getBytes("UTF-8")));
        // Only a non-9999 code is checked, so any answer that is not a failure passes.
        assertNotEquals("9999", result.getReturnCode());

        // The download's file name is the last part of the URL.
        String name = QianZhangHandleDataUtil.savePdf(
                "http://127.0.0.1:" + service.getPort() + "/pdf/FPKJ20260001.pdf", dir.toString());
        assertEquals("FPKJ20260001.pdf", name);
        // The saved bytes must start with the PDF signature %PDF.
        assertTrue(new String(Files.readAllBytes(dir.resolve(name)), "US-ASCII").startsWith("%PDF"));
    }
}
