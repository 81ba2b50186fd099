package com.lanvelor.fnsdk.core.entity;

/**
 * Tags that a game passes to isSurportFunc.
 */
public class SsjjFNTag {
    public static final String FUNC_logout = "logout";
    public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
