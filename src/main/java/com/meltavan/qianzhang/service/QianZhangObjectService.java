/*
 * Signs an order supplied as objects (an Xfxx, a SysOrderHead and its SysOrderLine list) and
 * returns a QianZhangReturn.
 */
package com.meltavan.qianzhang.service;

import com.meltavan.qianzhang.entity.QianZhangReturn;
import com.meltavan.qianzhang.entity.SysOrderHead;
import com.meltavan.qianzhang.entity.SysOrderLine;
import com.meltavan.qianzhang.entity.Xfxx;

import java.util.List;

public interface QianZhangObjectService {
    /**签章集合形式封装体*/
    QianZhangReturn qianZhangByObject(Xfxx xfxx, SysOrderHead sysOrderHead, List<SysOrderLine> sysOrderLine);

}
