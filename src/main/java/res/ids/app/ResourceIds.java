/*
 * Fixed integer resource identifiers for the app, grouped by kind into nested classes that cannot
 * be instantiated. Their names match those in res.ids.ResourceIds, so code that imports both must
 * qualify them. The values are compile-time constants inlined into callers. Styleables interleaves
 * six attribute arrays with INDEX constants giving positions in the array declared just before
 * them, and several arrays repeat Attributes values by number.
 */
package res.ids.app;

public final class ResourceIds {
 /**
  * The private constructor prevents instantiation, as it does in every nested class.
  */
 private ResourceIds(){}

/**
 * This class contain all resource ids belong to attrs.
 */
 public static final class Attributes{
    /**
     * The values ascend but are not consecutive: ATTR_2 to ATTR_11 run one apart from 2130969194
     * to 2130969203, and ATTR_1 sits two below, at 2130969192.
     */
    private Attributes(){}
    
    /**
     * Values here are repeated as plain numbers inside Styleables arrays; ATTR_0, for example, is
     * the fourth element of STYLEABLE_1, so changing one does not change the other.
     */
    public static final int ATTR_0 = 2130968640;

    public static final int ATTR_1 = 2130969192;

    public static final int ATTR_2 = 2130969194;

    public static final int ATTR_3 = 2130969195;

    public static final int ATTR_4 = 2130969196;

    public static final int ATTR_5 = 2130969197;

    public static final int ATTR_6 = 2130969198;

    public static final int ATTR_7 = 2130969199;

    public static final int ATTR_8 = 2130969200;

    public static final int ATTR_9 = 2130969201;

    public static final int ATTR_10 = 2130969202;

    public static final int ATTR_11 = 2130969203;

    public static final int ATTR_12 = 2130969332;

    public static final int ATTR_13 = 2130969621;

    public static final int ATTR_14 = 2130970013;

    public static final int ATTR_15 = 2130970092;

    public static final int ATTR_16 = 2130970456;
  }


/**
 * This class contain all resource ids belong to drawables.
 */
 public static final class Drawables{
    private Drawables(){}
    
    /**
     * DRAWABLE_0 to DRAWABLE_5 run one apart up to 2131231929, then DRAWABLE_6 to DRAWABLE_18 run
     * one apart from 2131232243.
     */
    public static final int DRAWABLE_0 = 2131231924;

    public static final int DRAWABLE_1 = 2131231925;

    public static final int DRAWABLE_2 = 2131231926;

    public static final int DRAWABLE_3 = 2131231927;

    public static final int DRAWABLE_4 = 2131231928;

    public static final int DRAWABLE_5 = 2131231929;

    public static final int DRAWABLE_6 = 2131232243;

    public static final int DRAWABLE_7 = 2131232244;

    public static final int DRAWABLE_8 = 2131232245;

    public static final int DRAWABLE_9 = 2131232246;

    public static final int DRAWABLE_10 = 2131232247;

    public static final int DRAWABLE_11 = 2131232248;

    public static final int DRAWABLE_12 = 2131232249;

    public static final int DRAWABLE_13 = 2131232250;

    public static final int DRAWABLE_14 = 2131232251;

    public static final int DRAWABLE_15 = 2131232252;

    public static final int DRAWABLE_16 = 2131232253;

    public static final int DRAWABLE_17 = 2131232254;

    public static final int DRAWABLE_18 = 2131232255;
  }


/**
 * This class contain all resource ids belong to strings.
 */
 public static final class Strings{
    private Strings(){}
    
    /**
     * STRING_0 to STRING_6 run one apart from 2132017432, while STRING_7, at 2132019734, stands
     * apart.
     */
    public static final int STRING_0 = 2132017432;

    public static final int STRING_1 = 2132017433;

    public static final int STRING_2 = 2132017434;

    public static final int STRING_3 = 2132017435;

    public static final int STRING_4 = 2132017436;

    public static final int STRING_5 = 2132017437;

    public static final int STRING_6 = 2132017438;

