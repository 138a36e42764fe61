package com.meltavan.excelutil.exceldaochu;

import java.util.List;

/**
 * E is the row type; the implementation casts every element to a Map of column key to value.
 */
public interface ExcelDaoChu<E> {

	/**
	 * 导出Excel
	 * 
	 * @param title Excel第一行
	 * @param list 表格数据
	 * @param titleMingChen Excel第二行名称
	 * @return Excel文件存储位置
	 */
	public String excelDaoChuDefault(String title, List<E> list, String[][] titleMingChen);

	/**
	 * 导出Excel
	 * 
	 * @param title Excel第一行
	 * @param list 表格数据
	 * @param titleMingChen Excel第二行名称
	 * @param excelWidth 列的宽度
	 * @return Excel文件存储位置
	 */
	public String excelDaoChuSetWidth(String title, List<E> list, String[][] titleMingChen, int[] excelWidth);

	/**
	 * 导出Excel
	 * 
	 * @param title            Excel第一行
	 * @param list             表格数据
	 * @param titleMingChen    Excel第二行名称
	 * @param excelWidth       列的宽度
	 * @param start            合并列的第一列
	 * @param end              合并列的最后一列
	 * @return Excel文件存储位置
	 */
	public String excelDaoChuSetWidthAndHeBingRow(String title, List<E> list, String[][] titleMingChen, int[] excelWidth,
			int start, int end);

}
