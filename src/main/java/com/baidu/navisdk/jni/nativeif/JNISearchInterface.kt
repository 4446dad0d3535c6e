/*
 * Wraps native search, district and cache functions in Kotlin methods that take no engine handle.
 * Each public method checks the engine address held by the JniInterface base. When that address is
 * non-zero, the method forwards its arguments unchanged to the private external overload of the
 * same name, with the address added in front. Results travel through the caller's Bundle and
 * ArrayList arguments, and the Int return is passed straight back. No state is shared here besides
 * that address, and no call order is enforced.
 */
package com.baidu.navisdk.jni.nativeif

import android.os.Bundle

/**
 * Search calls into the native engine; each one returns -1 while no engine is attached.
 */
class JNISearchInterface(jniEngineAddr: Long) : JniInterface(jniEngineAddr) {
    /**
     * External declarations bind to the native library by JNI name and signature. Renaming one, or
     * changing its parameter types or order, breaks that link when the method is called.
     */
    private external fun clearBkgCache(jniEngineAddr: Long): Int
    private external fun clearFavPoiCache(jniEngineAddr: Long): Int
    private external fun clearPoiCache(jniEngineAddr: Long): Int
    private external fun getChildDistrict(jniEngineAddr: Long, id: Int, childDistrictList: ArrayList<Bundle?>): Int
    private external fun getDistrictInfoById(jniEngineAddr: Long, id: Int, district: Bundle): Int
    private external fun getDistrictInfoByPoint(jniEngineAddr: Long, point: Bundle?, district: Bundle): Int
    private external fun getNearestPoiByPoint(jniEngineAddr: Long, point: Bundle?, poi: Bundle): Int
    private external fun getNetMode(jniEngineAddr: Long): Int
    private external fun getNetModeOfLastResult(jniEngineAddr: Long): Int
    private external fun getParentDistrict(jniEngineAddr: Long, cdId: Int, district: Bundle): Int
    private external fun getTopDistrict(jniEngineAddr: Long, topDistrict: Bundle): Int

    /**
     * The result list is the same object the public wrapper received, so the caller owns it and
     * sees whatever the native side leaves in it.
     */
    private external fun searchByCircle(jniEngineAddr: Long, sreq: Bundle, result: ArrayList<Bundle?>): Int
    private external fun searchByCircleWithPager(jniEngineAddr: Long, sreq: Bundle, result: ArrayList<Bundle?>): Int

    private external fun searchByKeyInRouteWithPager(
        jniEngineAddr: Long,
        r: Bundle,
        sreq: Bundle,
        result: ArrayList<Bundle?>
    ): Int

    private external fun searchByNameWithPager(jniEngineAddr: Long, sreq: Bundle, result: ArrayList<Bundle?>): Int
    private external fun setNetMode(jniEngineAddr: Long, mode: Int): Int
    private external fun updateBkgCache(jniEngineAddr: Long, index: ArrayList<Bundle?>, level: Int, layer: Int, f: Int): Int
    private external fun updatePoiCache(jniEngineAddr: Long, index: Bundle): Int
    private external fun updatePoiCacheWithList(jniEngineAddr: Long, index: ArrayList<Bundle?>): Int

    /**
     * The public name overloads the external one, and the external is chosen only because of the
     * extra leading Long argument. Dropping jniEngineAddr from the inner call would make this
     * method call itself without end.
     */
    fun clearBkgCache(): Int {
        // Zero is treated as having no engine, so the native function is never reached with a zero
        // address.
        if (jniEngineAddr != 0L)
            return clearBkgCache(jniEngineAddr)
        return -1
    }

    fun clearFavPoiCache(): Int {
        if (jniEngineAddr != 0L)
            return clearFavPoiCache(jniEngineAddr)
        return -1
    }

    fun clearPoiCache(): Int {
        if (jniEngineAddr != 0L)
            return clearPoiCache(jniEngineAddr)
        return -1
    }

