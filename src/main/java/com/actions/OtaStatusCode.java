package com.actions;

/**
 * OTA 固件升级状态码定义
 */

public class OtaStatusCode {
   //连接状态代码 444：连接异常，666：连接成功
    //准备错误读取状态代码
    //开始固件升级
    //固件升级错误

    /**
     * SPP连接失败。
     */
    public static final int CONNECT_FAILED = 444;
    /**
     * SPP连接成功。
     */
    public static final int CONNECT_OK = 666;


    /**
     * 固件准备过程异常读取错误
     */
    public static final int PREPARE_FAILED = 0x0943;
    /**
     * 成功获得了固件相关信息，准备升级
     */
    public static final int PREPARING = 0x0903;
    /**
     * 开始固件升级。
     */
    public static final int UPGRADING = 0x0918;//与UPGRADE_STARTED相同

    /**
     * 开始升级
     */
    public static final int UPGRADE_STARTED = 0x0918;
    /**
     * 固件升级过程出错。
     */
    public static final int FIRMWARE_FAILED = 0x0701;
}
