/*
 * Reads spreadsheets with Apache POI and writes the rows back out as a UTF-8 CSV file.
 * readExcelTitle reads the first row of the first sheet as headings. readExcelContent turns each
 * later row into an ExcelMaterialHouse. Both read cells through getCellFormatValue. writeFileCSV
 * writes a list of these objects under a fixed four-column header, escaping each field through
 * toCsvField.
 */
package com.tortetro.wishesjob.util;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import com.orhanobut.logger.Logger;
import com.tortetro.wishesjob.model.lang.ExcelMaterialHouse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtil {
    /**
     * Only readExcelTitle sets these three fields, and each call replaces them, so they hold the
     * last workbook, sheet and header row it opened.
     */
    private static Workbook currentWorkbook;
    private static Sheet currentSheet;
    private static Row currentRow;

    public static String[] readExcelTitle(String filePath){
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);

            // The suffix starts at the last dot, so "a.b.xls" gives ".xls". A path with no dot
            // makes substring throw inside the try, which returns null. The comparison is
            // case-sensitive, so ".XLS" is read as XLSX.
            String mFileName = filePath.substring(filePath.lastIndexOf("."), filePath.length());
            if (mFileName.equals(".xls")) {
                currentWorkbook = new HSSFWorkbook(new POIFSFileSystem(fis));
            } else{
                currentWorkbook = new XSSFWorkbook(fis);
            }
            currentSheet = currentWorkbook.getSheetAt(0);
        } catch (Exception e) {
            e.printStackTrace();
            // A file that can't be opened or read gives null, as readExcelContent does.
            return null;
        } finally {
            IOUtils.closeQuietly(fis);
        }

        // Row 0 is the header row, and each heading is one string in the result.
        currentSheet = currentWorkbook.getSheetAt(0);
        currentRow = currentSheet.getRow(0);

        // The array length is the count of cells that exist, while getCell(i) reads by column
        // index. An absent cell at index i becomes "" through getCellFormatValue.
        int cellNum = currentRow.getPhysicalNumberOfCells();
        String[] result = new String[cellNum];
        for (int i = 0; i < cellNum; i++) {
            Cell currentCell = currentRow.getCell(i);
            result[i] = getCellFormatValue(currentCell);
        }
        return result;
    }

    /**
     * The source may be a String path or a DocumentFile. Any other type returns null, and so does
     * any exception thrown while reading.
     */
    public static List<ExcelMaterialHouse> readExcelContent(Context context, Object filePath){
        InputStream input = null;
        try {
            String mFileName;
            if(filePath instanceof String){
                mFileName = (String) filePath;
                input = new FileInputStream((String) filePath);
            }else if(filePath instanceof DocumentFile){
                mFileName = ((DocumentFile) filePath).getName();

                Logger.i("riri ---------- " + ((DocumentFile) filePath).getName());
                Logger.i("riri ---------- " + ((DocumentFile) filePath).getType());
                Logger.i("riri ---------- " + ((DocumentFile) filePath).canRead());
                Logger.i("riri ---------- " + ((DocumentFile) filePath).canWrite());

                // A DocumentFile is opened through the content resolver by its URI, so it is read
                // without a file-system path.
                input = context.getApplicationContext().getContentResolver().openInputStream(((DocumentFile) filePath).getUri());


            }else{
                return null;
            }

            Workbook workbook;
            // Only an exact ".xls" suffix on the file name selects the HSSF reader; every other
            // name is read as XLSX.
            if (mFileName != null && mFileName.endsWith(".xls")) {
                workbook = new HSSFWorkbook(new POIFSFileSystem(input));
                workbook.getSheetAt(0);
            } else {
                workbook = new XSSFWorkbook(input);
                workbook.getSheetAt(0);
            }

            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based. A sheet with a header and three data rows gives 3.
            int rowNum = sheet.getLastRowNum();
            Row row = sheet.getRow(0);
            row.getPhysicalNumberOfCells();

            // With rowNum 0 the sheet has at most the header row, so there is no data and the
            // method returns null instead of an empty list.
            if(rowNum < 1){
                return null;
            }
            List<ExcelMaterialHouse> result = new ArrayList<>();

            // Rows 1 to rowNum inclusive are data. Rows never written come back from getRow as
            // null and are skipped, so the list can be shorter than rowNum.
            for (int i = 1; i<= rowNum; i++) {
                row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                ExcelMaterialHouse excelMaterialHouse = new ExcelMaterialHouse();
                // Columns 0 to 3 map in order to serial, name, specification and amount. Trimming
                // turns the " " given for blank or boolean cells into "".
                excelMaterialHouse.setSerial(getCellFormatValue(row.getCell(0)).trim());
                excelMaterialHouse.setName(getCellFormatValue(row.getCell(1)).trim());
                excelMaterialHouse.setSpecification(getCellFormatValue(row.getCell(2)).trim());
                excelMaterialHouse.setAmount(getCellFormatValue(row.getCell(3)).trim());
                result.add(excelMaterialHouse);
            }
            return result;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(input);
        }
    }



    /**
     * Returns "" for a null cell and " " for cell types not handled here. A formula cell whose
     * cached result is a string yields that text. Other numeric and formula cells are read as a
     * date or a number.
     */
    private static String getCellFormatValue(Cell cell) {
        String cellValue;
        if (cell != null) {
            //判断cell类型
            switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC:
                case Cell.CELL_TYPE_FORMULA: {
                    //判断cell是否为日期格式
                    if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
                            && cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING) {
                        cellValue = cell.getStringCellValue();
                    } else if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        //转换为日期格式yyyy-MM-dd
                        cellValue = new SimpleDateFormat("yyyy-MM-dd").format(cell.getDateCellValue());
                    } else {
                        //数字
                        double numericValue = cell.getNumericCellValue();
                        // A whole value drops its fraction: 12.0 gives "12", while 12.5 stays
                        // "12.5".
                        cellValue = numericValue == Math.rint(numericValue)
                                ? String.valueOf((long) numericValue) : String.valueOf(numericValue);
                    }
                    break;
                }
                case Cell.CELL_TYPE_STRING: {
                    cellValue = cell.getRichStringCellValue().getString();
                    break;
                }
                default:
                    cellValue = " ";
            }
        } else {
            cellValue = "";
        }
        return cellValue;
    }

    /**
     * Writes MaterialHouse.csv in the app's internal files directory and returns it. Returns null
     * on an IOException.
     */
    public static File writeFileCSV(Context context, List<ExcelMaterialHouse> excelMaterialHouses){
        String newLine = System.getProperty("line.separator");
        try {
            String path = context.getFilesDir().getAbsolutePath() + File.separator
                    + "MaterialHouse.csv";

            File file = new File(path);
            // The old file is deleted first, so the append-mode stream below starts on an empty
            // file.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,true), StandardCharsets.UTF_8));
            StringBuffer stringBuilder = new StringBuffer();
            String titleStr = "序号,材料名称,规格型号,数量";
            stringBuilder.append(titleStr);
            // Each record is preceded by the platform line separator, so the output ends without a
            // trailing newline.
            for (ExcelMaterialHouse excelMaterialHouse :excelMaterialHouses){
                stringBuilder.append(newLine);
                stringBuilder.append(toCsvField(excelMaterialHouse.getSerial()));
                stringBuilder.append(",");

                stringBuilder.append(toCsvField(excelMaterialHouse.getName()));
                stringBuilder.append(",");
                stringBuilder.append(toCsvField(excelMaterialHouse.getSpecification()));
                stringBuilder.append(",");
                stringBuilder.append(toCsvField(excelMaterialHouse.getAmount()));
            }
            bufferedWriter.write(stringBuilder.toString());
            bufferedWriter.flush();
            bufferedWriter.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Quotes a field only when it holds a comma, quote, CR or LF, and doubles any inner quotes.
     * For example, a"b,c becomes "a""b,c". A null field is returned unchanged, and the caller
     * appends it as the text "null".
     */
    private static String toCsvField(String value) {
        if (value != null && (value.contains(",") || value.contains("\"")
                || value.contains("\n") || value.contains("\r"))) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
