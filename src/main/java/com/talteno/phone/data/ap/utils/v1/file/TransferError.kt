/*
 * Transfer failures as code and message pairs; submit reports FILE_ALREADY_IN_PROGRESS through
 * onFailure.
 */
package com.talteno.phone.data.ap.utils.v1.file

enum class TransferError (
    var code : Int,
    var message : String
) {
    SOCKET_IP_PORT_ERROR(1001, "IP或端口号不能为空"),
    TRANSFER_SIZE_ERROR(1002, "传输文件长度校验错误，请稍后重试"),
    UNKNOWN_ERROR(1003, "传输异常中断，请稍后重试"),
    FILE_ALREADY_IN_PROGRESS(1004, "文件已在发送中，不能重复发送文件")
}
