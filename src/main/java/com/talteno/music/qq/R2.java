/*
 * Holds one integer resource identifier inside a nested, non-instantiable holder.
 */
package com.talteno.music.qq;

public final class R2 {
  private R2() {}

  public static final class ResourceIds {
    public static final int resourceId = 2131558448;

    private ResourceIds() {}
  }
}
