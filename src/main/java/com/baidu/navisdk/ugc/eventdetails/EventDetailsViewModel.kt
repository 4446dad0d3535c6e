/*
 * Keeps the event-details view state in a LiveData: getState exposes it to observers, and setState
 * replaces its value.
 */
package com.baidu.navisdk.ugc.eventdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.navisdk.ugc.eventdetails.view.EventDetailsView

class EventDetailsViewModel : ViewModel() {
    private val state = MutableLiveData<EventDetailsView.State>()

    fun getState(): MutableLiveData<EventDetailsView.State> = state
    fun setState(state: EventDetailsView.State) {
        // Setting value directly has to happen on the main thread.
        this.state.value = state
    }
}
