/*
 * Holds the three string keys that identify one inquiry, with value equality over id, type and
 * subType so equal events match in hash-based collections.
 */
package com.baidu.navisdk.ugc.utils

class UgcInquiryEvent(
    val id: String,
    val type: String,
    val subType: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UgcInquiryEvent) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (subType != other.subType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the multiply-by-31 scheme, consistent with equals.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + subType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UgcInquiryEvent(id=$id, type=$type, subType=$subType)"
    }
}
