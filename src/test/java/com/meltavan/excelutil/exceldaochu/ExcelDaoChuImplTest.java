/*
 * Exports rows to an xlsx file through ExcelDaoChuImpl, then reads the file back with POI to check
 * the title, headers, cells, widths and merges. It also checks that a file that cannot be written
 * gives a null path.
 */
package com.meltavan.excelutil.exceldaochu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class ExcelDaoChuImplTest {

    @Test
    void writesTitleHeadersRowsWidthsAndLastRowMerge() throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each row sets only DWMC and ZQL. The missing DJ key is what the empty third cell is
        // checked against.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("DWMC", "单位" + i);
            row.put("ZQL", i);
            list.add(row);
        }
        // Row 0 holds the header texts and row 1 the matching map keys, in column order.
        String[][] titleMingChen = {{"单位名称", "准确率", "等级"}, {"DWMC", "ZQL", "DJ"}};

        ExcelDaoChu<Map<String, Object>> excelDaoChu = new ExcelDaoChuImpl<>();
        // The width array has only one entry, so only column 0 gets a width and the rest keep the
        // default of 12. With one title row, one header row and three data rows, the last data row
        // is sheet row 4, which the merge check reads.
        String path = excelDaoChu.excelDaoChuSetWidthAndHeBingRow("统计测试", list, titleMingChen, new int[]{20}, 1, 2);
        File file = new File(path);
        try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(file))) {
            XSSFSheet sheet = wb.getSheetAt(0);
            assertTrue(path.startsWith("/springboot/统计测试-"));
            assertEquals("统计测试", sheet.getRow(0).getCell(0).getStringCellValue());
            // The title spans one column per header, here 3, so it is merged over row 0, columns 0
            // to 2.
            assertEquals("0:0:0:2", range(sheet.getMergedRegion(0)));
            assertEquals("准确率", sheet.getRow(1).getCell(1).getStringCellValue());
            assertEquals("单位2", sheet.getRow(4).getCell(0).getStringCellValue());
            // The Integer 2 is read back as a string cell, so it is written as text.
            assertEquals("2", sheet.getRow(4).getCell(1).getStringCellValue());
            assertEquals("", sheet.getRow(4).getCell(2).getStringCellValue());
            // POI column widths count in 1/256 of a character, so a width of 20 becomes 5120.
            assertEquals(20 * 256, sheet.getColumnWidth(0));
            assertEquals(12, sheet.getDefaultColumnWidth());
            assertEquals("4:4:1:2", range(sheet.getMergedRegion(1)));
        } finally {
            // Deleting in finally removes the file even when an assertion fails.
            file.delete();
        }
    }

    @Test
    void oneColumnIsWrittenAndAnUnwritableFileGivesNoPath() {
        ExcelDaoChu<Map<String, Object>> excelDaoChu = new ExcelDaoChuImpl<>();
        // An empty list still produces a file, holding just the title and header rows.
        File file = new File(excelDaoChu.excelDaoChuDefault("单列", new ArrayList<>(), new String[][]{{"单位名称"}, {"DWMC"}}));
        assertTrue(file.delete());
        // the "/" in the title names a folder under /springboot/ that doesn't exist
        assertNull(excelDaoChu.excelDaoChuDefault("2026/12月统计", new ArrayList<>(), new String[][]{{"单位名称", "等级"}, {"DWMC", "DJ"}}));
    }

    private static String range(CellRangeAddress r) {
        return r.getFirstRow() + ":" + r.getLastRow() + ":" + r.getFirstColumn() + ":" + r.getLastColumn();
    }
}
