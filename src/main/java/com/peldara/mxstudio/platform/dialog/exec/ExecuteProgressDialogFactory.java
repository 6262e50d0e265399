/*
 * Builds and runs modal execution-progress dialogs for a list of devices, using one registered
 * template dialog. setExecuteProgressDialog must succeed before any show call, otherwise every
 * showExecuteProgressDialog returns false. Each show overload creates a fresh instance of the
 * template's class by reflection. It hands that instance the devices, the operation, mode 0, the
 * title and the timeouts, then calls exec() and, depending on the overload, shows the dialog
 * modally. The globalTimeout field is shared across calls and rewritten at the start of each one.
 */
package com.peldara.mxstudio.platform.dialog.exec;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

public class ExecuteProgressDialogFactory {
    private static ExecuteProgressDialogFactory _instance;
    /**
     * Non-null once a template is accepted and never cleared, so the first accepted dialog fixes
     * the class for the rest of the run.
     */
    private Class<JDialog> dialogClass;
    private JDialog templateDialog;
    /**
     * Every show call writes this before passing it to the new dialog; the three-argument overload
     * resets it to 0 so an earlier call's value does not carry over.
     */
    private long globalTimeout = 0;
    
    private ExecuteProgressDialogFactory(){
        
    }
    
    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static ExecuteProgressDialogFactory getInstance(){
        if(_instance == null){
            _instance = new ExecuteProgressDialogFactory();
        }
        return _instance;
    }
    
    /**
     * Accepts only a dialog that implements both EXECUTOR_INTERFACE and
     * EXECUTE_PROGRESS_INTERFACE, and only the first time; a later call returns false even with a
     * qualifying dialog. The template is kept only for its parent, which becomes the parent of
     * each dialog built later.
     */
    public boolean setExecuteProgressDialog(JDialog dialog){
        if(dialogClass != null){
            return false;
        }else{
            if((dialog instanceof EXECUTOR_INTERFACE) &&
                    (dialog instanceof EXECUTE_PROGRESS_INTERFACE)){
                dialogClass = (Class<JDialog>)dialog.getClass();
                templateDialog = dialog;
                return true;
            }else{
                return false;
            }
        }
    }
    
    public boolean showExecuteProgressDialog(Vector<MXSTUDIO_DEVICE> vector,
                                        EXECUTE_OPERATION_INTERFACE oper,
                                        String title){
        globalTimeout = 0;
        if(dialogClass == null){
            return false;
        }else{
            try {
                // The concrete class must declare a (Frame, boolean) constructor, and the
                // template's parent must be a Frame or null; otherwise reflection throws and the
                // catch below logs the error and returns false.
                JDialog newDialog = dialogClass.getDeclaredConstructor(Frame.class, boolean.class).newInstance(templateDialog.getParent(), true);
                EXECUTOR_INTERFACE exeInterface = (EXECUTOR_INTERFACE)newDialog;
                EXECUTE_PROGRESS_INTERFACE exeProgress = (EXECUTE_PROGRESS_INTERFACE)newDialog;
                /* setting dialog's property */
                exeInterface.setExecutionTargetDevices(vector);
                exeInterface.setExecuteOperator(oper);
                exeInterface.setExecutionMode(0);
                newDialog.setTitle(title);
                newDialog.setLocationRelativeTo(null);
                exeInterface.setGlobalTimeout(globalTimeout);
                /* modal the execute dialog */
                if(exeInterface.exec()){
                    newDialog.setModal(true);
                    // A modal setVisible blocks until the dialog closes, so the result read next
                    // is the one left when the execution finished.
                    newDialog.setVisible(true);
                    return exeInterface.getExecuteResult();
                }else{
                    // When exec() does not start, the dialog is disposed without ever being shown.
                    newDialog.dispose();
                    return false;
                }
            } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Logger.getLogger(ExecuteProgressDialogFactory.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        }
    }
    
    /**
     * Same steps as the three-argument overload but with a caller-supplied global timeout. It
     * returns true whether or not exec() starts, and false only when no template is set or
     * construction fails.
     */
    public boolean showExecuteProgressDialog(Vector<MXSTUDIO_DEVICE> vector,
                                        EXECUTE_OPERATION_INTERFACE oper,
                                        String title,
                                        long globalTimout){
        globalTimeout = globalTimout;
        if(dialogClass == null){
            return false;
        }else{
            try {
                JDialog newDialog = dialogClass.getDeclaredConstructor(Frame.class, boolean.class).newInstance(templateDialog.getParent(), true);
                EXECUTOR_INTERFACE exeInterface = (EXECUTOR_INTERFACE)newDialog;
                EXECUTE_PROGRESS_INTERFACE exeProgress = (EXECUTE_PROGRESS_INTERFACE)newDialog;
                /* setting dialog's property */
                exeInterface.setExecutionTargetDevices(vector);
                exeInterface.setExecuteOperator(oper);
                exeInterface.setExecutionMode(0);
                newDialog.setTitle(title);
                newDialog.setLocationRelativeTo(null);
                exeInterface.setGlobalTimeout(globalTimeout);
                /* modal the execute dialog */
                if(exeInterface.exec()){
                    newDialog.setModal(true);
                    newDialog.setVisible(true);
                    return true;
                }else{
                    newDialog.dispose();
                    return true;
                }
            } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Logger.getLogger(ExecuteProgressDialogFactory.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        }
    }
    
    /**
     * Additionally sets a fail timeout, which only this overload does. The dialog is shown modally
     * even when exec() returns false, and the return value is then false.
     */
    public boolean showExecuteProgressDialog(Vector<MXSTUDIO_DEVICE> vector,
                                        EXECUTE_OPERATION_INTERFACE oper,
                                        String title,
                                        long globalTimout,
                                        long failTimeout){
        globalTimeout = globalTimout;
        if(dialogClass == null){
            return false;
        }else{
            try {
                JDialog newDialog = dialogClass.getDeclaredConstructor(Frame.class, boolean.class).newInstance(templateDialog.getParent(), true);
                EXECUTOR_INTERFACE exeInterface = (EXECUTOR_INTERFACE)newDialog;
                EXECUTE_PROGRESS_INTERFACE exeProgress = (EXECUTE_PROGRESS_INTERFACE)newDialog;
                /* setting dialog's property */
                exeInterface.setExecutionTargetDevices(vector);
                exeInterface.setExecuteOperator(oper);
                exeInterface.setExecutionMode(0);
                newDialog.setTitle(title);
                newDialog.setLocationRelativeTo(null);
                exeInterface.setGlobalTimeout(globalTimeout);
                exeInterface.setGlobalFailTimeout(failTimeout);
                /* modal the execute dialog */
                if(exeInterface.exec()){
                    newDialog.setModal(true);
                    newDialog.setVisible(true);
                    return true;
                }else{
                    newDialog.setModal(true);
                    newDialog.setVisible(true);
                    return false;
                }
            } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Logger.getLogger(ExecuteProgressDialogFactory.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        }
    }
}
