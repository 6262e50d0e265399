package com.peldara.mxstudio.ieg.properties;

/**
 * Holder created once by the IEG handler's static initializer. The handler keeps it in a static
 * field and reads no member of it; security wizard support is asked of each device instead.
 */
public class IEGDeviceWizardProperties {
}
