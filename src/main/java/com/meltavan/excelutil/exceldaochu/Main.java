/*
 * Builds 20 LinkedHashMaps that each map the nine keys to "0", plus a two-row titleMingChen whose
 * second row lists the same keys. It then exports them through excelDaoChuDefault.
 */
package com.meltavan.excelutil.exceldaochu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Main {
	
	public static void main(String[] args) {
		//excel标题名称
		String title="旅馆数据传输情况统计";		
		
		//标题所需数据
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < 20; i++) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();			
			map.put("DWMC", "0");
			map.put("LDRZL", "0");
			map.put("LDCWL", "0");
			map.put("SJRZL", "0");
			map.put("SJCWL", "0");
			map.put("RZZL", "0");
			map.put("CWZL", "0");
			map.put("ZQL", "0");
			map.put("DJ", "0");
			list.add(map);
		}
		
		//标题每一列的名称
		String[][] titleMingChen = { {"单位名称","旅店入住量","旅店错误量","散居入住量","散居错误量","入住总量","错误总量","准确率","等级"},
			    					 {"DWMC","LDRZL","LDCWL","SJRZL","SJCWL","RZZL","CWZL","ZQL","DJ"}
									};
		
		//导出excel
		ExcelDaoChu excelDaoChu = new ExcelDaoChuImpl();
		// The returned path, or null on a failed write, is discarded; the sheet gets a title row,
		// a header row and 20 data rows.
		excelDaoChu.excelDaoChuDefault(title, list, titleMingChen);
		
	}			   
}
