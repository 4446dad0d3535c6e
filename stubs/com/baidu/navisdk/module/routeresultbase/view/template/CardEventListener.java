// Stand-in for the navigation SDK's route-result card event listener: an event of a card group with its parameters.
package com.baidu.navisdk.module.routeresultbase.view.template;

import java.util.Map;

public interface CardEventListener {
    void onEvent(int groupId, String event, Map<String, Object> param);
}
