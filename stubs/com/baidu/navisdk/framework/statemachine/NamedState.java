// Stand-in for the navigation SDK's state interface: a state known by its name.
package com.baidu.navisdk.framework.statemachine;

public interface NamedState {
    String getName2();
}
