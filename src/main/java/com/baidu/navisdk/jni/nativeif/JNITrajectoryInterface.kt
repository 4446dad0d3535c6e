/*
 * Exposes the navigation engine's trip recording, sync, upload parameters and trajectory queries
 * to Kotlin by forwarding each public call to a private external (JNI) function. Every public
 * method first checks jniEngineAddr, which is inherited from JniInterface and set from the
 * constructor argument. When it is 0, the method returns a fixed fallback without calling native
 * code: -1 for Int results, false for Boolean, null for String, 0 for the Long length, or a plain
 * return for Unit. Otherwise the address goes first as controlAddr, followed by the caller's
 * arguments in the same order. Many calls give native code a caller-owned Bundle, list, Rect or
 * data object to fill, so results often arrive through those arguments rather than the return
 * value.
 */
package com.baidu.navisdk.jni.nativeif

import android.graphics.Rect
import android.os.Bundle

import com.baidu.navisdk.comapi.trajectory.MileageInfo
import com.baidu.navisdk.comapi.trajectory.NaviTrajectory
import com.baidu.navisdk.comapi.trajectory.NaviTrajectoryGPSData
import com.baidu.navisdk.comapi.trajectory.NaviTrajectoryStatusInfo

/**
 * Keeps no state of its own; the only value it reads is the engine address held by JniInterface.
 */
