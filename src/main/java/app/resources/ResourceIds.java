/*
 * Holds resource ids as int constants, grouped by resource type in nested holder classes, plus
 * Styleable int arrays, some of whose entries equal Attr values. Nothing here runs; the values are
 * only read. Every int field is a compile-time constant, so javac copies its value into each
 * caller, and changing one means recompiling those callers.
 */
package app.resources;

public final class ResourceIds {

	/**
	 * With only private constructors here and in every holder, no instance of any of these classes
	 * can be created; all members are static.
	 */
	private ResourceIds() {}

	/**
	 * Values ascend with the name number, from 0x7f040040 to 0x7f040758. Several of them recur as
	 * separate literals inside the Styleable arrays, so changing one here does not change those
	 * array entries.
	 */
	public static final class Attr {
		public static final int attrId01 = 0x7f040040;
		public static final int attrId02 = 0x7f0401f2;
		public static final int attrId03 = 0x7f0401fc;
		public static final int attrId04 = 0x7f040268;
		public static final int attrId05 = 0x7f04026a;
		public static final int attrId06 = 0x7f04026b;
		public static final int attrId07 = 0x7f04026c;
		public static final int attrId08 = 0x7f04026d;
		public static final int attrId09 = 0x7f04026e;
		public static final int attrId10 = 0x7f04026f;
		public static final int attrId11 = 0x7f040271;
		public static final int attrId12 = 0x7f040272;
		public static final int attrId13 = 0x7f040273;
		public static final int attrId14 = 0x7f040758;
		private Attr() {}
	}

	/**
	 * Four ascending ids forming two adjacent pairs: 0x7f06001e/0x7f06001f and
	 * 0x7f0603c1/0x7f0603c2.
	 */
	public static final class Color2 {
		public static final int colorId01 = 0x7f06001e;
		public static final int colorId02 = 0x7f06001f;
		public static final int colorId03 = 0x7f0603c1;
		public static final int colorId04 = 0x7f0603c2;
		private Color2() {}
	}

	/**
	 * dimenId01 to dimenId07 run consecutively from 0x7f07007f, and dimenId08 skips to 0x7f070089.
	 * dimenId09 to dimenId23 then run consecutively from 0x7f07079a to 0x7f0707a8.
	 */
	public static final class Dimen {
		public static final int dimenId01 = 0x7f07007f;
		public static final int dimenId02 = 0x7f070080;
		public static final int dimenId03 = 0x7f070081;
		public static final int dimenId04 = 0x7f070082;
		public static final int dimenId05 = 0x7f070083;
		public static final int dimenId06 = 0x7f070084;
		public static final int dimenId07 = 0x7f070085;
		public static final int dimenId08 = 0x7f070089;
		public static final int dimenId09 = 0x7f07079a;
		public static final int dimenId10 = 0x7f07079b;
		public static final int dimenId11 = 0x7f07079c;
		public static final int dimenId12 = 0x7f07079d;
		public static final int dimenId13 = 0x7f07079e;
		public static final int dimenId14 = 0x7f07079f;
		public static final int dimenId15 = 0x7f0707a0;
		public static final int dimenId16 = 0x7f0707a1;
		public static final int dimenId17 = 0x7f0707a2;
		public static final int dimenId18 = 0x7f0707a3;
		public static final int dimenId19 = 0x7f0707a4;
		public static final int dimenId20 = 0x7f0707a5;
		public static final int dimenId21 = 0x7f0707a6;
		public static final int dimenId22 = 0x7f0707a7;
		public static final int dimenId23 = 0x7f0707a8;
		private Dimen() {}
	}

	/**
	 * Values run consecutively from 0x7f0805f3 except that 0x7f0805fb is absent, so drawableId09
	 * is 0x7f0805fc.
	 */
	public static final class Drawable2 {
		public static final int drawableId01 = 0x7f0805f3;
		public static final int drawableId02 = 0x7f0805f4;
		public static final int drawableId03 = 0x7f0805f5;
		public static final int drawableId04 = 0x7f0805f6;
		public static final int drawableId05 = 0x7f0805f7;
		public static final int drawableId06 = 0x7f0805f8;
		public static final int drawableId07 = 0x7f0805f9;
		public static final int drawableId08 = 0x7f0805fa;
		public static final int drawableId09 = 0x7f0805fc;
		public static final int drawableId10 = 0x7f0805fd;
		public static final int drawableId11 = 0x7f0805fe;
		public static final int drawableId12 = 0x7f0805ff;
		private Drawable2() {}
	}

