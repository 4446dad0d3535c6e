/*
 * Holds fixed integer resource identifiers, grouped into nested holder classes by kind of
 * resource, plus styleable data made of int arrays and small position constants. Every field is a
 * compile-time constant except the int arrays, which are built once when StyleableIds loads.
 * Several arrays list LayoutIds fields by name, so changing one of those constants also changes
 * the matching array entry on the next build. Each class has a private constructor, so none is
 * ever instantiated.
 */
package app.res;

public final class ResourceIds {
    private ResourceIds() { }

    /**
     * Every constant here appears in exactly one StyleableIds array: layoutA in styleableAttrsA,
     * layoutC to layoutH in styleableAttrsG, and layoutB and layoutI to layoutL in
     * styleableAttrsO. Renaming or removing one breaks that array at compile time.
     */
    public static final class LayoutIds {
        public static final int layoutA = 2130968640;
        public static final int layoutB = 2130969192;
        public static final int layoutC = 2130969194;
        public static final int layoutD = 2130969195;
        public static final int layoutE = 2130969196;
        public static final int layoutF = 2130969197;
        public static final int layoutG = 2130969198;
        public static final int layoutH = 2130969199;
        public static final int layoutI = 2130969201;
        public static final int layoutJ = 2130969202;
        public static final int layoutK = 2130969203;
        public static final int layoutL = 2130970456;

        private LayoutIds() { }
    }

    public static final class ColorIds {
        public static final int colorA = 2131100609;
        public static final int colorB = 2131100610;
        public static final int colorC = 2131101118;
        public static final int colorD = 2131101120;

        private ColorIds() { }
    }

    public static final class DrawableIds {
        public static final int drawableA = 2131165311;
        public static final int drawableB = 2131165312;
        public static final int drawableC = 2131165313;
        public static final int drawableD = 2131165314;
        public static final int drawableE = 2131165315;
        public static final int drawableF = 2131165316;
        public static final int drawableG = 2131165317;
        public static final int drawableH = 2131167130;
        public static final int drawableI = 2131167131;
        public static final int drawableJ = 2131167132;
        public static final int drawableK = 2131167133;
        public static final int drawableL = 2131167134;
        public static final int drawableM = 2131167135;
        public static final int drawableN = 2131167136;
        public static final int drawableO = 2131167137;
        public static final int drawableP = 2131167138;
        public static final int drawableQ = 2131167139;
        public static final int drawableR = 2131167140;
        public static final int drawableS = 2131167141;
        public static final int drawableT = 2131167142;
        public static final int drawableU = 2131167143;
        public static final int drawableV = 2131167144;

        private DrawableIds() { }
    }

    public static final class MipmapIds {
        public static final int mipmapA = 2131232243;
        public static final int mipmapB = 2131232244;
        public static final int mipmapC = 2131232245;
        public static final int mipmapD = 2131232246;
        public static final int mipmapE = 2131232247;
        public static final int mipmapF = 2131232248;
        public static final int mipmapG = 2131232249;
        public static final int mipmapH = 2131232250;
        public static final int mipmapI = 2131232252;
        public static final int mipmapJ = 2131232253;
        public static final int mipmapK = 2131232254;
        public static final int mipmapL = 2131232255;

        private MipmapIds() { }
    }

    /**
     * Shares its simple name with AppResources.ViewIds but is a separate type, and both declare a
     * field named viewA with different values. Code that sees both must qualify the name, for
     * example ResourceIds.ViewIds, or it can silently pick up the wrong identifier.
     */
    public static final class ViewIds {
        public static final int viewIdA = 2131361865;
        public static final int viewIdB = 2131361867;
        public static final int viewIdC = 2131361868;
        public static final int viewIdD = 2131361877;
        public static final int viewIdE = 2131361878;

        public static final int viewIdF = 2131361955;
        public static final int viewIdG = 2131362069;
        public static final int viewIdH = 2131363450;
        public static final int viewIdI = 2131363900;
        public static final int viewIdJ = 2131364084;
        public static final int viewIdK = 2131364089;
        public static final int viewIdL = 2131364155;
        public static final int viewIdM = 2131364187;
        public static final int viewIdN = 2131364392;
        public static final int viewIdO = 2131364394;

        public static final int viewIdP = 2131364872;
        public static final int viewIdQ = 2131364881;
        public static final int viewIdR = 2131364882;
        public static final int viewIdS = 2131364883;
        public static final int viewIdT = 2131365230;
        public static final int viewIdU = 2131365234;
        public static final int viewIdV = 2131365649;
        public static final int viewIdW = 2131365650;
        public static final int viewIdX = 2131365651;
        public static final int viewIdY = 2131365669;
        public static final int viewIdZ = 2131365671;


        public static final int viewA = 2131365717;
        public static final int viewB = 2131365722;

        private ViewIds() { }
    }

    public static final class RawIds {
        public static final int rawA = 2131427401;