    public static final int STRING_7 = 2132019734;
  }


/**
 * This class contain all resource ids belong to styles.
 */
 public static final class Styles{
    private Styles(){}
    
    /**
     * STYLE_0 and STYLE_1 are adjacent and the rest are spaced apart, ending with the adjacent
     * pair STYLE_5 and STYLE_6.
     */
    public static final int STYLE_0 = 2132083314;

    public static final int STYLE_1 = 2132083315;

    public static final int STYLE_2 = 2132083317;

    public static final int STYLE_3 = 2132083320;

    public static final int STYLE_4 = 2132083322;

    public static final int STYLE_5 = 2132083703;

    public static final int STYLE_6 = 2132083704;
  }


/**
 * This class contain all resource ids belong to styleables.
 */
 public static final class Styleables{
    private Styleables(){}
    
    /**
     * Holds ATTR_14 and ATTR_15, which INDEX_0 and INDEX_1 address.
     */
    public static final int[] STYLEABLE_0 = { 2130970013, 2130970092 };

    /**
     * INDEX_0 is 0, so STYLEABLE_0[INDEX_0] is 2130970013, equal to ATTR_14.
     */
    public static final int INDEX_0 = 0;

    public static final int INDEX_1 = 1;

    /**
     * Mixes three numbers that have no Attributes counterpart with ATTR_0 and ATTR_12 at positions
     * 3 and 4; INDEX_2 to INDEX_6 are 0 to 4, so STYLEABLE_1[INDEX_5] is 2130968640, which is
     * ATTR_0.
     */
    public static final int[] STYLEABLE_1 = { 16843173, 16843551, 16844359, 2130968640, 2130969332};

    public static final int INDEX_2 = 0;

    public static final int INDEX_3 = 1;

    public static final int INDEX_4 = 2;

    public static final int INDEX_5 = 3;

    public static final int INDEX_6 = 4;

    /**
     * Holds exactly ATTR_2 to ATTR_8 in order, so STYLEABLE_2[INDEX_10], at position 3, is
     * 2130969197, equal to ATTR_5.
     */
    public static final int[] STYLEABLE_2 = { 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200 };

    /**
     * INDEX names keep counting across arrays while their values restart at 0 for each array, so
     * pairing an index with a different array can overrun it.
     */
    public static final int INDEX_7 = 0;

    public static final int INDEX_8 = 1;

    public static final int INDEX_9 = 2;

    public static final int INDEX_10 = 3;

    public static final int INDEX_11 = 4;

    public static final int INDEX_12 = 5;

    public static final int INDEX_13 = 6;

    /**
     * Ten elements: five with no Attributes counterpart, then ATTR_1, ATTR_9, ATTR_10, ATTR_11 and
     * ATTR_16; STYLEABLE_3[INDEX_19] is position 5, which holds 2130969192, equal to ATTR_1.
     */
    public static final int[] STYLEABLE_3 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969192, 2130969201, 2130969202, 2130969203, 2130970456 };

    /**
     * INDEX_14 starts STYLEABLE_3 at 0; paired with any other array, it reads that array's first
     * element instead, with no error.
     */
    public static final int INDEX_14 = 0;

    public static final int INDEX_15 = 1;

    public static final int INDEX_16 = 2;

    public static final int INDEX_17 = 3;

    public static final int INDEX_18 = 4;

    public static final int INDEX_19 = 5;

    public static final int INDEX_20 = 6;

    public static final int INDEX_21 = 7;

    public static final int INDEX_22 = 8;

    /**
     * INDEX_23 is 9, which is valid only for STYLEABLE_3 and STYLEABLE_5; used with STYLEABLE_2,
     * whose length is 7, it throws ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_23 = 9;

    /**
     * Its first element, 16843173, is also the first element of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_4 = { 16843173, 16844052 };

    public static final int INDEX_24 = 0;

    public static final int INDEX_25 = 1;

    /**
     * Twelve elements, none of them from Attributes; INDEX_26 to INDEX_37 cover positions 0 to 11.
     */
    public static final int[] STYLEABLE_5 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * INDEX_26 is 0, like INDEX_0, INDEX_2, INDEX_7, INDEX_14 and INDEX_24, so the constant alone
     * does not identify its array.
     */
    public static final int INDEX_26 = 0;

