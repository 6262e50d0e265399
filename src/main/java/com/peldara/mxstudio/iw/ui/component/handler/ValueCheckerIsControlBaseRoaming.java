/*
 * Enables a dependent control only while a source component group is visible, enabled and holds
 * the exact text "50ms". Visibility depends only on whether the source group is always hidden.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.ui.component.ComponentGroup;

import javax.swing.JComponent;

public class ValueCheckerIsControlBaseRoaming implements CustomValueChecker {

    ComponentGroup sourceComponentGroup;

    public ValueCheckerIsControlBaseRoaming(ComponentGroup sourceGrp) {
        this.sourceComponentGroup = sourceGrp;
    }

    @Override
    public boolean isEnable() {
        if (!this.isVisible()) {
            return false;
        }
        // A group without a value component counts as not enabled.
        JComponent component = this.sourceComponentGroup.getValueComponent();
        if (component == null) {
            return false;
        }
        boolean isEnable = component.isEnabled() & component.isVisible();

        String value = this.sourceComponentGroup.getComponentValue();

        // The match needs the exact text "50ms", and the component must also be enabled and
        // visible.
        return isEnable & value.equals("50ms");

    }

    @Override
    public boolean isVisible() {
        if (this.sourceComponentGroup.isAlwaysHide()) {
            return false;
        }
        return true;
    }

}
