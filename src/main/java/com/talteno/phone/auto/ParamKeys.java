package com.talteno.phone.auto;

import yf.l_2;

/**
 * Private constants, readable only inside this class.
 */
public final class ParamKeys {
    @l_2
    private static final String firstParamKey = "param1";
    @l_2
    private static final String secondParamKey = "param2";
}
