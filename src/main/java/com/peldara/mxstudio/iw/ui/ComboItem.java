package com.peldara.mxstudio.iw.ui;

import javax.swing.JComboBox;

/**
 * One combo box entry: the key is the value the device configuration holds, the value is the
 * text the combo box shows.
 */
public class ComboItem
{
    private String key;
    private String value;

    public ComboItem(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return value;
    }

    /**
     * Selects the first item whose key equals keyValue. Returns false, leaving the selection as
     * it was, when no item has that key.
     */
    public static boolean setSelectdComboItemValue(JComboBox comboBox, String keyValue)
    {
        for (int i = 0; i < comboBox.getItemCount(); i++)
        {
            Object item = comboBox.getItemAt(i);
            if (item instanceof ComboItem && ((ComboItem) item).getKey().equals(keyValue))
            {
                comboBox.setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }
}
