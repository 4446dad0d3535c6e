package com.talteno.base.remoteConfig;

import com.talteno.base.model.HelpTipsModel;
import com.talteno.base.model.NavigatorTab;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies app configuration values. Most getters are non-null; only helpTips and
 * getNavigatorTabs may return null, so callers must check those two.
 */
public interface RemoteConfigProvider {
    /**
     * 获取 appId
     *
     * @return appId
     */
    @NonNull
    String getAppId();

    /**
     * 根据传入的 网络HOST 名称或URL，返回对应的 {@link Environment2} 网络环境类型。
     *
     * @param host 网络HOST 名称
     * @return {@link Environment2} 网络环境类型
     */
    @NonNull
    Environment2 getEnvironment(@NonNull final String host);

    /**
     * 获取 H5 的 HOST
     *
     * @return H5 的 HOST
     */
    @NonNull
    String getH5Host();

    /**
     * Inverse direction of getEnvironment: takes an environment and yields its host, never null.
     */
    @NonNull
    String getCode(@NonNull final Environment2 environment);

    /**
     * 获取 client key
     *
     * @return client key
     */
    @NonNull
    String getClientKey();

    /**
     * 获取 server url
     *
     * @return server url
     */
    @NonNull
    String getServiceUrl();

    /**
     * 获取 白名单
     *
     * @return 白名单
     */
    @NonNull
    List<String> getWhiteList();

    /**
     * 获取 黑名单
     *
     * @return 黑名单
     */
    @NonNull
    List<String> getBlackList();

    /**
     * 获取 指定环境下的URL
     *
     * @param environment 网络环境
     * @return 指定环境下的URL
     */
    @NonNull
    String getBaseUrl(@NonNull final Environment2 environment);

    /**
     * 获取 tips列表
     */
    @Nullable
    List<HelpTipsModel> helpTips();

    /**
     * 获取 用户协议链接
     */
    @NonNull
    String serviceAgreementUrl();

    /**
     * 获取 隐私政策链接
     */
    @NonNull
    String privacyPolicyUrl();

    /**
     * 获取 导航tab
     */
    @Nullable
    List<NavigatorTab> getNavigatorTabs();

    /**
     * Update URL, declared non-null like the other URL getters.
     */
    @NonNull
    String getUpdateUrl();

    /**
     * 连接眼镜（BLE）帮助页
     */
    @NonNull
    String connectBleHelpUrl();

    /**
     * 经典蓝牙帮助页
     */
    @NonNull
    String classicBtHelpUrl();

    /**
     * 用户帮助页
     */
    @NonNull
    String userHelpUrl();

    /**
     * 常见问题页
     */
    @NonNull
    String userQaUrl();

    /**
     * 帮助页
     */
    @NonNull
    String helpUrl();

    /**
     * 关于页
     */
    @NonNull
    String aboutUrl();

    /**
     * 默认打开的网页
     */
    @NonNull
    String webUrl();

    /**
     * 一键登录 SDK 的密钥
     */
    @NonNull
    String getAuthSdkInfo();

    /**
     * 短信 SDK 的 appKey
     */
    @NonNull
    String getSmsAppKey();

    /**
     * 默认转发通知的应用包名
     */
    @NonNull
    List<String> getDefaultForwardPackages();

}
