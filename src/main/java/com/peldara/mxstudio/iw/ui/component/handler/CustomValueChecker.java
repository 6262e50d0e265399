/*
 * A pair of checks that report whether something should be enabled and whether it should be
 * visible.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

public interface CustomValueChecker {

    public boolean isEnable();

    public boolean isVisible();
}
