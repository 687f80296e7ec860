/*
 * Holds two kinds of public compile-time constants and no methods: plain int values grouped by
 * name stem, and int arrays of id values. Each index group pairs a base field with numbered suffix
 * fields. Nothing in the class reads its own fields, so any pairing of an index with an array
 * happens outside it. Every int field is static final with a literal initializer, so the compiler
 * copies its value into each class that uses it, and a changed value here reaches those classes
 * only after they are recompiled.
 */
package app.resource;

/**
 * Attribute indices and styleable attribute id arrays.
 */
public final class StyleableAttrIds {

    // indices into the styleable attribute arrays below

    public final static int attrA = 1;
    /**
     * Starting with attrA and running through attrZ, each stem has a base field and fields
     * suffixed 0, 1 and 2. The suffix-2 values climb by one per group, from 2 at attrA2 to 27 at
     * attrZ2. The base values restart instead: attrG is 7 and attrH drops back to 1.
     */
    public final static int attrA0 = 0;
    public final static int attrA1 = 8;
    public final static int attrA2 = 2;

    public final static int attrB = 2;
    public final static int attrB0 = 0;
    /**
     * attrB0 and attrB1 both hold 0. Java accepts any number of names with one value, so a value
     * cannot be assumed to belong to a single field.
     */
    public final static int attrB1 = 0;
    public final static int attrB2 = 3;

    public final static int attrC = 3;
    public final static int attrC0 = 1;
    public final static int attrC1 = 2;
    public final static int attrC2 = 4;

    public final static int attrD = 4;
    public final static int attrD0 = 2;
    public final static int attrD1 = 0;
    public final static int attrD2 = 5;

    public final static int attrE = 5;
    public final static int attrE0 = 3;
    public final static int attrE1 = 1;
    public final static int attrE2 = 6;

    public final static int attrF = 6;
    public final static int attrF0 = 0;
    public final static int attrF1 = 0;
    public final static int attrF2 = 7;

    public final static int attrG = 7;
    public final static int attrG0 = 1;
    public final static int attrG1 = 1;
    public final static int attrG2 = 8;

    public final static int attrH = 1;
    public final static int attrH0 = 2;
    public final static int attrH1 = 2;
    public final static int attrH2 = 9;

    public final static int attrI = 2;
    public final static int attrI0 = 3;
    public final static int attrI1 = 3;
    public final static int attrI2 = 10;

    public final static int attrJ = 3;
    public final static int attrJ0 = 0;
    public final static int attrJ1 = 4;
    public final static int attrJ2 = 11;

    public final static int attrK = 0;
    public final static int attrK0 = 1;
    public final static int attrK1 = 5;
    public final static int attrK2 = 12;

    public final static int attrL = 1;
    public final static int attrL0 = 2;
    public final static int attrL1 = 6;
    public final static int attrL2 = 13;

    public final static int attrM = 2;
    public final static int attrM0 = 3;
    public final static int attrM1 = 7;
    public final static int attrM2 = 14;

    public final static int attrN = 3;
    public final static int attrN0 = 4;
    public final static int attrN1 = 8;
    public final static int attrN2 = 15;

    public final static int attrO = 0;
    public final static int attrO0 = 5;
    public final static int attrO1 = 9;
    public final static int attrO2 = 16;

    public final static int attrP = 1;
    public final static int attrP0 = 6;
    public final static int attrP1 = 10;
    public final static int attrP2 = 17;

    public final static int attrQ = 2;
    public final static int attrQ0 = 7;
    public final static int attrQ1 = 11;
    public final static int attrQ2 = 18;

    public final static int attrR = 3;
    public final static int attrR0 = 8;
    public final static int attrR1 = 12;
    public final static int attrR2 = 19;

    public final static int attrS = 4;
    public final static int attrS0 = 0;
    public final static int attrS1 = 13;
    public final static int attrS2 = 20;

    public final static int attrT = 5;
    public final static int attrT0 = 1;
    public final static int attrT1 = 14;
    public final static int attrT2 = 21;

    public final static int attrU = 6;
    public final static int attrU0 = 0;
    public final static int attrU1 = 15;
    public final static int attrU2 = 22;

    public final static int attrV = 1;
    public final static int attrV0 = 1;
    public final static int attrV1 = 16;
    public final static int attrV2 = 23;

    public final static int attrW = 2;
    public final static int attrW0 = 2;
    public final static int attrW1 = 0;
    public final static int attrW2 = 24;

    public final static int attrX = 3;
    public final static int attrX0 = 3;
    public final static int attrX1 = 1;
    public final static int attrX2 = 25;

    public final static int attrY = 4;
    public final static int attrY0 = 4;
    public final static int attrY1 = 2;
    public final static int attrY2 = 26;

    public final static int attrZ = 5;
    public final static int attrZ0 = 5;
    public final static int attrZ1 = 3;
    public final static int attrZ2 = 27;

