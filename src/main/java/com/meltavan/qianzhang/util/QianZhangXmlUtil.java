/*
 * Builds the request envelope and the content payload for an invoice signing call by filling
 * self-closing placeholder tags in template strings with chained String.replace calls.
 * buildQzRequestXml fills the envelope template QianZhangXmlConstants.GLOBAL from a caller map and
 * the content bytes. The two content builders read a header and a list of line items, one from a
 * dom4j Element tree and one from plain maps, and fill per-field tags driven by two-row name
 * tables. Each builder then hands its result to getJiaMiAndYaSuo, which can encrypt (ENCRYPTCODE
 * "2") and gzip (ZIPCODE "1") the text, and always Base64-encodes it. The only shared state is
 * read-only configuration in QianZhangParameter, including isTest, which switches several fields
 * to a test form; exceptions are printed and turned into a null return.
 */
package com.meltavan.qianzhang.util;

import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.entity.constant.QianZhangXmlConstants;
import com.meltavan.stringutil.StringUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * 签章工具类
 */
public class QianZhangXmlUtil {


    /**
     * 签章云发票xml
     * @param content
     * @return
     */
    public static String buildQzRequestXml(Map<String, String> xfxx, byte[] content) {
        SimpleDateFormat sd = new SimpleDateFormat("");
        String QZFP_XML_info = QianZhangXmlConstants.GLOBAL;
        // The formatted current time becomes part of the data exchange id built on the next line.
        String dateStrftime = sd.format(new Date());
        // The id joins the request code, the formatted time and the result of
        // PasswordUtil.getRdom(7), in that order, with no separators.
        String dataexchangeid = xfxx.get("requestCode") + dateStrftime + PasswordUtil.getRdom(7);
        // The raw password is never written into the envelope; only the value returned by
        // PasswordUtil.passWordCreate fills the passWord tag below.
        String encryptedPassWord = PasswordUtil.passWordCreate(xfxx.get(""));
        // Stays null if decoding the content fails, so a caller gets null rather than a
        // half-filled template.
        String qzfp_xml = null;
        try {
            // Each replace swaps a placeholder such as <appId/> for a filled element, and it hits
            // every occurrence; a placeholder missing from the template makes that step a no-op.
            // Map values are concatenated without XML escaping, and a missing key turns into the
            // literal text "null" through string concatenation. Version and interface code are
            // fixed literals, the zip, encrypt and code-type flags come from QianZhangParameter,
            // and the content bytes are decoded as UTF-8 before they are embedded.
            QZFP_XML_info = QZFP_XML_info.replace("<terminalCode/>", "<terminalCode>" + xfxx.get("terminalCode") + "</terminalCode>")//终端代码
                    .replace("<appId/>", "<appId>" + xfxx.get("appId") + "</appId>")
                    .replace("<version/>", "<version>2.0</version>")
                    .replace("<interfaceCode/>", "<interfaceCode>ECXML.FPQZ.BC.E.INV</interfaceCode>")
                    .replace("<userName/>", "<userName>" + xfxx.get("") + "</userName>")
                    .replace("<passWord/>", "<passWord>" + encryptedPassWord + "</passWord>")
                    .replace("<taxpayerId/>", "<taxpayerId>" + xfxx.get("") + "</taxpayerId>")
                    .replace("<authorizationCode/>", "<authorizationCode>" + xfxx.get("authorizationCode") + "</authorizationCode>")
                    .replace("<requestCode/>", "<requestCode>" + xfxx.get("requestCode") + "</requestCode>")
                    .replace("<dataExchangeId/>", "<dataExchangeId>" + dataexchangeid + "</dataExchangeId>")
                    .replace("<zipCode/>", "<zipCode>" + QianZhangParameter.ZIPCODE + "</zipCode>")
                    .replace("<encryptCode/>", "<encryptCode>" + QianZhangParameter.ENCRYPTCODE + "</encryptCode>")
                    .replace("<codeType/>", "<codeType>" + QianZhangParameter.CODETYPE + "</codeType>")
                    .replace("<content/>", "<content>" + new String(content, "UTF-8") + "</content>");
            // Assigned only after the whole replace chain has finished, so a partial result never
            // escapes.
            qzfp_xml = QZFP_XML_info;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this branch is
            // not reached; if it were, the method would return null.
            e.printStackTrace();
        }
        return qzfp_xml;
    }


