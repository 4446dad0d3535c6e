/*
 * Holds another set of fixed resource identifiers grouped into nested holder classes. AttrIds
 * constants feed the two ordered arrays in StyleableIds, and the plain int constants there mark
 * positions within those arrays. Because the arrays name AttrIds fields, their contents follow
 * those constants on recompile. Several nested class names repeat ones in app.res.ResourceIds, but
 * they are separate types with different values.
 */
package app.ui.ids;

public final class AppResources {

    private AppResources() { }

    /**
     * Most values step up by one, but not all: attrE0 is 2130970208 while attrF0 is 2130970210,
     * and one value is skipped between attrNineteenth and attrTwentieth. Never derive one
     * identifier by adding an offset to another.
     */
    public static final class AttrIds {
        public static final int attrA = 2130970178;
        public static final int attrB = 2130970179;
        public static final int attrC = 2130970180;
        public static final int attrD = 2130970181;
        public static final int attrE = 2130970182;
        public static final int attrF = 2130970183;
        public static final int attrG = 2130970184;
        public static final int attrH = 2130970185;
        public static final int attrI = 2130970186;
        public static final int attrJ = 2130970187;
        public static final int attrK = 2130970188;
        public static final int attrL = 2130970189;
        public static final int attrM = 2130970190;
        public static final int attrN = 2130970191;
        public static final int attrO = 2130970192;
        public static final int attrP = 2130970193;
        public static final int attrQ = 2130970194;
        public static final int attrR = 2130970195;
        public static final int attrS = 2130970196;
        public static final int attrT = 2130970197;
        public static final int attrU = 2130970198;
        public static final int attrV = 2130970199;
        public static final int attrW = 2130970200;
        public static final int attrX = 2130970201;
        public static final int attrY = 2130970202;
        public static final int attrZ = 2130970203;

        public static final int attrA0 = 2130970204;
        public static final int attrB0 = 2130970205;
        public static final int attrC0 = 2130970206;
        public static final int attrD0 = 2130970207;
        public static final int attrE0 = 2130970208;
        public static final int attrF0 = 2130970210;

        /**
         * Only some of these ordinal-named constants appear in StyleableIds.styleableAttrs:
         * attrFirst, attrThird to attrFifth, attrTwelfth to attrEighteenth, and attrTwentieth to
         * attrTwentyFourth.
         */
        public static final int attrFirst = 2130970153;
        public static final int attrSecond = 2130970154;
        public static final int attrThird = 2130970155;
        public static final int attrFourth = 2130970156;
        public static final int attrFifth = 2130970157;
        public static final int attrSixth = 2130970158;
        public static final int attrSeventh = 2130970159;
        public static final int attrEighth = 2130970160;
        public static final int attrNinth = 2130970161;
        public static final int attrTenth = 2130970162;
        public static final int attrEleventh = 2130970163;
        public static final int attrTwelfth = 2130970164;
        public static final int attrThirteenth = 2130970165;
        public static final int attrFourteenth = 2130970166;
        public static final int attrFifteenth = 2130970167;
        public static final int attrSixteenth = 2130970168;
        public static final int attrSeventeenth = 2130970169;
        public static final int attrEighteenth = 2130970170;
        public static final int attrNineteenth = 2130970171;
        public static final int attrTwentieth = 2130970173;
        public static final int attrTwentyFirst = 2130970174;
        public static final int attrTwentySecond = 2130970175;
        public static final int attrTwentyThird = 2130970176;
        public static final int attrTwentyFourth = 2130970177;

        /**
         * These two make up styleableAttrsMinor, in this order.
         */
        public static final int attrLead = 2130969420;
        public static final int attrTrail = 2130969421;

        private AttrIds() {}
    }

    /**
     * Distinct from ResourceIds.ViewIds despite the shared simple name. viewA is 2131361798 here
     * but has another value there, so mixing up the imports still compiles and yields a different
     * identifier.
     */
    public static final class ViewIds {
        public static final int viewA = 2131361798;
        public static final int viewB = 2131361799;
        public static final int viewC = 2131361801;
        public static final int viewD = 2131361813;
        public static final int viewE = 2131361816;
        public static final int viewF = 2131365569;

        private ViewIds() {}
    }

    /**
     * Clashes in simple name with ResourceIds.StringIds, whose stringA holds a different value.
     */
    public static final class StringIds {
        public static final int stringA = 2132019717;
        public static final int stringB = 2132019718;

