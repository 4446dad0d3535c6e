/*
 * State pairing an event type, which defaults to 0 and so outside EventType's 1–3, with a tag
 * list.
 */
package app.ui.state

import com.talteno.phone.data.model.response.citywalk.Tag

/**
 * copy() is shallow, so a copied state shares the same tags list.
 */
data class BleCityWalkResultFragmentState(val eventType: Int? = 0, val tags: MutableList<Tag> = mutableListOf()) {
    object EventType {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }
}
