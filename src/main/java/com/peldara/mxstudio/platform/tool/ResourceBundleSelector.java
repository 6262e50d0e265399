/*
 * Loads a named resource bundle either in the JVM default locale, when the language setting is
 * auto detection, or in the locale the user chose. In both cases it retries with en-US when no
 * bundle is found.
 */
package com.peldara.mxstudio.platform.tool;

import com.peldara.mxstudio.platform.preference.LanguageSettingDefinitions;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class ResourceBundleSelector {

    public static ResourceBundle getResourceBundle(String ResourceFile) {
        ResourceBundle res = null;
                
        // Without braces, the if and the else each govern exactly one try statement.
        if (UserPreference.getInstance().getLanguageSetting().equals(LanguageSettingDefinitions.AUTO_DETECTION))

            try{
                res = ResourceBundle.getBundle(ResourceFile, Locale.getDefault());
            } catch (java.lang.NullPointerException e) {
                System.out.println(e.toString() );
            } catch (java.util.MissingResourceException e) {
                System.out.println("getResourceBundle: use en-US instead." );
                // The retry sits outside any try, so a MissingResourceException thrown here
                // reaches the caller.
                res = ResourceBundle.getBundle(ResourceFile, new Locale("en", "US"));    

            }
            
        else
            try{
                res = ResourceBundle.getBundle(ResourceFile, UserPreference.getInstance().getLocaleSetting());
            } catch (java.lang.NullPointerException e) {
                System.out.println(e.toString());
            } catch (java.util.MissingResourceException e) {
                System.out.println("getResourceBundle: use en-US instead.");
                res = ResourceBundle.getBundle(ResourceFile, new Locale("en", "US"));    
            }
                
        // Null only when a NullPointerException was caught and printed above.
        return res;
    }
}
