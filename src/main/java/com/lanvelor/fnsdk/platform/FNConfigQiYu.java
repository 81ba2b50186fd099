package com.lanvelor.fnsdk.platform;

/**
 * <p>奇遇平台配置</p>
 */
public class FNConfigQiYu {
	/** FN游戏id */
    public static String fn_gameId = "YOUR_FN_GAME_ID";
	/** 平台标识，用于区分平台 */
	public static String fn_platformId = "856";
	/** 平台英文标识，用于区分平台 */
	public static String fn_platformTag = "qiyu";
	/** 奇遇的appId */
	public static int appId=0;
	/** 奇遇的appkey */
	public static String appKey="YOUR_APP_KEY";
}
