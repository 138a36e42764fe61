/*
 * Adapts object input to the map-based signer. getMapFromObject converts the Xfxx, the head and
 * each line into string maps, which are then handed to a new QianZhangServiceMapImpl. That
 * service's result is returned unchanged.
 */
package com.meltavan.qianzhang.service;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.SysOrderHead;
import com.meltavan.qianzhang.entity.SysOrderLine;
import com.meltavan.qianzhang.entity.Xfxx;
import com.meltavan.qianzhang.util.MapAndObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

public class QianZhangObjectServiceImpl implements QianZhangObjectService{
    @Override
    public synchronized QianZhangReturn qianZhangByObject(Xfxx xfxx, SysOrderHead sysOrderHead, List<SysOrderLine> sysOrderLine) {
        Map<String, String> stringXiaoFang = getMapFromObject(xfxx);
        Map<String, String> stringHead = getMapFromObject(sysOrderHead);
        List<Map<String, String>> lineMap = new ArrayList<Map<String,String>>();
        // A null list throws NullPointerException here, before any request is made. Lines keep
        // their list order in lineMap.
        for(SysOrderLine sysOrderLine1 : sysOrderLine){
            Map<String, String> temp = getMapFromObject(sysOrderLine1);
            lineMap.add(temp);
        }
        // A fresh instance per call means its synchronized methods lock only that new object.
        // Concurrent calls are serialized by this service's own synchronized lock.
        QianZhangService qianZhangService = new QianZhangServiceMapImpl();
        QianZhangReturn qianZhangReturn = qianZhangService.qianZhangByMap(stringXiaoFang, stringHead, lineMap);
        return qianZhangReturn;
    }


    /**
     * 将实体类转成Map
     * @param o 实体类
     * @return
     */
    public static  Map<String,String> getMapFromObject(Object o) {
        Map<String, Object> mapNew = MapAndObjectUtil.obj2Map(o);
        // Wrapping the map in CaseInsensitiveMap makes key lookups on result ignore case before
        // the values are turned into strings.
        Map<String, Object> result = new CaseInsensitiveMap(mapNew);
        Map<String, String> stringMap = MapAndObjectUtil.MapObjectToString(result);
        return stringMap;
    }
}
