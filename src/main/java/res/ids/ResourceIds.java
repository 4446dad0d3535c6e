/*
 * Groups fixed integer resource identifiers by kind into nested classes that cannot be
 * instantiated. The values are compile-time constants, so callers keep the old number until they
 * are recompiled. Styleables holds two attribute arrays, each made of three Attributes values,
 * plus positions into them.
 */
package res.ids;

public final class ResourceIds {
 /**
  * The private constructor blocks instantiation, and each nested class does the same.
  */
 private ResourceIds(){}

/**
 * This class contain all resource ids belong to ids.
 */
 public static final class Ids{
    private Ids(){}
    
    /**
     * Ids values are not consecutive: ID_1 to ID_2 jumps from 2131361892 to 2131361976, so an id
     * cannot be computed as ID_0 plus an offset.
     */
    public static final int ID_0 = 2131361891;

    public static final int ID_1 = 2131361892;

    public static final int ID_2 = 2131361976;

    public static final int ID_3 = 2131363586;

    public static final int ID_4 = 2131364091;

    public static final int ID_5 = 2131364383;

    public static final int ID_6 = 2131364871;

    public static final int ID_7 = 2131365573;

    public static final int ID_8 = 2131366496;
  }


/**
 * This class contain all resource ids belong to attrs.
 */
 public static final class Attributes{
    private Attributes(){}
    
    /**
     * Each ATTR value reappears by value inside a Styleables array, so changing a number here does
     * not change the array.
     */
    public static final int ATTR_0 = 2130968787;

    public static final int ATTR_1 = 2130968851;

    public static final int ATTR_2 = 2130968926;

    public static final int ATTR_3 = 2130969262;

    public static final int ATTR_4 = 2130969263;

    public static final int ATTR_5 = 2130970051;
  }


/**
 * This class contain all resource ids belong to styleable.
 */
 public static final class Styleables{
    private Styleables(){}
    
    public static final int INDEX_0 = 0;

    public static final int INDEX_1 = 1;

    public static final int INDEX_2 = 2;

    /**
     * Positions restart at 0 here: INDEX_0 to INDEX_2 and INDEX_3 to INDEX_5 both cover 0 to 2,
     * which fits the length 3 of either array.
     */
    public static final int INDEX_3 = 0;

    public static final int INDEX_4 = 1;

    public static final int INDEX_5 = 2;

    /**
     * Holds ATTR_1, ATTR_3 and ATTR_4 by value, so STYLEABLE_0[INDEX_1] is 2130969262, equal to
     * Attributes.ATTR_3; final fixes the array reference but not its elements.
     */
    public static final int[] STYLEABLE_0 = { 2130968851, 2130969262, 2130969263 };

    /**
     * Holds ATTR_0, ATTR_2 and ATTR_5 in that order, so STYLEABLE_1[INDEX_5] is 2130970051, equal
     * to ATTR_5.
     */
    public static final int[] STYLEABLE_1 = { 2130968787, 2130968926, 2130970051 };
  }


/**
 * This class contain all resource ids belong to colors.
 */
 public static final class Colors{
    private Colors(){}
    
    /**
     * COLOR_0 to COLOR_10 run one apart, from 2131099883 to 2131099893.
     */
    public static final int COLOR_0 = 2131099883;

    public static final int COLOR_1 = 2131099884;

    public static final int COLOR_2 = 2131099885;

    public static final int COLOR_3 = 2131099886;

    public static final int COLOR_4 = 2131099887;

    public static final int COLOR_5 = 2131099888;

    public static final int COLOR_6 = 2131099889;

    public static final int COLOR_7 = 2131099890;

    public static final int COLOR_8 = 2131099891;

    public static final int COLOR_9 = 2131099892;

    public static final int COLOR_10 = 2131099893;
  }


/**
 * This class contain all resource ids belong to drawables.
 */
 public static final class Drawables{
    private Drawables(){}
    
    public static final int DRAWABLE_0 = 2131231737;

    public static final int DRAWABLE_1 = 2131231738;

    public static final int DRAWABLE_2 = 2131231739;

    public static final int DRAWABLE_3 = 2131231740;

    public static final int DRAWABLE_4 = 2131231741;

    public static final int DRAWABLE_5 = 2131231742;

    public static final int DRAWABLE_6 = 2131231743;

    public static final int DRAWABLE_7 = 2131231744;

    public static final int DRAWABLE_8 = 2131231745;

    public static final int DRAWABLE_9 = 2131231746;

    public static final int DRAWABLE_10 = 2131231747;

    public static final int DRAWABLE_11 = 2131231748;

    public static final int DRAWABLE_12 = 2131231749;

    public static final int DRAWABLE_13 = 2131231750;

    public static final int DRAWABLE_14 = 2131231751;

    public static final int DRAWABLE_15 = 2131231752;

    public static final int DRAWABLE_16 = 2131231753;

    public static final int DRAWABLE_17 = 2131231754;

    public static final int DRAWABLE_18 = 2131231755;

    /**
     * The run breaks here: DRAWABLE_18 is 2131231755, while DRAWABLE_19 jumps to 2131231861.
     */
    public static final int DRAWABLE_19 = 2131231861;

    public static final int DRAWABLE_20 = 2131231862;
  }


/**
 * This class contain all resource ids belong to strings.
 */
 public static final class Strings{
    private Strings(){}
    
    public static final int STRING_0 = 2132017465;

    public static final int STRING_1 = 2132017466;

    public static final int STRING_2 = 2132017467;

    public static final int STRING_3 = 2132017468;

    public static final int STRING_4 = 2132017469;

    public static final int STRING_5 = 2132017470;

    public static final int STRING_6 = 2132017471;

    public static final int STRING_7 = 2132017472;

    /**
     * There is a gap here: STRING_7 is 2132017472 and STRING_8 is 2132017474; further gaps follow
     * at STRING_14 and STRING_15.
     */
    public static final int STRING_8 = 2132017474;

    public static final int STRING_9 = 2132017475;

    public static final int STRING_10 = 2132017476;

    public static final int STRING_11 = 2132017477;

    public static final int STRING_12 = 2132017478;

    public static final int STRING_13 = 2132017479;

    public static final int STRING_14 = 2132017483;

    public static final int STRING_15 = 2132017486;

    public static final int STRING_16 = 2132017487;
  }
}
