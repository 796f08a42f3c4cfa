/*
 * Fixed tables of int attribute ids, held as public static final arrays with no methods or logic
 * of their own. Each of the 113 numbered arrays lists its ids in strictly ascending order, with no
 * id repeated inside one array. Many ids recur across arrays, so one id can sit at a different
 * index in each table that holds it. Two numbered arrays are empty. The last two fields hold no
 * data of their own; they point at arrays in R.styleable of another package, which are read when
 * this class initializes.
 */
package app.styles;

/**
 * The class is final and has only static fields, so it serves as a holder of constants and cannot
 * be subclassed. Keep each array ascending when editing, because Android's obtainStyledAttributes
 * expects its attrs argument sorted that way. The TypedArray it returns is indexed by position in
 * the array passed, so inserting or removing an id shifts the index of every later id. The final
 * keyword fixes only the array reference: elements stay writable and are shared by all readers, so
 * code must not store into them.
 */
final public class StyleableAttrs {
	
    /**
     * Holds 29 ids, from 2130968638 at index 0 to 2130969267 at index 28. The run 2130968777 to
     * 2130968782 fills indices 3 to 8 here, while attrIdGroup106 holds the same run at indices 5
     * to 10. The same id therefore reads from a different position depending on which array is
     * used.
     */
    public static final int[] attrIdGroup01 = {
        2130968638,
        2130968639,
        2130968640,
        2130968777,
        2130968778,
        2130968779,
        2130968780,
        2130968781,
        2130968782,
        2130968796,
        2130968801,
        2130968802,
        2130968821,
        2130968872,
        2130968877,
        2130968882,
        2130968883,
        2130968885,
        2130968897,
        2130968908,
        2130969034,
        2130969058,
        2130969077,
        2130969082,
        2130969083,
        2130969177,
        2130969180,
        2130969257,
        2130969267
    };
    
    /**
     * Has a single element, so its one id is read at index 0 and any higher index is out of
     * bounds. The same id, 16842931, also opens attrIdGroup46 and attrIdGroup70.
     */
    public static final int[] attrIdGroup02 = {
        16842931
    };
    
    /**
     * Its single id, 16843071, also appears at index 0 of attrIdGroup30 and at index 3 of
     * attrIdGroup42.
     */
    public static final int[] attrIdGroup03 = {
        16843071
    };
    
    /**
     * Has zero length, so any index, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdGroup04 = {
        // no item
    };
    
    /**
     * Five of these six ids also sit in attrIdGroup01: 2130968638, 2130968639, 2130968872,
     * 2130969180 and 2130969267. 2130968752 at index 2 is the one that does not.
     */
    public static final int[] attrIdGroup05 = {
        2130968638,
        2130968639,
        2130968752,
        2130968872,
        2130969180,
        2130969267
    };
    
    public static final int[] attrIdGroup06 = {
        2130968829,
        2130968898
    };
    
    public static final int[] attrIdGroup07 = {
        16842994,
        2130968685,
        2130968686,
        2130969010,
        2130969011,
        2130969055,
        2130969123,
        2130969124
    };
    
    /**
     * Holds eight consecutive ids, 2130968618 through 2130968625, so an entry's index is its value
     * minus 2130968618. For example, 2130968622 is at index 4.
     */
    public static final int[] attrIdGroup08 = {
        2130968618,
        2130968619,
        2130968620,
        2130968621,
        2130968622,
        2130968623,
        2130968624,
        2130968625
    };
    
    /**
     * Holds the same six ids in the same order as attrIdGroup95. They are still two distinct array
     * objects, so a store into one is not seen through the other.
     */
    public static final int[] attrIdGroup09 = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    
    /**
     * Holds 16842960 at index 0 and 16843161 at index 1. The second id alone forms attrIdGroup96
     * and also opens attrIdGroup11 at index 0.
     */
    public static final int[] attrIdGroup10 = {
        16842960,
        16843161
    };
    
    public static final int[] attrIdGroup11 = {
        16843161,
        16843849,
        16843850,
        16843851
    };
    