	/**
	 * Values ascend with the name number only up to id26. From id27 to id56, odd names climb from
	 * 0x7f0a001b and even names from 0x7f0a0c13. id57 to id67 then finish the low run at
	 * 0x7f0a0034, just below id01, so name order is not value order.
	 */
	public static final class Id {
		public static final int id01 = 0x7f0a0035;
		public static final int id02 = 0x7f0a0036;
		public static final int id03 = 0x7f0a0037;
		public static final int id04 = 0x7f0a0038;
		public static final int id05 = 0x7f0a0039;
		public static final int id06 = 0x7f0a003a;
		public static final int id07 = 0x7f0a003b;
		public static final int id08 = 0x7f0a0049;
		public static final int id09 = 0x7f0a004b;
		public static final int id10 = 0x7f0a004c;
		public static final int id11 = 0x7f0a0055;
		public static final int id12 = 0x7f0a0056;
		public static final int id13 = 0x7f0a00a3;
		public static final int id14 = 0x7f0a0115;
		public static final int id15 = 0x7f0a067a;
		public static final int id16 = 0x7f0a0738;
		public static final int id17 = 0x7f0a083c;
		public static final int id18 = 0x7f0a08f4;
		public static final int id19 = 0x7f0a08f9;
		public static final int id20 = 0x7f0a093b;
		public static final int id21 = 0x7f0a095b;
		public static final int id22 = 0x7f0a0a28;
		public static final int id23 = 0x7f0a0a2a;
		public static final int id24 = 0x7f0a0c08;
		public static final int id25 = 0x7f0a0c11;
		public static final int id26 = 0x7f0a0c12;
		public static final int id27 = 0x7f0a001b;
		public static final int id28 = 0x7f0a0c13;
		public static final int id29 = 0x7f0a001c;
		public static final int id30 = 0x7f0a0d6e;
		public static final int id31 = 0x7f0a001d;
		public static final int id32 = 0x7f0a0d72;
		public static final int id33 = 0x7f0a001e;
		public static final int id34 = 0x7f0a0f06;
		public static final int id35 = 0x7f0a001f;
		public static final int id36 = 0x7f0a0f07;
		public static final int id37 = 0x7f0a0020;
		public static final int id38 = 0x7f0a0f08;
		public static final int id39 = 0x7f0a0021;
		public static final int id40 = 0x7f0a0f09;
		public static final int id41 = 0x7f0a0022;
		public static final int id42 = 0x7f0a0f0e;
		public static final int id43 = 0x7f0a0023;
		public static final int id44 = 0x7f0a0f11;
		public static final int id45 = 0x7f0a0024;
		public static final int id46 = 0x7f0a0f12;
		public static final int id47 = 0x7f0a0025;
		public static final int id48 = 0x7f0a0f13;
		public static final int id49 = 0x7f0a0026;
		public static final int id50 = 0x7f0a0f25;
		public static final int id51 = 0x7f0a0027;
		public static final int id52 = 0x7f0a0f27;
		public static final int id53 = 0x7f0a0028;
		public static final int id54 = 0x7f0a0f55;
		public static final int id55 = 0x7f0a0029;
		public static final int id56 = 0x7f0a0f5a;
		public static final int id57 = 0x7f0a002a;
		public static final int id58 = 0x7f0a002b;
		public static final int id59 = 0x7f0a002c;
		public static final int id60 = 0x7f0a002d;
		public static final int id61 = 0x7f0a002e;
		public static final int id62 = 0x7f0a002f;
		public static final int id63 = 0x7f0a0030;
		public static final int id64 = 0x7f0a0031;
		public static final int id65 = 0x7f0a0032;
		public static final int id66 = 0x7f0a0033;
		public static final int id67 = 0x7f0a0034;
		private Id() {}
	}

	public static final class Layout {
		public static final int layoutId01 = 0x7f0b0049;
		private Layout() {}
	}

	/**
	 * rawId02/rawId03, rawId04/rawId05 and rawId06/rawId07 are adjacent pairs; rawId01, at
	 * 0x7f0d00c3, lies well below them.
	 */
	public static final class Raw {
		public static final int rawId01 = 0x7f0d00c3;
		public static final int rawId02 = 0x7f0d0197;
		public static final int rawId03 = 0x7f0d0198;
		public static final int rawId04 = 0x7f0d019f;
		public static final int rawId05 = 0x7f0d01a0;
		public static final int rawId06 = 0x7f0d01a4;
		public static final int rawId07 = 0x7f0d01a5;
		private Raw() {}
	}

