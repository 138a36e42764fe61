/*
 * XML-element signer. qianZhangByXml builds content XML from the xiaoFang map, a dom4j element and
 * the COMPANY string, then wraps its UTF-8 bytes into a request XML. It sends that request itself
 * to the test or production endpoint rather than through a shared helper. QianZhangHandleDataUtil
 * parses the reply, and any exception becomes a QianZhangReturn with code "10000".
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

public class QianZhangServiceXmlImpl implements QianZhangService {
    @Override
    public QianZhangReturn qianZhangByMap(Map<String, String> xiaoFang, Map<String, String> saveOrderHead, List<Map<String, String>> saveOrderLine) {
        return null;
    }

    @Override
    public synchronized QianZhangReturn qianZhangByQzXml(String xmlContent) {

        return null;
    }

    /**
     * 默认方式进行签章
     * @param xiaoFang 销方信息
     * @param saveOrder 发票数据节点
     * @param COMPANY 发票请求流水号
     * @return
     */
    @Override
    public synchronized QianZhangReturn qianZhangByXml(Map<String, String> xiaoFang, Element saveOrder, String COMPANY) {
        QianZhangReturn qianZhangReturn ;

        try {
            //组装签章xml
            String QianZhangContent = QianZhangXmlUtil.getQianZhangContentXml(xiaoFang, saveOrder, COMPANY);
            // When this check fails, no request is made, and a 10000 result reports that XML
            // assembly failed.
            if (StringUtils.isNotEmpty(QianZhangContent)){
                //进行签章的xml，此处进行编码并获取byte数值
                byte[] xmlBytes = QianZhangContent.getBytes("UTF-8");
                //生成签章请求xml
                String reqXml = QianZhangXmlUtil.buildQzRequestXml(xiaoFang, xmlBytes);

                Map<String, String> parameterMap = new HashMap<String, String>();
                // CDATA keeps the request markup as text within the tns:requestDownLoadXML
                // parameter, the same envelope the map-based service uses.
                parameterMap.put("tns:requestDownLoadXML","<![CDATA[" + reqXml + "]]>");

                HttpClient hc = new HttpClient();
                //isTest为"1"时使用测试服务器，否则使用正式服务器
                HttpclientUtil httpclientUtil;
                // The server follows QianZhangParameter.isTest at call time, with "1" selecting
                // Qz_URL1.
                if (QianZhangParameter.isTest.equals("1")){
                    httpclientUtil = new HttpclientUtil(QianZhangUrlConstants.Qz_TARGETNAMESPACE, "eiInterface", QianZhangUrlConstants.Qz_URL1, hc, parameterMap);
                }else{
                    httpclientUtil = new HttpclientUtil(QianZhangUrlConstants.Qz_TARGETNAMESPACE, "eiInterface", QianZhangUrlConstants.Qz_URL,hc,parameterMap);
                }

                Hc rs = httpclientUtil.doGetQ();
                System.out.println("签章返回状态" + rs.getStatus());
                // Here the parser gets the inner content XML rather than the request XML, unlike
                // QianZhangServiceMapImpl.sendReq.
                qianZhangReturn = QianZhangHandleDataUtil.jieXiQianZhangReturn(rs,QianZhangContent);
            }else{
                qianZhangReturn = new QianZhangReturn("10000", "签章xml生成出错");
            }
        } catch (Exception e1) {
            System.out.println("[发票签章]签章过程中出错!" + e1);
            qianZhangReturn = new QianZhangReturn("10000", "签章过程出错" + e1);
        }
        return qianZhangReturn;
    }
}
