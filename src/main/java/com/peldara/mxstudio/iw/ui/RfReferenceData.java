/*
 * Holds one RF type's reference data, namely its config keys, display string, mode flags and lists
 * of channels, TX rates and channel widths, and turns those lists into combo box models. init
 * copies each given array into its own ArrayList and keeps null arrays as null. getTXrateList
 * derives a rate list: N mode trims it for a single antenna, and other modes scale each rate by
 * the channel width. generateComboBoxModel builds every combo model, skipping empty strings and
 * giving "Auto" a lowercased first argument.
 */
package com.peldara.mxstudio.iw.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class RfReferenceData {

    public String rfTypeConfigKey;
    public String rfTypeViewString;
    public String channelConfigName;
    public String txRateConfigString;
    public List<String> channelList;
    public List<String> txRateList;
    public List<String> channelWidthList;

    public boolean isNmode = false;
    public boolean isACmode = false;
    public boolean is5G = false;

    private boolean isSetChannelWidth = false;

    private void init(RfTypeOptions opt,
            String rfTypeConfigKey,
            String rfTypeViewString, String channelConfigName,
            String rateConfigStr, String[] channelList,
            String[] txRxList, boolean setChannelWidth, String[] channelWidth) {
        this.isNmode = opt.isNmode;
        this.rfTypeConfigKey = rfTypeConfigKey;
        this.channelConfigName = channelConfigName;
        this.rfTypeViewString = rfTypeViewString;
        this.txRateConfigString = rateConfigStr;
        this.is5G = opt.is5G;
        this.isACmode = opt.isACmode;
        this.isSetChannelWidth = setChannelWidth;
        // A null array stays null so callers can tell the list is absent; a non-null one is copied
        // into a resizable list, leaving the caller's array untouched.
        if (channelList == null) {
            this.channelList = null;
        } else {
            this.channelList = new ArrayList<String>(Arrays.asList(channelList));
        }

        if (txRxList == null) {
            this.txRateList = null;
        } else {
            this.txRateList = new ArrayList<String>(Arrays.asList(txRxList));
        }

        if (channelWidth == null) {
            channelWidthList = null;
        } else {
            this.channelWidthList = new ArrayList<String>(Arrays.asList(channelWidth));
        }
    }

    public RfReferenceData(boolean is5G, boolean isNmode, String rfTypeConfigKey, String rfTypeViewString, String channelConfigName, String rateConfigStr,
            String[] channelList, String[] txRxList, boolean setChannelWidth, String[] channelWidth)
    {
        // This constructor always sets isACmode to false.
        RfTypeOptions opt = new RfTypeOptions(is5G, isNmode, false);
        init(opt, rfTypeConfigKey, rfTypeViewString, channelConfigName, rateConfigStr, channelList, txRxList, setChannelWidth, channelWidth);
    }

    //get TXrate List in 450Mbps,150Mbps...
    public DefaultComboBoxModel getTXrateList(boolean isMultiAntenna, String channelWidth, String guardInterval) throws Exception {
        if (txRateList == null) {
            return null;
        }

        // Works on a copy so the edits below never change txRateList.
        List<String> tmp = new ArrayList<String>(this.txRateList);
        
        if (isNmode) {
            if (!isMultiAntenna) {
                // Keeps the last size/2+1 entries and puts the original first entry back at the
                // head; with 9 rates it keeps indexes 4 to 8 and then overwrites index 4's value
                // with index 0's value.
                tmp = new ArrayList<String>(this.txRateList.subList(this.txRateList.size() - this.txRateList.size() / 2 - 1, this.txRateList.size()));
                tmp.set(0, txRateList.get(0));
            }

        } else { //802.11a/b/g
            
            // Width scaling is 20 divided by the width in MHz, so "20MHz" gives 1, "10MHz" gives 2
            // and "5MHz" gives 4; a null channelWidth throws NullPointerException, which this
            // catch does not handle.
            double coefficient = 4;
            try{
                coefficient= 20/Double.parseDouble(channelWidth.replaceAll("MHz", ""));
            }catch(NumberFormatException e){
                String errMsg = "[config][getTXrateList] Wrong channel width:"+channelWidth+", RFtype:"+rfTypeViewString;
                System.err.println(errMsg);
                throw new Exception(errMsg);
            }
            
            NumberFormat nf = new DecimalFormat("#.####");
            // The first entry is left as is; every later entry must parse as a number and is
            // divided by the coefficient, so "54" with coefficient 4 becomes "13.5M", formatted to
            // at most four decimals.
            for (String item : tmp.subList(1, tmp.size())) {
                double value = Double.parseDouble(item) / coefficient;
                tmp.set(tmp.indexOf(item), nf.format(value) + "M");
            }
        }
        
        return generateComboBoxModel(tmp);
    }

    public DefaultComboBoxModel getChannelComboBox() {
        return generateComboBoxModel(this.channelList);

    }

    public List<String> getChannelList() {
        return this.channelList;
    }

    public DefaultComboBoxModel getChannelWidthComboBox() {

        return generateComboBoxModel(this.channelWidthList);
    }

    /**
     * elementList must be non-null, so getChannelComboBox or getChannelWidthComboBox throw when
     * their list was built from a null array.
     */
    private DefaultComboBoxModel generateComboBoxModel(List<String> elementList) {
        Vector<ComboItem> vector = new Vector<ComboItem>();

        for (String item : elementList) {
            if (item.isEmpty()) {
                continue;
            }
            // "Auto" is added with its first argument lowercased to "auto"; every other item
            // passes the same text for both arguments.
            if (item.equals("Auto")) {
                vector.addElement(new ComboItem(item.toLowerCase(), item));
            } else {
                vector.addElement(new ComboItem(item, item));
            }
        }

        return new DefaultComboBoxModel(vector);
    }

    /**
     * Returns a non-empty suffix only when the model name contains "TAP", a channel-width list
     * exists and is non-empty, and the static map has an entry for both rfType and channelWidth;
     * every other path returns "".
     */
    public String getRateItemSuffix(UiResource.AWK_RF_TYPE rfType, String channelWidth)
    {
        if(!UiResource.getInstance().getModelName().contains("TAP"))
            return "";
        if (channelWidthList == null)
        {
            return "";
        }
        if (channelWidthList.size() <= 0)
        {
            return "";
        }

        HashMap<String, String> chwidithMap = UiResource.SUPPORT_RFTYPE_CHWIDTH_ITEM_NAME.get(rfType);
        if (chwidithMap == null)
        {
            return "";
        }
        String chWidthKey = chwidithMap.get(channelWidth);
        if (chWidthKey == null)
        {
            return "";
        }
        return chWidthKey;
    }
}
