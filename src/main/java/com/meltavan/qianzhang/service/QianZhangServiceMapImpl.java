/*
 * Map-based signer. qianZhangByMap builds content XML from the maps, encodes it as UTF-8, wraps
 * the bytes into a request XML and passes that to sendReq. qianZhangByQzXml sends an already built
 * request XML. sendReq calls the test or production URL through HttpclientUtil and parses the
 * reply with QianZhangHandleDataUtil. Both signing paths catch every exception and report code
 * "10000" instead of throwing.
 */
package com.meltavan.qianzhang.service;

import com.meltavan.qianzhang.entity.Hc;
import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.entity.constant.QianZhangUrlConstants;
import com.meltavan.qianzhang.util.HttpclientUtil;
import com.meltavan.qianzhang.util.QianZhangHandleDataUtil;
import com.meltavan.qianzhang.util.QianZhangXmlUtil;
import com.meltavan.stringutil.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.dom4j.Element;

public class QianZhangServiceMapImpl implements QianZhangService {
    @Override
    public QianZhangReturn qianZhangByXml(Map<String, String> xiaoFang, Element saveOrder, String COMPANY) {
        return null;
    }

    @Override
    public synchronized QianZhangReturn qianZhangByQzXml(String xmlContent) {

        QianZhangReturn qianZhangReturn;
        try {
            qianZhangReturn = sendReq(xmlContent);
            return qianZhangReturn;
        } catch (Exception e1) {
            System.out.println("[发票签章]签章过程中出错!" + e1);
            qianZhangReturn = new QianZhangReturn("10000", "签章过程出错" + e1);
        }
        return qianZhangReturn;
    }

    /**
     * 默认方式进行签章
     * @param xiaoFang 销方信息
     * @param ordhead  订单信息
     * @param listlines 订单行信息
     * @return
     */
    @Override
    public synchronized QianZhangReturn qianZhangByMap(Map<String, String> xiaoFang, Map<String, String> ordhead, List<Map<String, String>> listlines) {
        QianZhangReturn qianZhangReturn ;

        try {
            //组装签章xml
            String QianZhangContent = QianZhangXmlUtil.getQianZhangContentByList(xiaoFang, ordhead, listlines);
            // When the assembled content is blank, no request is sent, and a 10000 result reports
            // that XML assembly failed.
            if (!StringUtils.isBlank(QianZhangContent)){
                //进行签章的xml，此处进行编码并获取byte数值
                byte[] xmlBytes = QianZhangContent.getBytes("UTF-8");

                //生成签章请求xml
                String reqXml = QianZhangXmlUtil.buildQzRequestXml(xiaoFang, xmlBytes);
                qianZhangReturn = sendReq(reqXml);
            }else{
                qianZhangReturn = new QianZhangReturn("10000", "签章xml生成出错");
            }
        } catch (Exception e1) {
            System.out.println("[发票签章]签章过程中出错!" + e1);
            qianZhangReturn = new QianZhangReturn("10000", "签章过程出错" + e1);
        }
        return qianZhangReturn;
    }

    public QianZhangReturn sendReq(String qianzhangReqXml) throws Exception {
        Map<String, String> parameterMap = new HashMap<>();
        // CDATA makes the request markup travel as text inside the tns:requestDownLoadXML
        // parameter, so it is not parsed as part of the outer message.
        parameterMap.put("tns:requestDownLoadXML","<![CDATA[" + qianzhangReqXml + "]]>");

        HttpClient hc = new HttpClient();
        //isTest为"1"时使用测试服务器，否则使用正式服务器
        String qzUrl;
        // isTest is read on every call, so changing it switches servers for later requests. A null
        // isTest would throw NullPointerException, which the calling methods catch.
        if (QianZhangParameter.isTest.equals("1")){
            qzUrl = QianZhangUrlConstants.Qz_URL1;
        }else {
            qzUrl = QianZhangUrlConstants.Qz_URL;
        }
        HttpclientUtil httpclientUtil = new HttpclientUtil(QianZhangUrlConstants.Qz_TARGETNAMESPACE, "eiInterface",qzUrl,hc,parameterMap);

        Hc rs = httpclientUtil.doGetQ();
        System.out.println("51服务器状态值" + rs.getStatus());
        // The parser receives the request XML sent here, not the inner content, together with the
        // HTTP result.
        QianZhangReturn qianZhangReturn = QianZhangHandleDataUtil.jieXiQianZhangReturn(rs,qianzhangReqXml);
        return qianZhangReturn;
    }
}
