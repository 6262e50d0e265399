/*
 * Extends the security wizard interface with one flag: whether all configuration is applied at
 * once.
 */
package com.peldara.mxstudio.platform.security;

public interface MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE extends MXSTUDIO_SECURITY_WIZARD_INTERFACE {
    public boolean shouldApplyAllConfigurationAtOnce();
}
