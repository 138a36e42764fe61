/*
 * XML skeletons made of empty elements for the signing request. GLOBAL is the outer envelope,
 * holding a globalInfo block, a return-state block and a Data section whose content element
 * carries the payload. FPQZ, FPQZ_FPT and FPQZ_XMXX give the request body, its header and an
 * item-line element.
 */
package com.meltavan.qianzhang.entity.constant;

public class QianZhangXmlConstants {
    public static final String GLOBAL="<?xml version=\"1.0\" encoding=\"utf-8\"?><interface xmlns=\"\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/tirip/dataspec/interfaces.xsd\" version=\"DZFP1.0\" ><globalInfo><terminalCode/><appId/><version/><interfaceCode/><userName/><passWord/><taxpayerId/><authorizationCode/><requestCode/><requestTime/><responseCode/><dataExchangeId/></globalInfo><returnStateInfo><returnCode/><returnMessage/></returnStateInfo><Data><dataDescription><zipCode/><encryptCode/><codeType/></dataDescription><content/></Data></interface>";

    /**
     * Its three children are empty placeholders. FPQZ_FPT below spells out the header field
     * elements, and FPQZ_XMXX, unlike the other two, has no class attribute.
     */
    public static final String FPQZ = "<REQUEST_FPQZ class=\"REQUEST_FPQZ\"><FPQZ_INFO/><FPQZ_FPT/><FPQZ_XMXXS/></REQUEST_FPQZ>";

    public static final String FPQZ_FPT="<FPQZ_FPT class=\"FPQZ_FPT\"><FPQQLSH/><KPLX/><DKBZ/><SGBZ/><BMB_BBH/><QD_BZ/><QDXMMC/>" +
            "<XSF_NSRSBH/><XSF_MC/><XSF_DZDH/><XSF_YHZH/><GMF_NSRSBH/><GMF_MC/><GMF_DZDH/><GMF_YHZH/><GMF_SJ/><GMF_EMAIL/>" +
            "<KPR/><SKR/><FHR/><YFP_DM/><YFP_HM/><JSHJ/><HJJE/><HJSE/><BZ/><FPZT/><JQBH/><FP_DM/><FP_HM/><KPRQ/><FP_MW/><JYM/><EWM/><PDF_XZFS/>" +
            "</FPQZ_FPT>";

    public static final String FPQZ_XMXX = "<FPQZ_XMXX><XMMC/><GGXH/><DW/><XMSL/><XMDJ/><XMJE/><SL/><SE/><HSBZ/><FPHXZ/><SPBM/><ZXBM/><YHZCBS/><LSLBS/><ZZSTSGL/><KCE/></FPQZ_XMXX>";
}
