/*
 * Forwards offline map and voice data operations from Kotlin to native code through one pair of
 * methods per operation. Each pair is a public method taking the operation's own arguments and a
 * private external method of the same name that also takes the engine address as its first
 * parameter. Each public method first checks the jniEngineAddr handed to the constructor. If it is
 * 0, the method returns false for Boolean results or -1 for Int results without entering native
 * code. Otherwise it returns the native result as is, and Bundles and arrays reach native code as
 * the same references the caller passed.
 */
package com.baidu.navisdk.jni.nativeif

import android.os.Bundle

/**
 * The address given here goes to the JniInterface constructor. The methods below read
 * jniEngineAddr as a property, so with a 0 address every call here returns its fallback value.
 */
class JNIOfflineDataInterface(jniEngineAddr: Long): JniInterface(jniEngineAddr) {

    /**
     * 检查升级信息
     */
    fun checkNewVer(upStatusBundle: Bundle, districtID: IntArray): Boolean {
        // The zero check runs before the external call, so no native method is entered with
        // address 0. A false from this branch looks the same to the caller as a false from native
        // code.
        if (jniEngineAddr == 0L) {
            return false
        }
        // The private external overload is chosen by its leading Long parameter. A call without
        // jniEngineAddr would match this public method itself and recurse.
        return checkNewVer(jniEngineAddr, upStatusBundle, districtID)
    }

    fun checkCitySpeakDataDownload(provinceId: Int, cityId: Int): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return checkCitySpeakDataDownload(jniEngineAddr, provinceId, cityId)
    }

    // 获取省下所有城市下的数据版本
    fun checkVer(nDistrictID: IntArray, nCount: IntArray): Int {
        // From here on, Int-returning methods use -1 as their result when the address is 0.
        if (jniEngineAddr == 0L) {
            return -1
        }
        // Both IntArray arguments are passed by reference, so any element native code stores in
        // them is visible to the caller after return.
        return checkVer(jniEngineAddr, nDistrictID, nCount)
    }

    // 静默升级
    fun copyProvinceMapData(provinceId: Int): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return copyProvinceMapData(jniEngineAddr, provinceId)
    }

    fun updateData(provinceId: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return updateData(jniEngineAddr, provinceId)
    }

    fun cancelUpdateData(provinceId: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return cancelUpdateData(jniEngineAddr, provinceId)
    }

    // 根据省id取下载信息。
    fun getUpdatedInfo(provinceId: Int, bundle: Bundle): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        // The caller's Bundle is handed over as is, so entries native code puts into it remain
        // after the call.
        return getUpdatedInfo(jniEngineAddr, provinceId, bundle)
    }

    // 根据省id获取经过重命名后的省份mapdata版本号
    fun getProvinceMapFileId(provinceId: Int, districtID: IntArray, count: IntArray): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getProvinceMapFileId(jniEngineAddr, provinceId, districtID, count)
    }

    // 重命名省级mapdata数据文件
    fun renameProvinceData(provinceId: Int): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return renameProvinceData(jniEngineAddr, provinceId)
    }

    // 下载省级信息（下载中 + 下载完）
    fun getItemTable(status: Int, list: Array<Bundle?>): Int {
        // The caller fixes the array's length before the call. Its element type is Bundle?, so
        // slots may be null when passed in and may be filled by native code.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getItemTable(jniEngineAddr, status, list)
    }

    // 根据city当前状态获取一系列状态  当前状态表示取哪一系列的状态  并不表示一个具体的状态（该接口会比getItemTable更好用）
    fun getI18nItemTable(status: Int, list: Array<Bundle?>): Int {
        // This takes the same arguments as getItemTable and follows the same zero-address rule,
        // but it calls a separate native entry point.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getI18nItemTable(jniEngineAddr, status, list)
    }

    // 数据下载
    fun downloadData(provinceId: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return downloadData(jniEngineAddr, provinceId)
    }

    // 下载数据请求（将一条数据加到下载队列中）
    fun downloadDataRequest(provinceId: Int): Int {
        // This passes only the province id; any queue ordering is handled on the native side.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return downloadDataRequest(jniEngineAddr, provinceId)
    }

    // 暂停下载
    fun suspendDownloadData(provinceId: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return suspendDownloadData(jniEngineAddr, provinceId)
    }

    // 从下载队列中删除省id
    fun removeDownloadData(provinceId: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return removeDownloadData(jniEngineAddr, provinceId)
    }

    // 更新的数据内容
    fun downLoadAppData(): Int {
        // The app-data methods here and below take no arguments, so only the address reaches
        // native code.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return downLoadAppData(jniEngineAddr)
    }

    fun pauseAppDataDownLoad(): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return pauseAppDataDownLoad(jniEngineAddr)
    }

    fun removeAppData(): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return removeAppData(jniEngineAddr)
    }

    fun downLoadCityMapData(provinceId: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return downLoadCityMapData(jniEngineAddr, provinceId)
    }


    /**
     * Like the other Boolean methods, this returns false without a native call when the address is
     * 0. Nothing in this class resets jniEngineAddr afterward.
     */
    fun releaseGlobal(): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return releaseGlobal(jniEngineAddr)
    }

    /**
     * Each external declaration mirrors one public method with controlAddr added first. Because
     * they are private, code outside this class reaches them only through the zero-address checks
     * above.
     */
    private external fun checkNewVer(controlAddr: Long, upStatusBundle: Bundle, districtID: IntArray): Boolean
    private external fun checkCitySpeakDataDownload(
        controlAddr: Long,
        provinceId: Int,
        cityId: Int
    ): Boolean

    private external fun checkVer(controlAddr: Long, nDistrictID: IntArray, nCount: IntArray): Int
    private external fun copyProvinceMapData(controlAddr: Long, provinceId: Int): Boolean
    private external fun updateData(controlAddr: Long, provinceId: Int): Int
    private external fun cancelUpdateData(controlAddr: Long, provinceId: Int): Int
    private external fun getUpdatedInfo(controlAddr: Long, provinceId: Int, bundle: Bundle): Boolean
    private external fun getProvinceMapFileId(
        controlAddr: Long,
        provinceId: Int,
        districtID: IntArray,
        count: IntArray
    ): Int
    private external fun renameProvinceData(controlAddr: Long, provinceId: Int): Boolean
    private external fun getItemTable(controlAddr: Long, status: Int, list: Array<Bundle?>): Int
    private external fun getI18nItemTable(controlAddr: Long, status: Int, list: Array<Bundle?>): Int

    /**
     * These download-queue entry points each take a province id and return the native Int
     * unchanged to the matching public method.
     */
    private external fun downloadData(controlAddr: Long, provinceId: Int): Int
    private external fun downloadDataRequest(controlAddr: Long, provinceId: Int): Int
    private external fun suspendDownloadData(controlAddr: Long, provinceId: Int): Int
    private external fun removeDownloadData(controlAddr: Long, provinceId: Int): Int
    private external fun downLoadAppData(controlAddr: Long): Int
    private external fun pauseAppDataDownLoad(controlAddr: Long): Int
    private external fun removeAppData(controlAddr: Long): Int
    private external fun downLoadCityMapData(controlAddr: Long, provinceId: Int): Int
    private external fun releaseGlobal(controlAddr: Long): Boolean



}
