// Stand-in for the navigation SDK's destination-recommendation jump (model.datastruct.destrec): jump type and action, read from the protobuf JumpInfo.
package com.baidu.navisdk.model.datastruct.destrec

import com.baidu.entity.pb.JumpInfo

class DestRecJumpInfo(val type: Int, val action: String?) {

    companion object {
        fun fromJumpInfo(pb: JumpInfo?): DestRecJumpInfo? {
            return if (pb != null) DestRecJumpInfo(pb.type, pb.action) else null
        }
    }

    override fun toString(): String = "DestRecJumpInfo(type=$type, action=$action)"
}
