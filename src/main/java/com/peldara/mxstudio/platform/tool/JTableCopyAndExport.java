/*
 * Moves JTable contents out of the application, either as text on the system clipboard or as a
 * file chosen in a Swing save dialog. The file is either a caller-built string saved as UTF-8 CSV,
 * or one or two tables saved as an XLS workbook built with Apache POI. Cells holding a
 * MetadataValue are flattened into multi-line text, one line per index of the value arrays with
 * each key's value on it, while other cells are written with toString. The paired methods read the
 * device table and the info table by the same row index and place their columns side by side.
 */
package com.peldara.mxstudio.platform.tool;

import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class JTableCopyAndExport {

    /**
     * Writes the given text unchanged to the chosen file and returns true, or false when the
     * dialog is cancelled or writing fails; unlike the XLS exports, it adds no extension to the
     * chosen name.
     */
    public static boolean export_table(Component parent, String output) {
        JFileChooser filechooser = new JFileChooser(new File("c:\\"));
        filechooser.setFileFilter(new ExtensionFileFilter("CSV", new String[]{"CSV"}));
        filechooser.setSelectedFile(new File("Sequencelist.csv"));
        int returnVal = filechooser.showSaveDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            java.io.File file = filechooser.getSelectedFile();
            
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // The three UTF-8 byte order mark bytes go to the raw stream before the writer
                // wraps it, so they come before the encoded text; closing the writer also closes
                // this stream.
                byte[] bom = new byte[]{(byte)0xEF,(byte)0xBB,(byte)0xBF};
                fos.write(bom);
                Writer out = new BufferedWriter(new OutputStreamWriter(fos, "UTF8"));
                out.write(output);
                out.close();
                return true;
            } catch (IOException e) {
                System.out.println(e.toString());
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Places the buffer's text on the system clipboard, with the StringSelection acting as both
     * content and owner; it returns true in every case.
     */
    public static boolean copy_Table(StringBuffer buffer){
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringSelection data = new StringSelection(buffer.toString());
        clipboard.setContents(data, data);
        return true;
    }
    
    /**
     * Returns 1 after writing the workbook, -1 on an IOException and 0 when the dialog is
     * cancelled. Row 0 of the sheet holds the column names, and table row i goes to sheet row i +
     * 1.
     */
    public static int export_Info_Table(Component parent, JTable infoTable) {
        final JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        fc.setFileFilter(new ExtensionFileFilter("XLS", new String[]{"XLS"}));
        int returnVal = fc.showSaveDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            java.io.File file = fc.getSelectedFile();
            String filePath = file.getPath();
            // The check ignores case, so "a.XLS" is kept as it is and "report" becomes
            // "report.xls".
            if (!filePath.toLowerCase().endsWith(".xls")) {
                file = new File(filePath + ".xls");
            }
            // try-with-resources closes the stream even when building or writing the workbook
            // fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                int colCount = infoTable.getColumnCount();
                HSSFWorkbook workbook = new HSSFWorkbook();
                HSSFSheet worksheet = workbook.createSheet("Sheet1");
                final HSSFCellStyle cellStyle = workbook.createCellStyle();
                cellStyle.setWrapText(true);
                for (int i = 0; i < infoTable.getRowCount(); i++) {
                    // The header is written inside the row loop, so a table with no rows produces
                    // an empty sheet without column names.
                    if (i == 0) {
                        HSSFRow row = worksheet.createRow(0);
                        for (int j = 0; j < colCount; j++) {
                            HSSFCell cell = row.createCell(j);
                            cell.setCellValue(infoTable.getColumnName(j));
                        }
                    }
                    HSSFRow row = worksheet.createRow(i + 1);
                    for (int j = 0; j < colCount; j++) {

                        try {
                            // A null cell passes the cast and then fails at getMetaKeys, landing
                            // in the NullPointerException branch; a value that is not a
                            // MetadataValue fails the cast itself.
                            MetadataValue metaValue = (MetadataValue) infoTable.getValueAt(i, j);
                            // objs holds one array per key, in key order, filled with the string
                            // form of that key's values.
                            Object[][] objs = new Object[metaValue.getMetaKeys().length][];
                            int m = 0;
                            int rowCount = 0;
                            for (Object key : metaValue.getMetaKeys()) {
                                final Object[] valueArray = metaValue.getMetaValue(key.toString());
                                objs[m] = new Object[valueArray.length];
                                // Overwritten for each key, so it ends as the length of the last
                                // key's array, and the transpose below uses that length for every
                                // key.
                                rowCount = valueArray.length;
                                for (int k = 0; k < valueArray.length; k++) {
                                    objs[m][k] = valueArray[k].toString();
                                }
                                m++;
                            }
                            // Swaps the axes so that each row holds the k-th value of every key.
                            final Object[][] transposed_objs = new Object[rowCount][metaValue.getMetaKeys().length];
                            for (m = 0; m < metaValue.getMetaKeys().length; m++) {
                                for (int k = 0; k < rowCount; k++) {
                                    transposed_objs[k][m] = objs[m][k];
                                }
                            }

                            HSSFCell cell = row.createCell(j);

                            StringBuilder output = new StringBuilder("");
                            int n = 0;
                            // Joins each transposed row with a space after every value and a CRLF
                            // between rows, but not after the last row. Example: keys A=[a1,a2]
                            // and B=[b1,b2] give "a1 b1 \r\na2 b2 ", which the wrap-text style
                            // shows on two lines in the cell.
                            for (Object[] obj_array : transposed_objs) {
                                for (m = 0; m < obj_array.length; m++) {
                                    output.append(obj_array[m].toString() + " ");
                                    if (m == obj_array.length - 1) {
                                        if (n != transposed_objs.length - 1) {
                                            output.append("\r\n");
                                        }
                                    }
                                }
                                n++;
                            }
                            cell.setCellStyle(cellStyle);
                            cell.setCellValue(output.toString());
                        } catch (ClassCastException e) {
                            HSSFCell cell = row.createCell(j);
                            cell.setCellValue(infoTable.getValueAt(i, j).toString());
                        } catch (NullPointerException e) {
                            HSSFCell cell = row.createCell(j);
                            cell.setCellValue("");
                        }
                    }
                }
                // The whole workbook is built in memory and written to the file only here, after
                // every cell is filled.
                workbook.write(fos);
                fos.close();
                return 1;
            } catch (IOException e) {
                System.out.println(e.toString());
                return -1;
            }

        }
        return 0;
    }

    /**
     * Builds tab-separated text, a header line of column names followed by one line per row, from
     * either the selected rows or all rows, and puts it on the clipboard; it returns true in every
     * case.
     */
    public static boolean copy_Info_Table(boolean onlyCopySelected, JTable table) {

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        final StringBuffer selection = new StringBuffer(); // A StringBuffer to store, eventually all processed text.
        // The last column name ends with a newline and every other one with a tab.
        for (int j = 0; j < table.getColumnCount(); j++) {
            if (j == table.getColumnCount() - 1) {
                selection.append(table.getColumnName(j)).append("\n");
            } else if (j < table.getColumnCount()) {
                selection.append(table.getColumnName(j)).append("\t");
            }
        }
        // With onlyCopySelected set and nothing selected, only the header line is copied.
        if (onlyCopySelected) {
            if (table.getSelectedRowCount() > 0) {
                for (int i : table.getSelectedRows()) {
                    for (int j = 0; j < table.getColumnCount(); j++) {
                        try {
                        if (j == table.getColumnCount() - 1) {
                            // append(Object) writes a null cell as the text null.
                            selection.append(table.getValueAt(i, j)).append("\n");
                        } else if (j < table.getColumnCount()) {
                            selection.append(table.getValueAt(i, j)).append("\t");
                        }
                    } catch (NullPointerException e) {
                        // A NullPointerException puts two double quote characters where the cell
                        // would be.
                        selection.append("\"\"");
                    }
                    }
                }
            }
        } else {
            for (int i = 0; i < table.getRowCount(); i++) {
                for (int j = 0; j < table.getColumnCount(); j++) {
                    try {
                        if (j == table.getColumnCount() - 1) {
                            selection.append(table.getValueAt(i, j)).append("\n");
                        } else if (j < table.getColumnCount()) {
                            selection.append(table.getValueAt(i, j)).append("\t");
                        }
                    } catch (NullPointerException e) {
                        selection.append("\"\"");
                    }
                }
            }
        }
        StringSelection data = new StringSelection(selection.toString());
        clipboard.setContents(data, data);
        return true;
    }

    /**
     * Writes one sheet whose columns are the device table's columns followed by the info table's,
     * returning 1, -1 or 0 as export_Info_Table does. Rows follow the device table's row count,
     * and info table row i is read for device row i, so the info table needs at least as many
     * rows.
     */
    public static int export_Info_and_Device_Table(Component parent, JTable devTable, JTable infoTable) {
        final JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        fc.setFileFilter(new ExtensionFileFilter("XLS", new String[]{"XLS"}));
        int returnVal = fc.showOpenDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            java.io.File file = fc.getSelectedFile();
            String filePath = file.getPath();
            if (!filePath.toLowerCase().endsWith(".xls")) {
                file = new File(filePath + ".xls");
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                HSSFWorkbook workbook = new HSSFWorkbook();
                HSSFSheet worksheet = workbook.createSheet("Sheet1");
                final HSSFCellStyle cellStyle = workbook.createCellStyle();
                cellStyle.setWrapText(true);
                int colCount = infoTable.getColumnCount();

                // Header row 0 combines the column names of both tables and is written only when
                // the device table has rows.
                for (int i = 0; i < devTable.getRowCount(); i++) {
                    if (i == 0) {
                        HSSFRow row = worksheet.createRow(i);
                        for (int j = 0; j < devTable.getColumnCount(); j++) {
                            HSSFCell cell = row.createCell(j);
                            cell.setCellValue(devTable.getColumnName(j));
                        }
                        for (int j = 0; j < colCount; j++) {
                            // Info columns start after the device columns: with 3 device columns,
                            // info column 0 lands in sheet column 3.
                            HSSFCell cell = row.createCell(j + devTable.getColumnCount());
                            cell.setCellValue(infoTable.getColumnName(j));
                        }

                    }
                    HSSFRow row = worksheet.createRow(i + 1);
                    for (int j = 0; j < devTable.getColumnCount(); j++) {
                        HSSFCell cell = row.createCell(j);
                        Object devValue = devTable.getValueAt(i, j);
                        // Null device values become empty cells rather than the text null.
                        cell.setCellValue(devValue == null ? "" : devValue.toString());
                    }
                    for (int j = 0; j < colCount; j++) {

                        try {
                            MetadataValue metaValue = (MetadataValue) infoTable.getValueAt(i, j);
                            Object[][] objs = new Object[metaValue.getMetaKeys().length][];
                            int m = 0;
                            int rowcount = 0;
                            for (Object key : metaValue.getMetaKeys()) {
                                final Object[] valueArray = metaValue.getMetaValue(key.toString());
                                objs[m] = new Object[valueArray.length];
                                rowcount = valueArray.length;
                                for (int k = 0; k < valueArray.length; k++) {
                                    objs[m][k] = valueArray[k].toString();
                                }
                                m++;
                            }
                            final Object[][] transposed_objs = new Object[rowcount][metaValue.getMetaKeys().length];
                            for (m = 0; m < metaValue.getMetaKeys().length; m++) {
                                for (int k = 0; k < rowcount; k++) {
                                    transposed_objs[k][m] = objs[m][k];
                                }
                            }

                            HSSFCell cell = row.createCell(j + devTable.getColumnCount());

                            StringBuilder output = new StringBuilder("");
                            int n = 0;
                            for (Object[] obj_array : transposed_objs) {
                                for (m = 0; m < obj_array.length; m++) {
                                    output.append(obj_array[m].toString() + " ");
                                    if (m == obj_array.length - 1) {
                                        if (n != transposed_objs.length - 1) {
                                            output.append("\r\n");
                                        }
                                    }
                                }
                                n++;
                            }
                            cell.setCellStyle(cellStyle);
                            cell.setCellValue(output.toString());
                        } catch (ClassCastException e) {
                            HSSFCell cell = row.createCell(j + devTable.getColumnCount());
                            cell.setCellValue(infoTable.getValueAt(i, j).toString());
                        } catch (NullPointerException e) {
                            HSSFCell cell = row.createCell(j + devTable.getColumnCount());
                            cell.setCellValue("");
                        }
                    }
                }
                workbook.write(fos);
                fos.close();
                return 1;
            } catch (IOException e) {
                System.out.println(e.toString());
                return -1;
            }
        }
        return 0;
    }

    /**
     * Builds tab-separated clipboard text that pairs each device table row with the info table row
     * of the same index, each line holding the device values and then the info values; it returns
     * true in every case.
     */
    public static boolean copy_Info_and_Device_Table(boolean onlyCopySelected, JTable devTable, JTable infoTable) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        final StringBuffer selection = new StringBuffer(); // A StringBuffer to store, eventually all processed text.
        int colCount = infoTable.getColumnCount();
        // Row indices to copy: the selected device rows, or every device row; the selection in
        // infoTable is not consulted.
        final Vector<Integer> index = new Vector<>();
        if (onlyCopySelected) {
            if (devTable.getSelectedRows().length > 0) {
                for (int i : devTable.getSelectedRows()) {
                    index.add(i);
                }
            }
        } else {
            for (int i = 0; i < devTable.getRowCount(); i++) {
                index.add(i);
            }
        }
        for (int i : index) {
            if (i == 0) {
                for (int j = 0; j < devTable.getColumnCount(); j++) {
                    selection.append(devTable.getColumnName(j)).append("\t");
                }
                for (int j = 0; j < colCount; j++) {
                    selection.append(infoTable.getColumnName(j));
                    if (j == colCount - 1) {
                        selection.append("\n");
                    } else {
                        selection.append("\t");
                    }
                }

            }
            for (int j = 0; j < devTable.getColumnCount(); j++) {
                // Every device value is followed by a tab because the info columns always come
                // after it; a null value appears as the text null.
                selection.append(devTable.getValueAt(i, j)).append("\t");
            }
            for (int j = 0; j < colCount; j++) {

                try {
                    MetadataValue metaValue = (MetadataValue) infoTable.getValueAt(i, j);
                    Object[][] objs = new Object[metaValue.getMetaKeys().length][];
                    int m = 0;
                    int rowcount = 0;
                    for (Object key : metaValue.getMetaKeys()) {
                        final Object[] valueArray = metaValue.getMetaValue(key.toString());
                        objs[m] = new Object[valueArray.length];
                        rowcount = valueArray.length;
                        for (int k = 0; k < valueArray.length; k++) {
                            objs[m][k] = valueArray[k].toString();
                        }
                        m++;
                    }
                    final Object[][] transposed_objs = new Object[rowcount][metaValue.getMetaKeys().length];
                    for (m = 0; m < metaValue.getMetaKeys().length; m++) {
                        for (int k = 0; k < rowcount; k++) {
                            transposed_objs[k][m] = objs[m][k];
                        }
                    }

                    // Wraps the flattened metadata in double quotes so that the CRLFs inside stay
                    // part of one field. Here every line, the last included, ends with CRLF, so
                    // A=[a1,a2] and B=[b1,b2] give a1 b1, CRLF, a2 b2, CRLF inside the quotes.
                    selection.append("\"");
                    for (Object[] obj_array : transposed_objs) {
                        for (m = 0; m < obj_array.length; m++) {
                            selection.append(obj_array[m].toString() + " ");
                            if (m == obj_array.length - 1) {
                                selection.append("\r\n");
                            }
                        }
                    }
                    selection.append("\"");
                } catch (ClassCastException e) {
                    // A value that is not a MetadataValue is appended as its string form, without
                    // quotes.
                    selection.append(infoTable.getValueAt(i, j));
                } catch (NullPointerException e) {
                    // A null cell, or one whose flattening fails with a NullPointerException,
                    // becomes an empty quoted field.
                    selection.append("\"\"");
                }
                // Ends the line after the last info column and separates the other columns with
                // tabs.
                if (j == colCount - 1) {
                    selection.append("\n");
                } else {
                    selection.append("\t");
                }
            }
        } 
        StringSelection data = new StringSelection(selection.toString());
        clipboard.setContents(data, data);
        return true;
    }

}