    public static final int[] attrIdGroup12 = {
        16842964,
        16843919,
        16844096,
        2130968821,
        2130968830,
        2130968999
    };
    
    /**
     * Holds four consecutive ids, 2130969146 to 2130969149. The neighbouring 2130969145 is the
     * lone entry of attrIdGroup82.
     */
    public static final int[] attrIdGroup13 = {
        2130969146,
        2130969147,
        2130969148,
        2130969149
    };
    
    public static final int[] attrIdGroup14 = {
        2130968988,
        2130968989
    };
    
    /**
     * Has zero length, the same as attrIdGroup04.
     */
    public static final int[] attrIdGroup15 = {
        // no item
    };
    
    public static final int[] attrIdGroup16 = {
        16843033,
        2130969143,
        2130969255,
        2130969256
    };
    
    public static final int[] attrIdGroup17 = {
        16843074,
        2130969252,
        2130969253,
        2130969254
    };
    
    public static final int[] attrIdGroup18 = {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    
    /**
     * Holds 22 ids. Four of them sit at indices 16, 17, 20 and 21: 2130968853, 2130968863,
     * 2130969219 and 2130969245. These four are also the last four of attrIdGroup102, where they
     * fill indices 12 to 15.
     */
    public static final int[] attrIdGroup19 = {
        16842804,
        2130968633,
        2130968634,
        2130968635,
        2130968636,
        2130968637,
        2130968806,
        2130968807,
        2130968808,
        2130968809,
        2130968811,
        2130968812,
        2130968813,
        2130968814,
        2130968822,
        2130968850,
        2130968853,
        2130968863,
        2130968919,
        2130969004,
        2130969219,
        2130969245
    };
    
    /**
     * Holds 127 ids, the largest array here, running from 16842839 to 2130969300. Its upper run
     * has gaps: 2130968589, 2130968609 and 2130968610 are skipped here and appear in
     * attrIdGroup77. Ascending order alone therefore does not tell which array an id belongs to.
     */
    public static final int[] attrIdGroup20 = {
        16842839,
        16842926,
        2130968576,
        2130968577,
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968590,
        2130968591,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968611,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968631,
        2130968657,
        2130968678,
        2130968679,
        2130968680,
        2130968681,
        2130968682,
        2130968688,
        2130968689,
        2130968703,
        2130968708,
        2130968758,
        2130968759,
        2130968760,
        2130968761,
        2130968762,
        2130968763,
        2130968764,
        2130968765,
        2130968766,
        2130968769,
        2130968789,
        2130968798,
        2130968799,
        2130968800,
        2130968803,
        2130968805,
        2130968816,
        2130968817,
        2130968818,
        2130968819,
        2130968820,
        2130968882,
        2130968896,
        2130969006,
        2130969007,
        2130969008,
        2130969009,
        2130969012,
        2130969013,
        2130969014,
        2130969015,
        2130969016,
        2130969017,
        2130969018,
        2130969019,
        2130969020,
        2130969068,
        2130969069,
        2130969070,
        2130969076,
        2130969078,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969139,
        2130969140,
        2130969184,
        2130969230,
        2130969231,
        2130969232,
        2130969233,
        2130969235,
        2130969236,
        2130969237,
        2130969238,
        2130969241,
        2130969242,
        2130969269,
        2130969270,
        2130969271,
        2130969272,
        2130969289,
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300
    };
    
    public static final int[] attrIdGroup21 = {
        2130969053,
        2130969079,
        2130969127
    };
    
    /**
     * Holds 28 ids in two runs, 2130969036 to 2130969044 and 2130969156 to 2130969175. The second
     * run lacks 2130969165, which is held in attrIdGroup78.
     */
    public static final int[] attrIdGroup22 = {
        2130969036,
        2130969037,
        2130969038,
        2130969039,
        2130969040,
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969156,
        2130969157,
        2130969158,
        2130969159,
        2130969160,
        2130969161,
        2130969162,
        2130969163,
        2130969164,
        2130969166,
        2130969167,
        2130969168,
        2130969169,
        2130969170,
        2130969171,
        2130969172,
        2130969173,
        2130969174,
        2130969175
    };
    
    public static final int[] attrIdGroup23 = {
        2130968653,
        2130968654,
        2130968655,
        2130968656,
        2130968791,
        2130968849,
        2130968917,
        2130968918,
        2130969045,
        2130969104,
        2130969118,
        2130969142
    };
    
    public static final int[] attrIdGroup24 = {
        2130968641,
        2130968838,
        2130968839,
        2130968840,
        2130968841,
        2130968878
    };
    
    /**
     * Holds 2130968821 at index 0. The same id also occurs in attrIdGroup01, attrIdGroup12,
     * attrIdGroup50, attrIdGroup80 and attrIdGroup93, at other positions.
     */
    public static final int[] attrIdGroup25 = {
        2130968821,
        2130968902,
        2130968904,
        2130968906,
        2130968907,
        2130968911,
        2130968912,
        2130968913,
        2130968916,
        2130969052
    };
    
    public static final int[] attrIdGroup26 = {
        2130968647,
        2130968648,
        2130968650,
        2130968651
    };
    
    public static final int[] attrIdGroup27 = {
        2130968664,
        2130968665,
        2130968666,
        2130968667,
        2130968668
    };
    
    /**
     * Its lone id, 2130968626, directly follows 2130968625, the last entry of attrIdGroup08.
     */
    public static final int[] attrIdGroup28 = {
        2130968626
    };
    
    public static final int[] attrIdGroup29 = {
        2130969092,
        2130969117
    };
    
    /**
     * Holds 13 ids. The first two, 16843071 and 16843072, are the smallest, and 16843071 alone
     * makes up attrIdGroup03.
     */
    public static final int[] attrIdGroup30 = {
        16843071,
        16843072,
        2130968692,
        2130968693,
        2130968694,
        2130968695,
        2130968696,
        2130968697,
        2130968783,
        2130968784,
        2130968785,
        2130968786,
        2130968787
    };
    
    public static final int[] attrIdGroup31 = {
        16843016,
        2130968700,
        2130968701,
        2130968702
    };
    
    /**
     * Holds 34 ids. Five ids from 16842804 to 16843237 fill indices 0 to 4, then 29 ids from
     * 2130968705 upward follow. 16843039 at index 2 also appears in attrIdGroup42, attrIdGroup80,
     * attrIdGroup89 and attrIdGroup93.
     */
    public static final int[] attrIdGroup32 = {
        16842804,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968705,
        2130968706,
        2130968707,
        2130968709,
        2130968710,
        2130968711,
        2130968713,
        2130968714,
        2130968715,
        2130968716,
        2130968717,
        2130968718,
        2130968723,
        2130968724,
        2130968725,
        2130968745,
        2130968746,
        2130968747,
        2130968748,
        2130968749,
        2130968750,
        2130968751,
        2130968876,
        2130968886,
        2130968890,
        2130969099,
        2130969121,
        2130969243,
        2130969246
    };
    
    public static final int[] attrIdGroup33 = {
        2130968704,
        2130968719,
        2130968720,
        2130968721,
        2130969125,
        2130969126
    };
    
    public static final int[] attrIdGroup34 = {
        2130968741,
        2130968742,
        2130968743,
        2130968744
    };
    
    /**
     * Holds nine consecutive ids, 2130968727 to 2130968735. attrIdGroup36 picks up at 2130968736
     * but skips 2130968737, which is held in attrIdGroup72.
     */
    public static final int[] attrIdGroup35 = {
        2130968727,
        2130968728,
        2130968729,
        2130968730,
        2130968731,
        2130968732,
        2130968733,
        2130968734,
        2130968735
    };
    
    public static final int[] attrIdGroup36 = {
        2130968736,
        2130968738,
        2130968739,
        2130968740
    };
    
    public static final int[] attrIdGroup37 = {
        2130969022
    };
    
    /**
     * Holds 16 ids. 2130969257 at index 13 also appears in attrIdGroup01 and attrIdGroup106.
     */
    public static final int[] attrIdGroup38 = {
        2130968755,
        2130968756,
        2130968788,
        2130968831,
        2130968832,
        2130968833,
        2130968834,
        2130968835,
        2130968836,
        2130968837,
        2130969108,
        2130969110,
        2130969151,
        2130969257,
        2130969258,
        2130969268
    };
    
    public static final int[] attrIdGroup39 = {
        2130968926,
        2130968927
    };
    
    public static final int[] attrIdGroup40 = {
        16843173,
        16843551,
        16844359,
        2130968627,
        2130968915
    };
    
    public static final int[] attrIdGroup41 = {
        16843015,
        2130968683,
        2130968690,
        2130968691
    };
    
    /**
     * Holds 60 ids. Indices 10 to 58 hold a run of 49 ids, 2130968931 to 2130968980 without
     * 2130968972, and index 59 holds 2130968984. attrIdGroup44 carries the same 49-id run at
     * indices 23 to 71, so each id of the run sits 13 places further along there. For example,
     * 2130968931 is index 10 here and index 23 there.
     */
    public static final int[] attrIdGroup42 = {
        16842948,
        16843039,
        16843040,
        16843071,
        16843072,
        2130968644,
        2130968645,
        2130968699,
        2130968773,
        2130968774,
        2130968931,
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
        2130968961,
        2130968962,
        2130968963,
        2130968964,
        2130968965,
        2130968966,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130968973,
        2130968974,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130968979,
        2130968980,
        2130968984
    };
    
    public static final int[] attrIdGroup43 = {
        2130968775,
        2130968823
    };
    
    /**
     * Holds 72 ids: 23 smaller ids, then the 49-id run shared with attrIdGroup42. It ends at
     * 2130968980, without the 2130968984 that closes attrIdGroup42.
     */
    public static final int[] attrIdGroup44 = {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968931,
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
        2130968961,
        2130968962,
        2130968963,
        2130968964,
        2130968965,
        2130968966,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130968973,
        2130968974,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130968979,
        2130968980
    };
    
    public static final int[] attrIdGroup45 = {
        2130968914,
        2130969150
    };
    
    /**
     * Holds seven ids. 2130968972, the id left out of the shared run in attrIdGroup42 and
     * attrIdGroup44, is held here at index 4.
     */
    public static final int[] attrIdGroup46 = {
        16842931,
        2130968923,
        2130968924,
        2130968925,
        2130968972,
        2130968982,
        2130968983
    };
    
    public static final int[] attrIdGroup47 = {
        2130968662,
        2130968663
    };
    
    /**
     * Together with attrIdGroup37 and attrIdGroup68, this array covers every id from 2130969021
     * through 2130969033, and no id is in two of the three. This array takes seven of them,
     * attrIdGroup37 takes 2130969022, and attrIdGroup68 takes the remaining five.
     */
    public static final int[] attrIdGroup48 = {
        2130969021,
        2130969023,
        2130969024,
        2130969027,
        2130969030,
        2130969031,
        2130969033
    };
    
    public static final int[] attrIdGroup49 = {
        2130968629,
        2130968630,
        2130968643,
        2130968757,
        2130968810,
        2130968867,
        2130969138,
        2130969248
    };
    
    /**
     * Holds 13 ids. 2130968641 and 2130968642 sit at indices 0 and 1 here, at indices 4 and 5 in
     * attrIdGroup73, and at indices 1 and 2 in attrIdGroup109.
     */
    public static final int[] attrIdGroup50 = {
        2130968641,
        2130968642,
        2130968656,
        2130968821,
        2130968842,
        2130968843,
        2130968876,
        2130968884,
        2130969050,
        2130969081,
        2130969099,
        2130969121,
        2130969286
    };
    
    public static final int[] attrIdGroup51 = {
        2130968646
    };
    
    public static final int[] attrIdGroup52 = {
        2130968909,
        2130969005
    };
    
    public static final int[] attrIdGroup53 = {
        2130968854,
        2130968855,
        2130968856,
        2130968857,
        2130968858,
        2130968859,
        2130968860
    };
    
    public static final int[] attrIdGroup54 = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130968852,
        2130968862,
        2130968863,
        2130968864,
        2130969285
    };
    