    /**
     * From attrLa to attrLj each stem gains a fourth suffix, 3. attrLa3 is 28 and attrLb3 is 29,
     * which continues the suffix-2 count of the groups above. From attrLc3 the suffix-3 values
     * restart at 0 and stay below 5.
     */
    public final static int attrLa = 0;
    public final static int attrLa0 = 6;
    public final static int attrLa1 = 0;
    public final static int attrLa2 = 4;
    public final static int attrLa3 = 28;

    public final static int attrLb = 1;
    /**
     * The suffix-0 values here rise by one per group, from 6 at attrLa0 to 15 at attrLj0. In the
     * same span the suffix-1 values rise by one, from 0 at attrLa1.
     */
    public final static int attrLb0 = 7;
    public final static int attrLb1 = 1;
    public final static int attrLb2 = 0;
    public final static int attrLb3 = 29;

    public final static int attrLc = 2;
    public final static int attrLc0 = 8;
    public final static int attrLc1 = 2;
    public final static int attrLc2 = 1;
    public final static int attrLc3 = 0;

    public final static int attrLd = 3;
    public final static int attrLd0 = 9;
    public final static int attrLd1 = 3;
    public final static int attrLd2 = 2;
    public final static int attrLd3 = 4;

    public final static int attrLe = 7;
    public final static int attrLe0 = 10;
    public final static int attrLe1 = 4;
    public final static int attrLe2 = 3;
    public final static int attrLe3 = 0;

    public final static int attrLf = 9;
    public final static int attrLf0 = 11;
    public final static int attrLf1 = 5;
    public final static int attrLf2 = 4;
    public final static int attrLf3 = 1;

    public final static int attrLg = 10;
    public final static int attrLg0 = 12;
    public final static int attrLg1 = 6;
    public final static int attrLg2 = 5;
    public final static int attrLg3 = 2;

    public final static int attrLh = 12;
    public final static int attrLh0 = 13;
    public final static int attrLh1 = 7;
    public final static int attrLh2 = 6;
    public final static int attrLh3 = 0;

    public final static int attrLi = 13;
    public final static int attrLi0 = 14;
    public final static int attrLi1 = 8;
    public final static int attrLi2 = 7;
    public final static int attrLi3 = 1;

    public final static int attrLj = 14;
    public final static int attrLj0 = 15;
    public final static int attrLj1 = 9;
    public final static int attrLj2 = 8;
    public final static int attrLj3 = 2;

    /**
     * From attrLk onward each stem is back to three suffixes. The base values no longer cycle but
     * skip upward: 15, 17, 20, 22, 25, then 26 to 28.
     */
    public final static int attrLk = 15;
    public final static int attrLk0 = 18;
    public final static int attrLk1 = 10;
    public final static int attrLk2 = 9;

    public final static int attrLl = 17;
    public final static int attrLl0 = 19;
    public final static int attrLl1 = 11;
    public final static int attrLl2 = 10;

    public final static int attrLm = 20;
    /**
     * attrLm0 falls to 0 right after attrLl0 is 19. The suffix-0 values do not run in one sequence
     * across the groups.
     */
    public final static int attrLm0 = 0;
    public final static int attrLm1 = 12;
    public final static int attrLm2 = 11;

    public final static int attrLn = 22;
    public final static int attrLn0 = 1;
    public final static int attrLn1 = 13;
    public final static int attrLn2 = 12;

    public final static int attrLo = 25;
    /**
     * attrLo0 jumps to 86. From attrLp0 at 116 the suffix-0 values rise by one per group, up to
     * 126 at attrLz0.
     */
    public final static int attrLo0 = 86;
    public final static int attrLo1 = 14;
    public final static int attrLo2 = 13;

    public final static int attrLp = 26;
    public final static int attrLp0 = 116;
    public final static int attrLp1 = 15;
    /**
     * The suffix-2 values restart at 0 with attrLp2 and count up to 3 at attrLs2.
     */
    public final static int attrLp2 = 0;

    public final static int attrLq = 27;
    public final static int attrLq0 = 117;
    public final static int attrLq1 = 16;
    public final static int attrLq2 = 1;

    public final static int attrLr = 28;
    public final static int attrLr0 = 118;
    public final static int attrLr1 = 17;
    public final static int attrLr2 = 2;

    /**
     * attrLs, attrLt and attrLu all hold 0, so the base values restart here. They then run 2 to 5
     * through attrLy.
     */
    public final static int attrLs = 0;
    public final static int attrLs0 = 119;
    public final static int attrLs1 = 18;
    public final static int attrLs2 = 3;

    public final static int attrLt = 0;
    public final static int attrLt0 = 120;
    public final static int attrLt1 = 19;
    /**
     * attrLt2 jumps from 3 to 10, and the suffix-2 values then rise by one to 15 at attrLy2.
     */
    public final static int attrLt2 = 10;

    public final static int attrLu = 0;
    public final static int attrLu0 = 121;
    public final static int attrLu1 = 20;
    public final static int attrLu2 = 11;

    public final static int attrLv = 2;
    public final static int attrLv0 = 122;
    public final static int attrLv1 = 21;
    public final static int attrLv2 = 12;

    public final static int attrLw = 3;
    public final static int attrLw0 = 123;
    public final static int attrLw1 = 22;
    public final static int attrLw2 = 13;

