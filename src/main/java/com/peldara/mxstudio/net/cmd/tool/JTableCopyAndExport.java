/*
 * Moves Swing table contents out to files and the system clipboard. The CSV export writes a
 * prebuilt string as UTF-8, while the XLS exports build an HSSF workbook in memory with a header
 * row and then one sheet row per table row. The clipboard copies build tab-separated text with a
 * newline ending each row. A cell holding a MetadataValue is flattened: each key's value array
 * becomes a column, which is then transposed so that line m lists the m-th value of every key. The
 * combined variants put the device table's columns first and the info table's after them, both
 * read at the same row index, so the two tables must be row-aligned.
 */
package com.peldara.mxstudio.net.cmd.tool;

import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ExtensionFileFilter;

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
	 * export sequence list table to csv(Excel) file
	 * @param output
	 */
	public static boolean export_table(Component parent, String output){
		//create a new file then the file will be *.csv file type
        JFileChooser filechooser = new JFileChooser(new File("c:\\"));
        // Only the filter limits what is shown; the path the user picks is used as is, with no
        // extension appended, unlike the XLS exports.
        filechooser.setFileFilter(new ExtensionFileFilter("CSV", new String[] { "CSV" }));
        filechooser.setSelectedFile(new File("Sequencelist.csv"));
        // Cancelling the dialog and an IOException both give false; true comes only after the text
        // has been written and the writer closed.
        int returnVal = filechooser.showSaveDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = filechooser.getSelectedFile();
            try{
	            //open a file then write info to file
	            FileOutputStream fos = new FileOutputStream(file);
	            
	            // The inner try closes the stream even when a write fails; the IOException still
	            // reaches the outer catch.
	            try {
	          //add bom information
            	byte[] bom;
            	bom = new byte[3];
            	bom[0] = (byte) 0xEF;
            	bom[1] = (byte) 0xBB;
            	bom[2] = (byte) 0xBF;
            	// These three marker bytes go straight to the raw stream before the writer wraps
            	// it, so they precede the encoded text and are not encoded again.
            	fos.write(bom);
            	
            	Writer out = new BufferedWriter(new OutputStreamWriter(fos, "UTF8"));
	            out.write(output);
	            
	            // Closing the writer flushes the buffered text to the stream; returning before
	            // this could leave part of the output unwritten.
	            out.close();
		        return true;
	            } finally {
	            	fos.close();
	            }
            }
           catch (IOException e) {
                System.out.println(e.toString());
                return false;
            }
        }
        return false;
	}
	
	/**
	 * copy sequence list table to clip buffer
	 * @param buffer
	 */
	public static boolean copy_Table(StringBuffer buffer){
		//access system clipboard, and copy the buffer to that.
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The selection serves as both the contents and the owner; the method returns true with no
        // check on the result.
        StringSelection data = new StringSelection(buffer.toString());
        clipboard.setContents(data, data);
        return true;
	}
	
	/**
	 * export info table to Excel file
	 */
	public static int export_Info_Table(Component parent, JTable infoTable){
		//create a new file then the file will be *.xls file type
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        // The filter only narrows the listing; the extension is enforced below after approval.
        fc.setFileFilter(new ExtensionFileFilter("XLS", new String[] {"XLS"}));

        int returnVal = fc.showOpenDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String filePath = file.getPath();
            // The check ignores case, so "report.XLS" is kept as it is and "report" becomes
            // "report.xls".
            if(!filePath.toLowerCase().endsWith(".xls")){
            	file = new File(filePath + ".xls");
            }
            try{
	            //open a file then write info to file
	            FileOutputStream fos = new FileOutputStream(file);
	            
	            // Return codes: 1 when the workbook has been written, -1 on IOException, and 0
	            // when the dialog is not approved.
	            int colCount = infoTable.getColumnCount();
	            HSSFWorkbook workbook = new HSSFWorkbook(); 
	    		HSSFSheet worksheet = workbook.createSheet("Sheet1");
	            
	            // One style object is shared by every metadata cell, so setting wrap text on it
	            // affects all of them at once.
	            HSSFCellStyle wrapStyle = workbook.createCellStyle();
	            try {
	            for(int i = 0; i < infoTable.getRowCount(); i++) {
	            	HSSFRow row;
	            	HSSFCell cell;
	            	
	            	// The header goes to sheet row 0 only while handling table row 0, so an empty
	            	// table produces no header; table row i lands in sheet row i + 1.
	            	if ( i == 0) {
	            		//create a new row
	            		row = worksheet.createRow(0);
	            		for(int j = 0; j < colCount; j++) {
	            			cell = row.createCell(j);
	            			cell.setCellValue(infoTable.getColumnName(j));
	            		}
	            	}
	            	//create a new row
	            	row = worksheet.createRow(i + 1);
	            	for(int j = 0; j < colCount; j++) {
	            		try{
	        				//MetaValue provided, then use that object to control output mode
	        				MetadataValue metaValue = (MetadataValue) infoTable.getValueAt(i, j);
	        				// Each key's values become one column. The number of lines is taken
	        				// from the last key's array, so all keys are expected to hold arrays
	        				// of the same length.
	        				Object[][] obj_array = new Object[metaValue.getMetaKeys().length][];
	        				int column = 0;
	        				int row_infomation = 0;
	        				int m;
	        				for(Object k: metaValue.getMetaKeys()){
	        					Object collector[] = metaValue.getMetaValue(k.toString());
	        					obj_array[column] = new Object[collector.length];
	        					row_infomation = collector.length;
	        					for(m = 0; m < collector.length; m++) {
	        						obj_array[column][m] = collector[m].toString();
	        					}
	        					column++;
	        				}
	        				// size = row_infomation * number of meta keys
	        				Object[][] objs = new Object[row_infomation][metaValue.getMetaKeys().length];
	        				//transpose data
	        				for(column = 0; column < metaValue.getMetaKeys().length; column++) {
	        					for(m = 0; m < row_infomation; m++) {
	        						objs[m][column] = obj_array[column][m];
	        					}
	        				}
	        				//create a cell 
	        				cell = row.createCell(j);
	        				//output content
	        				int times = 0;
	        				StringBuilder operator = new StringBuilder("");
	        				// Every value is followed by a space, and a CRLF ends every line
	        				// except the last: the example above gives "1 x \r\n2 y ". The counter
	        				// times holds the current line index.
	        				for(Object[] dataPool: objs) {
	        					for(m = 0; m < dataPool.length; m++ ) {
	        						operator.append( dataPool[m].toString() + " " );
	        						if(m == dataPool.length - 1 && times != objs.length - 1) {
	        	        				operator.append("\r\n");
	        	        			}
	        					}
	        					times++;
	        				}

	        				//set wraptext style
	        				HSSFCellStyle cellStyle = wrapStyle;
	        				// Wrap text makes the CRLFs show as separate lines within the cell.
	        				cellStyle.setWrapText(true);
	        				//set style
	        				cell.setCellStyle(cellStyle);
	        				//set cell content
	        				cell.setCellValue(operator.toString());
	        			}
	        			catch(java.lang.ClassCastException e){
	        				cell = row.createCell(j);
	        				cell.setCellValue(infoTable.getValueAt(i, j).toString());
	        			}
	            		catch(java.lang.NullPointerException e){
	        				// A null value, or a null inside the metadata arrays, ends here and
	        				// leaves the cell empty.
	        				cell = row.createCell(j);
	        				cell.setCellValue("");
	        			}
	            	}
	            }
	            
	            // The whole workbook is serialized only at this point; nothing reaches the file
	            // while the rows are being built.
	            workbook.write(fos);
	            fos.close();
		        return 1;
	            } finally {
	            	fos.close();
	            }
            }
           catch (IOException e) {
                System.out.println(e.toString());
                return -1;
            }
        }
        return 0;
	}
	
	/**
	 * copy information table to clip buffer
	 */
	public static boolean copy_Info_Table(boolean onlyCopySelected, JTable table){
		//access system clipboard, and copy the buffer to that.
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringBuffer buffer = new StringBuffer();
		// Header names are joined by tabs, with a newline after the last one.
		for(int j = 0; j < table.getColumnCount(); j++){
			if(j == table.getColumnCount()-1){
				buffer.append(table.getColumnName(j)).append("\n");
			}else if(j < table.getColumnCount()){
				buffer.append(table.getColumnName(j)).append("\t");
			}
		}
		// With onlyCopySelected set and nothing selected, only the header line is copied.
		if(onlyCopySelected){
			if(table.getSelectedRowCount() > 0){
				// getSelectedRows returns view indices in ascending order, and getValueAt also
				// takes view indices, so the rows are copied as they appear on screen.
				for(int i: table.getSelectedRows()){
					for(int j = 0; j < table.getColumnCount(); j++){
						try{
							if(j == table.getColumnCount()-1){
								// StringBuffer.append writes a null value as the text null instead
								// of throwing.
								buffer.append(table.getValueAt(i, j)).append("\n");
							}else if(j < table.getColumnCount()){
								buffer.append(table.getValueAt(i, j)).append("\t");
							}
						}
						catch(java.lang.NullPointerException e){
							buffer.append("\"\"");
						}
					}
				}
			}
		}else{
			// Without the flag, every row in the view is copied in order.
			for(int i = 0; i < table.getRowCount(); i++){
				for(int j = 0; j < table.getColumnCount(); j++){
					try{
						if(j == table.getColumnCount()-1){
							buffer.append(table.getValueAt(i, j)).append("\n");
						}else if(j < table.getColumnCount()){
							buffer.append(table.getValueAt(i, j)).append("\t");
						}
					}
					catch(java.lang.NullPointerException e){
						buffer.append("\"\"");
					}
				}
			}
		}
        StringSelection data = new StringSelection(buffer.toString());
        clipboard.setContents(data, data);
        return true;
	}
	
	/**
	 * export information and devices table to Excel file
	 */
	public static int export_Info_and_Device_Table(Component parent, JTable devTable, 
									JTable infoTable){
		//create a new file then the file will be *.xls file type
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        fc.setFileFilter(new ExtensionFileFilter("XLS", new String[] {"XLS"}));

        int returnVal = fc.showOpenDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String filePath = file.getPath();
            // Same extension rule as the info export: ".xls" is appended when it is missing,
            // ignoring case.
            if(!filePath.toLowerCase().endsWith(".xls")){
            	file = new File(filePath + ".xls");
            }
            try{
	            //open a file then write info to file
	            FileOutputStream fos = new FileOutputStream(file);
	            
	            HSSFWorkbook workbook = new HSSFWorkbook(); 
        		HSSFSheet worksheet = workbook.createSheet("Sheet1");
	            int colCount = infoTable.getColumnCount();
	            
	            //output every device row with its info
	            HSSFCellStyle wrapStyle = workbook.createCellStyle();
	            try {
	            // Rows are driven by the device table, and the info table is read at the same
	            // index, so it needs at least as many rows as the device table.
	            for(int i = 0; i < devTable.getRowCount(); i++) {
	            	HSSFRow row;
	            	HSSFCell cell;
	            	
	            	if ( i == 0) {
	            		//create a new row
	            		row = worksheet.createRow(i);
	            		for(int j = 0; j < devTable.getColumnCount(); j++) {
	            			cell = row.createCell(j);
	            			cell.setCellValue(devTable.getColumnName(j));
	            		}
	            		for(int j = 0; j < colCount; j++) {
	            			// Info columns are offset by the device column count: with 3 device
	            			// columns, info column 0 goes to sheet column 3.
	            			cell = row.createCell(j + devTable.getColumnCount());
	            			cell.setCellValue(infoTable.getColumnName(j));
	            		}
	            	}
	            	//create a new row
	            	row = worksheet.createRow(i + 1);
	            	for(int j = 0; j < devTable.getColumnCount(); j++) {
	            		cell = row.createCell(j);
	            		// Device values are written as plain text with no metadata handling.
	            		cell.setCellValue(devTable.getValueAt(i, j).toString());
	            	}
	            	for(int j = 0; j < colCount; j++) {
	            		try{
	        				//MetaValue provided, then use that object to control output mode
	        				MetadataValue metaValue = (MetadataValue) infoTable.getValueAt(i, j);
	        				Object[][] obj_array = new Object[metaValue.getMetaKeys().length][];
	        				int column = 0;
	        				int row_infomation = 0;
	        				int m;
	        				for(Object k: metaValue.getMetaKeys()){
	        					Object collector[] = metaValue.getMetaValue(k.toString());
	        					obj_array[column] = new Object[collector.length];
	        					row_infomation = collector.length;
	        					for(m = 0; m < collector.length; m++) {
	        						obj_array[column][m] = collector[m].toString();
	        					}
	        					column++;
	        				}
	        				// size = row_infomation * number of meta keys
	        				Object[][] objs = new Object[row_infomation][metaValue.getMetaKeys().length];
	        				//transpose data
	        				for(column = 0; column < metaValue.getMetaKeys().length; column++) {
	        					for(m = 0; m < row_infomation; m++) {
	        						objs[m][column] = obj_array[column][m];
	        					}
	        				}
	        			
	        				//create a cell 
	        				cell = row.createCell(j + devTable.getColumnCount());
	        				int times = 0;
	        				StringBuilder operator = new StringBuilder("");
	        				for(Object[] dataPool: objs) {
	        					for(m = 0; m < dataPool.length; m++ ) {
	        						operator.append( dataPool[m].toString() + " " );
	        						if(m == dataPool.length - 1 && times != objs.length - 1) {
	        	        				operator.append("\r\n");
	        	        			}
	        					}
	        					times++;
	        				}
	        				
	        				//set wraptext style
	        				HSSFCellStyle cellStyle = wrapStyle;
	        				cellStyle.setWrapText(true);
	        				//set style
	        				cell.setCellStyle(cellStyle);
	        				//set cell content
	        				cell.setCellValue(operator.toString());
	        			}
	        			catch(java.lang.ClassCastException e){
	        				//write out information without metaValue
	        				cell = row.createCell(j + devTable.getColumnCount());
	        				cell.setCellValue(infoTable.getValueAt(i, j).toString());
	        			}
	        			catch(java.lang.NullPointerException e){
	        				cell = row.createCell(j + devTable.getColumnCount());
	        				cell.setCellValue("");
	        			}
	            	}
	            }
	 
	            workbook.write(fos);   
	            fos.close();
		        return 1;
	            } finally {
	            	fos.close();
	            }
            }
           catch (IOException e) {
                System.out.println(e.toString());
                return -1;
            }
        }
        return 0;
	}
	
	/**
	 * copy information and devices table and write into a buffer
	 */
	public static boolean copy_Info_and_Device_Table(
			boolean onlyCopySelected, JTable devTable, JTable infoTable){
		//access system clipboard, and copy the buffer to that.
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringBuffer buffer = new StringBuffer();
		int colCount = infoTable.getColumnCount();
		// Collects the row indices to copy, either the selection or every row, so that a single
		// loop handles both modes.
		Vector<Integer> index = new Vector<Integer>();
		
		if(onlyCopySelected){
			if(devTable.getSelectedRows().length > 0){
				for(int i: devTable.getSelectedRows()){
					index.add(i);
				}
			}
		}
		else{
			for(int i = 0; i < devTable.getRowCount(); i++){
				index.add(i);
			}
		}
		// The header is written just before the first copied row, so an empty selection gives
		// empty clipboard text, unlike copy_Info_Table.
		boolean headerWritten = false;
		for(int i: index){
			//write the header before the first copied row
			if(!headerWritten){
				headerWritten = true;
				for(int j = 0; j < devTable.getColumnCount(); j++){
					// Each device name ends in a tab, so the info header continues on the same
					// line.
					buffer.append(devTable.getColumnName(j)).append("\t");
				}
				for(int j = 0; j < colCount; j++){
					buffer.append(infoTable.getColumnName(j));
					if(j == colCount-1){
						buffer.append("\n");
					}else{
						buffer.append("\t");
					}
				}
			}
			for(int j = 0; j < devTable.getColumnCount(); j++){
				// Device values also end in a tab, keeping them on the same line as the info
				// columns that follow.
				buffer.append(devTable.getValueAt(i, j)).append("\t");
			}
			for(int j = 0; j < colCount; j++){
				try{
    				//MetaValue provided, then use that object to control output mode
    				MetadataValue metaValue = (MetadataValue) infoTable.getValueAt(i, j);
    				Object[][] obj_array = new Object[metaValue.getMetaKeys().length][];
    				int column = 0;
    				int row_infomation = 0;
    				int m;
    				for(Object k: metaValue.getMetaKeys()){
    					Object collector[] = metaValue.getMetaValue(k.toString());
    					obj_array[column] = new Object[collector.length];
    					row_infomation = collector.length;
    					for(m = 0; m < collector.length; m++) {
    						obj_array[column][m] = collector[m].toString();
    					}
    					column++;
    				}
    				// size = row_infomation * number of meta keys
    				Object[][] objs = new Object[row_infomation][metaValue.getMetaKeys().length];
    				//transpose data
    				for(column = 0; column < metaValue.getMetaKeys().length; column++) {
    					for(m = 0; m < row_infomation; m++) {
    						objs[m][column] = obj_array[column][m];
    					}
    				}
    			
    				//write the quoted multi-line content
    				buffer.append("\"");
    				for(Object[] dataPool: objs) {
    					for(m = 0; m < dataPool.length; m++ ) {
    						buffer.append( dataPool[m].toString() + " " );
    						if(m == dataPool.length - 1) {
    	        				buffer.append("\r\n");
    	        			}
    					}
    				}
    				buffer.append("\"");
    			}
    			catch(java.lang.ClassCastException e){
    				// Non-metadata values are appended as they are, with no quoting.
    				buffer.append(infoTable.getValueAt(i, j));
    			}
				catch(java.lang.NullPointerException e){
					// A null metadata value is copied as an empty quoted field.
					buffer.append("\"\"");
				}
				// The separator runs after every branch above: a tab between info columns and a
				// newline after the last.
				if(j == colCount-1){
					buffer.append("\n");
				}else{
					buffer.append("\t");
				}
			}
		}
        StringSelection data = new StringSelection(buffer.toString());
        clipboard.setContents(data, data);
        return true;
	}

}
