package com.peldara.mxstudio.iw.ui.verifyers;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for PKCS#12 certificate files (.p12, .pfx); folders stay visible.
 */
public class PKCS12FileFilter extends FileFilter
{
    @Override
    public boolean accept(File f)
    {
        if (f.isDirectory())
        {
            return true;
        }
        String name = f.getName().toLowerCase();
        return name.endsWith(".p12") || name.endsWith(".pfx");
    }

    @Override
    public String getDescription()
    {
        return "PKCS#12 (*.p12, *.pfx)";
    }
}
