/*
 * Builds a Swing panel where the user picks a daylight-saving start and end rule (month, nth or
 * last week, weekday, hour) plus an hour offset, and turns those choices into metadata entries.
 * Both constructors create the widgets with initComponents, set the inherited id, load the
 * resource bundle and then call initialPanel to relabel the widgets. getMetadataDefinitions lists
 * nine keys, and getConfigurationData fills the same nine keys with numeric strings read from the
 * current combo box indexes. The item order of each combo box model built in initComponents fixes
 * the index-to-code mapping that getConfigurationData depends on.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class DayLightSavingSettingPanel extends MXSTUDIO_SETTING_PANEL {
    /**
     * Assigned to the inherited id field by both constructors.
     */
    private static final String PANEL_ID_COMMON_TIME = "PANEL.COMMON.DAYLIGHTSAVING";

    /**
     * Loaded in both constructors before initialPanel reads its label texts from it.
     */
    private ResourceBundle mainFrameResourceBundle;

    private JComboBox jcmbEndHour;
    private JComboBox jcmbEndMonth;
    private JComboBox jcmbEndWeek;
    private JComboBox jcmbEndWeekDay;
    private JComboBox jcmbOffsetHour;
    private JComboBox jcmbStartHour;
    private JComboBox jcmbStartMonth;
    private JComboBox jcmbStartWeek;
    private JComboBox jcmbWeekDay;
    private JLabel jlblAt;
    private JLabel jlblEndDate;
    private JLabel jlblHour;
    private JLabel jlblLastAt;
    private JLabel jlblLastOf;
    private JLabel jlblOf;
    private JLabel jlblOffset;
    private JLabel jlblStartDate;

    /**
     * Keeps the caller's title instead of the bundle title. initComponents must run before
     * initialPanel, because initialPanel sets text on labels that initComponents creates and would
     * otherwise hit null fields.
     */
    public DayLightSavingSettingPanel(String title) {
        super(title);
        initComponents();

        id = PANEL_ID_COMMON_TIME;
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        initialPanel();
    }

    /**
     * Takes its title from the bundle key PANEL.MULTICONFIG.DAYLIGHTSAVING.TITLE. If that key is
     * missing, ResourceBundle.getString throws MissingResourceException and construction fails.
     */
    public DayLightSavingSettingPanel() {
        initComponents();

        id = PANEL_ID_COMMON_TIME;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");

        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.TITLE");

        initialPanel();
    }

    /**
     * Replaces the English texts set in initComponents with bundle strings. The start and end rows
     * reuse the same OF and AT keys, and only the two date labels get a trailing colon. It reads
     * from the bundle already loaded, so calling it again does not pick up a different bundle.
     */
    public void initialPanel() {
        jlblStartDate.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.STARTDAY") + ":");
        jlblOf.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.OF"));
        jlblAt.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.AT"));
        jlblEndDate.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.LASTDAY") + ":");
        jlblLastOf.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.OF"));
        jlblLastAt.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.AT"));
        jlblOffset.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.OFFSET"));
        jlblHour.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.DAYLIGHTSAVING.HOUR"));
    }

    /**
     * Returns a new vector of nine entries on each call, in the same order and with the same keys
     * as getConfigurationData. The end day and end hour keys are COMMON.DAYLIGHT.DAY and
     * COMMON.DAYLIGHT.HOUR, without END, and must stay identical in both methods. The values here
     * are combo box display texts such as 1st, Sunday and 0:00 AM, not the numeric codes that
     * getConfigurationData builds.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA StartMonth = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTMONTH", "Day light saving start month", "1");
        vector.add(StartMonth);

        MXSTUDIO_METADATA StartWeek = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTWEEK", "Day light saving start week", "1st");
        vector.add(StartWeek);

        MXSTUDIO_METADATA StartDay = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTDAY", "Day light saving start day", "Sunday");
        vector.add(StartDay);

        MXSTUDIO_METADATA StartHour = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTHOUR", "Day light saving start hour", "0:00 AM");
        vector.add(StartHour);

        MXSTUDIO_METADATA EndMonth = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.ENDMONTH", "Day light saving end month", "1");
        vector.add(EndMonth);

        MXSTUDIO_METADATA EndWeek = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.ENDWEEK", "Day light saving end week", "1st");
        vector.add(EndWeek);

        MXSTUDIO_METADATA EndDay = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.DAY", "Day light saving end day", "Sunday");
        vector.add(EndDay);

        MXSTUDIO_METADATA EndHour = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.HOUR", "Day light saving end hour", "0:00 AM");
        vector.add(EndHour);

        MXSTUDIO_METADATA OffSetHour = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.OFFSETHOUR", "Day light saving offset", "0");
        vector.add(OffSetHour);

        return vector;
    }

    /**
     * Builds the nine entries from the current selections, each as a decimal string. Month and
     * weekday are the index plus one, week uses the switch below, and both hours and the offset
     * use the raw index. Example: Mar, last, Sunday, 2:00 AM with offset 1 gives 3, 6, 1, 2 and 1.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // The initial value is overwritten before it is ever read; temp is then reused for each
        // entry.
        String temp = "1";
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        // Jan is index 0, so Jan through Dec give 1 through 12.
        temp = Integer.toString(jcmbStartMonth.getSelectedIndex() + 1);
        MXSTUDIO_METADATA StartMonth = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTMONTH", "Day light saving start month", temp);
        vector.add(StartMonth);

        // The model holds exactly five items, indexes 0 to 4, and every one of them is handled
        // here. A DefaultComboBoxModel built from an array starts with its first item selected.
        switch (jcmbStartWeek.getSelectedIndex()) {
            // last maps to 6, not 5, so codes 1 to 4 mean the nth week and 6 means the last week;
            // 5 is never produced.
            case 4:
                temp = "6";
                break; // index 4 ("last") is for last week
            case 0:
            case 1:
            case 2:
            case 3:
                temp = Integer.toString(jcmbStartWeek.getSelectedIndex() + 1);
                break; // index 0~3 is for 1st~4th week
        }
        MXSTUDIO_METADATA StartWeek = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTWEEK", "Day light saving start week", temp);
        vector.add(StartWeek);

        // Sunday is index 0, so Sunday through Saturday give 1 through 7.
        temp = Integer.toString(jcmbWeekDay.getSelectedIndex() + 1);
        MXSTUDIO_METADATA StartDay = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTDAY", "Day light saving start day", temp);
        vector.add(StartDay);

        // No plus one here: the hour list starts at 0:00, so the index equals the hour of day. For
        // example, 13:00 PM is index 13 and yields 13.
        temp = Integer.toString(jcmbStartHour.getSelectedIndex());
        MXSTUDIO_METADATA StartHour = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.STARTHOUR", "Day light saving start hour", temp);
        vector.add(StartHour);

        // Same 1 to 12 mapping as the start month.
        temp = Integer.toString(jcmbEndMonth.getSelectedIndex() + 1);
        MXSTUDIO_METADATA EndMonth = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.ENDMONTH", "Day light saving end month", temp);
        vector.add(EndMonth);

        // Same week coding as the start week: index 4 yields 6.
        switch (jcmbEndWeek.getSelectedIndex()) {
            case 4:
                temp = "6";
                break; // index 4 ("last") is for last week
            case 0:
            case 1:
            case 2:
            case 3:
                temp = Integer.toString(jcmbEndWeek.getSelectedIndex() + 1);
                break; // index 0~3 is for 1st~4th week
        }
        MXSTUDIO_METADATA EndWeek = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.ENDWEEK", "Day light saving end week", temp);
        vector.add(EndWeek);

        // Same 1 to 7 weekday coding, stored under COMMON.DAYLIGHT.DAY to match
        // getMetadataDefinitions.
        temp = Integer.toString(jcmbEndWeekDay.getSelectedIndex() + 1);
        MXSTUDIO_METADATA EndDay = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.DAY", "Day light saving end day", temp);
        vector.add(EndDay);

        // Raw index as the hour code, stored under COMMON.DAYLIGHT.HOUR.
        temp = Integer.toString(jcmbEndHour.getSelectedIndex());
        MXSTUDIO_METADATA EndHour = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.HOUR", "Day light saving end hour", temp);
        vector.add(EndHour);

        // The offset list runs from 0 to 12 in order, so the index equals the number of hours
        // shown; selecting 3 yields 3.
        MXSTUDIO_METADATA OffSetHour = new MXSTUDIO_METADATA("COMMON.DAYLIGHT.OFFSETHOUR", "Day light saving offset hour", Integer
                .toString(jcmbOffsetHour.getSelectedIndex()));
        vector.add(OffSetHour);

        return vector;
    }

    /**
     * Always returns true; the panel does no checks here.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Returns true for any item ID, including null, because the argument is never read.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Empty: the panel's values live only in the combo box selections, and those are left as they
     * are.
     */
    @Override
    public void cleanDataItems() {
    }

    // Generated Code

    private void initComponents() {
        // Every component is created before any is configured, because the layout code below
        // refers to all of them.
        jlblStartDate = new JLabel();
        jlblEndDate = new JLabel();
        jlblOffset = new JLabel();
        jcmbStartMonth = new JComboBox();
        jcmbStartWeek = new JComboBox();
        jcmbWeekDay = new JComboBox();
        jcmbStartHour = new JComboBox();
        jcmbEndMonth = new JComboBox();
        jcmbEndWeek = new JComboBox();
        jcmbEndWeekDay = new JComboBox();
        jcmbEndHour = new JComboBox();
        jcmbOffsetHour = new JComboBox();
        jlblHour = new JLabel();
        jlblOf = new JLabel();
        jlblLastOf = new JLabel();
        jlblAt = new JLabel();
        jlblLastAt = new JLabel();

        // Style 0 is Font.PLAIN. The same plain Dialog 12 font is set on the panel and on most
        // components below.
        setFont(new Font("Dialog", 0, 12));

        jlblStartDate.setFont(new Font("Dialog", 0, 12));
        // These English texts show only until initialPanel replaces them, which happens right
        // after this method returns in either constructor.
        jlblStartDate.setText("Start Day:");

        jlblEndDate.setFont(new Font("Dialog", 0, 12));
        jlblEndDate.setText("Last Day:");

        jlblOffset.setFont(new Font("Dialog", 0, 12));
        jlblOffset.setText("Bias:");

        jcmbStartMonth.setFont(new Font("Dialog", 0, 12));
        // Item order fixes the codes in getConfigurationData: Jan at index 0 becomes 1.
        jcmbStartMonth.setModel(new DefaultComboBoxModel(new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
                "Dec" }));

        jcmbStartWeek.setFont(new Font("Dialog", 0, 12));
        // The five entries and their order must match the switch in getConfigurationData, which
        // treats index 4 as last.
        jcmbStartWeek.setModel(new DefaultComboBoxModel(new String[] { "1st", "2nd", "3rd", "4th", "last" }));

        jcmbWeekDay.setFont(new Font("Dialog", 0, 12));
        // Sunday comes first, so the index plus one gives weekday codes 1 to 7.
        jcmbWeekDay.setModel(new DefaultComboBoxModel(new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" }));

        jcmbStartHour.setFont(new Font("Dialog", 0, 12));
        // Twenty-four entries, one per hour from 0 to 23, so the selected index is used directly
        // as the hour code.
        jcmbStartHour.setModel(new DefaultComboBoxModel(new String[] { "0:00 AM", "1:00 AM", "2:00 AM", "3:00 AM", "4:00 AM", "5:00 AM", "6:00 AM",
                "7:00 AM", "8:00 AM", "9:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "13:00 PM", "14:00 PM", "15:00 PM", "16:00 PM", "17:00 PM",
                "18:00 PM", "19:00 PM", "20:00 PM", "21:00 PM", "22:00 PM", "23:00 PM" }));

        jcmbEndMonth.setFont(new Font("Dialog", 0, 12));
        jcmbEndMonth.setModel(new DefaultComboBoxModel(new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" }));

        jcmbEndWeek.setFont(new Font("Dialog", 0, 12));
        jcmbEndWeek.setModel(new DefaultComboBoxModel(new String[] { "1st", "2nd", "3rd", "4th", "last" }));

        jcmbEndWeekDay.setFont(new Font("Dialog", 0, 12));
        jcmbEndWeekDay.setModel(new DefaultComboBoxModel(new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" }));
        // Forwards to jcmbEndWeekDayActionPerformed, whose body is empty. The selection is read
        // only later, by getConfigurationData.
        jcmbEndWeekDay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jcmbEndWeekDayActionPerformed(evt);
            }
        });

        jcmbEndHour.setFont(new Font("Dialog", 0, 12));
        // The trailing comma adds no element; the list still has 24 hours.
        jcmbEndHour.setModel(new DefaultComboBoxModel(new String[] { "0:00 AM", "1:00 AM", "2:00 AM", "3:00 AM", "4:00 AM", "5:00 AM", "6:00 AM",
                "7:00 AM", "8:00 AM", "9:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "13:00 PM", "14:00 PM", "15:00 PM", "16:00 PM", "17:00 PM",
                "18:00 PM", "19:00 PM", "20:00 PM", "21:00 PM", "22:00 PM", "23:00 PM", }));

        jcmbOffsetHour.setFont(new Font("Dialog", 0, 12));
        // Thirteen values from 0 to 12 in order, so the index equals the value.
        jcmbOffsetHour.setModel(new DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" }));
        // Forwards to the empty jcmbOffsetHourActionPerformed.
        jcmbOffsetHour.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jcmbOffsetHourActionPerformed(evt);
            }
        });

        jlblHour.setFont(new Font("Dialog", 0, 12));
        jlblHour.setText("Hour(s)");

        // The four of and at labels keep the default font, because no setFont call is made on
        // them.
        jlblOf.setText("of");

        jlblLastOf.setText("of");

        jlblAt.setText("at");

        jlblLastAt.setText("at"); // NoI18N

        // GroupLayout arranges three rows (start, end, offset) in aligned columns. In the size
        // arguments, -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE, so -2, -1, -2 holds
        // a component at its preferred size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Columns start after a 48 pixel inset. The date labels and the offset label share a
        // trailing-aligned column, followed by the week combos with the offset combo, then the
        // weekday, of, month, at and hour columns. jlblHour starts where the weekday column
        // starts, right of the offset combo, and the right margin prefers 93 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addGap(48, 48, 48).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addGroup(layout.createSequentialGroup().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jlblStartDate).
                addComponent(jlblEndDate)).
                addGap(20, 20, 20)).
                addGroup(layout.createSequentialGroup().
                addComponent(jlblOffset, -2, 54, -2).
                addGap(18, 18, 18))).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jcmbOffsetHour, -2, -1, -2).
                addComponent(jcmbEndWeek, GroupLayout.Alignment.TRAILING, -2, -1, -2).
                addComponent(jcmbStartWeek, -2, -1, -2)).
                addGap(18, 18, 18).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jcmbWeekDay, -2, -1, -2).
                addComponent(jcmbEndWeekDay, -2, -1, -2)).
                addGap(10, 10, 10).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jlblOf).
                addComponent(jlblLastOf)).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).
                addComponent(jcmbEndMonth, 0, -1, Short.MAX_VALUE).
                addComponent(jcmbStartMonth, -2, 70, -2)).
                addGap(10, 10, 10).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jlblAt).
                addComponent(jlblLastAt)).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jcmbStartHour, -2, -1, -2).
                addComponent(jcmbEndHour, -2, -1, -2))).
                addComponent(jlblHour)).
                addContainerGap(93, Short.MAX_VALUE)));

        // linkSize gives the listed components one common width, the largest preferred width among
        // them, so the start and end rows line up column by column.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { jlblEndDate, jlblStartDate });

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { jcmbEndWeek, jcmbOffsetHour, jcmbStartWeek });

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { jcmbEndWeekDay, jcmbWeekDay });

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { jcmbEndMonth, jcmbStartMonth });

        // Rows start 36 pixels down, with 18 pixel gaps between them. jcmbStartWeek is added
        // outside the row groups with leading alignment, so it lines up with the start row only by
        // sharing its top edge. A preferred 376 pixels of bottom space keeps the rows at the top
        // of the panel.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addGap(36, 36, 36).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addGroup(layout.createSequentialGroup().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addGroup(GroupLayout.Alignment.CENTER, layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(jlblAt).
                addComponent(jcmbStartMonth, -2, -1, -2).
                addComponent(jcmbStartHour, -2, -1, -2).
                addComponent(jlblOf)).
                addComponent(jlblStartDate, GroupLayout.Alignment.CENTER).
                addComponent(jcmbWeekDay, GroupLayout.Alignment.CENTER, -2, -1, -2)).
                addGap(18, 18, 18).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(jlblEndDate).
                addComponent(jcmbEndWeek, -2, -1, -2).
                addComponent(jcmbEndWeekDay, -2, -1, -2).
                addComponent(jlblLastOf).
                addComponent(jcmbEndMonth, -2, -1, -2).
                addComponent(jlblLastAt).
                addComponent(jcmbEndHour, -2, -1, -2)).
                addGap(18, 18, 18).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                addComponent(jlblOffset).
                addComponent(jcmbOffsetHour, -2, -1, -2).
                addComponent(jlblHour))).
                addComponent(jcmbStartWeek, GroupLayout.Alignment.LEADING, -2, -1, -2)).
                addContainerGap(376, Short.MAX_VALUE)));

        // Gives the offset label and the Hour(s) label the same height, and likewise each linked
        // set of combos below.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] { jlblHour, jlblOffset });

        layout.linkSize(SwingConstants.VERTICAL, new Component[] { jcmbEndWeek, jcmbOffsetHour, jcmbStartWeek });

        layout.linkSize(SwingConstants.VERTICAL, new Component[] { jcmbEndWeekDay, jcmbWeekDay });

        layout.linkSize(SwingConstants.VERTICAL, new Component[] { jcmbEndMonth, jcmbStartMonth });
    }

    /**
     * Empty; the listener set up in initComponents calls it on each action event from the offset
     * combo.
     */
    private void jcmbOffsetHourActionPerformed(ActionEvent evt) {
    }

    /**
     * Empty; called by the end weekday combo's listener.
     */
    private void jcmbEndWeekDayActionPerformed(ActionEvent evt) {
    }

}