    public static final int[] attrIdGroup55 = {
        16843017,
        16843264,
        2130968865
    };
    
    /**
     * Holds three ids. attrIdGroup57 is this array without 16842960, so 16842961 is index 2 here
     * but index 1 there.
     */
    public static final int[] attrIdGroup56 = {
        16842755,
        16842960,
        16842961
    };
    
    public static final int[] attrIdGroup57 = {
        16842755,
        16842961
    };
    
    public static final int[] attrIdGroup58 = {
        2130968868,
        2130968901
    };
    
    public static final int[] attrIdGroup59 = {
        2130968866
    };
    
    public static final int[] attrIdGroup60 = {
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
    
    public static final int[] attrIdGroup61 = {
        16843173,
        16844052
    };
    
    public static final int[] attrIdGroup62 = {
        2130968616,
        2130968770,
        2130968771,
        2130969062,
        2130969105,
        2130969106,
        2130969287
    };
    
    /**
     * Holds 14 ids. Indices 0 to 6 run from 16842996 to 16843002 without a gap, while
     * attrIdGroup44 covers the same span but lacks 16842998.
     */
    public static final int[] attrIdGroup63 = {
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        2130968928,
        2130968929,
        2130968930,
        2130968981,
        2130968985,
        2130968986,
        2130968987
    };
    
    public static final int[] attrIdGroup64 = {
        2130968920
    };
    
    /**
     * Holds nine consecutive ids, 2130968990 to 2130968998, so an entry's index is its value minus
     * 2130968990. For example, 2130968995 is index 5.
     */
    public static final int[] attrIdGroup65 = {
        2130968990,
        2130968991,
        2130968992,
        2130968993,
        2130968994,
        2130968995,
        2130968996,
        2130968997,
        2130968998
    };
    
    public static final int[] attrIdGroup66 = {
        2130969000,
        2130969001,
        2130969002,
        2130969003
    };
    
    public static final int[] attrIdGroup67 = {
        16842948
    };
    
    public static final int[] attrIdGroup68 = {
        2130969025,
        2130969026,
        2130969028,
        2130969029,
        2130969032
    };
    
    public static final int[] attrIdGroup69 = {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968802,
        2130968804,
        2130969051,
        2130969120
    };
    
    public static final int[] attrIdGroup70 = {
        16842931,
        16842996,
        16842997,
        16843137
    };
    
    public static final int[] attrIdGroup71 = {
        16843436,
        16843437
    };
    
    public static final int[] attrIdGroup72 = {
        2130968737,
        2130968894,
        2130968895
    };
    
    /**
     * Holds 16 ids. Its last two, 2130969152 at index 14 and 2130969153 at index 15, make up the
     * whole of attrIdGroup74, where they sit at indices 0 and 1.
     */
    public static final int[] attrIdGroup73 = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130968641,
        2130968642,
        2130968791,
        2130968885,
        2130968887,
        2130968888,
        2130968889,
        2130968891,
        2130968892,
        2130969099,
        2130969152,
        2130969153
    };
    
