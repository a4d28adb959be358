/*
 * Fills Word (.docx) templates from the app's assets with requisition data using Apache POI, and
 * saves the result under the app's external "doc" directory. saveWordFile and saveWordFile2 open a
 * template, build the target path and call writeToDoc or writeToDoc2, then return that path, or ""
 * if no file exists afterwards. The write methods load the document and replace 【key】 placeholders
 * in body paragraphs through replaceInPara and replaceInPara2. They then fill tables by inserting
 * rows styled after template rows with createCellsAndCopyStyles, and finally remove those template
 * rows. insertTable works on the first table and insertTable2 on the second, so a template must
 * have its tables in that order.
 */
package com.tortetro.wishesjob.doc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition;
import com.tortetro.wishesjob.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.util.IOUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class PoiUtils {

    //doc层
    public static void writeToDoc(InputStream is, String targetFilePath, Map<String, Object> map, List<ResultMaterialRequisition> lists) {
        // Loads the template from is, replaces body placeholders from map, fills the first table
        // from lists and writes to targetFilePath. Exceptions are printed rather than thrown, and
        // the target is deleted, so callers can detect failure only by the file being absent.
        XWPFDocument document = null;
        FileOutputStream fos = null;
        try {
            document = new XWPFDocument(is);
            replaceInPara(document, map);
            //向表格里插入数据
            insertTable(document, lists);
            //将doc文件写入本地
            fos = new FileOutputStream(targetFilePath);
            document.write(fos);
            //关闭流
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The output stream is closed before the delete so that the file is no longer held
            // open when it is removed.
            IOUtils.closeQuietly(fos);
            new File(targetFilePath).delete();
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(document);
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Follows the same steps and failure handling as writeToDoc, but lists2 (grouped) fills the
     * first table and lists (flat) fills the second.
     */
    public static void writeToDoc2(InputStream is, String targetFilePath, Map<String, Object> map,
                                   List<ResultMaterialRequisition.MaterialRequisition> lists,
                                   List<ResultMaterialRequisition> lists2
    ) {
        XWPFDocument document = null;
        FileOutputStream fos = null;
        try {
            document = new XWPFDocument(is);
            replaceInPara(document, map);
            //向表格里插入数据
            insertTable(document, lists2);
            insertTable2(document, lists);
            //将doc文件写入本地
            fos = new FileOutputStream(targetFilePath);
            document.write(fos);
            //关闭流
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(fos);
            new File(targetFilePath).delete();
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(document);
            IOUtils.closeQuietly(is);
        }
    }


    //文挡中的文本替换
    private static void replaceInPara(XWPFDocument doc, Map<String, Object> params) {
        // Visits only the document's body paragraphs; paragraphs inside table cells are not
        // touched here.
        Iterator<XWPFParagraph> iterator = doc.getParagraphsIterator();
        XWPFParagraph para;
        while (iterator.hasNext()) {
            para = iterator.next();
            replaceInPara2(para, params);
        }
    }

    //段落文字替换
    private static void replaceInPara2(XWPFParagraph para, Map<String, Object> params) {
        // A placeholder can be split across several runs, so a matching paragraph has its runs
        // merged into one string, replaced, and written back as a single new run that keeps none
        // of the removed runs' formatting.
        Matcher matcher;
        boolean match = matcher(para.getParagraphText()).find();
        if (match) {
            List<XWPFRun> runs = para.getRuns();
            boolean b = runs.isEmpty();
            String runText = "";
            if (!b) {
                int size = runs.size();
                for (int i = 0; i < size; i++) {
                    // Index 0 is read each time because removeRun(0) shifts the remaining runs
                    // down, and size was captured before the loop. For runs "【na", "me】", ":" this
                    // builds "【name】:".
                    XWPFRun xwpfRun = runs.get(0);
                    runText = runText + xwpfRun.toString();
                    para.removeRun(0);
                }
            }

            // A replacement run is inserted only when the merged run text still contains a
            // placeholder.
            match = matcher(runText).find();
            if (match) {
                // All placeholders are replaced in one pass over runText; values are inserted
                // literally. A key missing from params becomes the text "null".
                matcher = matcher(runText);
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    // quoteReplacement keeps any $ or \ in a value from being read as a group
                    // reference.
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(params.get(matcher.group(1)))));
                }
                matcher.appendTail(sb);
                runText = sb.toString();
                // 删除原有的run后插入一个新的run
                para.insertNewRun(0).setText(runText);
            }
        }
    }


    //表格文字替换
    private static void replaceInTable(XWPFDocument doc, Map<String, Object> params) {
        // Applies the same run-merging replacement to every paragraph of every cell in every
        // table.
        Iterator<XWPFTable> iterator = doc.getTablesIterator();
        XWPFTable table;
        List<XWPFTableRow> rows;
        List<XWPFTableCell> cells;
        List<XWPFParagraph> paras;
        while (iterator.hasNext()) {
            table = iterator.next();
            rows = table.getRows();
            for (XWPFTableRow row : rows) {
                cells = row.getTableCells();
                for (XWPFTableCell cell : cells) {
                    paras = cell.getParagraphs();
                    for (XWPFParagraph para : paras) {
                        replaceInPara2(para, params);
                    }
                }
            }
        }
    }

    private static Matcher matcher(String str) {
        // The lazy .+? makes "【a】【b】" give two matches, a and b, instead of one spanning both;
        // group 1 is the key, and empty brackets 【】 do not match.
        Pattern pattern = Pattern.compile("\\【(.+?)\\】", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher;
    }

    //向表格里添加内容
    private static void insertTable(XWPFDocument doc, List<ResultMaterialRequisition> materialRequisitions) {
        //获取表格对象集合
        List<XWPFTable> tables = doc.getTables();
        //第一个表格
        XWPFTable table = tables.get(0);
        // The first table is expected to have a header at row 0, a group-title template at row 1
        // and an item template at row 2.
        XWPFTableRow row_r = table.getRow(1);
        XWPFTableRow row = table.getRow(2);
        // New rows go in after the two template rows. For groups of 2 and 1 items, rows 3 to 7
        // become title, item, item, title, item, and they end up at rows 1 to 5 once the templates
        // are removed.
        int rows = 1 + 2;
        for (int i = 0, rowNumber = 0; i < materialRequisitions.size(); i++) {
            // A group with a null list gets no title row at all, while an empty list still gets
            // its title row.
            if (materialRequisitions.get(i).getMaterialRequisitionList() == null) {
                continue;
            }
            XWPFTableRow newRow = table.insertNewTableRow(rows++);
            createCellsAndCopyStyles(newRow, row_r, false);
            // Only the first cell of a title row gets text; the other cells keep just the copied
            // styles.
            newRow.getCell(0).setText(materialRequisitions.get(i).getPartitionstr());
            int j = 0;
            for (ResultMaterialRequisition.MaterialRequisition info : materialRequisitions.get(i).getMaterialRequisitionList()) {
                // Item numbering restarts at 1 in each group.
                rowNumber = j + 1;

                XWPFTableRow newRow2 = table.insertNewTableRow(rows++);//创建第i行
                createCellsAndCopyStyles(newRow2, row, false);

                newRow2.getCell(0).setText(rowNumber + "");//第一列插入数字
                newRow2.getCell(1).setText(info.getName());
                newRow2.getCell(2).setText(info.getSpecification());
                newRow2.getCell(3).setText(info.getUnits());
                newRow2.getCell(4).setText(StringUtil.INSTANCE.keepDecimalFill(info.getQuantity()));
                newRow2.getCell(5).setText(StringUtil.INSTANCE.keepDecimalFill(info.getAvailableQuantity()));
                // Concatenating with "" turns a null description into the text "null".
                newRow2.getCell(6).setText(info.getDescription() + "");

                j++;
            }
        }
        table.removeRow(1);
        // Called twice at index 1 because the first removal shifts the item template up from row 2
        // to row 1.
        table.removeRow(1);
    }


    /**
     * 第二个表
     */
    private static void insertTable2(XWPFDocument doc, List<ResultMaterialRequisition.MaterialRequisition> list) {
        //获取表格对象集合
        List<XWPFTable> tables = doc.getTables();
        //第二个表格  领料统计
        XWPFTable table = tables.get(1);
        // Row 1 of the second table is the row template; data rows are inserted from index 2 and
        // numbered 1, 2, … across the whole list. With an empty list, only the template row is
        // removed.
        XWPFTableRow row = table.getRow(1);
        int rows = 1 + 1;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            XWPFTableRow sRow = table.insertNewTableRow(rows++);//创建第i行
            createCellsAndCopyStyles(sRow, row, false);
            sRow.getCell(0).setText((i + 1) + "");//第一列插入数字
            ResultMaterialRequisition.MaterialRequisition materialRequisition = list.get(i);
            sRow.getCell(1).setText(materialRequisition.getName());
            sRow.getCell(2).setText(materialRequisition.getSpecification());
            sRow.getCell(3).setText(materialRequisition.getUnits());
            sRow.getCell(4).setText(StringUtil.INSTANCE.keepDecimalFill(materialRequisition.getQuantity()));
            sRow.getCell(5).setText(StringUtil.INSTANCE.keepDecimalFill(materialRequisition.getAvailableQuantity()));
            sRow.getCell(6).setText(materialRequisition.getDescription() + "");
        }
        table.removeRow(1);
    }


    /**
     * Copies the source row's properties, then appends one cell per source cell in order. Each new
     * cell takes the source cell's properties, its first paragraph's properties, and the font
     * family, size, colour, bold and italic of its first run; paragraphs or runs are created in
     * the target when missing. All callers here pass false, so text is set afterwards.
     */
    public static void createCellsAndCopyStyles(XWPFTableRow targetRow, XWPFTableRow sourceRow, boolean copySourceRowText) {
        //复制行样式
        targetRow.getCtRow().setTrPr(sourceRow.getCtRow().getTrPr());

        List<XWPFTableCell> sourceCells = sourceRow.getTableCells();
        // A source row with no cells leaves the target with only the row properties.
        if (sourceCells.isEmpty()) {
            return;
        }
        //复制单元格样式
        for (XWPFTableCell c : sourceCells
        ) {
            //创建单元格
            XWPFTableCell targetCell = targetRow.addNewTableCell();
            //设置单元格内容
            if (copySourceRowText)
                targetCell.setText(c.getText());
            //复制单元格样式
            targetCell.getCTTc().setTcPr(c.getCTTc().getTcPr());

            List<XWPFParagraph> sourceParagraphs = c.getParagraphs();
            if (!sourceParagraphs.isEmpty()) {
                XWPFParagraph sp = sourceParagraphs.get(0);
                List<XWPFParagraph> targetParagraphs = targetCell.getParagraphs();
                XWPFParagraph p = targetParagraphs.isEmpty() ? targetCell.addParagraph() : targetParagraphs.get(0);
                //复制段落样式
                p.getCTP().setPPr(sp.getCTP().getPPr());
                //复制文本样式
                XWPFRun targetRun = p.getRuns().isEmpty() ? p.createRun() : p.getRuns().get(0);
                List<XWPFRun> rs = sp.getRuns();
                if (!rs.isEmpty()) {
                    XWPFRun r = rs.get(0);
                    targetRun.setFontFamily(r.getFontFamily());
                    targetRun.setFontSize(r.getFontSize());
                    targetRun.setColor(r.getColor());
                    targetRun.setBold(r.isBold());
                    targetRun.setItalic(r.isItalic());
                }
            }


        }
    }

    //生成到指定路径上
    public static String saveWordFile(Context context, List<ResultMaterialRequisition> materialRequisition, HashMap<String, Object> map, String fileName) {
        // Opens the first template and targets <external files dir>/doc/<fileName>.docx, so "A1"
        // gives ".../doc/A1.docx". If opening the asset fails, mFilePath is still "" and that is
        // returned.
        InputStream is;
        String mFilePath = "";
        try {
            is = context.getAssets().open("领料单样式.docx");
            mFilePath = context.getExternalFilesDir("doc").getAbsolutePath() + File.separator + fileName + ".docx";
            Logger.i("saveWordFile: " + mFilePath);
            // writeToDoc catches its own exceptions and removes the target file on failure, so
            // "" is returned when no file was written.
            PoiUtils.writeToDoc(is, mFilePath, map, materialRequisition);
            if (!new File(mFilePath).exists()) {
                mFilePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFilePath;
    }

    /*
    领料单样式2
     */
    public static String saveWordFile2(Context context,
                                       List<ResultMaterialRequisition.MaterialRequisition> requisitionList,
                                       List<ResultMaterialRequisition> lists,
                                       HashMap<String, Object> map, String fileName) {
        // Uses the second template and the suffix "_总览.docx". requisitionList fills the second
        // table and lists fills the first.
        InputStream is;
        String mFilePath = "";
        try {
            is = context.getAssets().open("领料单样式2.docx");
            mFilePath = context.getExternalFilesDir("doc").getAbsolutePath() + File.separator + fileName + "_总览.docx";
            Logger.i("saveWordFile: " + mFilePath);
            // Like saveWordFile, this returns "" when writeToDoc2 did not write the file.
            PoiUtils.writeToDoc2(is, mFilePath, map, requisitionList, lists);
            if (!new File(mFilePath).exists()) {
                mFilePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFilePath;
    }


}
