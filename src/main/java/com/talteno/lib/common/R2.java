/*
 * Integer constants grouped into nested holder classes, one per kind, for other code to refer to
 * by name. Every class here is final with a private constructor, so none can be instantiated or
 * subclassed. These are compile-time constants, so their values are inlined into each class that
 * reads them, and a changed value reaches those classes only after they are recompiled. The same
 * property lets them serve as switch case labels and annotation arguments.
 */
package com.talteno.lib.common;

public final class R2 {
  /**
   * Private, so the outer class serves only as a namespace for the nested groups.
   */
  private R2() {
  }

  /**
   * Two constants with consecutive values. In every group here, values rise with the numeric
   * suffix, though not always in steps of one.
   */
  public static final class Layout {
    public static final int LAYOUT_1 = 2131165265;

    public static final int LAYOUT_2 = 2131165266;

    private Layout() {
    }
  }

  /**
   * Sixteen constants. DRAWABLE_1 to DRAWABLE_4 hold consecutive values and the rest are spaced
   * apart, so no value can be worked out from its neighbour.
   */
  public static final class Drawable2 {
    public static final int DRAWABLE_1 = 2131230932;

    public static final int DRAWABLE_2 = 2131230933;

    public static final int DRAWABLE_3 = 2131230934;

    public static final int DRAWABLE_4 = 2131230935;

    public static final int DRAWABLE_5 = 2131230946;

    public static final int DRAWABLE_6 = 2131230952;

    public static final int DRAWABLE_7 = 2131230996;

    public static final int DRAWABLE_8 = 2131231979;

    public static final int DRAWABLE_9 = 2131231989;

    public static final int DRAWABLE_10 = 2131231990;

    public static final int DRAWABLE_11 = 2131231991;

    public static final int DRAWABLE_12 = 2131231992;

    public static final int DRAWABLE_13 = 2131232067;

    public static final int DRAWABLE_14 = 2131232107;

    public static final int DRAWABLE_15 = 2131232132;

    public static final int DRAWABLE_16 = 2131232165;

    private Drawable2() {
    }
  }

  /**
   * Twenty-four distinct constants in rising order. Being primitive ints, they are compared with
   * ==.
   */
  public static final class Id {
    public static final int ID_1 = 2131363272;

    public static final int ID_2 = 2131363280;

    public static final int ID_3 = 2131363286;

    public static final int ID_4 = 2131363287;

    public static final int ID_5 = 2131363290;

    public static final int ID_6 = 2131363363;

    public static final int ID_7 = 2131363462;

    public static final int ID_8 = 2131363463;

    public static final int ID_9 = 2131363518;

    public static final int ID_10 = 2131363739;

    public static final int ID_11 = 2131363740;

    public static final int ID_12 = 2131364146;

    public static final int ID_13 = 2131364278;

    public static final int ID_14 = 2131364343;

    public static final int ID_15 = 2131365248;

    public static final int ID_16 = 2131365249;

    public static final int ID_17 = 2131365748;

    public static final int ID_18 = 2131366097;

    public static final int ID_19 = 2131366098;

    public static final int ID_20 = 2131366121;

    public static final int ID_21 = 2131366130;

    public static final int ID_22 = 2131366144;

    public static final int ID_23 = 2131366149;

    public static final int ID_24 = 2131366161;

    private Id() {
    }
  }

  /**
   * Four constants in rising order, like the other groups.
   */
  public static final class Animator2 {
    public static final int ANIMATOR_1 = 2131558450;

    public static final int ANIMATOR_2 = 2131558597;

    public static final int ANIMATOR_3 = 2131558598;

    public static final int ANIMATOR_4 = 2131559398;

    private Animator2() {
    }
  }

  /**
   * Nineteen constants. STRING_1 to STRING_18 fall within one narrow range, and STRING_19 sits far
   * above them.
   */
  public static final class StringRes {
    public static final int STRING_1 = 2132017799;

    public static final int STRING_2 = 2132017800;

    public static final int STRING_3 = 2132017803;

    public static final int STRING_4 = 2132017804;

    public static final int STRING_5 = 2132017806;

    public static final int STRING_6 = 2132017807;

    public static final int STRING_7 = 2132017808;

    public static final int STRING_8 = 2132017811;

    public static final int STRING_9 = 2132017812;

    public static final int STRING_10 = 2132017816;

    public static final int STRING_11 = 2132017817;

    public static final int STRING_12 = 2132017818;

    public static final int STRING_13 = 2132017823;

    public static final int STRING_14 = 2132017824;

    public static final int STRING_15 = 2132017835;

    public static final int STRING_16 = 2132017836;

    public static final int STRING_17 = 2132017837;

    public static final int STRING_18 = 2132017838;

    public static final int STRING_19 = 2132019765;

    private StringRes() {
    }
  }

  /**
   * Two constants in rising order.
   */
  public static final class Style {
    public static final int STYLE_1 = 2132084012;

    public static final int STYLE_2 = 2132084041;

    private Style() {
    }
  }

  /**
   * A single constant, kept in its own holder class so every kind is reached the same way.
   */
  public static final class Dimen {
    public static final int DIMEN_1 = 2132279296;

    private Dimen() {
    }
  }
}