    public static final int[] attrIdGroup74 = {
        2130969152,
        2130969153
    };
    
    /**
     * Holds 32 ids. Its first two, 2130968662 and 2130968663, equal attrIdGroup47. 2130969208 at
     * index 17, the id that attrIdGroup100 skips, is held here. 2130969135 at index 16 also opens
     * attrIdGroup92.
     */
    public static final int[] attrIdGroup75 = {
        2130968662,
        2130968663,
        2130968712,
        2130968722,
        2130968726,
        2130968758,
        2130968759,
        2130968765,
        2130968766,
        2130968768,
        2130968820,
        2130968851,
        2130969046,
        2130969047,
        2130969059,
        2130969109,
        2130969135,
        2130969208,
        2130969220,
        2130969221,
        2130969222,
        2130969223,
        2130969224,
        2130969225,
        2130969226,
        2130969227,
        2130969228,
        2130969229,
        2130969234,
        2130969239,
        2130969240,
        2130969244
    };
    
    /**
     * Holds six ids. Five of them reappear in attrIdGroup77; 16843232 does not, since that array
     * goes from 16843231 straight to 16843233.
     */
    public static final int[] attrIdGroup76 = {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    
    /**
     * Holds 23 ids, among them 2130968589, 2130968609 and 2130968610, the three that attrIdGroup20
     * skips in its run.
     */
    public static final int[] attrIdGroup77 = {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968589,
        2130968609,
        2130968610,
        2130968628,
        2130968776,
        2130968891,
        2130968892,
        2130969061,
        2130969119,
        2130969273
    };
    
    public static final int[] attrIdGroup78 = {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969080,
        2130969165
    };
    
    public static final int[] attrIdGroup79 = {
        2130969054
    };
    
    /**
     * Holds 12 ids. Like attrIdGroup25, it ends with 2130969052 and contains 2130968821,
     * 2130968902, 2130968907 and 2130968913. The two arrays differ elsewhere, so these shared ids
     * fall at different indexes in each.
     */
    public static final int[] attrIdGroup80 = {
        16842964,
        16842973,
        16843039,
        2130968821,
        2130968871,
        2130968902,
        2130968903,
        2130968905,
        2130968907,
        2130968910,
        2130968913,
        2130969052
    };
    
    public static final int[] attrIdGroup81 = {
        16843126,
        16843465,
        2130969063
    };
    
    public static final int[] attrIdGroup82 = {
        2130969145
    };
    
    public static final int[] attrIdGroup83 = {
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969089
    };
    
    public static final int[] attrIdGroup84 = {
        2130969064,
        2130969067
    };
    
    public static final int[] attrIdGroup85 = {
        16842948,
        16842987,
        16842993,
        2130968844,
        2130968845,
        2130968846,
        2130968847,
        2130968848,
        2130968922,
        2130969098,
        2130969137,
        2130969144
    };
    
    public static final int[] attrIdGroup86 = {
        2130969100,
        2130969101,
        2130969102,
        2130969103
    };
    
    public static final int[] attrIdGroup87 = {
        2130968899
    };
    
    public static final int[] attrIdGroup88 = {
        2130968649
    };
    
    public static final int[] attrIdGroup89 = {
        16842970,
        16843039,
        16843296,
        16843364,
        2130968745,
        2130968772,
        2130968797,
        2130968869,
        2130968893,
        2130968921,
        2130969090,
        2130969091,
        2130969111,
        2130969112,
        2130969176,
        2130969181,
        2130969290
    };
    
    public static final int[] attrIdGroup90 = {
        2130968687,
        2130968767,
        2130969107
    };
    
    public static final int[] attrIdGroup91 = {
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969132,
        2130969133,
        2130969134
    };
    
    public static final int[] attrIdGroup92 = {
        2130969135,
        2130969136
    };
    
    public static final int[] attrIdGroup93 = {
        16843039,
        2130968821,
        2130969048
    };
    
    public static final int[] attrIdGroup94 = {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969077
    };
    
    /**
     * Repeats attrIdGroup09 entry for entry. For example, index 3 holds 16843158 in both.
     */
    public static final int[] attrIdGroup95 = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    
    /**
     * Its lone id, 16843161, also sits at index 1 of attrIdGroup10 and at index 0 of
     * attrIdGroup11.
     */
    public static final int[] attrIdGroup96 = {
        16843161
    };
    
    public static final int[] attrIdGroup97 = {
        2130969154,
        2130969155
    };
    
    public static final int[] attrIdGroup98 = {
        16843044,
        16843045,
        16843074,
        2130969122,
        2130969141,
        2130969182,
        2130969183,
        2130969185,
        2130969249,
        2130969250,
        2130969251,
        2130969276,
        2130969277,
        2130969278
    };
    
    public static final int[] attrIdGroup99 = {
        16842754,
        16842994,
        16843087
    };
    
    /**
     * Holds 25 ids running from 2130969186 to 2130969211, with 2130969208 left out. An id up to
     * 2130969207 sits at its value minus 2130969186. From 2130969209 on, the index is one less
     * than that, so 2130969209 is index 22 and 2130969211 is index 24.
     */
    public static final int[] attrIdGroup100 = {
        2130969186,
        2130969187,
        2130969188,
        2130969189,
        2130969190,
        2130969191,
        2130969192,
        2130969193,
        2130969194,
        2130969195,
        2130969196,
        2130969197,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206,
        2130969207,
        2130969209,
        2130969210,
        2130969211
    };
    
    /**
     * Holds seven consecutive ids, 2130969212 to 2130969218, starting right after the last id of
     * attrIdGroup100.
     */
    public static final int[] attrIdGroup101 = {
        2130969212,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969218
    };
    
    /**
     * Holds 16 ids. Indices 0 to 5 hold 16842901 to 16842907 without 16842905, so the index there
     * is not a simple offset from the value.
     */
    public static final int[] attrIdGroup102 = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130968853,
        2130968863,
        2130969219,
        2130969245
    };
    
