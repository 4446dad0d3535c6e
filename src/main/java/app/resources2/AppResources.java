/*
 * Resource identifier constants grouped into nested holders: attribute, drawable and view IDs,
 * plus styleable attribute arrays with their index constants. Every holder, and the outer class,
 * has a private constructor, so each acts only as a namespace.
 */
package app.resources2;

public final class AppResources
{
    private AppResources()
    {
    }

    public static final class AttrIds
    {
        public static final int attrValue = 2130772022;

        private AttrIds()
        {
        }
    }

    public static final class DrawableIds
    {
        public static final int drawableFirst = 2130837507;
        public static final int drawableSecond = 2130837508;
        public static final int drawableThird = 2130837509;
        public static final int drawableFourth = 2130837510;
        public static final int drawableFifth = 2130837511;
        public static final int drawableSixth = 2130837512;

        private DrawableIds()
        {
        }
    }

    public static final class StyleableIds
    {
        /**
         * Attribute IDs that are read as a group; an index constant selects one attribute's
         * position within the array.
         */
        public static final int[] attrsAll = new int[]
                {
                        16842755,
                        16842960,
                        16842961
                };
        /**
         * A two-element subset of attrsAll. The same index points to a different attribute in each
         * array: index 1 gives 16842961 here but 16842960 in attrsAll, and indexTwo fits only the
         * three-entry attrsAll.
         */
        public static final int[] attrsPartial = new int[]
                {
                        16842755,
                        16842961
                };
        public static final int indexZeroAlt = 0;
        public static final int indexOneAlt = 1;
        public static final int indexZero = 0;
        public static final int indexOne = 1;
        public static final int indexTwo = 2;

        private StyleableIds()
        {
        }
    }

    public static final class ViewIds
    {
        public static final int viewFirst = 2131363907;
        public static final int viewSecond = 2131365542;
        public static final int viewThird = 2131366431;

        private ViewIds()
        {
        }
    }
}
