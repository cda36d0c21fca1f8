/*
 * Holds two kinds of shared static tables: int arrays of attribute ids, and int fields that give
 * positions inside particular arrays. A caller reads an id by indexing an array with the field
 * whose name carries the same array number, so attrs24[attrs24Index12] yields 2130968720. There
 * are no methods. Every value is set once by the class's static initialization and read
 * statically, without an instance. Neither the fields nor the arrays are final, so a write from
 * any code changes what every later reader sees, and the index fields are not compile-time
 * constants.
 */
package app.resources4;

/**
 * Attribute id arrays, each followed in naming by the indices of its entries.
 */
public abstract class ResourceIds {

    /**
     * Index fields are interleaved across arrays rather than grouped by array. The number after
     * attrs names the target array, and in every field shown the stored value equals the number
     * after Index. Because these fields are not final, they cannot serve as switch case labels;
     * callers must compare them with if statements or use them as plain subscripts.
     */
    public static int attrs24Index12 = 12;
    /**
     * attrs30 holds 42 entries, so its valid positions run from 0 to 41. Tracing this field:
     * attrs30[34] is 2130969215, and attrs30Index41 selects the last entry, 2130969960.
     */
    public static int attrs30Index34 = 34;
    /**
     * An index is only meaningful for its own array. attrs72[3] is 2130968679, and attrs72Index4
     * picks 2130968684 out of attrs72. Used on attrs24, the same value 4 would read 2130968711
     * instead.
     */
    public static int attrs72Index3 = 3;
    /**
     * attrs78 has 10 entries, and fields 0 through 9 cover all of them. With this value 4,
     * attrs78[4] returns 2130969254, the first entry after its four leading smaller ids.
     */
    public static int attrs78Index4 = 4;
    /**
     * Without an initializer, a static int field starts at Java's default of 0. attrs128 has a
     * single entry, so 0 is its only valid index, and attrs128[attrs128Index0] yields 2130970063.
     */
    public static int attrs128Index0;
    /**
     * attrs133 holds 74 entries, the largest array that has index fields here. Its fields cover
     * positions 0 to 61 and 64 to 73. Traced, attrs133[5] is 16843095 and attrs133[57] is
     * 2130969612.
     */
    public static int attrs133Index5 = 5;
    public static int attrs133Index57 = 57;
    public static int attrs24Index13 = 13;
    public static int attrs30Index35 = 35;
    public static int attrs72Index4 = 4;
    public static int attrs78Index5 = 5;
    public static int attrs133Index6 = 6;
    public static int attrs133Index58 = 58;
    public static int attrs24Index14 = 14;
    public static int attrs30Index36 = 36;
    public static int attrs78Index6 = 6;
    /**
     * attrs89 has five entries, and attrs89Index0 through attrs89Index4 cover all of them;
     * attrs89[4] is 2130969997.
     */
    public static int attrs89Index0;
    public static int attrs113Index0;
    public static int attrs133Index7 = 7;
    public static int attrs133Index59 = 59;
    public static int attrs24Index15 = 15;
    public static int attrs30Index37 = 37;
    public static int attrs78Index7 = 7;
    public static int attrs89Index1 = 1;
    /**
     * attrs130 has 27 entries, and the fields attrs130Index0 through attrs130Index26 cover every
     * position. The last, attrs130[26], is 2130969889.
     */
    public static int attrs130Index0;
    public static int attrs133Index8 = 8;
    public static int attrs133Index60 = 60;
    public static int attrs24Index16 = 16;
    public static int attrs30Index39 = 39;
    /**
     * attrs74 has seven entries, reached by fields 0 through 6; attrs74[6] is 2130969775.
     */
    public static int attrs74Index0;
    public static int attrs78Index8 = 8;
    public static int attrs89Index2 = 2;
    public static int attrs130Index1 = 1;
    public static int attrs133Index9 = 9;
    public static int attrs133Index61 = 61;
    public static int attrs24Index17 = 17;
    public static int attrs30Index40 = 40;
    /**
     * attrs49 begins with 2130968709, and attrs51 holds only that same id. Position 0 gives the
     * same id in both, but the two arrays are separate objects, so a write to one leaves the other
     * unchanged.
     */
    public static int attrs49Index0;
    public static int attrs74Index1 = 1;
    public static int attrs78Index9 = 9;
    public static int attrs89Index3 = 3;
    public static int attrs130Index2 = 2;
    public static int attrs133Index10 = 10;
    public static int attrs133Index64 = 64;
    /**
     * attrs20 has 27 entries, and fields 0 through 26 cover all of them. attrs20[0] is 2130968653
     * and attrs20[26] is 2130970069.
     */
    public static int attrs20Index0;
    public static int attrs24Index18 = 18;
    public static int attrs30Index41 = 41;
    public static int attrs49Index1 = 1;
    public static int attrs74Index2 = 2;
    public static int attrs89Index4 = 4;
    /**
     * attrs116 has ten entries, and fields 0 through 9 cover them all; attrs116[9] is 2130968960.
     */
    public static int attrs116Index0;
    public static int attrs130Index3 = 3;
    public static int attrs133Index11 = 11;
    public static int attrs133Index65 = 65;
    public static int attrs20Index1 = 1;
    public static int attrs24Index19 = 19;
    public static int attrs74Index3 = 3;
    /**
     * attrs79 has 13 entries, but its fields reach only positions 0 to 7, 11 and 12. Traced,
     * attrs79[11] is 2130969828 and attrs79[12] is 2130969829.
     */
    public static int attrs79Index0;
    public static int attrs116Index1 = 1;
    public static int attrs130Index4 = 4;
    public static int attrs133Index12 = 12;
    public static int attrs133Index66 = 66;
    public static int attrs20Index2 = 2;
    public static int attrs24Index20 = 20;
    /**
     * attrs50 has 17 entries, and fields exist for positions 0 to 12, 15 and 16. For example,
     * attrs50[4] is 2130969045 and attrs50[16] is 2130970061.
     */
    public static int attrs50Index0;
    public static int attrs74Index4 = 4;
    public static int attrs79Index1 = 1;
    public static int attrs116Index2 = 2;
    public static int attrs130Index5 = 5;
    public static int attrs133Index13 = 13;
    public static int attrs133Index67 = 67;
    public static int attrs20Index3 = 3;
    public static int attrs24Index21 = 21;
    public static int attrs50Index1 = 1;
    public static int attrs74Index5 = 5;
    public static int attrs79Index2 = 2;
    public static int attrs116Index3 = 3;
    public static int attrs130Index6 = 6;
    public static int attrs133Index14 = 14;
    public static int attrs133Index68 = 68;
    public static int attrs20Index4 = 4;
    public static int attrs24Index23 = 23;
    /**
     * attrs33 has two entries, so only 0 and 1 are in range; any larger index throws
     * ArrayIndexOutOfBoundsException when the array is read.
     */
    public static int attrs33Index0;
    public static int attrs50Index2 = 2;
    public static int attrs74Index6 = 6;
    public static int attrs79Index3 = 3;
    public static int attrs116Index4 = 4;
    public static int attrs130Index7 = 7;
    public static int attrs133Index15 = 15;
    public static int attrs133Index69 = 69;
    public static int attrs20Index5 = 5;
    public static int attrs33Index1 = 1;
    public static int attrs50Index3 = 3;
    public static int attrs79Index4 = 4;
    public static int attrs116Index5 = 5;
    public static int attrs130Index8 = 8;
    public static int attrs133Index16 = 16;
    public static int attrs133Index70 = 70;
    public static int attrs20Index6 = 6;
    public static int attrs50Index4 = 4;
    /**
     * attrs75 has 22 entries, and its fields cover positions 0 to 16 and 19 to 21. attrs75[21] is
     * 2130970012, the last element.
     */
    public static int attrs75Index0;
    public static int attrs79Index5 = 5;
    public static int attrs116Index6 = 6;
    public static int attrs130Index9 = 9;
    public static int attrs133Index17 = 17;
    public static int attrs133Index71 = 71;
    public static int attrs20Index7 = 7;
    /**
     * attrs34 has three entries, read through fields 0 to 2. Its entry at position 1, 2130969459,
     * is also the only entry of attrs108.
     */
    public static int attrs34Index0;
    public static int attrs50Index5 = 5;
    public static int attrs75Index1 = 1;
    public static int attrs79Index6 = 6;
    public static int attrs116Index7 = 7;
    public static int attrs130Index10 = 10;
    public static int attrs133Index18 = 18;
    public static int attrs133Index72 = 72;
    public static int attrs20Index8 = 8;
    /**
     * attrs27Index3 is the only field for attrs27, whose 13 entries start 16843071, 16843072,
     * 2130968765, 2130968766. Counting from zero, attrs27[3] is 2130968766.
     */
    public static int attrs27Index3 = 3;
    public static int attrs34Index1 = 1;
    public static int attrs50Index6 = 6;
    public static int attrs75Index2 = 2;
    public static int attrs79Index7 = 7;
    public static int attrs116Index8 = 8;
    public static int attrs130Index11 = 11;
    public static int attrs133Index19 = 19;
    public static int attrs133Index73 = 73;
    public static int attrs20Index9 = 9;
    public static int attrs34Index2 = 2;
    public static int attrs50Index7 = 7;
    public static int attrs75Index3 = 3;
    public static int attrs79Index11 = 11;
    public static int attrs116Index9 = 9;
    public static int attrs130Index12 = 12;
    public static int attrs133Index20 = 20;
    public static int attrs20Index10 = 10;
    /**
     * attrs28 has 11 entries, and attrs28Index0 is its only field. It reads the first entry,
     * 2130968773.
     */
    public static int attrs28Index0;
    public static int attrs50Index8 = 8;
    public static int attrs75Index4 = 4;
    public static int attrs79Index12 = 12;
    public static int attrs130Index13 = 13;
    public static int attrs133Index21 = 21;
    /**
     * attrs134 has three entries, reached by fields 0 to 2. Position 0 holds 16842804, which also
     * opens attrs17, attrs18, attrs87, attrs114, attrs115 and attrs136.
     */
    public static int attrs134Index0;
    public static int attrs20Index11 = 11;
    public static int attrs35Index0;
    public static int attrs50Index9 = 9;
    public static int attrs75Index5 = 5;
    /**
     * attrs99 has five entries, and fields 0 to 4 cover them; attrs99[4] is 2130969729.
     */
    public static int attrs99Index0;
    public static int attrs117Index0;
    public static int attrs130Index14 = 14;
    public static int attrs133Index22 = 22;
    public static int attrs134Index1 = 1;
    public static int attrs20Index12 = 12;
    public static int attrs35Index1 = 1;
    public static int attrs50Index10 = 10;
    public static int attrs75Index6 = 6;
    /**
     * attrs80 has 11 entries, and its fields cover positions 0 to 4 and 6 to 10. attrs80[10] is
     * 2130970063, the same id that attrs128 and attrs83 also hold.
     */
    public static int attrs80Index0;
    public static int attrs99Index1 = 1;
    public static int attrs117Index1 = 1;
    public static int attrs130Index15 = 15;
    public static int attrs133Index23 = 23;
    public static int attrs134Index2 = 2;
    public static int attrs20Index13 = 13;
    /**
     * attrs30 fields begin at 0 here but cover only positions 0, 1 and 3 to 41; attrs30[0] is
     * 16842804.
     */
    public static int attrs30Index0;
    public static int attrs35Index2 = 2;
    public static int attrs50Index11 = 11;
    public static int attrs75Index7 = 7;
    public static int attrs80Index1 = 1;
    public static int attrs99Index2 = 2;
    public static int attrs117Index2 = 2;
    public static int attrs130Index16 = 16;
    public static int attrs133Index24 = 24;
    public static int attrs20Index14 = 14;
    public static int attrs30Index1 = 1;
    public static int attrs35Index3 = 3;
    public static int attrs50Index12 = 12;
    public static int attrs75Index8 = 8;
    public static int attrs80Index2 = 2;
    public static int attrs99Index3 = 3;
    public static int attrs117Index3 = 3;
    public static int attrs130Index17 = 17;
    public static int attrs133Index25 = 25;
    public static int attrs20Index15 = 15;
    public static int attrs30Index3 = 3;
    public static int attrs35Index4 = 4;
    public static int attrs50Index15 = 15;
    public static int attrs75Index9 = 9;
    public static int attrs80Index3 = 3;
    public static int attrs99Index4 = 4;
    public static int attrs117Index4 = 4;
    public static int attrs130Index18 = 18;
    public static int attrs133Index26 = 26;
    /**
     * attrs136 has nine entries, covered by fields 0 to 8; attrs136[8] is 2130969750.
     */
    public static int attrs136Index0;
    public static int attrs20Index16 = 16;
    public static int attrs30Index4 = 4;
    public static int attrs35Index5 = 5;
    public static int attrs50Index16 = 16;
    public static int attrs75Index10 = 10;
    public static int attrs80Index4 = 4;
    public static int attrs117Index5 = 5;
    public static int attrs130Index19 = 19;
    public static int attrs133Index27 = 27;
    public static int attrs136Index1 = 1;
    public static int attrs20Index17 = 17;
    public static int attrs30Index5 = 5;
    public static int attrs35Index6 = 6;
    public static int attrs75Index11 = 11;
    public static int attrs80Index6 = 6;
    /**
     * attrs100 has 16 entries, and fields 0 to 15 cover them all. attrs100[2] is 2130969045 and
     * attrs100[15] is 2130969491.
     */
    public static int attrs100Index0;
    public static int attrs117Index6 = 6;
    public static int attrs130Index20 = 20;
    public static int attrs133Index28 = 28;
    public static int attrs136Index2 = 2;
    public static int attrs20Index18 = 18;
    public static int attrs30Index6 = 6;
    public static int attrs35Index7 = 7;
    /**
     * attrs51Index0 reads the single entry of attrs51, 2130968709; no other index is in range for
     * that array.
     */
    public static int attrs51Index0;
    public static int attrs75Index12 = 12;
    public static int attrs80Index7 = 7;
    public static int attrs100Index1 = 1;
    /**
     * attrs117 has 11 entries, and fields exist for positions 0 to 6, 9 and 10. Traced,
     * attrs117[9] is 2130969828 and attrs117[10] is 2130969829.
     */
    public static int attrs117Index9 = 9;
    public static int attrs130Index21 = 21;
    public static int attrs133Index29 = 29;
    public static int attrs136Index3 = 3;
    public static int attrs20Index19 = 19;
    public static int attrs30Index7 = 7;
    public static int attrs35Index8 = 8;
    public static int attrs75Index13 = 13;
    public static int attrs80Index8 = 8;
    public static int attrs100Index2 = 2;
    public static int attrs117Index10 = 10;
    public static int attrs130Index22 = 22;
    public static int attrs133Index30 = 30;
    public static int attrs136Index4 = 4;
    public static int attrs20Index20 = 20;
    public static int attrs30Index8 = 8;
    public static int attrs35Index9 = 9;
    public static int attrs75Index14 = 14;
    public static int attrs80Index9 = 9;
    public static int attrs100Index3 = 3;
    public static int attrs130Index23 = 23;
    public static int attrs133Index31 = 31;
    public static int attrs136Index5 = 5;
    public static int attrs20Index21 = 21;
    public static int attrs30Index9 = 9;
    public static int attrs35Index10 = 10;
    public static int attrs75Index15 = 15;
    public static int attrs80Index10 = 10;
    public static int attrs100Index4 = 4;
    /**
     * attrs118 has eight entries, but its fields run only from position 2 to 6. attrs118[2] is
     * 16843840 and attrs118[6] is 2130969729.
     */
    public static int attrs118Index2 = 2;
    public static int attrs130Index24 = 24;
    public static int attrs133Index32 = 32;
    public static int attrs136Index6 = 6;
    public static int attrs20Index22 = 22;
    public static int attrs30Index10 = 10;
    public static int attrs35Index11 = 11;
    public static int attrs75Index16 = 16;
    public static int attrs100Index5 = 5;
    public static int attrs118Index3 = 3;
    public static int attrs130Index25 = 25;
    public static int attrs133Index33 = 33;
    public static int attrs136Index7 = 7;
    public static int attrs20Index23 = 23;
    public static int attrs30Index11 = 11;
    public static int attrs35Index12 = 12;
    /**
     * attrs55 has three entries, read through fields 0 to 2; attrs55[2] is 2130969168.
     */
    public static int attrs55Index0;
    public static int attrs75Index19 = 19;
    public static int attrs100Index6 = 6;
    public static int attrs118Index4 = 4;
    public static int attrs130Index26 = 26;
    public static int attrs133Index34 = 34;
    public static int attrs136Index8 = 8;
    public static int attrs20Index24 = 24;
    public static int attrs30Index12 = 12;
    public static int attrs35Index13 = 13;
    public static int attrs55Index1 = 1;
    public static int attrs75Index20 = 20;
    public static int attrs100Index7 = 7;
    public static int attrs118Index5 = 5;
    public static int attrs133Index35 = 35;
    public static int attrs20Index25 = 25;
    public static int attrs30Index13 = 13;
    public static int attrs35Index14 = 14;
    public static int attrs55Index2 = 2;
    public static int attrs75Index21 = 21;
    /**
     * attrs83 holds 2130968762 and 2130970063. Both also appear in attrs80, at positions 5 and 10,
     * so the same id needs a different index in each array.
     */
    public static int attrs83Index0;
    public static int attrs100Index8 = 8;
    public static int attrs118Index6 = 6;
    public static int attrs131Index0;
    public static int attrs133Index36 = 36;
    public static int attrs20Index26 = 26;
    public static int attrs30Index14 = 14;
    public static int attrs35Index15 = 15;
    public static int attrs83Index1 = 1;
    public static int attrs100Index9 = 9;
    public static int attrs131Index1 = 1;
    public static int attrs133Index37 = 37;
    public static int attrs30Index15 = 15;
    public static int attrs35Index16 = 16;
    /**
     * attrs76 has four entries, but fields exist only for positions 0 to 3 of it; attrs76[3] is
     * 2130969779.
     */
    public static int attrs76Index0;
    public static int attrs100Index10 = 10;
    public static int attrs131Index2 = 2;
    public static int attrs133Index38 = 38;
    public static int attrs30Index16 = 16;
    public static int attrs35Index17 = 17;
    public static int attrs76Index1 = 1;
    /**
     * attrs84 holds 2130969729 and 2130969737. The same pair sits at positions 37 and 38 of
     * attrs30 and at positions 62 and 63 of attrs133.
     */
    public static int attrs84Index0;
    public static int attrs100Index11 = 11;
    public static int attrs131Index3 = 3;
    public static int attrs133Index39 = 39;
    public static int attrs30Index17 = 17;
    public static int attrs35Index18 = 18;
    public static int attrs76Index2 = 2;
    public static int attrs84Index1 = 1;
    public static int attrs100Index12 = 12;
    /**
     * attrs121 has ten entries, covered by fields 0 to 9. attrs121[4] is 2130968684.
     */
    public static int attrs121Index0;
    public static int attrs131Index4 = 4;
    public static int attrs133Index40 = 40;
    public static int attrs23Index0;
    public static int attrs30Index18 = 18;
    public static int attrs35Index19 = 19;
    public static int attrs76Index3 = 3;
    public static int attrs100Index13 = 13;
    public static int attrs121Index1 = 1;
    public static int attrs131Index5 = 5;
    public static int attrs133Index41 = 41;
    /**
     * attrs11 has nine entries, covered by fields 0 to 8. attrs11[3] is 2130969045, the same id
     * found at attrs47[0], attrs48[1] and attrs22[2].
     */
    public static int attrs11Index0;
    public static int attrs23Index1 = 1;
    public static int attrs30Index19 = 19;
    public static int attrs35Index20 = 20;
    public static int attrs85Index0;
    public static int attrs100Index14 = 14;
    public static int attrs121Index2 = 2;
    public static int attrs131Index6 = 6;
    public static int attrs133Index42 = 42;
    public static int attrs11Index1 = 1;
    public static int attrs23Index2 = 2;
    public static int attrs30Index20 = 20;
    public static int attrs35Index21 = 21;
    /**
     * attrs77 has 11 entries, and its fields cover positions 1 to 5 and 7 to 10. attrs77[1] is
     * 2130968684 and attrs77[10] is 2130970141.
     */
    public static int attrs77Index1 = 1;
    public static int attrs85Index1 = 1;
    public static int attrs100Index15 = 15;
    public static int attrs121Index3 = 3;
    public static int attrs131Index7 = 7;
    public static int attrs133Index43 = 43;
    public static int attrs11Index2 = 2;
    public static int attrs30Index21 = 21;
    public static int attrs35Index22 = 22;
    public static int attrs77Index2 = 2;
    public static int attrs85Index2 = 2;
    public static int attrs121Index4 = 4;
    public static int attrs131Index8 = 8;
    public static int attrs133Index44 = 44;
    public static int attrs11Index3 = 3;
    /**
     * attrs24 has 24 entries, and its fields cover positions 0 to 21 and 23. attrs24Index23 reads
     * the last entry, 2130969742.
     */
    public static int attrs24Index0;
    public static int attrs30Index22 = 22;
    public static int attrs35Index23 = 23;
    public static int attrs77Index3 = 3;
    public static int attrs85Index3 = 3;
    public static int attrs121Index5 = 5;
    public static int attrs131Index9 = 9;
    public static int attrs133Index45 = 45;
    public static int attrs11Index4 = 4;
    public static int attrs24Index1 = 1;
    public static int attrs30Index23 = 23;
    public static int attrs77Index4 = 4;
    public static int attrs85Index4 = 4;
    public static int attrs121Index6 = 6;
    public static int attrs131Index10 = 10;
    public static int attrs133Index46 = 46;
    public static int attrs11Index5 = 5;
    public static int attrs24Index2 = 2;
    public static int attrs30Index24 = 24;
    /**
     * attrs36 has two entries, reached by attrs36Index0 and attrs36Index1.
     */
    public static int attrs36Index0;
    public static int attrs77Index5 = 5;
    public static int attrs85Index5 = 5;
    public static int attrs121Index7 = 7;
    public static int attrs131Index12 = 12;
    public static int attrs133Index47 = 47;
    public static int attrs11Index6 = 6;
    public static int attrs24Index3 = 3;
    public static int attrs30Index25 = 25;
    public static int attrs36Index1 = 1;
    public static int attrs77Index7 = 7;
    public static int attrs85Index6 = 6;
    public static int attrs121Index8 = 8;
    public static int attrs131Index14 = 14;
    public static int attrs133Index48 = 48;
    public static int attrs11Index7 = 7;
    public static int attrs24Index4 = 4;
    public static int attrs30Index26 = 26;
    public static int attrs77Index8 = 8;
    public static int attrs121Index9 = 9;
    public static int attrs133Index49 = 49;
    public static int attrs11Index8 = 8;
    public static int attrs24Index5 = 5;
    public static int attrs30Index27 = 27;
    public static int attrs77Index9 = 9;
    /**
     * attrs86 and attrs87 share their entries at positions 1 and 2, which are 16844159 and
     * 2130969383, but differ at position 0.
     */
    public static int attrs86Index0;
    /**
     * attrs132 has one entry, 2130969949, so 0 is its only usable index.
     */
    public static int attrs132Index0;
    public static int attrs133Index50 = 50;
    public static int attrs24Index6 = 6;
    public static int attrs30Index28 = 28;
    public static int attrs77Index10 = 10;
    public static int attrs86Index1 = 1;
    public static int attrs133Index51 = 51;
    public static int attrs24Index7 = 7;
    public static int attrs30Index29 = 29;
    public static int attrs86Index2 = 2;
    /**
     * attrs108 holds one entry, 2130969459, which is position 1 of attrs34. It shows again that an
     * index belongs to a single array.
     */
    public static int attrs108Index0;
    public static int attrs133Index0;
    public static int attrs133Index52 = 52;
    /**
     * attrs13 has three entries, read through fields 0 to 2; attrs13[2] is 2130969376.
     */
    public static int attrs13Index0;
    public static int attrs24Index8 = 8;
    public static int attrs30Index30 = 30;
    public static int attrs78Index0;
    public static int attrs133Index1 = 1;
    public static int attrs133Index53 = 53;
    public static int attrs13Index1 = 1;
    public static int attrs24Index9 = 9;
    public static int attrs30Index31 = 31;
    public static int attrs72Index0;
    public static int attrs78Index1 = 1;
    public static int attrs87Index0;
    public static int attrs133Index2 = 2;
    public static int attrs133Index54 = 54;
    public static int attrs13Index2 = 2;
    public static int attrs24Index10 = 10;
    public static int attrs30Index32 = 32;
    public static int attrs72Index1 = 1;
    public static int attrs78Index2 = 2;
    public static int attrs87Index1 = 1;
    public static int attrs133Index3 = 3;
    public static int attrs133Index55 = 55;
    public static int attrs24Index11 = 11;
    public static int attrs30Index33 = 33;
    public static int attrs72Index2 = 2;
    public static int attrs78Index3 = 3;
    public static int attrs87Index2 = 2;
    /**
     * attrs111 has 12 entries, but attrs111Index0 is its only field, reading 16842948.
     */
    public static int attrs111Index0;
    public static int attrs133Index4 = 4;
    public static int attrs133Index56 = 56;


