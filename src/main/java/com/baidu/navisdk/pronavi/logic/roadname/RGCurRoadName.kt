/*
 * Keeps one road-name display entry per type in a priority queue, ordered by a fixed priority that
 * getPriority derives from the type, and publishes the queue head to a LiveData that callers
 * observe through getShowData. updateRoadName, onShow and onHide each look an entry up by type,
 * then create, change or remove it before republishing the head. Entries are only added after a
 * lookup by type fails, so each type has at most one entry. All methods share the queue and the
 * LiveData.
 */
package com.baidu.navisdk.pronavi.logic.roadname

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.data.RoadNameSuffixData
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule.PRO_NAV as LOG
import java.util.PriorityQueue

/*
* 道路名按优先级展示，队首（优先级最高）的数据即为当前展示的数据
* 当隐藏某类路名时，需要找到队列中优先级最高的路名进行展示
* */
class RGCurRoadName {

    /**
     * 道路名展示数据类
     *
     * @param [priority] 优先级，优先级数字越大，优先级越高
     * @param [type]     类型
     */
    class RGCurRoadNameShowData(
        val priority: Int,
        val type: Int,
    ) {
        // 展示的道路名
        var roadName: String? = null
        // 道路名前后缀数据
        var suffixData: RoadNameSuffixData? = null
        // 是否显示到页面上
        var isShowRoadName = false

        var any: Any? = null

        /**
         * Equality and hash use only priority and type, so changing roadName or other mutable
         * fields never affects the lookup or the remove call in onHide.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RGCurRoadNameShowData) return false

            if (priority != other.priority) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = priority.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "RGCurRoadNameShowData(priority=$priority, type=$type)"
        }
    }

    companion object {
        private const val TAG = "RGCurRoadName"
    }

    // 优先级比较，优先级高的数据排在队首，然后展示出来
    private var priorityComparator: Comparator<RGCurRoadNameShowData> = Comparator { o1, o2 ->
        (o2?.priority ?: Int.MIN_VALUE) - (o1?.priority ?: Int.MIN_VALUE)
    }

    /**
     * The comparator subtracts o1's priority from o2's, so peek returns the entry with the largest
     * priority number.
     */
    private val priorityQueue =
        PriorityQueue<RGCurRoadNameShowData>(8, priorityComparator)

    private val roadNameShowDataLD by lazy {
        SafeMediatorLiveData<RGCurRoadNameShowData?>()
    }

    fun updateRoadName(roadName: String) {
        if (LOG.d()) {
            LOG.e(TAG, "updateRoadName: $roadName")
        }
        // 类型 1 为当前路名，优先级为 1
        val showData = priorityQueue.find { it.type == 1 }
            ?: RGCurRoadNameShowData(1, 1)
                .apply {
                    // A type-1 entry is created only when none is queued yet, and it uses priority
                    // 1.
                    priorityQueue.add(this)
                }
        showData.roadName = roadName
        showData.isShowRoadName = true

        // 如果优先级队列中还有其他需要显示的数据（类型 5 除外），则同步更新其道路名
        if (priorityQueue.size > 1) {
            // For example, a shown type-2 entry gets its text replaced by the new road name, while
            // a type-5 entry keeps its own text.
            priorityQueue.forEach {
                if (it.isShowRoadName && it.type != 5) {
                    it.roadName = roadName
                }
            }
        }
        // The published head can be a higher-priority entry rather than the type-1 entry just
        // updated.
        roadNameShowDataLD.value = priorityQueue.peek()
    }

    fun getShowData(): SafeMediatorLiveData<RGCurRoadNameShowData?> {
        return roadNameShowDataLD
    }

    fun onShow(type: Int, showContent: String?, suffixData: RoadNameSuffixData?, isShowRoadName: Boolean = false, any: Any? = null) {
        if (LOG.d()) {
            LOG.e(TAG, "onShow: $type, $showContent, $suffixData")
        }
        // The priority is fixed when the entry is created, so later calls for the same type keep
        // the same queue position.
        val showData = priorityQueue.find { it.type == type }
            ?: RGCurRoadNameShowData(getPriority(type), type).apply {
                priorityQueue.add(this)
            }
        showData.isShowRoadName = isShowRoadName
        showData.roadName = showContent
        showData.suffixData = suffixData?.copy()
        showData.any = any
        // The head is published even when the changed entry is not the head.
        roadNameShowDataLD.value = priorityQueue.peek()
    }

    fun onHide(type: Int) {
        if (LOG.d()) {
            LOG.e(TAG, "onHide: $type")
        }
        val iterator = priorityQueue.iterator()
        // removeIndex counts the iterator position, and index 0 is the queue head; the loop breaks
        // right after removal instead of advancing the iterator further.
        var removeIndex = -1
        while (iterator.hasNext()) {
            removeIndex++
            val next = iterator.next()
            if (next.type == type) {
                priorityQueue.remove(next)
                break
            }
        }
        if (LOG.d()) {
            LOG.e(TAG, "onHide remove index: $removeIndex")
        }
        // The head is republished only when index 0 was reached; with a single non-matching entry,
        // the same head is republished.
        if (removeIndex == 0) {
            roadNameShowDataLD.value = priorityQueue.peek()
        }
    }

    fun getCurRoadName(): String {
        // If no type-1 entry exists, the text comes from a string resource.
        return priorityQueue.find { it.type == 1 }?.roadName
            ?: ResUtils.getString(R.string.nsdk_string_rg_sg_cur_road_word)
    }

    /**
     * Republishes the current head, for example after a caller has changed an entry's fields in
     * place.
     */
    fun updateShowData() {
        roadNameShowDataLD.value = priorityQueue.peek()
    }

    // 根据类型得到优先级，数字越大优先级越高
    private fun getPriority(type: Int): Int {
        // Type 3 gets the top priority of 5, then type 2 with 4, type 4 with 3 and type 5 with 2;
        // any other type ties with the current road name at 1.
        return when(type) {
            2 -> 4
            3 -> 5
            4 -> 3
            5 -> 2
            else -> 1
        }
    }
}