        private RawIds() { }
    }

    public static final class IntegerIds {
        public static final int integerA = 2131558807;
        public static final int integerB = 2131558808;
        public static final int integerC = 2131558815;
        public static final int integerD = 2131558816;
        public static final int integerE = 2131558820;
        public static final int integerF = 2131558821;

        private IntegerIds() { }
    }

    /**
     * Also shares its simple name with AppResources.StringIds, where stringA has a different
     * value.
     */
    public static final class StringIds {
        public static final int stringA = 2132019734;

        private StringIds() { }
    }

    public static final class StyleIds {
        public static final int styleA = 2132083314;
        public static final int styleB = 2132083315;
        public static final int styleC = 2132083317;
        public static final int styleD = 2132083320;
        public static final int styleE = 2132083322;

        public static final int styleF = 2132083703;
        public static final int styleG = 2132083704;

        private StyleIds() { }
    }

    /**
     * Each array below is paired with a run of position constants that counts up from 0, and each
     * run is exactly as long as its array. The same small values repeat across runs, so a constant
     * from the wrong run still compiles and quietly selects a different entry.
     */
    public static final class StyleableIds {
        private StyleableIds(){ }

        /**
         * The values 0 to 11 match the twelve slots of styleableAttrsZ; for example, styleableIntL
         * = 11 is its last slot, which holds 16844051.
         */
        public static final int styleableIntA = 0;
        public static final int styleableIntB = 1;
        public static final int styleableIntC = 2;
        public static final int styleableIntD = 3;
        public static final int styleableIntE = 4;
        public static final int styleableIntF = 5;

        public static final int styleableIntG = 6;
        public static final int styleableIntH = 7;
        public static final int styleableIntI = 8;
        public static final int styleableIntJ = 9;

        public static final int styleableIntK = 10;
        public static final int styleableIntL = 11;

        /**
         * 0 and 1 cover the two entries of styleableAttrsM.
         */
        public static final int styleableIntN = 0;
        public static final int styleableIntO = 1;


        /**
         * styleableIndexB to styleableIndexF take the values 0 to 4, the five slots of
         * styleableAttrsA; position 3 there is LayoutIds.layoutA.
         */
        public static final int styleableIndexB = 0;

        public static final int styleableIndexC = 1;
        public static final int styleableIndexD = 2;
        public static final int styleableIndexE = 3;
        public static final int styleableIndexF = 4;
        /**
         * The count restarts at 0 here, beginning a run that ends at styleableIndexN = 6 and spans
         * the seven slots of styleableAttrsG.
         */
        public static final int styleableIndexH = 0;


        public static final int styleableIndexI = 1;
        public static final int styleableIndexJ = 2;
        public static final int styleableIndexK = 3;
        public static final int styleableIndexL = 4;
        public static final int styleableIndexM = 5;
        public static final int styleableIndexN = 6;

        /**
         * The values 0 to 9 span the ten slots of styleableAttrsO; styleableIndexU = 5 lands on
         * LayoutIds.layoutB, the first entry given by name.
         */
        public static final int styleableIndexP = 0;
        public static final int styleableIndexQ = 1;
        public static final int styleableIndexR = 2;
        public static final int styleableIndexS = 3;
        public static final int styleableIndexT = 4;
        public static final int styleableIndexU = 5;
        public static final int styleableIndexV = 6;
        public static final int styleableIndexW = 7;
        public static final int styleableIndexX = 8;
        public static final int styleableIndexY = 9;

        /**
         * As in every array in this class, the entries run in ascending numeric order. Inserting
         * an entry in the middle shifts the position of each later entry, so the matching index
         * constants would have to shift with it.
         */
        public static final int[] styleableAttrsA = {
                16843173,
                16843551,
                16844359,
                LayoutIds.layoutA, 2130969332
        };

        /**
         * All twelve entries are literals, so none of them follows a change to a named constant.
         */
        public static final int[] styleableAttrsZ = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        /**
         * Six entries come from LayoutIds. The last is a literal that still keeps the ascending
         * order after layoutH, and it has to be edited here directly.
         */
        public static final int[] styleableAttrsG = {
                LayoutIds.layoutC,
                LayoutIds.layoutD,
                LayoutIds.layoutE,
                LayoutIds.layoutF,
                LayoutIds.layoutG,
                LayoutIds.layoutH,
                2130969200
        };

        /**
         * Five literals come first and five LayoutIds references last, which keeps the ascending
         * order; layoutB is listed before layoutI because its value is lower.
         */
        public static final int[] styleableAttrsO = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,

                LayoutIds.layoutB,
                LayoutIds.layoutI,
                LayoutIds.layoutJ,
                LayoutIds.layoutK,
                LayoutIds.layoutL
        };

        /**
         * Two entries, whose positions are named by styleableIntN and styleableIntO.
         */
        public static final int[] styleableAttrsM = {
                16843173,
                16844052
        };
    }
}