    /**
     * Holds 28 ids. 16842906 at index 0 also appears at index 4 of attrIdGroup102.
     */
    public static final int[] attrIdGroup103 = {
        16842906,
        16843088,
        2130968669,
        2130968670,
        2130968671,
        2130968672,
        2130968673,
        2130968674,
        2130968675,
        2130968676,
        2130968677,
        2130968792,
        2130968793,
        2130968794,
        2130968795,
        2130968827,
        2130968828,
        2130968873,
        2130968874,
        2130968875,
        2130968879,
        2130968880,
        2130968881,
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075
    };
    
    public static final int[] attrIdGroup104 = {
        2130968617,
        2130968652,
        2130968659,
        2130968661,
        2130969274,
        2130969275
    };
    
    public static final int[] attrIdGroup105 = {
        16842804,
        2130968825,
        2130968826
    };
    
    /**
     * Holds 30 ids and ends with the consecutive run 2130969259 to 2130969266 at indices 22 to 29.
     * It shares ten ids with attrIdGroup01, including 2130969257 at index 21.
     */
    public static final int[] attrIdGroup106 = {
        16842927,
        16843072,
        2130968684,
        2130968753,
        2130968754,
        2130968777,
        2130968778,
        2130968779,
        2130968780,
        2130968781,
        2130968782,
        2130969034,
        2130969035,
        2130969049,
        2130969052,
        2130969056,
        2130969057,
        2130969077,
        2130969177,
        2130969178,
        2130969179,
        2130969257,
        2130969259,
        2130969260,
        2130969261,
        2130969262,
        2130969263,
        2130969264,
        2130969265,
        2130969266
    };
    
