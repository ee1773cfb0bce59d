/*
 * Holds fixed int id arrays and named positions into them, all as static members reached through
 * the class name. A caller reads an ARRAY_n and uses an ARRAY_n_INDEX_k constant to pick one slot
 * of that same array, so each position constant only means something together with the array named
 * in it. Nothing is computed at run time: the position constants are compile-time literals, and
 * each array is built once when the class is initialized. The constants have to be kept in step
 * with the element order of their arrays by hand, because the code never checks one against the
 * other.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, and the positions of single attributes
 * within those arrays ({@code ARRAY_n_INDEX_k} is position k in {@code ARRAY_n}).
 */
public abstract class ResourceIds {
    /**
     * Every position constant in this list has the value k from its name. The declarations are
     * interleaved across many arrays, so their order carries no meaning. Because these are static
     * final int literals, the Java compiler copies their values into any class that reads them,
     * and changing a value here has no effect on such code until that code is recompiled. Example:
     * ARRAY_25[ARRAY_25_INDEX_25] reads position 25 of ARRAY_25, which holds 2130968747.
     */
    public static final int ARRAY_25_INDEX_25 = 25;
    /**
     * ARRAY_67 holds nine ids, so its valid positions are 0 to 8, and ARRAY_67[ARRAY_67_INDEX_6]
     * is 2130969486. The value 6 is also used by ARRAY_114_INDEX_6, but that constant addresses a
     * different array. Passing one where the other belongs still compiles and silently reads the
     * wrong id.
     */
    public static final int ARRAY_67_INDEX_6 = 6;
    /**
     * ARRAY_84 has 21 entries, at positions 0 to 20, and ARRAY_84[11] is 2130969028. If an id were
     * inserted at the front of ARRAY_84, the entry now at position 10 would move to 11 and this
     * constant would read it instead. Any insertion or removal therefore means shifting every
     * later ARRAY_84 constant by the same amount.
     */
    public static final int ARRAY_84_INDEX_11 = 11;
    public static final int ARRAY_114_INDEX_4 = 4;
    /**
     * ARRAY_114 has 62 entries, at positions 0 to 61, so ARRAY_114_INDEX_61 addresses its last
     * slot. ARRAY_114[58] is 2130969317. An index of 62 or more would throw
     * ArrayIndexOutOfBoundsException at the moment of the read, not when the class loads.
     */
    public static final int ARRAY_114_INDEX_58 = 58;
    public static final int ARRAY_25_INDEX_26 = 26;
    public static final int ARRAY_67_INDEX_7 = 7;
    public static final int ARRAY_84_INDEX_12 = 12;
    public static final int ARRAY_114_INDEX_5 = 5;
    public static final int ARRAY_114_INDEX_59 = 59;
    public static final int ARRAY_25_INDEX_27 = 27;
    /**
     * ARRAY_48 has three entries, and the three ARRAY_48 constants (0, 1 and 2) cover every
     * position. ARRAY_48[ARRAY_48_INDEX_0] is 16843017, and position 2 holds 2130968964.
     */
    public static final int ARRAY_48_INDEX_0 = 0;
    public static final int ARRAY_67_INDEX_8 = 8;
    public static final int ARRAY_84_INDEX_13 = 13;
    public static final int ARRAY_114_INDEX_6 = 6;
    public static final int ARRAY_114_INDEX_60 = 60;
    /**
     * ARRAY_19 has seven entries, and its constants 0 to 6 cover every position.
     * ARRAY_19[ARRAY_19_INDEX_0] is 2130968641 and ARRAY_19[ARRAY_19_INDEX_6] is 2130969466.
     */
    public static final int ARRAY_19_INDEX_0 = 0;
    public static final int ARRAY_25_INDEX_28 = 28;
    public static final int ARRAY_48_INDEX_1 = 1;
    public static final int ARRAY_84_INDEX_14 = 14;
    public static final int ARRAY_114_INDEX_7 = 7;
    public static final int ARRAY_114_INDEX_61 = 61;
    public static final int ARRAY_19_INDEX_1 = 1;
    public static final int ARRAY_25_INDEX_29 = 29;
    public static final int ARRAY_48_INDEX_2 = 2;
    /**
     * ARRAY_68 has ten entries, and its constants 0 to 9 cover every slot.
     * ARRAY_68[ARRAY_68_INDEX_0] is 16843191 and ARRAY_68[ARRAY_68_INDEX_9] is 2130969041.
     */
    public static final int ARRAY_68_INDEX_0 = 0;
    public static final int ARRAY_84_INDEX_15 = 15;
    public static final int ARRAY_114_INDEX_8 = 8;
    public static final int ARRAY_19_INDEX_2 = 2;
    public static final int ARRAY_25_INDEX_30 = 30;
    public static final int ARRAY_68_INDEX_1 = 1;
    public static final int ARRAY_84_INDEX_16 = 16;
    public static final int ARRAY_114_INDEX_9 = 9;
    /**
     * ARRAY_115 has three entries: ARRAY_115[0] is 16842804, and positions 1 and 2 hold 2130968897
     * and 2130968898. The id 16842804 is also the first entry of ARRAY_16, ARRAY_17 and ARRAY_25,
     * so one id can sit at position 0 in several arrays. Each of those arrays still needs its own
     * constant.
     */
    public static final int ARRAY_115_INDEX_0 = 0;
    public static final int ARRAY_19_INDEX_3 = 3;
    public static final int ARRAY_25_INDEX_31 = 31;
    public static final int ARRAY_68_INDEX_2 = 2;
    public static final int ARRAY_84_INDEX_17 = 17;
    /**
     * ARRAY_111 has 25 ascending entries, and ARRAY_111[ARRAY_111_INDEX_0] is 2130969345.
     * Positions and values do not move in lockstep: position 21 holds 2130969366 but position 22
     * holds 2130969368. A position therefore cannot be worked out by subtracting the first id; it
     * has to come from the named constant.
     */
    public static final int ARRAY_111_INDEX_0 = 0;
    public static final int ARRAY_114_INDEX_10 = 10;
    public static final int ARRAY_115_INDEX_1 = 1;
    public static final int ARRAY_19_INDEX_4 = 4;
    public static final int ARRAY_25_INDEX_32 = 32;
    public static final int ARRAY_68_INDEX_3 = 3;
    public static final int ARRAY_84_INDEX_18 = 18;
    public static final int ARRAY_111_INDEX_1 = 1;
    public static final int ARRAY_114_INDEX_11 = 11;
    public static final int ARRAY_115_INDEX_2 = 2;
    public static final int ARRAY_19_INDEX_5 = 5;
    public static final int ARRAY_25_INDEX_33 = 33;
    public static final int ARRAY_68_INDEX_4 = 4;
    public static final int ARRAY_84_INDEX_19 = 19;
    public static final int ARRAY_111_INDEX_2 = 2;
    public static final int ARRAY_114_INDEX_12 = 12;
    public static final int ARRAY_19_INDEX_6 = 6;
    public static final int ARRAY_25_INDEX_34 = 34;
    public static final int ARRAY_68_INDEX_5 = 5;
    public static final int ARRAY_84_INDEX_20 = 20;
    public static final int ARRAY_111_INDEX_3 = 3;
    public static final int ARRAY_114_INDEX_13 = 13;
    public static final int ARRAY_25_INDEX_35 = 35;
    public static final int ARRAY_68_INDEX_6 = 6;
    public static final int ARRAY_111_INDEX_4 = 4;
    public static final int ARRAY_114_INDEX_14 = 14;
    public static final int ARRAY_25_INDEX_36 = 36;
    public static final int ARRAY_68_INDEX_7 = 7;
    public static final int ARRAY_111_INDEX_5 = 5;
    public static final int ARRAY_114_INDEX_15 = 15;
    public static final int ARRAY_25_INDEX_37 = 37;
    public static final int ARRAY_68_INDEX_8 = 8;
    public static final int ARRAY_111_INDEX_6 = 6;
    public static final int ARRAY_114_INDEX_16 = 16;
    /**
     * ARRAY_22 has 13 entries, and ARRAY_22[ARRAY_22_INDEX_0] is 16843840. The ARRAY_22 constants
     * declared here run from 0 to 11.
     */
    public static final int ARRAY_22_INDEX_0 = 0;
    public static final int ARRAY_25_INDEX_39 = 39;
    public static final int ARRAY_68_INDEX_9 = 9;
    public static final int ARRAY_111_INDEX_7 = 7;
    public static final int ARRAY_114_INDEX_17 = 17;
    public static final int ARRAY_22_INDEX_1 = 1;
    public static final int ARRAY_25_INDEX_40 = 40;
    public static final int ARRAY_111_INDEX_8 = 8;
    public static final int ARRAY_114_INDEX_18 = 18;
    public static final int ARRAY_22_INDEX_2 = 2;
    public static final int ARRAY_25_INDEX_41 = 41;
    public static final int ARRAY_111_INDEX_9 = 9;
    public static final int ARRAY_114_INDEX_19 = 19;
    public static final int ARRAY_22_INDEX_3 = 3;
    /**
     * ARRAY_70 and ARRAY_71 hold the same two values in the same order: 2130968700, then
     * 2130969463. ARRAY_70_INDEX_1 and ARRAY_71_INDEX_1 therefore reach equal values, 2130969463,
     * but in two separate array objects.
     */
    public static final int ARRAY_70_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_10 = 10;
    public static final int ARRAY_114_INDEX_20 = 20;
    public static final int ARRAY_22_INDEX_4 = 4;
    /**
     * ARRAY_26 has seven entries, and ARRAY_26[ARRAY_26_INDEX_0] is 2130968716. Its constants 0 to
     * 6 cover every position.
     */
    public static final int ARRAY_26_INDEX_0 = 0;
    public static final int ARRAY_70_INDEX_1 = 1;
    /**
     * ARRAY_91 holds one id, 2130969156, so ARRAY_91_INDEX_0 is its only valid position. The same
     * id is at position 0 of ARRAY_28, whose own constants are ARRAY_28_INDEX_0 and
     * ARRAY_28_INDEX_1.
     */
    public static final int ARRAY_91_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_11 = 11;
    public static final int ARRAY_114_INDEX_21 = 21;
    public static final int ARRAY_22_INDEX_5 = 5;
    public static final int ARRAY_26_INDEX_1 = 1;
    public static final int ARRAY_111_INDEX_12 = 12;
    public static final int ARRAY_114_INDEX_22 = 22;
    public static final int ARRAY_22_INDEX_6 = 6;
    public static final int ARRAY_26_INDEX_2 = 2;
    public static final int ARRAY_71_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_13 = 13;
    public static final int ARRAY_114_INDEX_23 = 23;
    public static final int ARRAY_22_INDEX_7 = 7;
    public static final int ARRAY_26_INDEX_3 = 3;
    public static final int ARRAY_71_INDEX_1 = 1;
    public static final int ARRAY_111_INDEX_14 = 14;
    public static final int ARRAY_114_INDEX_24 = 24;
    public static final int ARRAY_22_INDEX_8 = 8;
    public static final int ARRAY_26_INDEX_4 = 4;
    /**
     * ARRAY_64 holds the single id 16843296. ARRAY_97 holds that same id at position 2, which
     * shows that a position belongs to one array and not to an id.
     */
    public static final int ARRAY_64_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_15 = 15;
    public static final int ARRAY_114_INDEX_25 = 25;
    public static final int ARRAY_22_INDEX_9 = 9;
    public static final int ARRAY_26_INDEX_5 = 5;
    public static final int ARRAY_72_INDEX_0 = 0;
    /**
     * ARRAY_95 has the single entry 2130969014, so the only valid position is 0. A length-one
     * array still needs the index constant whenever a caller reads it by position.
     */
    public static final int ARRAY_95_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_16 = 16;
    public static final int ARRAY_114_INDEX_26 = 26;
    public static final int ARRAY_22_INDEX_10 = 10;
    public static final int ARRAY_26_INDEX_6 = 6;
    public static final int ARRAY_65_INDEX_0 = 0;
    public static final int ARRAY_72_INDEX_1 = 1;
    public static final int ARRAY_111_INDEX_17 = 17;
    public static final int ARRAY_114_INDEX_27 = 27;
    public static final int ARRAY_22_INDEX_11 = 11;
    public static final int ARRAY_65_INDEX_1 = 1;
    /**
     * ARRAY_96 has the single entry 2130968665, which is read through ARRAY_96_INDEX_0.
     */
    public static final int ARRAY_96_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_18 = 18;
    public static final int ARRAY_114_INDEX_28 = 28;
    public static final int ARRAY_27_INDEX_0 = 0;
    public static final int ARRAY_65_INDEX_2 = 2;
    /**
     * ARRAY_73 is {16844159, 2130969117}, and ARRAY_74 is {16842804, 16844159, 2130969117}. The
     * shared id 16844159 sits at position 0 in ARRAY_73 but at position 1 in ARRAY_74, so
     * ARRAY_73_INDEX_0 and ARRAY_74_INDEX_1 reach the same value in different arrays.
     */
    public static final int ARRAY_73_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_19 = 19;
    public static final int ARRAY_114_INDEX_29 = 29;
    public static final int ARRAY_65_INDEX_3 = 3;
    public static final int ARRAY_73_INDEX_1 = 1;
    public static final int ARRAY_111_INDEX_20 = 20;
    public static final int ARRAY_114_INDEX_30 = 30;
    public static final int ARRAY_28_INDEX_0 = 0;
    public static final int ARRAY_65_INDEX_4 = 4;
    public static final int ARRAY_98_INDEX_0 = 0;
    public static final int ARRAY_111_INDEX_21 = 21;
    public static final int ARRAY_114_INDEX_31 = 31;
    public static final int ARRAY_25_INDEX_0 = 0;
    public static final int ARRAY_28_INDEX_1 = 1;
    public static final int ARRAY_65_INDEX_5 = 5;
    /**
     * ARRAY_74[ARRAY_74_INDEX_0] is 16842804. ARRAY_74 is one entry longer than ARRAY_73 because
     * of this leading value, which is why its later positions are each one higher than the
     * matching positions in ARRAY_73.
     */
    public static final int ARRAY_74_INDEX_0 = 0;
    public static final int ARRAY_98_INDEX_1 = 1;
    public static final int ARRAY_111_INDEX_22 = 22;
    public static final int ARRAY_114_INDEX_32 = 32;
    public static final int ARRAY_25_INDEX_1 = 1;
    public static final int ARRAY_65_INDEX_6 = 6;
    public static final int ARRAY_74_INDEX_1 = 1;
    public static final int ARRAY_98_INDEX_2 = 2;
    public static final int ARRAY_111_INDEX_23 = 23;
    public static final int ARRAY_114_INDEX_33 = 33;
    public static final int ARRAY_25_INDEX_3 = 3;
    public static final int ARRAY_65_INDEX_7 = 7;
    public static final int ARRAY_74_INDEX_2 = 2;
    public static final int ARRAY_98_INDEX_3 = 3;
    public static final int ARRAY_111_INDEX_24 = 24;
    public static final int ARRAY_114_INDEX_34 = 34;
    public static final int ARRAY_25_INDEX_4 = 4;
    public static final int ARRAY_65_INDEX_8 = 8;
    public static final int ARRAY_98_INDEX_4 = 4;
    public static final int ARRAY_114_INDEX_35 = 35;
    public static final int ARRAY_25_INDEX_5 = 5;
    public static final int ARRAY_65_INDEX_9 = 9;
    public static final int ARRAY_98_INDEX_5 = 5;
    /**
     * ARRAY_112 has 16 entries, and ARRAY_112[ARRAY_112_INDEX_0] is 16842901. ARRAY_112[12] is
     * 2130968952 and ARRAY_112[14] is 2130969375.
     */
    public static final int ARRAY_112_INDEX_0 = 0;
    public static final int ARRAY_114_INDEX_36 = 36;
    public static final int ARRAY_25_INDEX_6 = 6;
    public static final int ARRAY_65_INDEX_10 = 10;
    public static final int ARRAY_98_INDEX_6 = 6;
    public static final int ARRAY_112_INDEX_1 = 1;
    public static final int ARRAY_114_INDEX_37 = 37;
    public static final int ARRAY_25_INDEX_7 = 7;
    public static final int ARRAY_65_INDEX_11 = 11;
    public static final int ARRAY_98_INDEX_7 = 7;
    public static final int ARRAY_112_INDEX_2 = 2;
    public static final int ARRAY_114_INDEX_38 = 38;
    public static final int ARRAY_25_INDEX_8 = 8;
    public static final int ARRAY_65_INDEX_12 = 12;
    public static final int ARRAY_98_INDEX_8 = 8;
    public static final int ARRAY_112_INDEX_3 = 3;
    public static final int ARRAY_114_INDEX_39 = 39;
    public static final int ARRAY_25_INDEX_9 = 9;
    public static final int ARRAY_65_INDEX_13 = 13;
    public static final int ARRAY_98_INDEX_9 = 9;
    public static final int ARRAY_112_INDEX_4 = 4;
    public static final int ARRAY_114_INDEX_40 = 40;
    /**
     * ARRAY_11 has eight entries, and its constants 0 to 7 cover every position.
     * ARRAY_11[ARRAY_11_INDEX_0] is 16842964.
     */
    public static final int ARRAY_11_INDEX_0 = 0;
    public static final int ARRAY_25_INDEX_10 = 10;
    public static final int ARRAY_65_INDEX_14 = 14;
    public static final int ARRAY_112_INDEX_5 = 5;
    public static final int ARRAY_114_INDEX_41 = 41;
    public static final int ARRAY_11_INDEX_1 = 1;
    public static final int ARRAY_25_INDEX_11 = 11;
    public static final int ARRAY_65_INDEX_15 = 15;
    public static final int ARRAY_112_INDEX_6 = 6;
    public static final int ARRAY_114_INDEX_42 = 42;
    public static final int ARRAY_11_INDEX_2 = 2;
    public static final int ARRAY_25_INDEX_12 = 12;
    public static final int ARRAY_65_INDEX_16 = 16;
    public static final int ARRAY_112_INDEX_7 = 7;
    public static final int ARRAY_114_INDEX_43 = 43;
    public static final int ARRAY_11_INDEX_3 = 3;
    public static final int ARRAY_25_INDEX_13 = 13;
    /**
     * ARRAY_65 has 21 entries, at positions 0 to 20. ARRAY_65[ARRAY_65_INDEX_19] is 2130969327 and
     * ARRAY_65[ARRAY_65_INDEX_20] is 2130969330.
     */
    public static final int ARRAY_65_INDEX_19 = 19;
    public static final int ARRAY_112_INDEX_8 = 8;
    public static final int ARRAY_114_INDEX_44 = 44;
    public static final int ARRAY_11_INDEX_4 = 4;
    public static final int ARRAY_25_INDEX_14 = 14;
    public static final int ARRAY_65_INDEX_20 = 20;
    /**
     * ARRAY_84[ARRAY_84_INDEX_0] is 16842964, the same value found at position 0 of ARRAY_11,
     * ARRAY_65 and ARRAY_122. Reading it through any of those arrays' INDEX_0 gives equal results,
     * but later positions differ from array to array.
     */
    public static final int ARRAY_84_INDEX_0 = 0;
    /**
     * ARRAY_102 has eight entries, and ARRAY_102[ARRAY_102_INDEX_0] is 16843039. Its constants run
     * from 0 to 7.
     */
    public static final int ARRAY_102_INDEX_0 = 0;
    public static final int ARRAY_112_INDEX_9 = 9;
    public static final int ARRAY_114_INDEX_45 = 45;
    public static final int ARRAY_11_INDEX_5 = 5;
    public static final int ARRAY_25_INDEX_15 = 15;
    public static final int ARRAY_84_INDEX_1 = 1;
    public static final int ARRAY_102_INDEX_1 = 1;
    public static final int ARRAY_112_INDEX_10 = 10;
    public static final int ARRAY_114_INDEX_46 = 46;
    public static final int ARRAY_11_INDEX_6 = 6;
    public static final int ARRAY_25_INDEX_16 = 16;
    /**
     * ARRAY_42 is {2130968658, 2130968659}, and ARRAY_44 is {2130968658}. Both therefore yield
     * 2130968658 at position 0, but only ARRAY_42 has a position 1.
     */
    public static final int ARRAY_42_INDEX_0 = 0;
    public static final int ARRAY_66_INDEX_0 = 0;
    public static final int ARRAY_84_INDEX_2 = 2;
    public static final int ARRAY_102_INDEX_2 = 2;
    public static final int ARRAY_112_INDEX_12 = 12;
    public static final int ARRAY_114_INDEX_47 = 47;
    public static final int ARRAY_11_INDEX_7 = 7;
    public static final int ARRAY_25_INDEX_17 = 17;
    public static final int ARRAY_42_INDEX_1 = 1;
    public static final int ARRAY_66_INDEX_1 = 1;
    public static final int ARRAY_84_INDEX_3 = 3;
    public static final int ARRAY_102_INDEX_3 = 3;
    public static final int ARRAY_112_INDEX_14 = 14;
    public static final int ARRAY_114_INDEX_48 = 48;
    public static final int ARRAY_25_INDEX_18 = 18;
    public static final int ARRAY_66_INDEX_2 = 2;
    public static final int ARRAY_84_INDEX_4 = 4;
    public static final int ARRAY_102_INDEX_4 = 4;
    public static final int ARRAY_114_INDEX_49 = 49;
    public static final int ARRAY_25_INDEX_19 = 19;
    public static final int ARRAY_84_INDEX_5 = 5;
    public static final int ARRAY_102_INDEX_5 = 5;
    /**
     * ARRAY_113 holds one id, 2130969402, so ARRAY_113_INDEX_0 is its only valid position.
     */
    public static final int ARRAY_113_INDEX_0 = 0;
    public static final int ARRAY_114_INDEX_50 = 50;
    public static final int ARRAY_13_INDEX_0 = 0;
    public static final int ARRAY_25_INDEX_20 = 20;
    public static final int ARRAY_44_INDEX_0 = 0;
    public static final int ARRAY_67_INDEX_1 = 1;
    public static final int ARRAY_84_INDEX_6 = 6;
    public static final int ARRAY_102_INDEX_6 = 6;
    public static final int ARRAY_114_INDEX_51 = 51;
    public static final int ARRAY_13_INDEX_1 = 1;
    public static final int ARRAY_25_INDEX_21 = 21;
    public static final int ARRAY_67_INDEX_2 = 2;
    public static final int ARRAY_84_INDEX_7 = 7;
    public static final int ARRAY_102_INDEX_7 = 7;
    /**
     * ARRAY_114[ARRAY_114_INDEX_0] is 16842766. Its first three values are below 16843100, and
     * every value from position 3 on is above 2130968600.
     */
    public static final int ARRAY_114_INDEX_0 = 0;
    public static final int ARRAY_114_INDEX_54 = 54;
    public static final int ARRAY_25_INDEX_22 = 22;
    public static final int ARRAY_45_INDEX_0 = 0;
    public static final int ARRAY_67_INDEX_3 = 3;
    public static final int ARRAY_84_INDEX_8 = 8;
    public static final int ARRAY_114_INDEX_1 = 1;
    public static final int ARRAY_114_INDEX_55 = 55;
    public static final int ARRAY_25_INDEX_23 = 23;
    public static final int ARRAY_45_INDEX_1 = 1;
    public static final int ARRAY_67_INDEX_4 = 4;
    public static final int ARRAY_84_INDEX_9 = 9;
    public static final int ARRAY_114_INDEX_2 = 2;
    public static final int ARRAY_114_INDEX_56 = 56;
    public static final int ARRAY_25_INDEX_24 = 24;
    public static final int ARRAY_67_INDEX_5 = 5;
    public static final int ARRAY_84_INDEX_10 = 10;
    public static final int ARRAY_114_INDEX_3 = 3;
    public static final int ARRAY_114_INDEX_57 = 57;
    /**
     * Each array field is final, which fixes only the reference. The elements can still be
     * overwritten, and because every reader shares this one instance, such a write is seen
     * everywhere. ARRAY_1 has 29 entries, listed in ascending order.
     */
    public static final int[] ARRAY_1 = {2130968640, 2130968647, 2130968648, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968845, 2130968862, 2130968863, 2130968887, 2130968975, 2130968981, 2130968987, 2130968988, 2130968991, 2130969003, 2130969026, 2130969135, 2130969193, 2130969242, 2130969249, 2130969250, 2130969333, 2130969336, 2130969424, 2130969434};
    /**
     * ARRAY_2 holds one id, 16842931, which is also the first entry of ARRAY_38 and ARRAY_60.
     */
    public static final int[] ARRAY_2 = {16842931};
    /**
     * ARRAY_3 holds the single id 16843071, which also opens ARRAY_24 and appears in ARRAY_33,
     * ARRAY_34, ARRAY_36 and ARRAY_117.
     */
    public static final int[] ARRAY_3 = {16843071};
    /**
     * ARRAY_4 has length 0. A loop over it runs zero times, and any indexed read of it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ARRAY_4 = {};
    public static final int[] ARRAY_5 = {2130968640, 2130968647, 2130968754, 2130968975, 2130969336, 2130969434};
    public static final int[] ARRAY_6 = {2130968907, 2130969009};
    public static final int[] ARRAY_7 = {16842994, 2130968695, 2130968696, 2130969124, 2130969125, 2130969190, 2130969293, 2130969295};
    public static final int[] ARRAY_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ARRAY_9 = {16842960, 16843161};
    /**
     * The id 16843161 appears in ARRAY_9 (position 1), ARRAY_10 (position 0) and ARRAY_106 (its
     * only entry), each at a different or separate position.
     */
    public static final int[] ARRAY_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ARRAY_11 = {16842964, 16843919, 16844096, 2130968887, 2130968908, 2130969114, 2130969115, 2130969325};
    public static final int[] ARRAY_12 = {2130969319, 2130969320, 2130969322, 2130969323};
    public static final int[] ARRAY_13 = {2130969112, 2130969113};
    public static final int[] ARRAY_14 = {16843033, 2130969310, 2130969422, 2130969423};
    public static final int[] ARRAY_15 = {16843074, 2130969419, 2130969420, 2130969421};
    public static final int[] ARRAY_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ARRAY_17 = {16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968871, 2130968872, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878, 2130968879, 2130968890, 2130968930, 2130968952, 2130968961, 2130969048, 2130969117, 2130969375, 2130969404};
    /**
     * ARRAY_18 lists its ids in ascending order. Inserting one in the middle shifts the position
     * of every later entry by one.
     */
    public static final int[] ARRAY_18 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968613, 2130968617, 2130968618, 2130968619, 2130968620, 2130968633, 2130968670, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968698, 2130968699, 2130968714, 2130968721, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968773, 2130968774, 2130968781, 2130968816, 2130968859, 2130968860, 2130968861, 2130968864, 2130968866, 2130968881, 2130968882, 2130968884, 2130968885, 2130968886, 2130968987, 2130969002, 2130969120, 2130969121, 2130969122, 2130969123, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969218, 2130969219, 2130969220, 2130969241, 2130969243, 2130969255, 2130969257, 2130969258, 2130969259, 2130969276, 2130969277, 2130969278, 2130969279, 2130969307, 2130969308, 2130969343, 2130969386, 2130969388, 2130969389, 2130969390, 2130969392, 2130969393, 2130969394, 2130969395, 2130969399, 2130969400, 2130969436, 2130969437, 2130969438, 2130969439, 2130969467, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485};
    public static final int[] ARRAY_19 = {2130968641, 2130968651, 2130968653, 2130968989, 2130969162, 2130969197, 2130969466};
    public static final int[] ARRAY_20 = {2130968649, 2130968887, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968982, 2130969212, 2130969214, 2130969215};
    public static final int[] ARRAY_21 = {2130968649, 2130968887, 2130969018, 2130969021, 2130969023, 2130969024, 2130969027, 2130969039, 2130969040, 2130969041, 2130969047, 2130969169};
    public static final int[] ARRAY_22 = {16843840, 2130968649, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130968967, 2130969282, 2130969285};
    public static final int[] ARRAY_23 = {2130968621};
    public static final int[] ARRAY_24 = {16843071, 16843072, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813};
    /**
     * ARRAY_25 has 42 entries, and the ARRAY_25 constants reach position 41. Its first seven
     * values are below 16843300, and the rest are above 2130968700.
     */
    public static final int[] ARRAY_25 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968717, 2130968718, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968737, 2130968738, 2130968739, 2130968741, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968899, 2130968980, 2130968992, 2130968996, 2130969266, 2130969282, 2130969285, 2130969290, 2130969401, 2130969405};
    public static final int[] ARRAY_26 = {2130968716, 2130968733, 2130968734, 2130968735, 2130969280, 2130969296, 2130969297};
    public static final int[] ARRAY_27 = {2130969464};
    public static final int[] ARRAY_28 = {2130969156, 2130969281};
    public static final int[] ARRAY_29 = {2130968757, 2130968758, 2130968814, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130969165, 2130969271, 2130969273, 2130969326, 2130969424, 2130969425, 2130969435};
    public static final int[] ARRAY_30 = {2130969056, 2130969057};
    public static final int[] ARRAY_31 = {16843173, 16843551, 16844359, 2130968622, 2130969044};
    public static final int[] ARRAY_32 = {16843015, 2130968693, 2130968700, 2130968701};
    public static final int[] ARRAY_33 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968655, 2130968656, 2130968657, 2130968710, 2130968798, 2130968799, 2130968870, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969184, 2130969185, 2130969227, 2130969235, 2130969453, 2130969455, 2130969468};
    public static final int[] ARRAY_34 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968655, 2130968656, 2130968657, 2130968710, 2130968795, 2130968798, 2130968799, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969050, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969111};
    public static final int[] ARRAY_35 = {2130968801, 2130969239};
    public static final int[] ARRAY_36 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968655, 2130968656, 2130968657, 2130968710, 2130968798, 2130968799, 2130968858, 2130968870, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969184, 2130969185, 2130969227, 2130969235, 2130969453, 2130969455};
    public static final int[] ARRAY_37 = {2130969043, 2130969324};
    public static final int[] ARRAY_38 = {16842931, 2130969053, 2130969054, 2130969055, 2130969100, 2130969109, 2130969110};
    public static final int[] ARRAY_39 = {2130968632, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968846, 2130968847};
    public static final int[] ARRAY_40 = {2130968630, 2130968631, 2130968654, 2130968759, 2130968875, 2130968966, 2130969306, 2130969409};
    public static final int[] ARRAY_41 = {2130968887, 2130968916, 2130968980, 2130969290, 2130969294};
    public static final int[] ARRAY_42 = {2130968658, 2130968659};
    public static final int[] ARRAY_43 = {16842766, 2130968649, 2130968650, 2130968669, 2130968887, 2130968899, 2130968923, 2130968924, 2130968980, 2130968990, 2130969164, 2130969248, 2130969266, 2130969282, 2130969285, 2130969290, 2130969462};
    public static final int[] ARRAY_44 = {2130968658};
    public static final int[] ARRAY_45 = {2130969035, 2130969118};
    public static final int[] ARRAY_46 = {2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959};
    public static final int[] ARRAY_47 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968951, 2130968960, 2130968961, 2130968962, 2130969460};
    public static final int[] ARRAY_48 = {16843017, 16843264, 2130968964};
    public static final int[] ARRAY_49 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ARRAY_50 = {16843173, 16844052};
    public static final int[] ARRAY_51 = {2130968624, 2130968687, 2130968815, 2130968835, 2130969210, 2130969267, 2130969268, 2130969269, 2130969470};
    public static final int[] ARRAY_52 = {2130969212, 2130969214, 2130969215};
    public static final int[] ARRAY_53 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968837, 2130968965, 2130969184, 2130969186, 2130969453, 2130969455};
    /**
     * ARRAY_54 and ARRAY_56 both have 20 entries and share their first 16. They differ only at the
     * end: ARRAY_54 ends with 2130969472 to 2130969475, and ARRAY_56 ends with 2130969471 to
     * 2130969474. Equal positions in their tails therefore hold different values.
     */
    public static final int[] ARRAY_54 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968837, 2130968965, 2130969184, 2130969186, 2130969453, 2130969455, 2130969472, 2130969473, 2130969474, 2130969475};
    public static final int[] ARRAY_55 = {2130968837, 2130968870, 2130968965, 2130969042, 2130969186, 2130969227, 2130969229, 2130969230, 2130969231, 2130969232, 2130969298, 2130969453};
    public static final int[] ARRAY_56 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968837, 2130968965, 2130969184, 2130969186, 2130969453, 2130969455, 2130969471, 2130969472, 2130969473, 2130969474};
    public static final int[] ARRAY_57 = {2130968965, 2130969186, 2130969187, 2130969188, 2130969199, 2130969201, 2130969202, 2130969457, 2130969458, 2130969459};
    public static final int[] ARRAY_58 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968655, 2130968656, 2130968657, 2130968710, 2130968798, 2130968799, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969163, 2130969167, 2130969170, 2130969174};
    public static final int[] ARRAY_59 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968863, 2130968865, 2130969168, 2130969289};
    public static final int[] ARRAY_60 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ARRAY_61 = {16843436, 16843437};
    public static final int[] ARRAY_62 = {2130968642, 2130968643, 2130968644, 2130968645};
    public static final int[] ARRAY_63 = {2130969137, 2130969138, 2130969139, 2130969140, 2130969141};
    public static final int[] ARRAY_64 = {16843296};
    /**
     * ARRAY_65 begins with the same value as ARRAY_11 and ARRAY_84, 16842964, then continues with
     * its own sequence up to position 20.
     */
    public static final int[] ARRAY_65 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650, 2130968823, 2130968887, 2130968991, 2130968993, 2130968994, 2130968995, 2130968997, 2130968998, 2130969266, 2130969282, 2130969285, 2130969327, 2130969330};
    public static final int[] ARRAY_66 = {2130968715, 2130969280, 2130969297};
    public static final int[] ARRAY_67 = {16843277, 2130968849, 2130968850, 2130968851, 2130968852, 2130969256, 2130969486, 2130969487, 2130969488};
    public static final int[] ARRAY_68 = {16843191, 16843192, 16843193, 16843194, 2130969019, 2130969028, 2130969029, 2130969036, 2130969037, 2130969041};
    public static final int[] ARRAY_69 = {16843237, 2130968705, 2130968717, 2130968719, 2130969266, 2130969282, 2130969285, 2130969321, 2130969327, 2130969330};
    public static final int[] ARRAY_70 = {2130968700, 2130969463};
    /**
     * Same contents as ARRAY_70 but a separate object. The two compare unequal with ==, while
     * java.util.Arrays.equals reports them equal.
     */
    public static final int[] ARRAY_71 = {2130968700, 2130969463};
    public static final int[] ARRAY_72 = {2130969282, 2130969285};
    public static final int[] ARRAY_73 = {16844159, 2130969117};
    public static final int[] ARRAY_74 = {16842804, 16844159, 2130969117};
    public static final int[] ARRAY_75 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ARRAY_76 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968623, 2130968802, 2130968997, 2130968998, 2130969198, 2130969288, 2130969441};
    public static final int[] ARRAY_77 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969247, 2130969331};
    public static final int[] ARRAY_78 = {2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180};
    public static final int[] ARRAY_79 = {2130968625, 2130968870, 2130969183, 2130969185, 2130969227, 2130969453};
    public static final int[] ARRAY_80 = {2130969200, 2130969203};
    public static final int[] ARRAY_81 = {2130968628, 2130968836, 2130969050, 2130969181, 2130969184, 2130969291};
    public static final int[] ARRAY_82 = {2130968853, 2130969051};
    public static final int[] ARRAY_83 = {2130969372, 2130969373, 2130969374};
    /**
     * ARRAY_84 holds 21 ids in ascending order, matching the range of the ARRAY_84 constants,
     * which run from 0 to 20.
     */
    public static final int[] ARRAY_84 = {16842964, 16842973, 16843039, 2130968887, 2130968974, 2130969018, 2130969020, 2130969022, 2130969023, 2130969024, 2130969025, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969038, 2130969041, 2130969169};
    public static final int[] ARRAY_85 = {2130968746, 2130969371};
    public static final int[] ARRAY_86 = {2130968867, 2130968868, 2130968869, 2130969116, 2130969159, 2130969166, 2130969189, 2130969195, 2130969204, 2130969442, 2130969443, 2130969444};
    public static final int[] ARRAY_87 = {16843126, 16843465, 2130969209};
    public static final int[] ARRAY_88 = {2130969318};
    public static final int[] ARRAY_89 = {16843065, 2130968744, 2130968745, 2130968971, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969015, 2130969119, 2130969171, 2130969446};
    public static final int[] ARRAY_90 = {16842972, 16843551, 2130969089, 2130969184, 2130969468};
    public static final int[] ARRAY_91 = {2130969156};
    public static final int[] ARRAY_92 = {2130969172, 2130969465};
    public static final int[] ARRAY_93 = {2130969211, 2130969217};
    public static final int[] ARRAY_94 = {16842948, 16842987, 16842993, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969052, 2130969265, 2130969305, 2130969311};
    public static final int[] ARRAY_95 = {2130969014};
    public static final int[] ARRAY_96 = {2130968665};
    public static final int[] ARRAY_97 = {16842970, 16843039, 16843296, 16843364, 2130968747, 2130968794, 2130968854, 2130968968, 2130968999, 2130969049, 2130969252, 2130969253, 2130969274, 2130969275, 2130969332, 2130969340, 2130969469};
    public static final int[] ARRAY_98 = {2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};
    public static final int[] ARRAY_99 = {2130969282, 2130969285, 2130969327, 2130969330};
    public static final int[] ARRAY_100 = {16842788, 16843078, 16843486, 16843487, 2130968972, 2130968973, 2130969045, 2130969046, 2130969410, 2130969411, 2130969412, 2130969416, 2130969417, 2130969418, 2130969446, 2130969447, 2130969448, 2130969449};
    public static final int[] ARRAY_101 = {2130969300, 2130969301, 2130969302};
    public static final int[] ARRAY_102 = {16843039, 2130968610, 2130968626, 2130968646, 2130968649, 2130968650, 2130968887, 2130969160};
    public static final int[] ARRAY_103 = {16842930, 16843126, 16843131, 16843362, 2130969242};
    public static final int[] ARRAY_104 = {16842960, 2130968800};
    /**
     * ARRAY_105 holds the same six values in the same order as ARRAY_8, but as its own array
     * object, so writing to one leaves the other unchanged.
     */
    public static final int[] ARRAY_105 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ARRAY_106 = {16843161};
    public static final int[] ARRAY_107 = {2130968855};
    public static final int[] ARRAY_108 = {16843044, 16843045, 16843074, 2130969292, 2130969309, 2130969341, 2130969342, 2130969344, 2130969413, 2130969414, 2130969415, 2130969445, 2130969450, 2130969451};
    public static final int[] ARRAY_109 = {2130969463};
    public static final int[] ARRAY_110 = {16842754, 16842994, 16843087};
    /**
     * ARRAY_111 is 25 consecutive-looking ids with one gap, so position and value diverge after
     * position 21, as traced with ARRAY_111_INDEX_22, which reads 2130969368.
     */
    public static final int[] ARRAY_111 = {2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969370};
    public static final int[] ARRAY_112 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968952, 2130968961, 2130969375, 2130969404};
    public static final int[] ARRAY_113 = {2130969402};
    /**
     * ARRAY_114 has 62 entries, addressed by ARRAY_114 constants from 0 to 61. Position 4 holds
     * 2130968677, and position 58 holds 2130969317.
     */
    public static final int[] ARRAY_114 = {16842766, 16842906, 16843088, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968976, 2130968977, 2130968978, 2130968979, 2130968983, 2130968984, 2130968985, 2130968986, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969236, 2130969237, 2130969238, 2130969244, 2130969245, 2130969246, 2130969282, 2130969285, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969337, 2130969338, 2130969339};
    /**
     * ARRAY_115 has three entries, matching the three ARRAY_115 constants, 0 to 2.
     */
    public static final int[] ARRAY_115 = {16842804, 2130968897, 2130968898};
    public static final int[] ARRAY_116 = {16842927, 16843072, 2130968694, 2130968755, 2130968756, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969135, 2130969136, 2130969161, 2130969169, 2130969191, 2130969192, 2130969242, 2130969333, 2130969334, 2130969335, 2130969424, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433};
    public static final int[] ARRAY_117 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968649};
    public static final int[] ARRAY_118 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ARRAY_119 = {16842960, 2130968639, 2130968796, 2130968797, 2130968883, 2130969051, 2130969182, 2130969227, 2130969312, 2130969452, 2130969454};
    public static final int[] ARRAY_120 = {2130968800, 2130969261, 2130969262, 2130969263, 2130969264};
    public static final int[] ARRAY_121 = {16842752, 16842970, 2130969213, 2130969216, 2130969407};
    public static final int[] ARRAY_122 = {16842964, 2130968649, 2130968650};
    /**
     * ARRAY_123 holds the single id 16842948, which is also the first entry of ARRAY_33, ARRAY_34,
     * ARRAY_36 and ARRAY_58.
     */
    public static final int[] ARRAY_123 = {16842948};
    /**
     * ARRAY_124 is {16842960, 16842994, 16842995}. Like the other arrays, it is initialized once
     * with the class, and its contents are read at their positions.
     */
    public static final int[] ARRAY_124 = {16842960, 16842994, 16842995};
}
