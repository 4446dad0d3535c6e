package com.talteno.phone.data.ap.utils.v1.file.bean

/**
 * One file of a transfer between the phone and the glasses: where it is, what it is, its place in
 * the batch (index of total), the offset the receiver resumed at and the receiver's result code.
 */
class LwkFileInfo(
    var filePath: String = "",
    var fileName: String? = null,
    var fileSize: Long = 0L,
    var fileType: Int = 0,
    var position: Long = 0L,
    var result: Int = -1,
    var index: Int = 0,
    var total: Int = 0
) {
    override fun toString(): String {
        return "LwkFileInfo(filePath=$filePath, fileName=$fileName, fileSize=$fileSize, fileType=$fileType, " +
                "position=$position, result=$result, index=$index, total=$total)"
    }
}