    public static final int INDEX_27 = 1;

    public static final int INDEX_28 = 2;

    public static final int INDEX_29 = 3;

    public static final int INDEX_30 = 4;

    public static final int INDEX_31 = 5;

    public static final int INDEX_32 = 6;

    public static final int INDEX_33 = 7;

    public static final int INDEX_34 = 8;

    public static final int INDEX_35 = 9;

    public static final int INDEX_36 = 10;

    public static final int INDEX_37 = 11;
  }


/**
 * This class contain all resource ids belong to layouts.
 */
 public static final class Layouts{
    private Layouts(){}
    
    /**
     * Layout values come in runs separated by gaps; LAYOUT_1 and LAYOUT_2, for example, are one
     * apart.
     */
    public static final int LAYOUT_0 = 2131558595;

    public static final int LAYOUT_1 = 2131558707;

    public static final int LAYOUT_2 = 2131558708;

    public static final int LAYOUT_3 = 2131558807;

    public static final int LAYOUT_4 = 2131558808;

    public static final int LAYOUT_5 = 2131558815;

    public static final int LAYOUT_6 = 2131558816;

    public static final int LAYOUT_7 = 2131558820;

    /**
     * LAYOUT_7 and LAYOUT_8 are adjacent, at 2131558820 and 2131558821, as are LAYOUT_3 with
     * LAYOUT_4 and LAYOUT_5 with LAYOUT_6.
     */
    public static final int LAYOUT_8 = 2131558821;
  }


/**
 * This class contain all resource ids belong to integer.
 */
 public static final class Integers{
    private Integers(){}
    
    public static final int INTEGER_0 = 2131427401;
  }


/**
 * This class contain all resource ids belong to ids.
 */
 public static final class Ids{
    private Ids(){}
    
    /**
     * ID_0 to ID_6 run one apart from 2131361845 to 2131361851, after which the values jump, so a
     * name's place in the list says nothing about the order of values.
     */
    public static final int ID_0 = 2131361845;

    public static final int ID_1 = 2131361846;

    public static final int ID_2 = 2131361847;

    public static final int ID_3 = 2131361848;

    public static final int ID_4 = 2131361849;

    public static final int ID_5 = 2131361850;

    public static final int ID_6 = 2131361851;

    public static final int ID_7 = 2131361865;

    public static final int ID_8 = 2131361867;

    public static final int ID_9 = 2131361868;

    public static final int ID_10 = 2131361877;

    public static final int ID_11 = 2131361878;

    public static final int ID_12 = 2131361955;

    public static final int ID_13 = 2131362069;

    public static final int ID_14 = 2131363450;

    public static final int ID_15 = 2131363640;

    public static final int ID_16 = 2131363711;

    public static final int ID_17 = 2131363900;

    public static final int ID_18 = 2131363994;

    public static final int ID_19 = 2131364084;

    public static final int ID_20 = 2131364089;

    public static final int ID_21 = 2131364155;

    public static final int ID_22 = 2131364187;

    public static final int ID_23 = 2131364392;

    public static final int ID_24 = 2131364394;

    public static final int ID_25 = 2131364872;

    /**
     * ID_26 is 2131364881 but ID_27 drops to 2131361819; from here the names alternate between a
     * low run and a high run.
     */
    public static final int ID_26 = 2131364881;

    /**
     * The low run rises by one from 2131361819 across ID_27, ID_28 and every even name up to
     * ID_70, then ID_71 to ID_73, ending at 2131361844, just below ID_0.
     */
    public static final int ID_27 = 2131361819;

    public static final int ID_28 = 2131361820;

    /**
     * The high run is on odd names from ID_29 (2131364882) to ID_69 (2131365722); it rises but
     * with gaps, as ID_31 at 2131364883 is followed by ID_33 at 2131365230.
     */
    public static final int ID_29 = 2131364882;

    public static final int ID_30 = 2131361821;

    public static final int ID_31 = 2131364883;

    public static final int ID_32 = 2131361822;

    public static final int ID_33 = 2131365230;

    public static final int ID_34 = 2131361823;

    public static final int ID_35 = 2131365234;

    public static final int ID_36 = 2131361824;

    public static final int ID_37 = 2131365638;

    public static final int ID_38 = 2131361825;

    public static final int ID_39 = 2131365639;

    public static final int ID_40 = 2131361826;

    public static final int ID_41 = 2131365640;

    public static final int ID_42 = 2131361827;

    public static final int ID_43 = 2131365641;

    public static final int ID_44 = 2131361828;

    public static final int ID_45 = 2131365643;

    public static final int ID_46 = 2131361829;

    public static final int ID_47 = 2131365644;

    public static final int ID_48 = 2131361830;

    public static final int ID_49 = 2131365645;

    public static final int ID_50 = 2131361831;

    public static final int ID_51 = 2131365646;

    public static final int ID_52 = 2131361832;

    public static final int ID_53 = 2131365647;

    public static final int ID_54 = 2131361833;

    public static final int ID_55 = 2131365649;

    public static final int ID_56 = 2131361834;

    public static final int ID_57 = 2131365650;

    public static final int ID_58 = 2131361835;

    public static final int ID_59 = 2131365651;

    public static final int ID_60 = 2131361836;

    public static final int ID_61 = 2131365652;

    public static final int ID_62 = 2131361837;

    public static final int ID_63 = 2131365669;

    public static final int ID_64 = 2131361838;

    public static final int ID_65 = 2131365671;

    public static final int ID_66 = 2131361839;

    public static final int ID_67 = 2131365717;

    public static final int ID_68 = 2131361840;

    public static final int ID_69 = 2131365722;

    public static final int ID_70 = 2131361841;

    public static final int ID_71 = 2131361842;

    public static final int ID_72 = 2131361843;

    public static final int ID_73 = 2131361844;
  }


