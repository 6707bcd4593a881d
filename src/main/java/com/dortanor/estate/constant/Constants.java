/*
 * App-wide constants: SharedPreferences keys, time intervals, storage paths, paging and
 * image-picker limits, and image cache sizes.
 */
package com.dortanor.estate.constant;

import android.os.Environment;

import java.io.File;

public class Constants {
    public static final String APPLICATION_ID = "com.dortanor.estate";
    /**
     * 用户信息本地缓存 key
     */
    public static final String SP_USER_ID = "user_id";
    public static final String SP_REMINDER_INFO = "reminder_info";
    public static final String SP_TOKEN = "token";
    public static final String SP_COMPANY_ID = "company_id";
    public static final String SP_USER_MOBILE = "user_mobile";
    public static final String SP_USER_REAL_NAME = "user_real_name";
    public static final String SP_USER_INFO = "user_info";
    public static final String SP_LOGIN_STATE = "login_state";
    public static final String SP_ACCOUNT_NAME = "account_name";

    public static final String SP_WEB_BASE_URL = "web_base_url";

    public static final String SP_CODE_TIME = "code_time";
    /**
     * 60 * 1000 = 60000 milliseconds, one minute.
     */
    public static final long CODE_INTERVAL = 60 * 1000;

    /**
     * 3 * 60 * 1000 = 180000 milliseconds, three minutes.
     */
    public static final long ORDER_CANCEL_INTERVAL = 3 * 60 * 1000;


    public static final String SP_CODE_INTERVAL = "code_interval";

    public static final long SEARCH_VIEW_DEBOUNCE_TIMEOUT = 500L;

    public static final long BUTTON_WINDOW_DURATION = 1L;

    /**
     * Environment.getExternalStorageDirectory is read once when Constants is first loaded, so this
     * path stays fixed for the life of the process.
     */
    public static final String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZT" + File.separator + "CallService";
    /**
     * Appends with a literal '/' rather than File.separator; on Android both are the same
     * character.
     */
    public static final String PATH_RECORDER = PATH_SDCARD + "/Recorder";

    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public static final String PAY_SUCCESS_ACTION = "com.jx.pay.result";

    public static final String KEY_ALIPAY = "YOUR_ALIPAY_KEY";

    public static final String CALL_SERVICE = "tel:01234567890";

    public static final int PAGE_SIZE = 16;

    public static final String APP_PROVIDER = "com.dortanor.estate.picker.fileprovider";

    /**
     * 压缩图片大小最小值，100KB
     */
    public static final int MIN_COMPRESS_IMAGE_SIZE_KB = 100;

    /**
     * 从相册选择照片最大张数
     */
    public static final int PHOTO_MAX_COUNT = 8;

    /**
     * 图片选择列表显示数量
     */
    public static final int PHOTO_ITEM_COUNT = 4;

    /**
     * 图片选择器选择照片最大值
     */
    public static final int IMAGE_PICKER_PHOTO_SELECT_MAX_COUNT = 8;

    /**
     * 8 * 1024 * 1024 = 8388608, which is 8 MB when counted in bytes.
     */
    public static final int MAX_CACHE_MEMORY_SIZE = 8 * 1024 * 1024;
    /**
     * 80 * 1024 * 1024 = 83886080, ten times the memory limit above.
     */
    public static final int MAX_CACHE_DISK_SIZE = 80 * 1024 * 1024;

    /**
     * 磁盘缓存目录名称
     */
    public static final String DISK_CACHE_NAME = "image_cache";

    /**
     * 引导页版本
     */
    public static final int GUIDE_VERSION_CODE = 1;

    /**
     * A key for the same SharedPreferences store as the other SP_ constants; each SP_ value here
     * is distinct, so the keys never overwrite one another.
     */
    public static final String SP_PUSH_ALIAS = "push_alias";
}
