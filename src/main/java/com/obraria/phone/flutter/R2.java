package com.obraria.phone.flutter;

/** Resource ids as constants, for the code that names them through R2. */
public final class R2 {
  private R2() {}

  public static final class layout {
    public static final int layoutFirst = com.obraria.ainex.R.layout.layout_first;
    private layout() {}
  }
}
