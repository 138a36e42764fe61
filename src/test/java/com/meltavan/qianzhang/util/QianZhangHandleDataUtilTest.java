/*
 * Checks that QianZhangHandleDataUtil reads a GBK-encoded XML file and returns its
 * REQUEST_COMMON_FPKJ element.
 */
package com.meltavan.qianzhang.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QianZhangHandleDataUtilTest {

    @Test
    void readsTheInvoiceElementOfAGbkFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("fp.xml");
        // The bytes are written in GBK and declared as GBK. The Chinese seller name only comes
        // back right if the encoding declared in the file is followed.
        Files.write(file, ("<?xml version=\"1.0\" encoding=\"GBK\"?><business><REQUEST_COMMON_FPKJ>"
                + "<COMMON_FPKJ_FPT><XSF_MC>成都示例公司</XSF_MC></COMMON_FPKJ_FPT>"
                + "</REQUEST_COMMON_FPKJ></business>").getBytes("GBK"));

        // The returned element is REQUEST_COMMON_FPKJ itself, so COMMON_FPKJ_FPT is its direct
        // child.
        Element fp = QianZhangHandleDataUtil.getFaPiaoElementFromXml(file.toString());
        assertEquals("成都示例公司", fp.element("COMMON_FPKJ_FPT").elementTextTrim("XSF_MC"));
    }
}
