package com.dortanor.estate.model.bean.main;

/**
 * buildIsLastest and buildFileSize arrive as strings and must be parsed before use; buildVersionNo
 * is already an int.
 */
public class AppVersionInfoBean {
    /**
     * 应用 ID
     */
    public String buildKey;

    /**
     * 应用类型 - 安卓应用: android
     */
    public String buildType;

    /**
     * 是否为最新版本
     */
    public String buildIsLastest;

    /**
     * 应用包大小（byte）
     */
    public String buildFileSize;

    /**
     * 应用名，和 aapt 打包工具的解析结果一致，由应用 Manifest 文件里面的 Label 属性决定。
     */
    public String buildName;

    /**
     * Android 应用对应 Manifest 文件里面的 versionname
     */
    public String buildVersion;

    /**
     * 应用内部版本号。 Android 应用对应 Manifest 文件里面的 versionCode
     */
    public int buildVersionNo;
}
