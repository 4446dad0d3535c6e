/*
 * Immutable data holder for a digital appearance: its ids, size, gender, image, name and type,
 * each defaulting to empty or zero; the text form lists every field, including the private ones.
 */
package com.baidu.navisdk.comapi.digital

data class DigitalAppearanceInfo(
    val appearanceId: String? = "",
    val voiceId: String? = "",
    private val size: Int = 0,
    private val gender: String? = "",
    private val imageUrl: String? = "",
    val name: String? = "",
    val type: String? = "",
) {
    override fun toString(): String {
        return "BNDigitalAppearanceInfo(mAppearanceID=" + appearanceId +
                ", mVoiceId=" + voiceId +
                ", mSize=" + size +
                ", mGender=" + gender +
                ", mImageUrl=" + imageUrl +
                ", mName=" + name +
                ", mType=" + type + ")"
    }
}