/**
 * This class contain all resource ids  below to colors.
 */
 public static final class Colors{
    private Colors(){}
    
    /**
     * Colors come in pairs one apart: COLOR_0 with COLOR_1, COLOR_2 with COLOR_3, and COLOR_4 with
     * COLOR_5.
     */
    public static final int COLOR_0 = 2131099678;

    public static final int COLOR_1 = 2131099679;

    public static final int COLOR_2 = 2131099828;

    public static final int COLOR_3 = 2131099829;

    public static final int COLOR_4 = 2131100609;

    public static final int COLOR_5 = 2131100610;
  }


/**
 * This class contain all resource ids  below to dimens.
 */
 public static final class Dimens{
    private Dimens(){}
    
    /**
     * Two consecutive runs: DIMEN_0 to DIMEN_6 from 2131165311 to 2131165317, and DIMEN_7 to
     * DIMEN_21 from 2131167130 to 2131167144.
     */
    public static final int DIMEN_0 = 2131165311;

    public static final int DIMEN_1 = 2131165312;

    public static final int DIMEN_2 = 2131165313;

    public static final int DIMEN_3 = 2131165314;

    public static final int DIMEN_4 = 2131165315;

    public static final int DIMEN_5 = 2131165316;

    public static final int DIMEN_6 = 2131165317;

    public static final int DIMEN_7 = 2131167130;

    public static final int DIMEN_8 = 2131167131;

    public static final int DIMEN_9 = 2131167132;

    public static final int DIMEN_10 = 2131167133;

    public static final int DIMEN_11 = 2131167134;

    public static final int DIMEN_12 = 2131167135;

    public static final int DIMEN_13 = 2131167136;

    public static final int DIMEN_14 = 2131167137;

    public static final int DIMEN_15 = 2131167138;

    public static final int DIMEN_16 = 2131167139;

    public static final int DIMEN_17 = 2131167140;

    public static final int DIMEN_18 = 2131167141;

    public static final int DIMEN_19 = 2131167142;

    public static final int DIMEN_20 = 2131167143;

    public static final int DIMEN_21 = 2131167144;
  }
}
