package com.lanvelor.fnsdk.core.entity;

/**
 * What a game pays for.
 */
public class SsjjFNProduct {
    public String uid;
    public String serverId;
    /** 金额 */
    public String price;
    /** 透传参数 */
    public String callbackInfo;
    public String productName;
    public String roleId;
    public String roleName;
    public String level;
}
