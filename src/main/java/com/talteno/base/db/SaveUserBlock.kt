/*
 * Converts a nullable UserInfo into a UserDataStore.User proto and replaces the stored user with
 * it in one DataStore update.
 */
package com.talteno.base.db

import com.talteno.base.model.UserInfo
import com.talteno.base.proto.UserDataStore

internal suspend fun saveUserBlock(userInfo: UserInfo?) {
    // A null userInfo, or any null field in it, becomes an empty string, zero or the fixed gmt
    // fallback, so no setter receives null.
    val user = UserDataStore.User.getDefaultInstance().toBuilder()
        .setAccountId(userInfo?.accountId ?: "")
        .setAvatar(userInfo?.avatar ?: "")
        .setLoginType(userInfo?.loginType ?: "")
        .setAuthenticationIdentity(userInfo?.idCardNo ?: "")
        .setMobile(userInfo?.mobile ?: "")
        .setUserName(userInfo?.userName ?: "")
        .setAge(userInfo?.age ?: 0)
        .setCity(userInfo?.city ?: "")
        .setCountry(userInfo?.country ?: "")
        .setEmail(userInfo?.email ?: "")
        .setProvince(userInfo?.province ?: "")
        .setGender(userInfo?.gender ?: "")
        .setHeight(userInfo?.height ?: 0)
        .setWeight(userInfo?.weight ?: 0.0)
        .setGmtCreate(userInfo?.gmtCreateTime ?: 1661961600000)
        .setGmtModified(userInfo?.gmtModified ?: 1661961600000)
        .setOpenId(userInfo?.openId ?: "")
        .build()
    // The transform ignores the current value, so every stored field is overwritten rather than
    // merged.
    DataStoreUtils.userDataStore.updateData { user }
}
