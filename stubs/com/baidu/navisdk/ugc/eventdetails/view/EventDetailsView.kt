// Stand-in for the navigation SDK's UGC event-details view: its state type.
package com.baidu.navisdk.ugc.eventdetails.view

interface EventDetailsView {
    class State
}
