package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.table.search.ExecSearchProgressTable;
import com.peldara.mxstudio.frame.table.search.ExcuteSearchProgressTableModel;

import java.awt.Rectangle;
import java.util.TimerTask;

/**
 * Keeps the indeterminate progress bar of one row of a search progress table moving. A table
 * cell renderer is only painted when asked, so this task repaints the row's progress cell until
 * stopUpdateProgressBar is called.
 */
public class updateIndetermineProgressBarTask extends TimerTask {

    private ExecSearchProgressTable table;
    private int row;
    private volatile boolean running = true;

    public updateIndetermineProgressBarTask(ExecSearchProgressTable table, int row) {
        this.table = table;
        this.row = row;
    }

    @Override
    public void run() {
        while (running) {
            if (row < table.getRowCount()) {
                Rectangle cell = table.getCellRect(row, ExcuteSearchProgressTableModel.COLUMN_PROGRESSBAR_INDEX, false);
                table.repaint(cell);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void stopUpdateProgressBar() {
        running = false;
    }
}