class JNITrajectoryInterface(jniEngineAddr: Long) : JniInterface(jniEngineAddr) {
    /**
     * The JSON string goes to native code unparsed. A false result can mean either a 0 address or
     * a false native result, and the return value alone does not say which.
     */
    fun trajectoryVdrRecodingWithJson(vdrJsonData: String?): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return trajectoryVdrRecodingWithJson(jniEngineAddr, vdrJsonData)
    }

    /**
     * isLogin is an Int, not a Boolean, and is passed through unchanged. With a 0 address the user
     * data is dropped, and the caller gets no signal because the method returns nothing.
     */
    fun updateUserInfo(bduss: String?, uid: String?, isLogin: Int) {
        if (jniEngineAddr == 0L) {
            return
        }
        updateUserInfo(jniEngineAddr, bduss, uid, isLogin)
    }

    // gps 上传相关
    fun getPostParams(activityType: Int, uuid: String?, postParams: Bundle) {
        // postParams is filled by native code. With a 0 address the Bundle stays exactly as the
        // caller passed it, so callers should not assume it gained entries.
        if (jniEngineAddr == 0L) {
            return
        }
        getPostParams(jniEngineAddr, activityType, uuid, postParams)
    }

    /**
     * Same fill-in contract as getPostParams, but keyed by a bduss value instead of an activity
     * type and uuid; postParams comes before bduss in both signatures.
     */
    fun getPostParamsForBdussUpdated(postParams: Bundle, bduss: String?) {
        if (jniEngineAddr == 0L) {
            return
        }
        getPostParamsForBdussUpdated(jniEngineAddr, postParams, bduss)
    }

    /**
     * Fills postParams and also returns an Int, which is -1 when the address is 0.
     */
    fun getPostParamsForNavingUpload(uuid: String?, postParams: Bundle): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getPostParamsForNavingUpload(jniEngineAddr, uuid, postParams)
    }

    /**
     * A false return with an untouched outBundle is exactly what a 0 address produces.
     */
    fun getTrackPostResultData(outBundle: Bundle): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return getTrackPostResultData(jniEngineAddr, outBundle)
    }

    /**
     * Returns the native signature string for urlParams, or null without any native call when the
     * address is 0, so the result needs a null check before use.
     */
    fun getUrlParamsSign(urlParams: String?): String? {
        if (jniEngineAddr == 0L) {
            return null
        }
        return getUrlParamsSign(jniEngineAddr, urlParams)
    }

    /**
     * Calls a separate native function from getUrlParamsSign but uses the same null fallback.
     */
    fun getUrlParamsSignRp(urlParams: String?): String? {
        if (jniEngineAddr == 0L) {
            return null
        }
        return getUrlParamsSignRp(jniEngineAddr, urlParams)
    }

    //----------------------------------------
    fun startRecord(userId: String?, uuid: String?, startPointName: String?, fromType: Int, enableA: Boolean, extraJson: String?, orderId: String?, firmId: String?): Int {
        // All eight caller arguments, including enableA, extraJson, orderId and firmId, are passed
        // in declaration order. Any change to this parameter list has to be made in the private
        // external declaration as well.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return startRecord(jniEngineAddr, userId, uuid, startPointName, fromType, enableA, extraJson, orderId, firmId)
    }

    /**
     * Car-navigation variant with a shorter argument list; isFromCloud is passed unchanged.
     */
    fun startRecordCarNavi(userId: String?, uuid: String?, startPointName: String?, fromType: Int, isFromCloud: Boolean): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return startRecordCarNavi(jniEngineAddr, userId, uuid, startPointName, fromType, isFromCloud)
    }

    /**
     * The track file path and name are passed as separate strings; this code neither joins nor
     * checks them.
     */
    fun carNaviTrajectorySendPostRecord(userId: String?, uuid: String?, trackFilePath: String?, trackFileName: String?): Boolean {
        if (jniEngineAddr == 0L) {
            return false
        }
        return carNaviTrajectorySendPostRecord(jniEngineAddr, userId, uuid, trackFilePath, trackFileName)
    }

    /**
     * outBundle receives native results and is left untouched when the address is 0 and -1 is
     * returned.
     */
    fun endRecord(endPointName: String?, endPointUID: String?, isRealNavi: Boolean, outBundle: Bundle): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return endRecord(jniEngineAddr, endPointName, endPointUID, isRealNavi, outBundle)
    }

    /**
     * Same arguments and the same -1 fallback as endRecord, but a different native entry point.
     */
    fun endRecordCarNavi(endPointName: String?, endPointUID: String?, isRealNavi: Boolean, outBundle: Bundle): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return endRecordCarNavi(jniEngineAddr, endPointName, endPointUID, isRealNavi, outBundle)
    }

    /**
     * Forwards one location sample per call. Coordinates are Doubles; speed, bearing and accuracy
     * are Floats; time is a Long. All are passed without conversion or range checks, together with
     * locType, gpsType and optional JSON.
     */
    fun recording(longitude: Double, latitude: Double, speed: Float, bearing: Float, accuracy: Float, time: Long, locType: Int, gpsType: Int, jsonData: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return recording(jniEngineAddr, longitude, latitude, speed, bearing, accuracy, time, locType, gpsType, jsonData)
    }

    /**
     * Like recording, but without gpsType and jsonData. The parameter spelled longtitude carries
     * the longitude value.
     */
    fun recordingCarNavi(longtitude: Double, latitude: Double, speed: Float, bearing: Float, accuracy: Float, time: Long, locType: Int): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return recordingCarNavi(jniEngineAddr, longtitude, latitude, speed, bearing, accuracy, time, locType)
    }

    /**
     * The sync time comes back through outSyncTime, not through the Int return value.
     */
    fun getLastSyncTime(userId: String?, outSyncTime: Bundle): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getLastSyncTime(jniEngineAddr, userId, outSyncTime)
    }

    fun startSync(bduss: String?, userId: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return startSync(jniEngineAddr, bduss, userId)
    }

    /**
     * Needs nothing but the engine address.
     */
    fun cancelSync(): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return cancelSync(jniEngineAddr)
    }

    fun delete(uuid: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return delete(jniEngineAddr, uuid)
    }

    /**
     * By its type, uuidList may hold null entries; they are passed through as they are.
     */
    fun patchDelete(uuidList: ArrayList<String?>): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return patchDelete(jniEngineAddr, uuidList)
    }

    fun logoutCleanUp(): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return logoutCleanUp(jniEngineAddr)
    }

    /**
     * outTrajectory is an object created by the caller and filled by native code; a 0 address
     * leaves it unchanged.
     */
    fun getTrajectoryById(uuid: String?, outTrajectory: NaviTrajectory): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getTrajectoryById(jniEngineAddr, uuid, outTrajectory)
    }


    /**
     * Although the parameter is named outTrajectory, it is a MileageInfo that receives mileage
     * data.
     */
    fun getMileageDataById(uuid: String?, outTrajectory: MileageInfo): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getMileageDataById(jniEngineAddr, uuid, outTrajectory)
    }

    /**
     * outputList receives Bundles from native code. Nothing here clears it first, so entries
     * already in the list stay.
     */
    fun getNotSyncMileageByUser(bduss: String?, uid: String?, outputList: ArrayList<Bundle?>): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getNotSyncMileageByUser(jniEngineAddr, bduss, uid, outputList)
    }

    fun getTrajectoryStatusById(uuid: String?, outTrajectoryData: NaviTrajectoryStatusInfo): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getTrajectoryStatusById(jniEngineAddr, uuid, outTrajectoryData)
    }

    /**
     * A 0 address gives -1 instead of a count.
     */
    fun getTrajectoryCnt(bduss: String?, userId: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getTrajectoryCnt(jniEngineAddr, bduss, userId)
    }

    fun getUnSyncTrajectoryCnt(bduss: String?, userId: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getUnSyncTrajectoryCnt(jniEngineAddr, bduss, userId)
    }


    /**
     * 获取行程列表
     * @param bduss
     * @param userId 用户id
     * @param outList 输出行程列表结果
     */
    fun getTrajectoryList(bduss: String?, userId: String?, outList: ArrayList<NaviTrajectory?>): Int {
        // Results are added to outList; the Int return is a status, and -1 means a 0 address.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getTrajectoryList(jniEngineAddr, bduss, userId, outList)
    }

    /**
     * 获取行程的gps数据
     * @param uuid 行程id
     * @param outGPSList （输出）gps轨迹数据
     */
    fun getTrajectoryGPSListDirect(uuid: String?, outGPSList: ArrayList<NaviTrajectoryGPSData?>): Int {
        // GPS points are written into outGPSList, the same way getTrajectoryList fills its list.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getTrajectoryGPSListDirect(jniEngineAddr, uuid, outGPSList)
    }

    /**
     * rect is nullable by type and is handed to native code as is.
     */
    fun getGpsListBound(uuid: String?, rect: Rect?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return getGpsListBound(jniEngineAddr, uuid, rect)
    }

    /**
     * Returns the native path string, or null when the address is 0.
     */
    fun getTrajecotryFilePath(uuid: String?): String? {
        if (jniEngineAddr == 0L) {
            return null
        }
        return getTrajecotryFilePath(jniEngineAddr, uuid)
    }

    /**
     * 重命名
     * @param uuid
     * @param newname
     */
    fun rename(uuid: String?, newname: String?): Int {
        // Returns -1 without touching the stored name when the address is 0.
        if (jniEngineAddr == 0L) {
            return -1
        }
        return rename(jniEngineAddr, uuid, newname)
    }

    fun updateStartName(uuid: String?, startName: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return updateStartName(jniEngineAddr, uuid, startName)
    }

    /**
     * Counterpart of updateStartName for the end point, with the same fallback.
     */
    fun updateEndName(uuid: String?, endName: String?): Int {
        if (jniEngineAddr == 0L) {
            return -1
        }
        return updateEndName(jniEngineAddr, uuid, endName)
    }

    /**
     * 对事件id进行编码
     * @param eventId 事件id
     */
    fun eventIdEncode(eventId: Long): String? {
        // Turns a Long event id into a native-encoded string, or null when the address is 0.
        if (jniEngineAddr == 0L) {
            return null
        }
        return eventIdEncode(jniEngineAddr, eventId)
    }

    /**
     * Returns nothing, so any native result has to come back through the nullable inoutData
     * Bundle.
     */
    fun checkNaviDistForBusiness(uuid: String?, inoutData: Bundle?) {
        if (jniEngineAddr == 0L) {
            return
        }
        checkNaviDistForBusiness(jniEngineAddr, uuid, inoutData)
    }

    /**
     * 获取gps轨迹总长度
     */
    fun getTrajectoryLength(uuid: String?): Long {
        // Unlike the Int methods, a 0 address gives 0 here rather than -1, which is the same value
        // a zero-length result would have.
        if (jniEngineAddr == 0L) {
            return 0
        }
        return getTrajectoryLength(jniEngineAddr, uuid)
    }

    /**
     * Each private external takes the engine address first as controlAddr, then the same arguments
     * as its public wrapper. The public and private functions share names and differ only by this
     * leading Long, which is how the overloads are told apart.
     */
    private external fun trajectoryVdrRecodingWithJson(controlAddr: Long, vdrJsonData: String?): Boolean

    private external fun updateUserInfo(controlAddr: Long, bduss: String?, uid: String?, isLogin: Int)

    // gps 上传相关
    private external fun getPostParams(controlAddr: Long, activityType: Int, uuid: String?, postParams: Bundle)

    private external fun getPostParamsForBdussUpdated(controlAddr: Long, postParams: Bundle, bduss: String?)

    private external fun getPostParamsForNavingUpload(controlAddr: Long, uuid: String?, postParams: Bundle): Int

    private external fun getTrackPostResultData(controlAddr: Long, outBundle: Bundle): Boolean

    private external fun getUrlParamsSign(controlAddr: Long, urlParams: String?): String?

    private external fun getUrlParamsSignRp(controlAddr: Long, urlParams: String?): String?

    //----------------------------------------
    private external fun startRecord(controlAddr: Long, userId: String?, uuid: String?, startPointName: String?, fromType: Int, enableA: Boolean, extraJson: String?, orderId: String?, firmId: String?): Int
    private external fun startRecordCarNavi(controlAddr: Long, userId: String?, uuid: String?, startPointName: String?, fromType: Int, isFromCloud: Boolean): Int

    private external fun carNaviTrajectorySendPostRecord(controlAddr: Long, userId: String?, uuid: String?, trackFilePath: String?, trackFileName: String?): Boolean

    private external fun endRecord(controlAddr: Long, endPointName: String?, endPointUID: String?, isRealNavi: Boolean, outBundle: Bundle): Int
    private external fun endRecordCarNavi(controlAddr: Long, endPointName: String?, endPointUID: String?, isRealNavi: Boolean, outBundle: Bundle): Int

    private external fun recording(controlAddr: Long, longitude: Double, latitude: Double, speed: Float, bearing: Float, accuracy: Float, time: Long, locType: Int, gpsType: Int, jsonData: String?): Int
    private external fun recordingCarNavi(controlAddr: Long, longtitude: Double, latitude: Double, speed: Float, bearing: Float, accuracy: Float, time: Long, locType: Int): Int
    private external fun getLastSyncTime(controlAddr: Long, userId: String?, outSyncTime: Bundle): Int

    private external fun startSync(controlAddr: Long, bduss: String?, userId: String?): Int

    private external fun cancelSync(controlAddr: Long): Int

    private external fun delete(controlAddr: Long, uuid: String?): Int

    private external fun patchDelete(controlAddr: Long, uuidList: ArrayList<String?>): Int

    private external fun logoutCleanUp(controlAddr: Long): Int

    private external fun getTrajectoryById(controlAddr: Long, uuid: String?, outTrajectory: NaviTrajectory): Int

    private external fun getTrajectoryStatusById(controlAddr: Long, uuid: String?, outTrajectoryData: NaviTrajectoryStatusInfo): Int

    private external fun getTrajectoryCnt(controlAddr: Long, bduss: String?, userId: String?): Int
    private external fun getUnSyncTrajectoryCnt(controlAddr: Long, bduss: String?, userId: String?): Int
    private external fun getTrajectoryList(controlAddr: Long, bduss: String?, userId: String?, outList: ArrayList<NaviTrajectory?>): Int

    private external fun getTrajectoryGPSListDirect(controlAddr: Long, uuid: String?, outGPSList: ArrayList<NaviTrajectoryGPSData?>): Int

    private external fun getGpsListBound(controlAddr: Long, uuid: String?, rect: Rect?): Int

    private external fun getTrajecotryFilePath(controlAddr: Long, uuid: String?): String?

    private external fun rename(controlAddr: Long, uuid: String?, newname: String?): Int

    private external fun updateStartName(controlAddr: Long, uuid: String?, startName: String?): Int

    private external fun updateEndName(controlAddr: Long, uuid: String?, endName: String?): Int

    private external fun eventIdEncode(controlAddr: Long, eventId: Long): String?

    private external fun checkNaviDistForBusiness(controlAddr: Long, uuid: String?, inoutData: Bundle?)

    /**
     * Backs getTrajectoryLength; its Long result is returned to the caller unchanged.
     */
    private external fun getTrajectoryLength(controlAddr: Long, uuid: String?): Long

    /**
     * Declared after the others but called by getMileageDataById; the order of declarations has no
     * effect on the calls.
     */
    private external fun getMileageDataById(controlAddr: Long, uuid: String?, outTrajectory: MileageInfo): Int
    private external fun getNotSyncMileageByUser(controlAddr: Long, bduss: String?, uid: String?, outputList: ArrayList<Bundle?>): Int

}
