package com.baidu.navisdk.pronavi.logic.service.mutilmap.enums

/**
 * The kind of multi-map layout in use; none yet.
 */
enum class MultiMapType {
    INVALID
}
