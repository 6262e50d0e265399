package com.peldara.mxstudio.frame;

import java.awt.Font;

/**
 * The font the main window's tables and renderers draw with: the same Dialog 12 that the
 * window puts in place of every look-and-feel font.
 */
public class DefaultFont {

    public static Font font = new Font("Dialog", Font.PLAIN, 12);
}
