/*
 * Checks that QianZhangObjectServiceImpl.getMapFromObject returns maps whose keys match in any
 * case and whose values are strings.
 */
package com.meltavan.qianzhang.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.meltavan.qianzhang.TestObjectQianZhang;

import java.util.Map;

import org.junit.jupiter.api.Test;

class QianZhangObjectServiceImplTest {

    @Test
    void headMapAnswersAnyCaseWithStringValues() throws Exception {
        Map<String, String> head = QianZhangObjectServiceImpl.getMapFromObject(new TestObjectQianZhang().getMapHeadFromObject());
        // XSFH and fpqqlsh are looked up in different cases, so the map must ignore case.
        assertEquals("140000000000000003", head.get("XFSH"));
        assertEquals("FPKJ2018111215325182970485", head.get("fpqqlsh"));
        // The Date comes out in yyyy-MM-dd HH:mm:ss form.
        assertEquals("2018-06-14 17:34:19", head.get("KPRQ"));
        // The BigDecimal keeps its two decimals, giving "280.00".
        assertEquals("280.00", head.get("Jshj"));
        // An unset field stays null rather than becoming "null".
        assertNull(head.get("createtime"));

        Map<String, String> xfxx = QianZhangObjectServiceImpl.getMapFromObject(new TestObjectQianZhang().getMapXiaoFangFromObject());
        assertEquals("YOUR_APP_ID", xfxx.get("appId"));
        assertEquals("YOUR_APP_ID", xfxx.get("APPID"));
    }
}