    public static final int[] attrIdGroup107 = {
        2130969279,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284
    };
    
    public static final int[] attrIdGroup108 = {
        16842752,
        16842970,
        2130969065,
        2130969066,
        2130969247
    };
    
    public static final int[] attrIdGroup109 = {
        16842964,
        2130968641,
        2130968642
    };
    
    public static final int[] attrIdGroup110 = {
        16842960,
        16842994,
        16842995
    };
    
    public static final int[] attrIdGroup111 = {
        2130968757,
        2130968861
    };
    
    public static final int[] attrIdGroup112 = {
        2130968632,
        2130968824,
        2130968870,
        2130969288
    };
    
    /**
     * Holds five consecutive ids, 2130969301 to 2130969305, the largest values among the arrays
     * listed in this class.
     */
    public static final int[] attrIdGroup113 = {
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305
    };

    /**
     * Holds a reference to the array object in R.styleable.LatoFont of another package, not a
     * copy. Both names therefore reach the same elements, and the length and order come from that
     * class. Reading that field while this class initializes makes the JVM initialize the other
     * class first.
     */
    public static final int[] latoFontAttrs = com.torvelor.chile.R.styleable.LatoFont;
    /**
     * Aliases R.styleable.MontserratFont in the same way: no copy is made, so its contents and
     * ordering are whatever that array holds.
     */
    public static final int[] montserratFontAttrs = com.torvelor.chile.R.styleable.MontserratFont;
}