    /**
     * The wrapper passes parentDistrictId into the native id slot and does not check it.
     */
    fun getChildDistrict(parentDistrictId: Int, childDistrictList: ArrayList<Bundle?>): Int {
        if (jniEngineAddr != 0L)
            return getChildDistrict(jniEngineAddr, parentDistrictId, childDistrictList)
        return -1
    }

    fun getDistrictInfoById(districtId: Int, district: Bundle): Int {
        if (jniEngineAddr != 0L)
            return getDistrictInfoById(jniEngineAddr, districtId, district)
        return -1
    }

    fun getDistrictInfoByPoint(input: Bundle?, district: Bundle): Int {
        if (jniEngineAddr != 0L)
            return getDistrictInfoByPoint(jniEngineAddr, input, district)
        return -1
    }

    fun getNearestPoiByPoint(input: Bundle?, poi: Bundle): Int {
        if (jniEngineAddr != 0L)
            return getNearestPoiByPoint(jniEngineAddr, input, poi)
        return -1
    }

    fun getNetMode(): Int {
        if (jniEngineAddr != 0L)
            return getNetMode(jniEngineAddr)
        return -1
    }

    fun getNetModeOfLastResult(): Int {
        if (jniEngineAddr != 0L)
            return getNetModeOfLastResult(jniEngineAddr)
        return -1
    }

    fun getParentDistrict(childDistrictId: Int, parentDistrict: Bundle): Int {
        if (jniEngineAddr != 0L)
            return getParentDistrict(jniEngineAddr, childDistrictId, parentDistrict)
        return -1
    }

    fun getTopDistrict(topDistrict: Bundle): Int {
        if (jniEngineAddr != 0L)
            return getTopDistrict(jniEngineAddr, topDistrict)
        return -1
    }

    fun searchByCircle(input: Bundle, poiList: ArrayList<Bundle?>): Int {
        if (jniEngineAddr != 0L)
            return searchByCircle(jniEngineAddr, input, poiList)
        return -1
    }

    fun searchByCircleWithPager(input: Bundle, poiList: ArrayList<Bundle?>): Int {
        if (jniEngineAddr != 0L)
            return searchByCircleWithPager(jniEngineAddr, input, poiList)
        return -1
    }

    fun searchByKeyInRouteWithPager(
        input: Bundle,
        searchResult: Bundle,
        poiList: ArrayList<Bundle?>
    ): Int {
        // Arguments map by position: input goes to r and searchResult goes to sreq. Swapping them
        // here would hand each Bundle to the other native parameter.
        if (jniEngineAddr != 0L)
            return searchByKeyInRouteWithPager(jniEngineAddr, input, searchResult, poiList)
        return -1
    }

    fun searchByNameWithPager(input: Bundle, poiList: ArrayList<Bundle?>): Int {
        if (jniEngineAddr != 0L)
            return searchByNameWithPager(jniEngineAddr, input, poiList)
        return -1
    }

    fun setNetMode(netMode: Int): Int {
        if (jniEngineAddr != 0L)
            // The mode value is forwarded with no range check on the Kotlin side.
            return setNetMode(jniEngineAddr, netMode)
        return -1
    }

    fun updateBkgCache(inputList: ArrayList<Bundle?>, type: Int, enSource: Int, focus: Int): Int {
        if (jniEngineAddr != 0L)
            // type, enSource and focus map by position onto level, layer and f. The names differ,
            // so only the order keeps them matched.
            return updateBkgCache(jniEngineAddr, inputList, type, enSource, focus)
        return -1
    }

    fun updatePoiCache(input: Bundle): Int {
        if (jniEngineAddr != 0L)
            return updatePoiCache(jniEngineAddr, input)
        return -1
    }

    fun updatePoiCacheWithList(poiList: ArrayList<Bundle?>): Int {
        if (jniEngineAddr != 0L)
            // The whole list goes to native in one call, unlike updatePoiCache, which takes a
            // single Bundle.
            return updatePoiCacheWithList(jniEngineAddr, poiList)
        return -1
    }
}
