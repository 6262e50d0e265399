package com.peldara.mxstudio.platform.tool;

import java.io.File;

/**
 * File chooser filter that accepts folders and files ending in one of the given extensions
 * (given without the dot, compared ignoring case).
 */
public class ExtensionFileFilter extends javax.swing.filechooser.FileFilter {

    private final String description;
    private final String[] extensions;

    public ExtensionFileFilter(String description, String[] extensions) {
        this.description = description;
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase();
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