    public final static int attrLx = 4;
    public final static int attrLx0 = 124;
    /**
     * attrLx1 ends the suffix-1 count, which ran by one from 0 at attrLa1 to 22 at attrLw1. The
     * last three suffix-1 values are 1, 5 and 7.
     */
    public final static int attrLx1 = 1;
    public final static int attrLx2 = 14;

    public final static int attrLy = 5;
    public final static int attrLy0 = 125;
    public final static int attrLy1 = 5;
    public final static int attrLy2 = 15;


    /**
     * attrLz closes the index list with 0 in three of its four fields. Only attrLz0 carries a
     * large value.
     */
    public final static int attrLz = 0;
    public final static int attrLz0 = 126;
    public final static int attrLz1 = 7;
    public final static int attrLz2 = 0;



    /** styleable attribute id arrays **/

    public final static int[] attrSetA5 = {
    };
    /**
     * Each array is public static final, but final fixes only the reference. Any code that reaches
     * an array can still write its elements, and every reader sees that same array. An empty one
     * such as attrSetA5 has length 0, so reading any index, even 0, throws
     * ArrayIndexOutOfBoundsException. A single-entry array like this one accepts only index 0.
     */
    public final static int[] attrSetB4 = {
            16842931
    };
    public final static int[] attrSetC4 = {
            16843071
    };
    public final static int[] attrSetD4 = {
    };
    /**
     * Within each non-empty array the values are in ascending order. Here the six entries run from
     * 2130968648 to 2130969691, so valid indices are 0 to 5; for example, index 4 reads
     * 2130969558.
     */
    public final static int[] attrSetE4 = {
            2130968648,
            2130968656,
            2130968776,
            2130969063,
            2130969558,
            2130969691
    };
    public final static int[] attrSetF4 = {
            2130968978,
            2130969101
    };
    public final static int[] attrSetG4 = {
    };
    public final static  int[] attrSetH5 = {
    };
    /**
     * The values fall in two numeric bands, one just under 16.85 million and one just above 2.13
     * billion. Arrays that mix them put the lower band first, as the ascending order requires.
     * Here index 0 is 16843033 and indices 1 to 3 hold the larger values.
     */
    public final static int[] attrSetI4 = {
            16843033,
            2130969529,
            2130969676,
            2130969677
    };
    public final static int[] attrSetJ3 = {
            16843074,
            2130969672,
            2130969673,
            2130969674
    };
    /**
     * attrSetK3 is the longest array at 7 entries, so its indices run 0 to 6. Every value in it is
     * in the lower band.
     */
    public final static int[] attrSetK3 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    public final static int[] attrSetL3 = {
    };
    public final static int[] attrSetM4 = {
    };
    public final static int[] attrSetN3 = {
            2130968624
    };
    public final static int[] attrSetO3 = {
            16843016,
            2130968727,
            2130968728,
            2130968729
    };
    public final static int[] attrSetP3 = {
            16843015,
            2130968707,
            2130968714,
            2130968715
    };
    public final static int[] attrSetQ3 = {
    };
    public final static int[] attrSetR3 = {
    };
    /**
     * 16842931 sits here at index 0 and is also the only entry of attrSetB4. Values therefore
     * repeat across arrays; 16842960 likewise appears in attrSetU3 and attrSetH2.
     */
    public final static int[] attrSetS3 = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    public final static int[] attrSetT3 = {
            16843436,
            16843437
    };
    public final static int[] attrSetU3 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    public final static int[] attrSetV3 = {
    };
    public final static int[] attrSetW3 = {
    };
    /**
     * An index selects a position, not a value. 16843126 is at index 0 here but at index 1 in
     * attrSetB2, so an index only has meaning together with the array it is used on.
     */
    public final static int[] attrSetX3 = {
            16843126,
            16843465,
            2130969374
    };
    public final static int[] attrSetY3 = {
            2130969537
    };
    public final static int[] attrSetZ3 = {
            2130969378,
            2130969384
    };
    public final static int[] attrSetA2 = {
    };
    /**
     * This array has five entries, indices 0 to 4. Index 4, 2130969411, is its only upper-band
     * value.
     */
    public final static int[] attrSetB2 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969411
    };
    public final static int[] attrSetC2 = {
    };
    public final static int[] attrSetD2 = {
    };
    public final static int[] attrSetE2 = {
    };
    /**
     * 16842752 at index 0 is the smallest value in any array here. The largest, 2130969691 in
     * attrSetE4, is 16513956 below Integer.MAX_VALUE of 2147483647, so every literal fits an int
     * without a cast.
     */
    public final static int[] attrSetF2 = {
            16842752,
            16842970,
            2130969380,
            2130969383,
            2130969658
    };
    public final static int[] attrSetG2 = {
            16842964,
            2130968658,
            2130968659
    };
    /**
     * The last array holds three lower-band values, at indices 0 to 2. Its entries at indices 1
     * and 2, 16842994 and 16842995, differ by one.
     */
    public final static int[] attrSetH2 = {
            16842960,
            16842994,
            16842995
    };
}
