/*
 * Mutable record of one light-feedback display: view id, title, buttons, auto-hide delay in
 * milliseconds, countdown flag, internal listener, external callback and type. reset() clears it
 * so the instance can be reused. Equality is keyed on viewId when both sides have a non-blank one,
 * and is object identity otherwise.
 */
package com.baidu.navisdk.pronavi.ui.lightfeedback

// 轻反馈的展示状态
class LightFeedbackState(
    // View Id
    private var viewId: String = "",
    // 描述信息
    var title: String = "",
    // 按钮信息
    var buttonModels: List<ButtonModel> = emptyList(),
    // 自动结束时间 毫秒
    var autoHideTimeMs: Int = 0,

    /**
     * 是否显示倒计时
     */
    var hasCountDown: Boolean = true,
    // 内部监听
    var listener: LightFeedbackListener? = null,
    // 外部回调
    var callback: LightFeedbackCallback? = null,
    // 类型
    var type: Int = 0
) {
    fun reset() {
        viewId = ""
        title = ""
        buttonModels = emptyList()
        listener = null
        callback = null
        autoHideTimeMs = 0
        // reset leaves hasCountDown false, while the constructor default is true.
        hasCountDown = false
        type = 0
    }

    override fun equals(other: Any?): Boolean {
        // Two states with non-blank ids are equal only when the ids match. If either id is blank,
        // Any.equals decides, so only the same instance is equal.
        return if (other is LightFeedbackState && viewId.isNotBlank() && other.viewId.isNotBlank()) {
            viewId == other.viewId
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A non-blank viewId hashes like the id alone, which keeps states with equal ids in the
        // same hash bucket. Blank-id states fall back to an identity-based equals, so the
        // field-wise hash below stays consistent with it.
        if (viewId.isNotBlank()) return viewId.hashCode()
        var result = viewId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + buttonModels.hashCode()
        result = 31 * result + autoHideTimeMs
        result = 31 * result + hasCountDown.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        // listener and callback are left out of the string.
        return "viewId: $viewId, title: $title, buttonModels: $buttonModels, autoHideTimeMs: $autoHideTimeMs, hasCountDown: $hasCountDown, type: $type"
    }
}