    /**
     * 获取签章内容XML
     * @param title
     * @return
     */
    @SuppressWarnings("unchecked")
    public static String getQianZhangContentXml(Map<String, String> xfxx, Element title, String fpqqlsh) {
        // Replaced by the encoded result on success, or by null when any step below throws.
        String qianzhangxml = "";
        try {
            // If this lookup returns null, the first elementTextTrim call on it throws a
            // NullPointerException, which the catch at the end turns into a null return.
            Element fp = title.element("");

            // The Base64 string chosen by appId in getQianZhangXinXi is the starting point of the
            // content wrapper.
            String QZFP_info = getQianZhangXinXi(xfxx.get("appId"));

            QZFP_info = "".replace("", "" + QZFP_info + "");

            String QZFP_FPT = "";

            QZFP_FPT = QZFP_FPT.replace("", "" + fp.elementTextTrim("") + fp.elementTextTrim("") + "");
            // Row 0 holds tag names, used both as switch labels and to build the <NAME/>
            // placeholder; row 1 holds, at the same index, the child element name read from the
            // header. The loop takes its length from row 0 and indexes row 1 with it, so both rows
            // must stay the same length and in the same order.
            String[][] fpxx = new String[][]{
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "", ""}
            };

            // Fields are handled one at a time, each editing QZFP_FPT in turn. Because each
            // replacement only matches its own <NAME/> placeholder, a field skipped for a blank
            // value leaves that placeholder in the output.
            for (int i = 0; i < fpxx[0].length; i++) {
                switch (fpxx[0][i]) {
                    case "KPLX":
                        // Prints the parsed value to standard output. Blank or non-numeric text
                        // throws NumberFormatException here, before any replacement, and the outer
                        // catch then makes the whole result null.
                        System.out.println(Double.parseDouble(fp.elementTextTrim("").trim()));
                        // A negative parsed value writes 1 and zero or a positive value writes 0;
                        // for example "-12.50" gives 1 and "0" gives 0.
                        QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + (Double.parseDouble(fp
                                .elementTextTrim("").trim()) < 0 ? "1" : "0") + "</" + fpxx[0][i] +
                                ">");
                        break;
                    case "KPRQ":
                        // In test mode the header is not read for this field; the replacement text
                        // is built only from the tag name.
                        if (QianZhangParameter.isTest.equals("1")) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                    ">");
                        } else {
                            // There is no blank check in production, so a missing child makes
                            // elementTextTrim return null and the text "null" is written into the
                            // tag.
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                    .elementTextTrim(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                        }
                        break;
                    case "JYM":
                        if (QianZhangParameter.isTest.equals("1")) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                    ">");
                        } else {
                            // A blank value leaves the placeholder untouched instead of writing an
                            // empty element.
                            if (!StringUtils.isBlank(fp.elementTextTrim(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                        .elementTextTrim(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            }
                        }
                        break;
                    // Follows the same test/production split as the field handled above it.
                    case "XSF_NSRSBH":
                        if (QianZhangParameter.isTest.equals("1")) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                    ">");
                        } else {
                            if (!StringUtils.isBlank(fp.elementTextTrim(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                        .elementTextTrim(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            }
                        }
                        break;
                    // Again the same split: fixed text in test mode, the non-blank header value
                    // otherwise.
                    case "XSF_MC":
                        if (QianZhangParameter.isTest.equals("1")) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                    ">");
                        } else {
                            if (!StringUtils.isBlank(fp.elementTextTrim(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                        .elementTextTrim(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            }
                        }
                        break;
                    // In production the value is passed through two further replace calls before
                    // it is inserted, and only when it is non-blank.
                    case "FP_MW":
                        if (QianZhangParameter.isTest.equals("1")) {
                            QZFP_FPT = QZFP_FPT.replace("", "");
                        } else {
                            if (!StringUtils.isBlank(fp.elementTextTrim(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("", "" + fp.elementTextTrim(fpxx[1][i]).replace("", ">")
                                        .replace("", "<") + "");
                            }
                        }
                        break;
                    // This value comes from the caller's xfxx map rather than from the header
                    // element; a blank value falls back to text built from the tag name.
                    case "BMB_BBH":
                        if (!StringUtils.isBlank(xfxx.get(""))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + xfxx.get("") + "</" + fpxx[0][i] + ">");
                        } else {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] + ">");
                        }
                        break;

                    // The replacement is fixed and reads no source value.
                    case "FPZT":
                        QZFP_FPT = QZFP_FPT.replace("", "");
                        break;
                    // A non-blank value is written into its tag; when the value is exactly "1" a
                    // second, fixed replacement follows.
                    case "QD_BZ":
                        if (!StringUtils.isBlank(fp.elementTextTrim(fpxx[1][i]))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp.elementTextTrim(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            if ("1".equals(fp.elementTextTrim(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("", "");
                            }
                        }
                        break;
                    // Like FPZT, this applies a fixed replacement without reading any source
                    // value.
                    case "PDF_XZFS":
                        QZFP_FPT = QZFP_FPT.replace("", "");
                        break;
                    // Generic rule for every other tag name: write the trimmed child text when it
                    // is non-blank, otherwise keep the placeholder.
                    default:
                        if (!StringUtils.isBlank(fp.elementTextTrim(fpxx[1][i]))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp.elementTextTrim(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                        }
                        break;
                }
            }

            // The filled header fragment is merged into the wrapper string before the item details
            // are added.
            QZFP_info = QZFP_info.replace("", QZFP_FPT);

            // This table pairs item tag names with item child names in the same way as the header
            // table, and it must keep the same equal-length rule.
            String[][] spmx = new String[][]{
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""}
            };

            List<Element> spmxs = title.element("").elements("");
            String QZFP_XMXXS_MX_info = "";
            // Items are processed in document order, and each builds its own fragment, which is
            // appended to QZFP_XMXXS_MX_info.
            for (Element spmx_ele : spmxs) {
                // Starts afresh for each item, so values never carry over from one item to the
                // next.
                String QZFP_XMXXS_MX = "";
                for (int i = 0; i < spmx[0].length; i++) {
                    // One tag name gets a fixed replacement; every other name uses the non-blank
                    // rule below.
                    if (spmx[0][i].equals("")) {
                        QZFP_XMXXS_MX = QZFP_XMXXS_MX.replace("", "");
                    } else {
                        if (!StringUtils.isBlank(spmx_ele.elementTextTrim(spmx[1][i]))) {
                            QZFP_XMXXS_MX = QZFP_XMXXS_MX.replace("<" + spmx[0][i] + "/>", "<" + spmx[0][i] + ">" + spmx_ele.elementTextTrim(spmx[1][i]) + "</" + spmx[0][i] + ">");
                        }
                    }
                }
                QZFP_XMXXS_MX_info += QZFP_XMXXS_MX;
            }
            // The item count goes into the list fragment; with no items the count is 0 and the
            // detail text is empty.
            String QZFP_XMXXS = "" + spmxs.size() + "";
            QZFP_XMXXS = QZFP_XMXXS.replace("", QZFP_XMXXS_MX_info);
            QZFP_info = QZFP_info.replace("", QZFP_XMXXS);
            // The finished plain text is encrypted, compressed and encoded as the configuration
            // flags say; the second argument comes from the caller's map.
            qianzhangxml = getJiaMiAndYaSuo(QZFP_info, xfxx.get(""));

        } catch (Exception e) {
            e.printStackTrace();
            qianzhangxml = null;
        }
        return qianzhangxml;
    }

    /**
     * Map-based counterpart of getQianZhangContentXml: header fields come from head, items from
     * line in list order, and the result is encoded the same way. It differs from the Element
     * version in its date cleaning, its handling of test mode, the BZ and JQBH tags, and in
     * printing the assembled content.
     */
    public static String getQianZhangContentByList(Map<String, String> xfxx, Map<String, String> head, List<Map<String, String>> line) {
        String qianzhangxml = "";
        try {
            // fp is the same map object as head; nothing is copied.
            Map<String, String> fp = head;
            String QZFP_info = getQianZhangXinXi(xfxx.get("appId"));
            QZFP_info = "".replace("", "" + QZFP_info + "");

            String QZFP_FPT = "";

            // The same pairing rule applies here: row 0 holds tag names, row 1 holds head keys at
            // the same index, and both rows must stay equal in length.
            String[][] fpxx = new String[][]{
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""}
            };
            for (int i = 0; i < fpxx[0].length; i++) {
                switch (fpxx[0][i]) {
                    case "KPLX":
                        // A missing key makes get return null, so trim throws a
                        // NullPointerException, which the catch turns into a null return.
                        System.out.println(Double.parseDouble(fp.get("").trim()));
                        QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + (Double.parseDouble(fp.get("").trim()) < 0 ? "1" : "0") + "</" + fpxx[0][i] + ">");
                        break;
                    case "KPRQ":
                        // In test mode a blank date gets text built from the tag name; a non-blank
                        // date is cleaned the same way as in production.
                        if (QianZhangParameter.isTest.equals("1")) {
                            if (StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                        ">");
                            } else {
                                // Strips '-', ' ' and ':' from the value, so "12-34 56:78" becomes
                                // "12345678".
                                QZFP_FPT = QZFP_FPT.replace("", "" + fp.get(fpxx[1][i]).replace("-", "").replace(" ", "").replace(":", "") + "");
                            }
                        } else {
                            // Production has no blank check: a missing key makes the first replace
                            // call throw, and the whole method then returns null.
                            QZFP_FPT = QZFP_FPT.replace("", "" + fp.get(fpxx[1][i]).replace("-", "").replace(" ", "").replace(":", "") + "");
                        }
                        break;
                    case "JYM":
                        // Unlike the Element version, test mode still writes a non-blank value;
                        // only a blank value gets the fixed text.
                        if (QianZhangParameter.isTest.equals("1")) {
                            if (StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                        ">");
                            } else {
                                if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                    QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                            .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                                }
                            }
                        } else {
                            if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                        .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            }
                        }
                        break;
                    case "XSF_NSRSBH":
                        // Same test-mode rule: a non-blank value is written, and a blank one gets
                        // text built from the tag name.
                        if (QianZhangParameter.isTest.equals("1")) {
                            if (StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                        ">");
                            } else {
                                if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                    QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                            .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                                }
                            }
                        } else {
                            if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                        .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            }
                        }
                        break;
                    case "XSF_MC":
                        if (QianZhangParameter.isTest.equals("1")) {
                            if (StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] +
                                        ">");
                            } else {
                                if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                    QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                            .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                                }
                            }
                        } else {
                            if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                        .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            }
                        }
                        // 无 break，继续按 BZ 的规则处理
                    case "BZ":
                        // For BZ itself, test mode writes fixed text; otherwise each '*' in a
                        // non-blank value becomes a newline, so "a*b" is written as "a", newline,
                        // "b".
                        if (QianZhangParameter.isTest.equals("1")) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] + ">");
                        } else if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                    .get(fpxx[1][i]).replace("*", "\n") + "</" + fpxx[0][i] + ">");
                        }
                        break;
                    // A blank value leaves the fragment unchanged whether or not test mode is on;
                    // a non-blank value is inserted without the extra replaces of the Element
                    // version.
                    case "FP_MW":
                        if (QianZhangParameter.isTest.equals("1")) {
                            if (StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("", "");
                            } else {
                                if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                    QZFP_FPT = QZFP_FPT.replace("", "" + fp.get(fpxx[1][i]) + "");
                                }
                            }
                        } else {
                            if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("", "" + fp.get(fpxx[1][i]) + "");
                            }
                        }
                        break;
                    // Read from the caller's xfxx map, not from head, with the tag-name fallback
                    // when the value is blank.
                    case "BMB_BBH":
                        if (!StringUtils.isBlank(xfxx.get(""))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + xfxx.get("") + "</" + fpxx[0][i] + ">");
                        } else {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] + ">");
                        }
                        break;
                    // JQBH follows the same map-and-fallback rule as BMB_BBH.
                    case "JQBH":
                        if (!StringUtils.isBlank(xfxx.get(""))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + xfxx.get("") + "</" + fpxx[0][i] + ">");
                        } else {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + "" + fpxx[0][i] + ">");
                        }
                        break;

                    case "FPZT":
                        QZFP_FPT = QZFP_FPT.replace("", "");
                        break;
                    case "QD_BZ":
                        if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp.get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                            if ("1".equals(fp.get(fpxx[1][i]))) {
                                QZFP_FPT = QZFP_FPT.replace("", "");
                            }
                        }
                        break;
                    case "PDF_XZFS":
                        QZFP_FPT = QZFP_FPT.replace("", "");
                        break;
                    default:
                        if (!StringUtils.isBlank(fp.get(fpxx[1][i]))) {
                            QZFP_FPT = QZFP_FPT.replace("<" + fpxx[0][i] + "/>", "<" + fpxx[0][i] + ">" + fp
                                    .get(fpxx[1][i]) + "</" + fpxx[0][i] + ">");
                        }
                        break;
                }
            }
            // The header fragment is merged into the wrapper before the items are added.
            QZFP_info = QZFP_info.replace("", QZFP_FPT);

            String[][] spmx = new String[][]{
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", ""},
                    {"", "", "", "", "", "", "", "", "", "", "", "", "", ""}
            };
            String QZFP_XMXXS_MX_info = "";
            // A null list throws here and the method returns null; an empty list gives a count of
            // 0 and no detail entries.
            for (Map<String, String> spmx_ele : line) {
                String QZFP_XMXXS_MX = "";

                for (int i = 0; i < spmx[0].length; i++) {
                    if (spmx[0][i].equals("")) {
                        QZFP_XMXXS_MX = QZFP_XMXXS_MX.replace("", "");
                    } else if (spmx[0][i].equals("")) {
                        // 金额以分为单位，换算为元
                        QZFP_XMXXS_MX = QZFP_XMXXS_MX.replace("<" + spmx[0][i] + "/>", "<" + spmx[0][i] + ">" + new BigDecimal(spmx_ele
                                .get(spmx[1][i])).divide(new BigDecimal("100")) + "</" + spmx[0][i] + ">");
                    } else {
                        // Items use the same non-blank rule as header fields, so a blank value
                        // keeps its placeholder.
                        if (!StringUtils.isBlank(spmx_ele.get(spmx[1][i]))) {
                            QZFP_XMXXS_MX = QZFP_XMXXS_MX.replace("<" + spmx[0][i] + "/>", "<" + spmx[0][i] + ">" + spmx_ele.get(spmx[1][i]) + "</" + spmx[0][i] + ">");
                        }
                    }
                }
                QZFP_XMXXS_MX_info += QZFP_XMXXS_MX;
            }
            // The count is taken from the list size, so it always matches the number of fragments
            // appended.
            String QZFP_XMXXS = "" + line.size() + "";
            QZFP_XMXXS = QZFP_XMXXS.replace("", QZFP_XMXXS_MX_info);
            QZFP_info = QZFP_info.replace("", QZFP_XMXXS);
            // Prints the full plain-text content to standard output before it is encrypted or
            // encoded.
            System.out.println("content" + QZFP_info);
            // Same final step as in the Element version.
            qianzhangxml = getJiaMiAndYaSuo(QZFP_info, xfxx.get(""));

        } catch (Exception e) {
            e.printStackTrace();
            qianzhangxml = null;
        }
        return qianzhangxml;
    }

    /**
     * 获得 加密、压缩并Base64编码后的字符串
     * @param content
     * @return
     * @throws Exception
     */
    public static String getJiaMiAndYaSuo(String content, String XFSH) throws Exception {
        // Starts as the UTF-8 bytes of the text; when encryption is on, these bytes are replaced,
        // because CAUtil.newMulti works from the String and XFSH.
        byte[] cnt = content.getBytes("UTF-8");

        // The steps run in a fixed order: encrypt, then compress, then encode. With both flags on,
        // the output is Base64 of gzip of the encrypted bytes.
        if ("2".equals(QianZhangParameter.ENCRYPTCODE)) {
            cnt = CAUtil.newMulti(content, XFSH);
        }
        // Compression runs only when ZIPCODE is exactly "1"; any other value skips it.
        if ("1".equals(QianZhangParameter.ZIPCODE)) {
            cnt = GZipUtils.compress(cnt);
        }
        // Base64 is always applied, even when both earlier steps are skipped.
        cnt = StringBase64Util.encode(cnt);

        // Base64 output is pure ASCII, so turning it into a String with UTF-8 loses nothing.
        return new String(cnt, "UTF-8");
    }

    /**
     * The choice of branch depends on appId; a null appId goes to the else branch, because equals
     * is called on the literal and does not throw.
     */
    public static String getQianZhangXinXi(String appId) {
        String QZFP_info = "";
        if ("".equals(appId)) {
            QZFP_info = "";
            // This uses the String form of StringBase64Util.encode, unlike the byte-array form in
            // getJiaMiAndYaSuo.
            QZFP_info = StringBase64Util.encode(QZFP_info);
        } else {
            QZFP_info = "";
            QZFP_info = StringBase64Util.encode(QZFP_info);
        }
        return QZFP_info;
    }
}
