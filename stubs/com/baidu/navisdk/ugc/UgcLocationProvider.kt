// Stand-in for the navigation SDK's UGC location provider interface.
package com.baidu.navisdk.ugc

import com.baidu.navisdk.model.datastruct.LocationInfo

interface UgcLocationProvider {
    fun getLocation(): LocationInfo?

    fun getCachedLocation(): LocationInfo?
}
