/*
 * Holds one route via-point decoded from JSON by a Moshi-generated adapter and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the ten fields in declaration
 * order, and Creator reads them back in that same order into the constructor, so the two sequences
 * must change together.
 */
package com.talteno.phone.data.model.response.roadbook

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ViaPoint(
    // //唯一标识符
    @Json(name = "id")
    val id: String?,

    // //途经点名称
    @Json(name = "point_name")
    val name: String?,

    // //途径点位置描述
    @Json(name = "loc_desc")
    val locationDescription: String?,

    // //途经点描述
    @Json(name = "point_desc")
    val pointDescription: String?,

    // //途经点图片
    @Json(name = "image")
    val imageUrl: String?,

    // //途经点经度
    @Json(name = "longitude")
    val lng: Double = Double.NaN,

    // //途经点纬度
    @Json(name = "latitude")
    val lat: Double = Double.NaN,

    // //途经点类型
    @Json(name = "point_type")
    val type: String?,

    // //下发序号
    @Json(name = "point_no")
    val position: Int,

    // //与上一点的距离
    @Json(name = "pre_distance")
    val preDistance: String?
) : Parcelable {

    /**
     * Null strings are written as-is, so readString returns them as null on the other side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(locationDescription)
        dest.writeString(pointDescription)
        dest.writeString(imageUrl)
        dest.writeDouble(lng)
        dest.writeDouble(lat)
        dest.writeString(type)
        dest.writeInt(position)
        dest.writeString(preDistance)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ViaPoint> {
        /**
         * Each read consumes the next value, so any mismatch with writeToParcel's order would put
         * values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): ViaPoint {
            return ViaPoint(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ViaPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViaPoint> = Creator()
    }
}