    /**
     * attrs1 has 29 entries, and none of the fields shown indexes into it. Code reading it must
     * compute or hard-code positions itself. Its two leading ids are also the first two entries of
     * attrs5.
     */
    public static int[] attrs1 = {
        2130968671, 2130968682, 2130968683, 2130968931, 2130968932, 
        2130968933, 2130968934, 2130968935, 2130968936, 2130968979, 
        2130969007, 2130969008, 2130969045, 2130969191, 2130969199, 
        2130969208, 2130969209, 2130969213, 2130969235, 2130969262, 
        2130969401, 2130969558, 2130969622, 2130969648, 2130969649, 
        2130969837, 2130969841, 2130969996, 2130970011
    };

    /**
     * attrs2 and attrs3 each hold a single id, so their length is 1 and only index 0 is valid.
     */
    public static int[] attrs2 = {
        16842931
    };

    public static int[] attrs3 = {
        16843071
    };

    /**
     * attrs4 has length 0. A loop over it runs no times, and any subscript, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrs4 = {
    };

    public static int[] attrs5 = {
        2130968671, 2130968682, 2130968847, 2130969191, 2130969841, 
        2130970011
    };

    public static int[] attrs6 = {
        2130969077, 2130969242
    };

    public static int[] attrs7 = {
        16842994, 2130968755, 2130968758, 2130969390, 2130969391, 
        2130969554, 2130969755, 2130969776
    };

    /**
     * attrs8 and attrs124 hold identical contents in the same order but are two separate arrays.
     * Comparing them with == gives false while Arrays.equals gives true, and changing an element
     * of one does not change the other.
     */
    public static int[] attrs8 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 
        16843533
    };

    public static int[] attrs9 = {
        16842960, 16843161
    };

    public static int[] attrs10 = {
        16843161, 16843849, 16843850, 16843851
    };

    public static int[] attrs11 = {
        16842964, 16843919, 16844096, 2130969045, 2130969078, 
        2130969379, 2130969380, 2130969381, 2130969825
    };

    public static int[] attrs12 = {
        2130969815, 2130969816, 2130969820, 2130969821
    };

    public static int[] attrs13 = {
        2130969374, 2130969375, 2130969376
    };

    /**
     * attrs14 is also empty, so the same zero-length rules apply to it as to attrs4.
     */
    public static int[] attrs14 = {
    };

    public static int[] attrs15 = {
        16843033, 2130969803, 2130969993, 2130969994
    };

    public static int[] attrs16 = {
        16843074, 2130969986, 2130969987, 2130969988
    };

    public static int[] attrs17 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 
        16843666, 16843667
    };

    public static int[] attrs18 = {
        16842804, 2130968658, 2130968659, 2130968660, 2130968661, 
        2130968662, 2130969023, 2130969024, 2130969025, 2130969026, 
        2130969028, 2130969029, 2130969030, 2130969031, 2130969050, 
        2130969117, 2130969155, 2130969164, 2130969294, 2130969383, 
        2130969896, 2130969954
    };

    /**
     * attrs19 holds 127 entries, and no index field refers to it. Its first two entries come
     * before the larger ids that fill the rest.
     */
    public static int[] attrs19 = {
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 
        2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 
        2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 
        2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 
        2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 
        2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 
        2130968625, 2130968626, 2130968627, 2130968628, 2130968655, 
        2130968727, 2130968747, 2130968748, 2130968749, 2130968750, 
        2130968751, 2130968759, 2130968760, 2130968790, 2130968801, 
        2130968860, 2130968861, 2130968862, 2130968864, 2130968865, 
        2130968866, 2130968867, 2130968892, 2130968894, 2130968915, 
        2130968946, 2130968998, 2130969003, 2130969004, 2130969013, 
        2130969018, 2130969036, 2130969037, 2130969041, 2130969042, 
        2130969044, 2130969208, 2130969226, 2130969386, 2130969387, 
        2130969388, 2130969389, 2130969392, 2130969393, 2130969394, 
        2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 
        2130969400, 2130969590, 2130969591, 2130969592, 2130969621, 
        2130969623, 2130969657, 2130969661, 2130969662, 2130969663, 
        2130969716, 2130969721, 2130969724, 2130969725, 2130969787, 
        2130969788, 2130969857, 2130969919, 2130969921, 2130969922, 
        2130969923, 2130969925, 2130969926, 2130969927, 2130969928, 
        2130969940, 2130969941, 2130970014, 2130970015, 2130970017, 
        2130970018, 2130970071, 2130970125, 2130970126, 2130970127, 
        2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 
        2130970133, 2130970134
    };

    public static int[] attrs20 = {
        2130968653, 2130968672, 2130968686, 2130968687, 2130968688, 
        2130968689, 2130968690, 2130968692, 2130968693, 2130968694, 
        2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 
        2130968700, 2130968701, 2130968702, 2130969210, 2130969211, 
        2130969293, 2130969481, 2130969487, 2130969566, 2130969568, 
        2130970068, 2130970069
    };

    public static int[] attrs21 = {
        16843065, 2130969196, 2130969236, 2130969241, 2130969498, 
        2130969743, 2130969745, 2130970031, 2130970034, 2130970041
    };

    public static int[] attrs22 = {
        2130968623, 2130968684, 2130969045, 2130969096, 2130969097, 
        2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 
        2130969200, 2130969492, 2130969557, 2130969582, 2130969584, 
        2130969585, 2130969674
    };

    public static int[] attrs23 = {
        16843072, 2130968921, 2130969256, 2130969729, 2130969737
    };

    /**
     * attrs24 is the array for the example in the overview: counting from zero, entry 12 is
     * 2130968720 and entry 23 is 2130969742.
     */
    public static int[] attrs24 = {
        16843039, 16843040, 16843840, 2130968684, 2130968711, 
        2130968712, 2130968713, 2130968714, 2130968715, 2130968717, 
        2130968718, 2130968719, 2130968720, 2130969174, 2130969428, 
        2130969429, 2130969430, 2130969582, 2130969584, 2130969585, 
        2130969589, 2130969729, 2130969737, 2130969742
    };

    public static int[] attrs25 = {
        2130968634
    };

    public static int[] attrs26 = {
        2130969656, 2130969740
    };

    public static int[] attrs27 = {
        16843071, 16843072, 2130968765, 2130968766, 2130968767, 
        2130968769, 2130968770, 2130968771, 2130968937, 2130968938, 
        2130968940, 2130968941, 2130968943
    };

    public static int[] attrs28 = {
        2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 
        2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 
        2130968783
    };

    public static int[] attrs29 = {
        16843016, 2130968787, 2130968788, 2130968789
    };

    /**
     * attrs30 is indexed by the attrs30IndexN fields above. Its first seven entries are the
     * smaller ids, so attrs30[7], 2130968793, is the first of the larger ones.
     */
    public static int[] attrs30 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 
        16843087, 16843237, 2130968793, 2130968794, 2130968798, 
        2130968799, 2130968802, 2130968803, 2130968804, 2130968806, 
        2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 
        2130968812, 2130968817, 2130968818, 2130968819, 2130968821, 
        2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 
        2130968845, 2130968846, 2130969064, 2130969197, 2130969215, 
        2130969220, 2130969684, 2130969729, 2130969737, 2130969751, 
        2130969943, 2130969960
    };

    public static int[] attrs31 = {
        2130968792, 2130968813, 2130968814, 2130968815, 2130969726, 
        2130969777, 2130969779
    };

    public static int[] attrs32 = {
        2130969237, 2130969239, 2130969240
    };

    public static int[] attrs33 = {
        2130968836, 2130968839
    };

    public static int[] attrs34 = {
        2130968837, 2130969459, 2130969727
    };

    public static int[] attrs35 = {
        2130968851, 2130968852, 2130968853, 2130968944, 2130969080, 
        2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 
        2130969086, 2130969087, 2130969095, 2130969166, 2130969485, 
        2130969705, 2130969707, 2130969826, 2130969996, 2130969998, 
        2130969999, 2130970006, 2130970010, 2130970013
    };

    public static int[] attrs36 = {
        2130969304, 2130969305
    };

    public static int[] attrs37 = {
        16843173, 16843551, 16844359, 2130968635, 2130969289
    };

    public static int[] attrs38 = {
        16843015, 2130968752, 2130968762, 2130968763
    };

    /**
     * attrs39 has 129 entries. Many of its ids recur in attrs40 and attrs42 at different
     * positions; for example, 16843039 is attrs39[9] and attrs42[9], but attrs40[14].
     */
    public static int[] attrs39 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 
        16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843551, 16843552, 
        16843553, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843701, 16843702, 
        16843770, 16843840, 2130968639, 2130968642, 2130968706, 
        2130968707, 2130968708, 2130968785, 2130968926, 2130968927, 
        2130969022, 2130969135, 2130969136, 2130969137, 2130969138, 
        2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 
        2130969144, 2130969145, 2130969146, 2130969147, 2130969149, 
        2130969150, 2130969151, 2130969152, 2130969153, 2130969187, 
        2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 
        2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 
        2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 
        2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 
        2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 
        2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 
        2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 
        2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 
        2130969351, 2130969353, 2130969354, 2130969358, 2130969359, 
        2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 
        2130969367, 2130969378, 2130969548, 2130969549, 2130969598, 
        2130969607, 2130969619, 2130969651, 2130969652, 2130969653, 
        2130970044, 2130970046, 2130970048, 2130970076
    };

    /**
     * attrs40 has 120 entries and, like attrs39 and attrs42, has no index fields. A position found
     * in one of these three arrays cannot be reused in another.
     */
    public static int[] attrs40 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 
        16842969, 16842972, 16842996, 16842997, 16842998, 
        16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843699, 16843700, 
        16843701, 16843702, 16843840, 16844091, 16844092, 
        2130968706, 2130968707, 2130968708, 2130968785, 2130968824, 
        2130968825, 2130968826, 2130968827, 2130968828, 2130968923, 
        2130968926, 2130968927, 2130969135, 2130969136, 2130969137, 
        2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 
        2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 
        2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 
        2130969187, 2130969297, 2130969306, 2130969307, 2130969308, 
        2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 
        2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 
        2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 
        2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 
        2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 
        2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 
        2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 
        2130969349, 2130969350, 2130969351, 2130969353, 2130969354, 
        2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 
        2130969363, 2130969364, 2130969367, 2130969372, 2130969378
    };

    public static int[] attrs41 = {
        2130968929, 2130969614
    };

    public static int[] attrs42 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 
        16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843189, 16843190, 
        16843551, 16843552, 16843553, 16843554, 16843555, 
        16843556, 16843557, 16843558, 16843559, 16843560, 
        16843701, 16843702, 16843770, 16843840, 2130968639, 
        2130968642, 2130968706, 2130968707, 2130968708, 2130968785, 
        2130968922, 2130968926, 2130968927, 2130968997, 2130969022, 
        2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 
        2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 
        2130969145, 2130969146, 2130969147, 2130969149, 2130969150, 
        2130969151, 2130969152, 2130969153, 2130969187, 2130969306, 
        2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 
        2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 
        2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 
        2130969322, 2130969323, 2130969325, 2130969326, 2130969327, 
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 
        2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 
        2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 
        2130969343, 2130969344, 2130969345, 2130969346, 2130969348, 
        2130969349, 2130969350, 2130969351, 2130969353, 2130969354, 
        2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 
        2130969363, 2130969364, 2130969367, 2130969378, 2130969548, 
        2130969549, 2130969598, 2130969607, 2130969619, 2130969653, 
        2130969813, 2130970046, 2130970048
    };

    public static int[] attrs43 = {
        2130969288, 2130969824
    };

    public static int[] attrs44 = {
        16842931, 2130969301, 2130969302, 2130969303, 2130969352, 
        2130969365, 2130969366
    };

    public static int[] attrs45 = {
        2130968652, 2130968973, 2130968974, 2130968975, 2130968976, 
        2130968977, 2130968978, 2130968980, 2130968981, 2130968982, 
        2130969495
    };

    public static int[] attrs46 = {
        2130968649, 2130968650, 2130968703, 2130968859, 2130969027, 
        2130969173, 2130969786, 2130969967
    };

    /**
     * attrs47 holds only 2130969045. Its length of 1 means attrs47[0] is the only valid read.
     */
    public static int[] attrs47 = {
        2130969045
    };

    public static int[] attrs48 = {
        2130968850, 2130969045, 2130969088, 2130969089, 2130969197, 
        2130969751, 2130969766
    };

    public static int[] attrs49 = {
        2130968709, 2130968710
    };

    public static int[] attrs50 = {
        16842766, 2130968684, 2130968685, 2130968726, 2130969045, 
        2130969064, 2130969103, 2130969104, 2130969197, 2130969212, 
        2130969483, 2130969641, 2130969684, 2130969729, 2130969737, 
        2130969751, 2130970061
    };

    public static int[] attrs51 = {
        2130968709
    };

    public static int[] attrs52 = {
        2130969273, 2130969384
    };

    public static int[] attrs53 = {
        2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 
        2130969161, 2130969162
    };

    public static int[] attrs54 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 
        2130969154, 2130969163, 2130969164, 2130969165, 2130970053
    };

    public static int[] attrs55 = {
        16843017, 16843264, 2130969168
    };

    public static int[] attrs56 = {
        16842755, 16842960, 16842961
    };

    public static int[] attrs57 = {
        16842755, 16842961
    };

    public static int[] attrs58 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 
        16843172, 16843265, 16843275, 16844048, 16844049, 
        16844050, 16844051
    };

    public static int[] attrs59 = {
        16843173, 16844052
    };

    public static int[] attrs60 = {
        2130968637, 2130968721, 2130968745, 2130968945, 2130968967, 
        2130969227, 2130969228, 2130969229, 2130969231, 2130969579, 
        2130969686, 2130969692, 2130969702, 2130970117
    };

    public static int[] attrs61 = {
        2130969428, 2130969429, 2130969430, 2130969582, 2130969584, 
        2130969585, 2130969587, 2130969589
    };

    public static int[] attrs62 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 
        16843556, 16843557, 16843558, 16843559, 16843560, 
        16843770, 16843840, 2130968972, 2130969170, 2130969548, 
        2130969550, 2130970044, 2130970046, 2130970048
    };

    public static int[] attrs63 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843770, 16843840, 
        2130968972, 2130969170, 2130969548, 2130969550, 2130970046, 
        2130970048, 2130970119, 2130970120, 2130970121, 2130970122, 
        2130970123
    };

    public static int[] attrs64 = {
        2130968972, 2130969022, 2130969170, 2130969286, 2130969550, 
        2130969598, 2130969601, 2130969602, 2130969603, 2130969604, 
        2130969780, 2130970046
    };

    public static int[] attrs65 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843770, 16843840, 
        2130968972, 2130969170, 2130969548, 2130969550, 2130970046, 
        2130970048, 2130970118, 2130970119, 2130970120, 2130970121, 
        2130970122
    };

    public static int[] attrs66 = {
        2130969170, 2130969550, 2130969551, 2130969552, 2130969569, 
        2130969571, 2130969572, 2130970050, 2130970051, 2130970052, 
        2130970073, 2130970074, 2130970075
    };

    /**
     * attrs67 has 81 entries and no index fields. It shares long runs of ids with attrs39, attrs40
     * and attrs42, though at shifted positions.
     */
    public static int[] attrs67 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 
        16843001, 16843002, 16843701, 16843702, 2130968706, 
        2130968707, 2130968708, 2130968785, 2130968926, 2130968927, 
        2130969187, 2130969306, 2130969307, 2130969308, 2130969309, 
        2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 
        2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 
        2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 
        2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 
        2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 
        2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 
        2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 
        2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 
        2130969351, 2130969353, 2130969354, 2130969358, 2130969359, 
        2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 
        2130969367, 2130969378, 2130969482, 2130969489, 2130969497, 
        2130969501
    };

    public static int[] attrs68 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 
        2130969008, 2130969016, 2130969490, 2130969749
    };

    public static int[] attrs69 = {
        16842931, 16842996, 16842997, 16843137
    };

    public static int[] attrs70 = {
        2130969234, 2130969238, 2130970040
    };

    public static int[] attrs71 = {
        16843436, 16843437
    };

    public static int[] attrs72 = {
        2130968676, 2130968677, 2130968678, 2130968679, 2130968684
    };

    public static int[] attrs73 = {
        2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 
        2130969436
    };

    public static int[] attrs74 = {
        16843296, 16843916, 2130969035, 2130969772, 2130969773, 
        2130969774, 2130969775
    };

    public static int[] attrs75 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 
        16843237, 2130968684, 2130968685, 2130968955, 2130969045, 
        2130969213, 2130969216, 2130969217, 2130969218, 2130969221, 
        2130969222, 2130969684, 2130969729, 2130969737, 2130969828, 
        2130969829, 2130970012
    };

    public static int[] attrs76 = {
        16842766, 2130968791, 2130969726, 2130969779
    };

    public static int[] attrs77 = {
        16843277, 2130968684, 2130968983, 2130968984, 2130968985, 
        2130968986, 2130969564, 2130969658, 2130970139, 2130970140, 
        2130970141
    };

    public static int[] attrs78 = {
        16843191, 16843192, 16843193, 16843194, 2130969254, 
        2130969266, 2130969267, 2130969274, 2130969275, 2130969280
    };

    public static int[] attrs79 = {
        16843237, 2130968768, 2130968793, 2130968795, 2130968796, 
        2130968797, 2130968798, 2130969684, 2130969729, 2130969737, 
        2130969817, 2130969828, 2130969829
    };

    public static int[] attrs80 = {
        16843015, 2130968752, 2130968754, 2130968756, 2130968757, 
        2130968762, 2130968784, 2130968800, 2130969067, 2130969074, 
        2130970063
    };

    public static int[] attrs81 = {
        2130969818, 2130969819
    };

    public static int[] attrs82 = {
        2130969009, 2130969014, 2130969015, 2130969017, 2130969295
    };

    public static int[] attrs83 = {
        2130968762, 2130970063
    };

    public static int[] attrs84 = {
        2130969729, 2130969737
    };

    public static int[] attrs85 = {
        2130969971, 2130969972, 2130969973, 2130969974, 2130970035, 
        2130970036, 2130970037
    };

    public static int[] attrs86 = {
        16843958, 16844159, 2130969383
    };

    public static int[] attrs87 = {
        16842804, 16844159, 2130969383
    };

    public static int[] attrs88 = {
        2130968684, 2130968838, 2130969287
    };

    public static int[] attrs89 = {
        2130969402, 2130969404, 2130969557, 2130969838, 2130969997
    };

    public static int[] attrs90 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 
        16843232
    };

    /**
     * attrs91 has 23 entries; its first thirteen are the smaller ids, so attrs91[13] is
     * 2130968591.
     */
    public static int[] attrs91 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 
        16843230, 16843231, 16843233, 16843234, 16843235, 
        16843236, 16843237, 16843375, 2130968591, 2130968611, 
        2130968613, 2130968636, 2130968930, 2130969221, 2130969222, 
        2130969567, 2130969744, 2130970020
    };

    public static int[] attrs92 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 
        16843056, 16843057, 2130969639, 2130969831
    };

    public static int[] attrs93 = {
        2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 
        2130969507
    };

    public static int[] attrs94 = {
        2130968639, 2130968642, 2130969022, 2130969547, 2130969549, 
        2130969598, 2130969651, 2130969652, 2130969653, 2130970046
    };

    public static int[] attrs95 = {
        2130969570, 2130969573
    };

    public static int[] attrs96 = {
        2130968647, 2130968969, 2130969297, 2130969508, 2130969548, 
        2130969752
    };

    public static int[] attrs97 = {
        2130968987, 2130969298
    };

    public static int[] attrs98 = {
        2130969892, 2130969893, 2130969894
    };

    public static int[] attrs99 = {
        16843093, 16843097, 16843173, 2130969427, 2130969729
    };

    public static int[] attrs100 = {
        2130968614, 2130968684, 2130969045, 2130969252, 2130969253, 
        2130969258, 2130969259, 2130969263, 2130969264, 2130969265, 
        2130969277, 2130969278, 2130969279, 2130969280, 2130969292, 
        2130969491
    };

    public static int[] attrs101 = {
        2130969190, 2130969261, 2130969493, 2130969582, 2130969587, 
        2130969589, 2130969729, 2130969737
    };

    /**
     * attrs102 has 36 entries and no index fields; attrs102[8] is 2130969045.
     */
    public static int[] attrs102 = {
        16842931, 16842964, 16842973, 16843039, 2130968729, 
        2130969014, 2130969015, 2130969033, 2130969045, 2130969190, 
        2130969253, 2130969255, 2130969257, 2130969258, 2130969259, 
        2130969260, 2130969265, 2130969266, 2130969267, 2130969268, 
        2130969269, 2130969270, 2130969271, 2130969272, 2130969276, 
        2130969278, 2130969280, 2130969281, 2130969491, 2130969729, 
        2130969737, 2130969832, 2130969833, 2130969834, 2130969835, 
        2130970021
    };

    public static int[] attrs103 = {
        2130968835, 2130969891
    };

    public static int[] attrs104 = {
        2130968654, 2130969019, 2130969020, 2130969021, 2130969382, 
        2130969478, 2130969488, 2130969553, 2130969562, 2130969575, 
        2130969685, 2130969798, 2130969799, 2130969800, 2130969801, 
        2130969802, 2130970022, 2130970023, 2130970024
    };

    public static int[] attrs105 = {
        16843126, 16843465, 2130969578
    };

    public static int[] attrs106 = {
        2130969814
    };

    public static int[] attrs107 = {
        16842972, 16843551, 2130969340, 2130969548, 2130970076
    };

    public static int[] attrs108 = {
        2130969459
    };

    public static int[] attrs109 = {
        2130969499, 2130970067
    };

    public static int[] attrs110 = {
        2130969581, 2130969588
    };

    public static int[] attrs111 = {
        16842948, 16842987, 16842993, 2130969108, 2130969109, 
        2130969110, 2130969111, 2130969112, 2130969299, 2130969682, 
        2130969785, 2130969804
    };

    public static int[] attrs112 = {
        2130969244
    };

    public static int[] attrs113 = {
        2130968716
    };

    public static int[] attrs114 = {
        16842804, 16843087, 16843088, 2130968684, 2130968988, 
        2130968990, 2130969045, 2130969167, 2130969198, 2130969557, 
        2130969828, 2130969829, 2130969995
    };

    public static int[] attrs115 = {
        16842804, 16842970, 16843039, 16843087, 16843088, 
        16843296, 16843364, 2130968640, 2130968641, 2130968656, 
        2130968670, 2130968684, 2130968840, 2130968920, 2130968989, 
        2130969175, 2130969190, 2130969198, 2130969223, 2130969296, 
        2130969654, 2130969655, 2130969713, 2130969714, 2130969715, 
        2130969836, 2130969847, 2130970062, 2130970077
    };

    /**
     * attrs116 is read by attrs116Index0 through attrs116Index9, which together cover all ten of
     * its positions.
     */
    public static int[] attrs116 = {
        2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 
        2130968956, 2130968957, 2130968958, 2130968959, 2130968960
    };

    public static int[] attrs117 = {
        2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 
        2130968942, 2130968943, 2130969729, 2130969737, 2130969828, 
        2130969829
    };

    public static int[] attrs118 = {
        16843039, 16843040, 16843840, 2130968684, 2130968711, 
        2130968949, 2130969729, 2130969737
    };

    public static int[] attrs119 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 
        2130969188, 2130969189, 2130969290, 2130969291, 2130969500, 
        2130969968, 2130969969, 2130969970, 2130969975, 2130969976, 
        2130969977, 2130969981, 2130969982, 2130969983, 2130969984, 
        2130969985, 2130969989, 2130969990, 2130969991, 2130970031, 
        2130970032, 2130970033, 2130970038, 2130970039, 2130970040
    };

    public static int[] attrs120 = {
        2130969782, 2130969783, 2130969784
    };

    public static int[] attrs121 = {
        16843039, 2130968612, 2130968644, 2130968680, 2130968684, 
        2130968685, 2130969045, 2130969479, 2130969729, 2130969737
    };

    public static int[] attrs122 = {
        16842930, 16843126, 16843131, 16843362, 2130969622
    };

    public static int[] attrs123 = {
        16842960, 2130968928
    };

    /**
     * These are the same six ids as attrs8, held in a separate array object.
     */
    public static int[] attrs124 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 
        16843533
    };

    public static int[] attrs125 = {
        16843161
    };

    public static int[] attrs126 = {
        2130968991
    };

    public static int[] attrs127 = {
        16843044, 16843045, 16843074, 2130969754, 2130969797, 
        2130969853, 2130969854, 2130969858, 2130969978, 2130969979, 
        2130969980, 2130970030, 2130970042, 2130970043
    };

    /**
     * attrs128 has a single entry, reached through attrs128Index0, whose value is the default 0.
     */
    public static int[] attrs128 = {
        2130970063
    };

    public static int[] attrs129 = {
        16842754, 16842994, 16843087
    };

    /**
     * attrs130 holds 27 entries, all reachable through attrs130Index0 to attrs130Index26.
     */
    public static int[] attrs130 = {
        2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 
        2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 
        2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 
        2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 
        2130969881, 2130969882, 2130969884, 2130969885, 2130969887, 
        2130969888, 2130969889
    };

    /**
     * attrs131 has 16 entries, and its fields cover positions 0 to 10, 12 and 14. Traced,
     * attrs131[12] is 2130969155 and attrs131[14] is 2130969896.
     */
    public static int[] attrs131 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 
        16842907, 16843105, 16843106, 16843107, 16843108, 
        16843692, 16844165, 2130969155, 2130969164, 2130969896, 
        2130969954
    };

    public static int[] attrs132 = {
        2130969949
    };

    /**
     * attrs133 is the 74-entry array whose fields skip positions 62 and 63. Those two positions
     * hold 2130969729 and 2130969737, the same pair as in attrs84.
     */
    public static int[] attrs133 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 
        16843095, 16843098, 2130968734, 2130968735, 2130968736, 
        2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 
        2130968742, 2130968743, 2130968744, 2130968961, 2130968962, 
        2130968963, 2130968964, 2130968965, 2130968966, 2130968970, 
        2130968971, 2130969054, 2130969055, 2130969056, 2130969057, 
        2130969058, 2130969059, 2130969060, 2130969061, 2130969068, 
        2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 
        2130969075, 2130969076, 2130969079, 2130969192, 2130969193, 
        2130969194, 2130969195, 2130969204, 2130969205, 2130969206, 
        2130969207, 2130969593, 2130969594, 2130969595, 2130969596, 
        2130969597, 2130969611, 2130969612, 2130969613, 2130969636, 
        2130969637, 2130969638, 2130969729, 2130969737, 2130969806, 
        2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 
        2130969812, 2130969844, 2130969845, 2130969846
    };

    public static int[] attrs134 = {
        16842804, 2130969062, 2130969063
    };

    public static int[] attrs135 = {
        16842927, 16843072, 2130968753, 2130968848, 2130968849, 
        2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 
        2130968936, 2130969401, 2130969403, 2130969480, 2130969491, 
        2130969555, 2130969556, 2130969622, 2130969837, 2130969839, 
        2130969840, 2130969996, 2130970000, 2130970001, 2130970002, 
        2130970003, 2130970004, 2130970005, 2130970008, 2130970009
    };

    /**
     * attrs136 has nine entries, all reachable through attrs136Index0 to attrs136Index8.
     */
    public static int[] attrs136 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 
        16843072, 16843087, 2130968684, 2130969750
    };

    public static int[] attrs137 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 
        16843557, 16843558, 16843559, 16843560, 16843770, 
        16843840, 2130970044
    };

    public static int[] attrs138 = {
        16842960, 2130968663, 2130968924, 2130968925, 2130969039, 
        2130969298, 2130969545, 2130969598, 2130969805, 2130970045, 
        2130970047
    };

    public static int[] attrs139 = {
        2130968928, 2130969670, 2130969671, 2130969672, 2130969673
    };

    public static int[] attrs140 = {
        16842752, 16842970, 2130969583, 2130969586, 2130969965
    };

    public static int[] attrs141 = {
        16842964, 2130968684, 2130968685
    };

    /**
     * attrs142 has a single entry, 16842948, which is also the first entry of attrs39, attrs40,
     * attrs42 and attrs111.
     */
    public static int[] attrs142 = {
        16842948
    };

    /**
     * attrs143 has three entries and no index fields, so only subscripts 0 to 2 are in range.
     */
    public static int[] attrs143 = {
        16842960, 16842994, 16842995
    };

}