	public static final class StringRes {
		public static final int stringId01 = 0x7f140a16;
		private StringRes() {}
	}

	/**
	 * styleId01 to styleId05 lie between 0x7f150272 and 0x7f15027a with gaps; styleId06 and
	 * styleId07 are the adjacent pair 0x7f1503f7/0x7f1503f8.
	 */
	public static final class Style {
		public static final int styleId01 = 0x7f150272;
		public static final int styleId02 = 0x7f150273;
		public static final int styleId03 = 0x7f150275;
		public static final int styleId04 = 0x7f150278;
		public static final int styleId05 = 0x7f15027a;
		public static final int styleId06 = 0x7f1503f7;
		public static final int styleId07 = 0x7f1503f8;
		private Style() {}
	}

	/**
	 * Every int[] here lists its entries in ascending order. The int constants written after an
	 * array mostly count up from 0 as positions in it, so inserting or removing an entry shifts
	 * the positions after it.
	 */
	public static final class Styleable {
		/**
		 * Unlike the int fields, this array is not a compile-time constant: callers read it at run
		 * time, and final fixes only the reference, not its five elements. Its fourth entry equals
		 * Attr.attrId01.
		 */
		public static final int[] styleableArrayA = {
	0x010101a5, 0x0101031f, 0x01010647, 0x7f040040, 0x7f0402f4
};
		public static final int styleableA = 9;
		public static final int styleableC = 0;
		public static final int styleableD = 1;
		public static final int styleableE = 2;
		public static final int styleableF = 3;
		public static final int styleableG = 4;
		public static final int styleableH = 5;
		public static final int styleableI = 6;
		public static final int styleableJ = 7;
		public static final int styleableK = 8;
		public static final int styleableL = 9;
		public static final int styleableM = 10;
		public static final int styleableN = 11;
		/**
		 * Twelve ascending entries, none of them among the Attr values; the styleableP and
		 * styleableQ constants that follow are 0 and 1.
		 */
		public static final int[] styleableArrayB = {
	0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
};
		public static final int styleableP = 0;
		public static final int styleableQ = 1;
		/**
		 * Its single entry equals Attr.attrId03, and styleableH0 = 0 is its only position.
		 */
		public static final int[] styleableArrayG = {
	0x7f0401fc
};
		public static final int styleableH0 = 0;
		/**
		 * Two entries; the first, 0x010101a5, is also the first entry of styleableArrayA.
		 */
		public static final int[] styleableArrayO = {
	0x010101a5, 0x01010514
};
		public static final int styleableLb = 0;
		public static final int styleableLc = 1;
		public static final int styleableLd = 2;
		public static final int styleableLe = 3;
		public static final int styleableLf = 4;
		/**
		 * Entries 0 to 5 equal Attr.attrId05 through attrId10. The last, 0x7f040270, has no Attr
		 * constant, because Attr jumps from 0x7f04026f to 0x7f040271.
		 */
		public static final int[] styleableArrayI = {
	0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270
};
		/**
		 * Positions 0 to 6 cover the seven entries of styleableArrayI exactly. For example,
		 * styleableLk = 1 selects 0x7f04026b, the same value as Attr.attrId06, and styleableLp = 6
		 * selects 0x7f040270.
		 */
		public static final int styleableLj = 0;
		public static final int styleableLk = 1;
		public static final int styleableLl = 2;
		public static final int styleableLm = 3;
		public static final int styleableLn = 4;
		public static final int styleableLo = 5;
		public static final int styleableLp = 6;
		/**
		 * Ten ascending entries: the first five have no Attr constant, while entries 5 to 9 equal
		 * attrId04, attrId11, attrId12, attrId13 and attrId14.
		 */
		public static final int[] styleableArrayQ = {
	0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040268, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040758
};
		/**
		 * For example, styleableLw = 5 selects 0x7f040268, equal to Attr.attrId04, and styleableLz
		 * = 8 selects 0x7f040273, equal to attrId13.
		 */
		public static final int styleableLr = 0;
		public static final int styleableLs = 1;
		public static final int styleableLt = 2;
		public static final int styleableLu = 3;
		public static final int styleableLv = 4;
		public static final int styleableLw = 5;
		public static final int styleableLx = 6;
		public static final int styleableLy = 7;
		public static final int styleableLz = 8;
		private Styleable() {}
	}
}
