/*
 * Writes a list of row maps to a single-sheet .xlsx file and returns the saved path. The two
 * shorter methods only fill in defaults and forward: excelDaoChuDefault passes null widths to
 * excelDaoChuSetWidth, which passes start and end of -1 to excelDaoChuSetWidthAndHeBingRow. That
 * method puts a merged bold title in row 0, shaded headers from titleMingChen[0] in row 1, and one
 * row per list element from row 2 on. It reads each value by the matching key in titleMingChen[1],
 * then hands the workbook to saveExcel.
 */
package com.meltavan.excelutil.exceldaochu;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelDaoChuImpl<E> implements ExcelDaoChu<E>{

	@Override
	public String excelDaoChuDefault(String title, List<E> list, String[][] titleMingChen) {	
		// Delegation goes through a new raw-typed instance rather than this; the class has no
		// fields, so the result is the same.
		ExcelDaoChu excelDaoChu = new ExcelDaoChuImpl();
		String filePathName = excelDaoChu.excelDaoChuSetWidth(title, list, titleMingChen, null);
		return filePathName;
	}

	@Override
	public String excelDaoChuSetWidth(String title, List<E> list, String[][] titleMingChen,int[] excelWidth) {
		ExcelDaoChu excelDaoChu = new ExcelDaoChuImpl();
		String filePathName = excelDaoChu.excelDaoChuSetWidthAndHeBingRow(title, list, titleMingChen, excelWidth,-1,-1);
		return filePathName;
	}
		
	@Override
	public String excelDaoChuSetWidthAndHeBingRow(String title,List<E> list,String[][] titleMingChen,int[] excelWidth,int start,int end) {

			XSSFWorkbook wb = new XSSFWorkbook();//创建excel文件
			XSSFSheet sheet = wb.createSheet("Sheet1");//创建工作表
			XSSFRow row0 = sheet.createRow(0);//第一行excel一级标题
			XSSFRow row1 = sheet.createRow(1);//第二行excel字段名称
			
			// setDefaultColumnWidth counts characters, while setColumnWidth below counts 1/256 of
			// a character, hence the *256: a width of 20 becomes 5120.
			short width=12;
			sheet.setDefaultColumnWidth(width);//设置默认列款
			
			if(excelWidth!=null){
				// Widths are applied by position from column 0, and columns beyond the array keep
				// the default of 12.
				for(int i=0;i<excelWidth.length;i++){
					sheet.setColumnWidth(i, excelWidth[i]*256);//设置单独列宽	
				}
			}					
			
			//字段名称单元格样式
	        XSSFCellStyle styleTitle = wb.createCellStyle();
	        styleTitle.setFillPattern(CellStyle.SOLID_FOREGROUND);  //设置填充方式：实心填充
	        styleTitle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());  //设置填充颜色：浅灰
	        styleTitle.setAlignment(CellStyle.ALIGN_CENTER);  //水平居中
	        styleTitle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  //垂直居中
	        styleTitle.setBorderBottom(CellStyle.BORDER_NONE);//设置边框样式：无
	        styleTitle.setBorderTop(CellStyle.BORDER_NONE);//设置边框样式：无
	        styleTitle.setBorderLeft(CellStyle.BORDER_THIN);//设置边框样式：细线
	        styleTitle.setBorderRight(CellStyle.BORDER_THIN);//设置边框样式：细线
	        styleTitle.setWrapText(true);
	        // This font is shared by the header style and by the data-cell style created further
	        // down.
	        XSSFFont font = wb.createFont();
	        font.setFontName("仿宋_GB2312");   //设置字体样式  
	        font.setFontHeightInPoints((short) 10);   //设置字号
	        styleTitle.setFont(font);
	        row1.setHeightInPoints(25);//设置excel-第二行字段名称单元格行高
	        	       	
	        //Excel-第一行标题样式
	        XSSFCellStyle styleT = wb.createCellStyle();
	        styleT.setAlignment(CellStyle.ALIGN_CENTER);  //水平居中
	        styleT.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  //垂直居中
	        styleT.setWrapText(true);	               
	        XSSFFont font2 = wb.createFont();
	        font2.setFontName("仿宋_GB2312");   //设置字体样式  
	        font2.setBoldweight(Font.BOLDWEIGHT_BOLD);//粗体显示
	        font2.setFontHeightInPoints((short) 12);   //设置字号
	        styleT.setFont(font2);
	        
	        // Only cell 0 gets the title, and the merged region displays that cell's content.
	        XSSFCell row0_cell0 = row0.createCell(0);
	        // The title row is merged across as many columns as there are headers; nine headers
	        // merge columns 0 to 8. A single column has nothing to merge.
	        int cellNum=titleMingChen[0].length-1;
	        if(cellNum>0)
	        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, cellNum));   			        
	        row0_cell0.setCellStyle(styleT);
	        row0_cell0.setCellValue(title);	        
	        row0.setHeightInPoints(40);//设置excel-第一行标题单元格行高

	        //每一条list单元格样式
	        XSSFCellStyle style = wb.createCellStyle();
	        style.setAlignment(CellStyle.ALIGN_CENTER);  //水平居中
	        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  //垂直居中
	        style.setWrapText(true);
	        style.setFont(font);
	
	        //生成excel第二行字段名称
	        for(int i=0;i<titleMingChen[0].length;i++){
	        	XSSFCell temp = row1.createCell(i);
	        	temp.setCellStyle(styleTitle);
	        	temp.setCellValue(titleMingChen[0][i]);
	        }	
	        
	        //生成excel-内容
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
					// Rows 0 and 1 hold the title and headers, so list element j lands in sheet
					// row j+2; element 0 goes to row 2.
					Row r = sheet.createRow(j + 2);
					r.setHeightInPoints(25);//设置excel内容列行高
					int row=0;
					// The length of titleMingChen[0] sets the column count, and titleMingChen[1]
					// must be at least as long because index i is also read from it as the map
					// key.
					for (int i = 0; i < titleMingChen[0].length; i++) {//给每个单元格填入内容
						// Each element is cast to a Map, so any other element type throws
						// ClassCastException. An absent or null value becomes an empty cell, and
						// every value is written as text through toString, so an Integer 5 is
						// stored as the string "5".
						Map<String, Object> tempMap = (Map) list.get(j);
						String temp = tempMap.get(titleMingChen[1][i]) != null ? tempMap.get(titleMingChen[1][i]).toString() : "";
						
						Cell r_cell1 = r.createCell(i);
						r_cell1.setCellStyle(style);
						r_cell1.setCellValue(temp);
					}
				}
			}
			
			// A start of -1 means no merge, which is what excelDaoChuSetWidth passes. Otherwise
			// columns start through end of the last row are merged. With 20 list elements
			// getLastRowNum is 21, and with an empty or null list it is 1, the header row.
			if(start!=-1){
				int lastNum=sheet.getLastRowNum();
			    CellRangeAddress lastRow =  new CellRangeAddress(lastNum, lastNum, start, end);
			    sheet.addMergedRegion(lastRow);
			}
						
		
			// The title also serves as the file name stem.
			String filePathName= saveExcel(wb,title);//保存excel到本地
			
			return filePathName;
	}

    /**
     * The output name is the title plus a yyyyMMddHHmmss stamp, so two exports with the same title
     * in the same second overwrite each other. Returns null when the file can't be written.
     */
    public static String saveExcel(XSSFWorkbook wb,String fileName){
    	// The stamp is taken from the local clock at save time, so every name ends in fourteen
    	// digits before .xlsx.
    	SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    	String date=df.format(new Date());
    	
        String excelName=fileName+"-"+date+".xlsx";        
        // The /springboot directory is absolute and is not created here, so it must already exist.
        String filePathName="/springboot/" + excelName;
        try {
            FileOutputStream fout =new FileOutputStream(filePathName);
            wb.write(fout);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            filePathName = null;
        }
        
        return filePathName;
    }


}
