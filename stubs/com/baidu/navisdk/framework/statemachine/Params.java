// Stand-in for the navigation SDK's parameters of a state-machine message or transition.
package com.baidu.navisdk.framework.statemachine;

public class Params {
}
