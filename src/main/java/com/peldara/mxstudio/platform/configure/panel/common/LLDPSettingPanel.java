/*
 * Swing panel that edits two LLDP settings: an enabled flag chosen from a Disable/Enable combo
 * box, and a message interval in seconds. It exchanges them with the surrounding configuration
 * framework as tagged metadata. getMetadataDefinitions supplies defaults of "1" and "30",
 * getConfigurationData reads the current widgets into the same two tags, and BeforeExec blocks
 * execution unless the interval parses as an integer from 5 to 32768. Components must be created
 * before initialPanel runs, because it replaces their design-time English text with strings from
 * the shared resource bundle. Choosing Disable makes the interval field read-only without clearing
 * it.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LLDPSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Identifier that both constructors store into the inherited id field, so either construction
     * path gives the panel the same id.
     */
    private static final String PANEL_ID_COMMON_LLDP = "PANEL.COMMON.LLDP";
    /**
     * Language bundle used for the title, the three label texts and both validation dialogs. Each
     * constructor loads it before initialPanel or the title lookup reads it.
     */
    private ResourceBundle mainFrameResourceBundle;

    /**
     * Creates new form LLDPSettingPanel
     */
    public LLDPSettingPanel(String title) {
        // The caller's title is passed to the superclass and also assigned to the inherited field
        // directly, so no bundle lookup is needed for the title here.
        super(title);
        id = PANEL_ID_COMMON_LLDP;
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // initComponents must run before initialPanel, which calls setText on the labels it
        // creates. In the reverse order those fields would still be null.
        initComponents();
        this.initialPanel();
    }

    public LLDPSettingPanel() {
        // The bundle is loaded first here because the title lookup on the next lines already needs
        // it.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        id = PANEL_ID_COMMON_LLDP;
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.LLDP.TITLE");
        initComponents();
        this.initialPanel();
    }

    /**
     * Overwrites the design-time label texts with localized strings, including the range hint in
     * jlblSec. The hint shown therefore comes from the bundle, while isLLDPIntervalValid enforces
     * 5 to 32768 on its own.
     */
    public void initialPanel() {
        jlblLLDP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.LLDP.TITLE"));
        jlblInterval.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.LLDP.MESSAGEINTERVAL"));
        jlblSec.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.LLDP.SEC"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // These tag strings must match those in getConfigurationData character for character,
        // because both vectors describe the same two settings. The default "1" corresponds to
        // combo index 1 (Enable), and "30" matches the field's initial text.
        MXSTUDIO_METADATA LLDPEnabled = new MXSTUDIO_METADATA("COMMON.LLDP.ENABLED",
                "LLDP Enabled",
                "1");
        vector.add(LLDPEnabled);
        MXSTUDIO_METADATA LLDPInterval = new MXSTUDIO_METADATA("COMMON.LLDP.MESSAGENTERVAL",
                "LLDP Message Interval",
                "30");
        vector.add(LLDPInterval);
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // The enabled value is the combo index rendered as text: Disable gives "0" and Enable
        // gives "1", following the item order set in initComponents. Reordering those items would
        // change the stored values.
        MXSTUDIO_METADATA LLDPEnabled = new MXSTUDIO_METADATA("COMMON.LLDP.ENABLED",
                "LLDP Enabled",
                Integer.toString(jcmbLLDPEnabled.getSelectedIndex()));
        vector.add(LLDPEnabled);
        // The interval is sent as raw text, even while LLDP is disabled and the field is
        // read-only.
        MXSTUDIO_METADATA LLDPInterval = new MXSTUDIO_METADATA("COMMON.LLDP.MESSAGENTERVAL",
                "LLDP Message Interval",
                jTxtFieldILLDPnterval.getText());
        vector.add(LLDPInterval);
        return vector;
    }

    @Override
    public boolean BeforeExec() {
        // Validation runs whatever the enabled selection is, so a disabled panel with an invalid
        // interval still blocks execution. The helper shows its own dialog, so this method only
        // relays the result.
        if (!isLLDPIntervalValid(jTxtFieldILLDPnterval.getText())) {
            return false;
        }
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Resets to the same values getMetadataDefinitions reports as defaults: interval 30 and
        // Enable.
        jTxtFieldILLDPnterval.setText("30");
        jcmbLLDPEnabled.setSelectedIndex(1);
        // The field is also made editable directly, so the reset does not depend on the item
        // listener having fired.
        jTxtFieldILLDPnterval.setEditable(true);
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Parsing uses Integer.parseInt, so surrounding spaces, decimals and values beyond int range
     * all fall into the not-numeric branch. For example, "30 " or "99999999999" show the
     * NOTNUMBERIC message rather than the range message.
     */
    private boolean isLLDPIntervalValid(String interval) {
        int value = 0;
        try {
            value = Integer.parseInt(interval);
        }
        catch (NumberFormatException ex) {
            System.out.println("lldp interval is not numberic");
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.LLDP.NOTNUMBERIC"));
            return false;
        }
        // Both bounds are inclusive: "5" and "32768" pass, while "4" and "32769" show the range
        // message.
        if (value <= 32768 && value >= 5) {
            return true;
        }
        else {
            System.out.println("lldp interval is not vaild 5~ 32768");
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.LLDP.VALUEINVAILD"));
            return false;
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblLLDP = new javax.swing.JLabel();
        jlblInterval = new javax.swing.JLabel();
        jcmbLLDPEnabled = new javax.swing.JComboBox();
        jTxtFieldILLDPnterval = new javax.swing.JTextField();
        jlblSec = new javax.swing.JLabel();

        jlblLLDP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblLLDP.setText("LLDP");

        jlblInterval.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblInterval.setText("Message Transmit Interval");

        jcmbLLDPEnabled.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jcmbLLDPEnabled.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Disable", "Enable" }));
        // Each selection change routes to the handler that toggles whether the interval field is
        // editable.
        jcmbLLDPEnabled.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbLLDPEnabledItemStateChanged(evt);
            }
        });

        jTxtFieldILLDPnterval.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldILLDPnterval.setText("30");

        jlblSec.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblSec.setText("(5~32768 Secs)");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(48, 48, 48)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jlblLLDP)
                                        .addComponent(jlblInterval))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jcmbLLDPEnabled, 0, 122, Short.MAX_VALUE)
                                        .addComponent(jTxtFieldILLDPnterval))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jlblSec)
                                .addContainerGap(159, Short.MAX_VALUE))
        );

        // Linking sizes gives the combo and the text field the same width, and both labels the
        // same width, so the two columns line up.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{jTxtFieldILLDPnterval, jcmbLLDPEnabled});

        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{jlblInterval, jlblLLDP});

        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(36, 36, 36)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlblLLDP)
                                        .addComponent(jcmbLLDPEnabled, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlblInterval)
                                        .addComponent(jTxtFieldILLDPnterval, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlblSec))
                                .addContainerGap(416, Short.MAX_VALUE))
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{jTxtFieldILLDPnterval, jcmbLLDPEnabled});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{jlblInterval, jlblLLDP});

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the current selection instead of the event's state change, so the deselect and select
     * events raised by one change both leave the same result. Index 0 makes the field read-only
     * without clearing it, and index 1 makes it editable again.
     */
    private void jcmbLLDPEnabledItemStateChanged(java.awt.event.ItemEvent evt) {
        if (jcmbLLDPEnabled.getSelectedIndex() == 0) {
            jTxtFieldILLDPnterval.setEditable(false);
        }
        else if (jcmbLLDPEnabled.getSelectedIndex() == 1) {
            jTxtFieldILLDPnterval.setEditable(true);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField jTxtFieldILLDPnterval;
    private javax.swing.JComboBox jcmbLLDPEnabled;
    private javax.swing.JLabel jlblInterval;
    private javax.swing.JLabel jlblLLDP;
    private javax.swing.JLabel jlblSec;
    // End of variables declaration//GEN-END:variables
}
