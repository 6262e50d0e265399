package com.peldara.mxstudio.idc.panels.multiple;

import com.peldara.mxstudio.idc.global.Common;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Multi-device panel for the device date and time, time zone and time server. A value is sent
 * only when its check box is ticked. The time zone travels as the 1-based position in
 * cf_time_zone, and the handler shows a device's zone by its text from that table.
 */
public class TimeSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Time zones in the order of the device's time zone index (index 1 is the first entry).
     */
    public static final String[] cf_time_zone = {
        "(GMT-12:00) International Date Line West",
        "(GMT-11:00) Midway Island, Samoa",
        "(GMT-10:00) Hawaii",
        "(GMT-09:00) Alaska",
        "(GMT-08:00) Pacific Time (US & Canada)",
        "(GMT-07:00) Arizona",
        "(GMT-07:00) Mountain Time (US & Canada)",
        "(GMT-06:00) Central America",
        "(GMT-06:00) Central Time (US & Canada)",
        "(GMT-06:00) Mexico City",
        "(GMT-06:00) Saskatchewan",
        "(GMT-05:00) Bogota, Lima, Quito",
        "(GMT-05:00) Eastern Time (US & Canada)",
        "(GMT-05:00) Indiana (East)",
        "(GMT-04:00) Atlantic Time (Canada)",
        "(GMT-04:00) Caracas, La Paz",
        "(GMT-04:00) Santiago",
        "(GMT-03:30) Newfoundland",
        "(GMT-03:00) Brasilia",
        "(GMT-03:00) Buenos Aires, Georgetown",
        "(GMT-03:00) Greenland",
        "(GMT-02:00) Mid-Atlantic",
        "(GMT-01:00) Azores",
        "(GMT-01:00) Cape Verde Is.",
        "(GMT) Casablanca, Monrovia",
        "(GMT) Greenwich Mean Time: Dublin, Edinburgh, Lisbon, London",
        "(GMT+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna",
        "(GMT+01:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague",
        "(GMT+01:00) Brussels, Copenhagen, Madrid, Paris",
        "(GMT+01:00) Sarajevo, Skopje, Warsaw, Zagreb",
        "(GMT+01:00) West Central Africa",
        "(GMT+02:00) Athens, Istanbul, Minsk",
        "(GMT+02:00) Bucharest",
        "(GMT+02:00) Cairo",
        "(GMT+02:00) Harare, Pretoria",
        "(GMT+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius",
        "(GMT+02:00) Jerusalem",
        "(GMT+03:00) Baghdad",
        "(GMT+03:00) Kuwait, Riyadh",
        "(GMT+03:00) Moscow, St. Petersburg, Volgograd",
        "(GMT+03:00) Nairobi",
        "(GMT+03:30) Tehran",
        "(GMT+04:00) Abu Dhabi, Muscat",
        "(GMT+04:00) Baku, Tbilisi, Yerevan",
        "(GMT+04:30) Kabul",
        "(GMT+05:00) Ekaterinburg",
        "(GMT+05:00) Islamabad, Karachi, Tashkent",
        "(GMT+05:30) Chennai, Kolkata, Mumbai, New Delhi",
        "(GMT+05:45) Kathmandu",
        "(GMT+06:00) Almaty, Novosibirsk",
        "(GMT+06:00) Astana, Dhaka",
        "(GMT+06:00) Sri Jayawardenepura",
        "(GMT+06:30) Rangoon",
        "(GMT+07:00) Bangkok, Hanoi, Jakarta",
        "(GMT+07:00) Krasnoyarsk",
        "(GMT+08:00) Beijing, Chongqing, Hong Kong, Urumqi",
        "(GMT+08:00) Irkutsk, Ulaan Bataar",
        "(GMT+08:00) Kuala Lumpur, Singapore",
        "(GMT+08:00) Perth",
        "(GMT+08:00) Taipei",
        "(GMT+09:00) Osaka, Sapporo, Tokyo",
        "(GMT+09:00) Seoul",
        "(GMT+09:00) Yakutsk",
        "(GMT+09:30) Adelaide",
        "(GMT+09:30) Darwin",
        "(GMT+10:00) Brisbane",
        "(GMT+10:00) Canberra, Melbourne, Sydney",
        "(GMT+10:00) Guam, Port Moresby",
        "(GMT+10:00) Hobart",
        "(GMT+10:00) Vladivostok",
        "(GMT+11:00) Magadan, Solomon Is., New Caledonia",
        "(GMT+12:00) Auckland, Wellington",
        "(GMT+12:00) Fiji, Kamchatka, Marshall Is.",
        "(GMT+13:00) Nuku'alofa"
    };

    /**
     * Format of the date and time value sent to and read from the device.
     */
    private static final String DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private ResourceBundle idcResourceBundle
            = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    public TimeSettingPanel() {
        this.id = Common.PANEL_ID_IDC_NPORT_TIME;
        this.title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.TIME.TITLE");
        initComponents();
        DateTimeCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.TIME.DATETIME"));
        TimeZoneCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.TIME.TIMEZONE"));
        TimeServerCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.TIME.TIMESERVER"));
        cleanDataItems();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        vector.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_SYSDATETIME", "Date/Time"));
        vector.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_TIMEZONE", "Time Zone"));
        vector.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_TIMESERVER", "Time Server"));
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        if (DateTimeCheckBox.isSelected()) {
            vector.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_SYSDATETIME", "Date/Time", DateTimeTextField.getText()));
        }
        if (TimeZoneCheckBox.isSelected()) {
            vector.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_TIMEZONE", "Time Zone", TimeZoneComboBox.getSelectedIndex() + 1));
        }
        if (TimeServerCheckBox.isSelected()) {
            vector.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_TIMESERVER", "Time Server", TimeServerTextField.getText()));
        }
        return vector;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        for (MXSTUDIO_METADATA meta : getMetadataDefinitions()) {
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta) || meta.getValue() == null) {
                continue;
            }
            switch (meta.getTag()) {
                case "IDC_NPORT_TIME_SYSDATETIME":
                    DateTimeTextField.setText(meta.getValue().toString());
                    break;
                case "IDC_NPORT_TIME_TIMEZONE":
                    TimeZoneComboBox.setSelectedItem(meta.getValue().toString());
                    break;
                case "IDC_NPORT_TIME_TIMESERVER":
                    TimeServerTextField.setText(meta.getValue().toString());
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        DateTimeCheckBox.setSelected(false);
        DateTimeTextField.setText(new SimpleDateFormat(DATE_TIME_FORMAT).format(new Date()));
        TimeZoneCheckBox.setSelected(false);
        TimeZoneComboBox.setSelectedIndex(21);
        TimeServerCheckBox.setSelected(false);
        TimeServerTextField.setText("");
    }

    private JCheckBox DateTimeCheckBox;
    private JTextField DateTimeTextField;
    private JCheckBox TimeZoneCheckBox;
    private JComboBox<String> TimeZoneComboBox;
    private JCheckBox TimeServerCheckBox;
    private JTextField TimeServerTextField;

    private void initComponents() {
        DateTimeCheckBox = new JCheckBox();
        DateTimeTextField = new JTextField();
        TimeZoneCheckBox = new JCheckBox();
        TimeZoneComboBox = new JComboBox<String>(cf_time_zone);
        TimeServerCheckBox = new JCheckBox();
        TimeServerTextField = new JTextField();

        DateTimeCheckBox.setFont(new Font("Dialog", 0, 12));
        DateTimeCheckBox.setText("Date/Time");
        TimeZoneCheckBox.setFont(new Font("Dialog", 0, 12));
        TimeZoneCheckBox.setText("Time Zone");
        TimeServerCheckBox.setFont(new Font("Dialog", 0, 12));
        TimeServerCheckBox.setText("Time Server");
        TimeZoneComboBox.setFont(new Font("Dialog", 0, 12));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(DateTimeCheckBox)
                                .addComponent(TimeZoneCheckBox)
                                .addComponent(TimeServerCheckBox))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(DateTimeTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                                .addComponent(TimeZoneComboBox, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                                .addComponent(TimeServerTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(DateTimeCheckBox)
                                .addComponent(DateTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(TimeZoneCheckBox)
                                .addComponent(TimeZoneComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(TimeServerCheckBox)
                                .addComponent(TimeServerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(45, 45, 45)));
    }
}
