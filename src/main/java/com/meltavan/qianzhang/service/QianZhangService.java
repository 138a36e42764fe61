/*
 * Contract for signing from three input forms: a dom4j element with a request serial number,
 * string maps for the head and its lines, or an already built request XML string.
 */
package com.meltavan.qianzhang.service;

import com.meltavan.qianzhang.entity.QianZhangReturn;

import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public interface QianZhangService {

    QianZhangReturn qianZhangByXml(Map<String, String> xiaoFang, Element saveOrder, String COMPANY);

    QianZhangReturn qianZhangByMap(Map<String, String> xiaoFang, Map<String, String> saveOrderHead, List<Map<String, String>> saveOrderLine);

    QianZhangReturn qianZhangByQzXml(String s);


}
