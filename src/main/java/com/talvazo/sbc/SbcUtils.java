/*
 * Non-instantiable holder with a private constructor and no other members.
 */
package com.talvazo.sbc;

public final class SbcUtils {
    private SbcUtils(){

    }
}
