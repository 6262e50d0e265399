package com.peldara.mxstudio.platform.tool;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class SwingTools {
    /**
     * Runs task on the event dispatch thread and waits until it has finished. On that thread it
     * runs at once.
     */
    public static void runOnEventThread(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