        private StringIds() {}
    }

    public static final class BoolIds {
        public static final int boolA = 2132083260;

        private BoolIds() {}
    }

    /**
     * Here one array carries two runs of positions. styleableIndexB to styleableIndexZ cover 0 to
     * 24, and styleableIntA to styleableIntL continue from 25 to 36. That is 37 positions in all,
     * exactly the length of styleableAttrs.
     */
    public static final class StyleableIds {
        private StyleableIds(){ }

        /**
         * For example, styleableIntA = 25 lines up with AttrIds.attrI, the 26th entry of
         * styleableAttrs, and styleableIntL = 36 lines up with the final entry, AttrIds.attrT.
         * ResourceIds.StyleableIds has a styleableIntA that is 0.
         */
        public static final int styleableIntA = 25;
        public static final int styleableIntB = 26;
        public static final int styleableIntC = 27;
        public static final int styleableIntD = 28;
        public static final int styleableIntE = 29;
        public static final int styleableIntF = 30;

        public static final int styleableIntG = 31;
        public static final int styleableIntH = 32;
        public static final int styleableIntI = 33;
        public static final int styleableIntJ = 34;

        public static final int styleableIntK = 35;
        public static final int styleableIntL = 36;

        /**
         * 0 and 1 line up with attrLead and attrTrail in styleableAttrsMinor. They match the
         * values of the ResourceIds.StyleableIds constants of the same names, but they refer to a
         * different array.
         */
        public static final int styleableIntN = 0;
        public static final int styleableIntO = 1;

        /**
         * styleableIndexB = 0 points at the first literal, 16842986, and styleableIndexD = 2 is
         * the first entry given by name, AttrIds.attrFirst.
         */
        public static final int styleableIndexB = 0;
        public static final int styleableIndexC = 1;
        public static final int styleableIndexD = 2;
        public static final int styleableIndexE = 3;
        public static final int styleableIndexF = 4;
        public static final int styleableIndexG = 5;
        public static final int styleableIndexH = 6;

        public static final int styleableIndexI = 7;
        public static final int styleableIndexJ = 8;
        public static final int styleableIndexK = 9;
        public static final int styleableIndexL = 10;
        public static final int styleableIndexM = 11;
        public static final int styleableIndexN = 12;
        public static final int styleableIndexO = 13;
        public static final int styleableIndexP = 14;
        public static final int styleableIndexQ = 15;

        public static final int styleableIndexR = 16;
        public static final int styleableIndexS = 17;
        public static final int styleableIndexT = 18;
        public static final int styleableIndexU = 19;
        public static final int styleableIndexV = 20;
        public static final int styleableIndexW = 21;
        public static final int styleableIndexX = 22;
        public static final int styleableIndexY = 23;
        public static final int styleableIndexZ = 24;

        /**
         * The entries stay in ascending numeric order, with the two literals first. Adding or
         * removing an entry shifts every later position, so each index constant from that point on
         * must be renumbered to match.
         */
        public static final int[] styleableAttrs = {
                16842986, 16842987,

                AttrIds.attrFirst, AttrIds.attrThird, AttrIds.attrFourth, AttrIds.attrFifth,
                AttrIds.attrTwelfth, AttrIds.attrThirteenth, AttrIds.attrFourteenth, AttrIds.attrFifteenth,
                AttrIds.attrSixteenth, AttrIds.attrSeventeenth, AttrIds.attrEighteenth, AttrIds.attrTwentieth,

                AttrIds.attrTwentyFirst, AttrIds.attrTwentySecond, AttrIds.attrTwentyThird, AttrIds.attrTwentyFourth,

                AttrIds.attrA, AttrIds.attrB, AttrIds.attrC, AttrIds.attrD, AttrIds.attrE, AttrIds.attrG,
                AttrIds.attrH, AttrIds.attrI, AttrIds.attrJ, AttrIds.attrK, AttrIds.attrL, AttrIds.attrM,
                AttrIds.attrN, AttrIds.attrO, AttrIds.attrP, AttrIds.attrQ, AttrIds.attrR, AttrIds.attrS,
                AttrIds.attrT
        };

        /**
         * Holds only two entries, at positions 0 and 1, which styleableIntN and styleableIntO
         * name.
         */
        public static final int[] styleableAttrsMinor = {
                AttrIds.attrLead, AttrIds.attrTrail
        };
    }
}
