package com.lanvelor.fnsdk.platform;

/**
 * <p>FNSDK共享配置，由渠道适配器填写</p>
 */
public class FNConfig {
	/** FN游戏id */
	public static String fn_gameId;
	/** 平台标识，用于区分平台 */
	public static String fn_platformId;
	/** 平台英文标识，用于区分平台 */
	public static String fn_platformTag;
}
