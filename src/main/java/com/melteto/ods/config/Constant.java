/*
 * Holds app-wide constants: the log tag, startup and timer values, the database file name, and the
 * preferences file name together with the keys stored in it.
 */
package com.melteto.ods.config;

public class Constant {
    /**
     * DataSource uses this tag when it logs a failure to create a statement.
     */
    public static final String TAG = "OkHttp";

    /**
     * APP启动时间
     */
    public final static int APP_START_TIME = 5;

    public final static long TIMER_START_TIME = 180;

    /**
     * 数据库名
     */
    public final static String DATABASE_NAME = "decoration.db";

    /**
     * 偏好设置文件的名称
     */
    public final static String STORAGE_APP = "STORAGE_APP";
    /**
     * 偏好设置文件中的标签，表示类型
     */
    public final static String STORAGE_APP_TYPE = "STORAGE_APP_TYPE";
    /**
     * 偏好设置文件中的标签，表示注册计时器延迟时间
     */
    public final static String STORAGE_APP_REGISTER_TIMER = "STORAGE_APP_REGISTER_TIMER";
    /**
     * 偏好设置文件中的标签，表示忘记密码计时器延迟时间
     */
    public final static String STORAGE_APP_FORGET_TIMER = "STORAGE_APP_FORGET_TIMER";
    /**
     * 偏好设置文件中的标签，表示版本号
     */
    public final static String STORAGE_APP_VERSION_CODE = "STORAGE_APP_VERSION_CODE";
    /**
     * 偏好设置文件中的标签，表示版本名称
     */
    public final static String STORAGE_APP_VERSION_NAME = "STORAGE_APP_VERSION_NAME";

}
