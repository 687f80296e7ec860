/*
 * Holds encoded string constants and string arrays, each turned into plain text by StringCodec
 * when the class is first initialized, so the codec runs once per class load and every later read
 * returns the already decoded value. One constant passes its hex text straight to decode, while
 * every other entry first converts hex to bytes with hexToBytes and then calls xorDecode. An entry
 * added here must therefore use whichever path matches how its hex was produced. The class has no
 * methods and no instance state; everything is static and final.
 */
package app.integrity;

/**
 * Закодированные строковые константы.
 */
public final class Strings {
    /**
     * This is the only constant here decoded with decode directly on the hex text. The other path
     * takes a byte array from hexToBytes instead of a string, so moving this constant to that path
     * means re-encoding its hex rather than just swapping the call.
     */
    public static final String KEY_ISSUER_DN = StringCodec.decode("4E59BCE927D833");
    /**
     * Each remaining key constant is built as xorDecode(hexToBytes(...)). Because all of them are
     * static final initializers, an exception from either codec call would surface as an
     * ExceptionInInitializerError on the first access to any member of this class, not only this
     * field.
     */
    public static final String KEY_ISSUER_CERT_HASH = StringCodec.xorDecode(StringCodec.hexToBytes("5F58A0E035D22F"));
    public static final String KEY_ISSUER_UNIQUE_ID = StringCodec.xorDecode(StringCodec.hexToBytes("1248A7FA78CE320160EADEDB0E598AB16A021AD88FBB2E3A6AFA"));
    public static final String KEY_SERIAL_NUMBER = StringCodec.xorDecode(StringCodec.hexToBytes("4E58A3FC25CE22"));
    public static final String KEY_SUBJECT_DN = StringCodec.xorDecode(StringCodec.hexToBytes("4E58A3FC25C8240767"));
    public static final String KEY_SUBJECT_ALT_NAMES = StringCodec.xorDecode(StringCodec.hexToBytes("504CB4F024D6"));

    /**
     * Three entries decoded the same way as the keys. The array reference is final but its
     * elements are not, so a write into this array changes the value that every other reader of
     * the class sees, since there is one shared instance and no per-access copy.
     */
    public static final String[] issuerPaths = new String[] {
        StringCodec.xorDecode(StringCodec.hexToBytes("4E58")),
        StringCodec.xorDecode(StringCodec.hexToBytes("4E58B7F6")),
        StringCodec.xorDecode(StringCodec.hexToBytes("504CB4F024D6"))
    };

    /**
     * Three entries. Like every array in this class, it is created once during class
     * initialization and shared by all readers rather than rebuilt on each access.
     */
    public static final String[] subjectPaths = new String[] {
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D6DFADEC158018DAC6809")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D77F1D980001E8CA663")),
        StringCodec.xorDecode(StringCodec.hexToBytes("4A45BAFA3F"))
    };

    /**
     * Six entries. Their order is fixed by this initializer, so code that walks or indexes the
     * array sees them in exactly this sequence, and inserting an entry shifts the index of each
     * later one.
     */
    public static final String[] checkPaths = new String[] {
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D74E8C780240395A079140CCF89E6613068")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D70ECD4801E188CB125055093C29B753066F8ADEFE45DE8CA5243")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B6EF78DE380F3BF3D8DA041E8CAE6F140BDE9AE6733573EF8CCFD359FF89594CB6F438D378")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D6DFADEC1581284A0660E11D98E")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D60EBC5800013C8AB6E041B8789A76F342CF98B97C25DEECC485D")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D6DFADEC1581B90"))
    };

    /**
     * Sixteen entries, decoded one by one in array order during class initialization; a failure
     * while decoding any entry prevents the whole class from loading.
     */
    public static final String[] fileNames = new String[] {
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B2ED36923B0D76F9DB80")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B2ED36923B0D76F9DB80151F8BEA")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B2ED36923B0D76F9DB800F148CAB24")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EB1F03992")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EA6B635D4394D")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EA6B624C8330D3A")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D77F1D980")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D77F1D98059139DB124")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D77F1D98011178CA9780019CFD4")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D66FC98D7151F8BEA")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D60EBC5800013C8AB6E041B8789A76F342C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D6DFADEC158")),
        StringCodec.xorDecode(StringCodec.hexToBytes("124EB2FA3FD878")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B2ED3692")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B6EF78")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D"))
    };

    /**
     * Twelve entries, with the same decoding path and the same sharing rules as the arrays above.
     */
    public static final String[] prefixNames = new String[] {
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B2ED36")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D77F1D9")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D66FADEC1")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA23D83A4D6DFADEC1")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125BB6F733D2254D77F1D9")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EB1F039")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1248A7FA")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125EAAEA")),
        StringCodec.xorDecode(StringCodec.hexToBytes("125DA1F634")),
        StringCodec.xorDecode(StringCodec.hexToBytes("1249B6EF")),
        StringCodec.xorDecode(StringCodec.hexToBytes("12"))
    };

    /**
     * Fifty-two entries, the largest table in this class. All of them are decoded while the class
     * initializes, even if a caller later reads only one, so the cost of first touching any member
     * of this class grows with the length of this list.
     */
    public static final String[] hookNames = new String[] {
        StringCodec.xorDecode(StringCodec.hexToBytes("5858FDFA3FDC3E0C73F1C5CA590590B56E130CDF")),
        StringCodec.xorDecode(StringCodec.hexToBytes("6E58A3FC25C8240767B6D6DF1C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("7644BDFE38EF380D61B6D6DF1C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("7644BDFE25D238163BF9C7C4")),
        StringCodec.xorDecode(StringCodec.hexToBytes("4942A4FC3BCF380D61B6D6DF1C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB73CD439057AF9C7DF59048AAA7F")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB73CD4390567F7D8DB591D8CAB6C140CCF89")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB730D8380A7AEC99DB180180A9790E10DE")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB725D2381665F4C2DC591D8CAB6C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB724D433033BF6D2D81C1F8BA2790E10DE92A6733462E692DFD259ECD444")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB73FD82F0378F7D5811F1992B1641310C58F")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB733D8210B76FDC5C01802CBAE620F18D99AA46C2466FC97D9C512E9C24B44B0FC25D238167EF1D9C8")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB724DE394C67F7D8DB161881B7641616DE93A7753473E9")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB720C7320767F7D8DB2842D7F232504C9BD5A9702B")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB72DD53E1360E8DC8105198AB1250613C599A96C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB736D132127DE2D6C6195883B76A0C1ED894A774")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB724D2311671E099DD181991A06F0916CE9E")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB733D8210371EED6C11413CBB7640E0BC997A7612B")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB733D8210371EED6C11413CBB7640E0BC997A7612B73E68BC9")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5948FDEB38DF214C74F6D3DD181F81EB731110D99EAC2E296DF98ADBCC50E8D5")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB724DC22107CF399DC021496B179000BCF")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB72DDC340A66E8D8C1105891A066110DC594BC72256EE588DFCA5E")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB736D0270A7AEAD6DC591E8CA16E0C06D894A774")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB736D0270A7AEAD6DC591E8CA16E0C06D894A7742167EC8CDFC5")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB731D2250F6CF0DA811F1F81A0790E10DEABBA652D6AFF93")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB731D2250F6CF0DA811F1F81A0790E10DE")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB739D2240A60FED8DA59178BA1790E16CED5BB75")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB739D2240A60FED8DA59178BA1790E16CED5BB756E66E697CEC5")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB73CD222117DF1DCCB020291A425120ADA9EBA753366F8")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB723D53E1071E8D6DD030FCBB67E111AD88EBB6532")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB72ED83B0E7AEFD2DC590590")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB723D227087AF0D9D8025888A46C080CC1")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB73CD222117DF1DCCB020291A4251310C796A96E2164EF8C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB73CD222117DF1DCCB020291A4251310C796A96E2164EF8C94CC55EEC2535EB6")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB733D43A0D7BEEDECB1219CBA97E0214D38BA974236BEF8C")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB734D5320E65EDC4811B1786AE72111EDE98A0")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB725DC3A0667F7DECB591795B57A141ED89AA674296DEF")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB736D333107AF1D38101138BA1620F188499A16C2C6AE49994E952CCD74D6FBAF53BD4390546FDC5D91E1580EB482E36E4")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB734D5320E65EDC4811B0386AE72111EDE98A06532")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB725DC3A0667F7DECB591795B57A141ED89AA674296DEF8EC8CF")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB736D333107AF1D381040395A079140CCF89")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5442FDFE3EC93F1777B6C1D91544D5F33B4F12CB9CA1732B")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5442FDFE3EC93F1777B6C1D91544D5F33B4F12CB9CA1732B2DE697CEC5")),
        StringCodec.xorDecode(StringCodec.hexToBytes("525FB4B73AD8381576F9C38112129DB564121ACED5A5612E62ED9BC8")),
        StringCodec.xorDecode(StringCodec.hexToBytes("525FB4B73BCE270D66FDD3811A178BA46C040D")),
        StringCodec.xorDecode(StringCodec.hexToBytes("4942A3B734DC391B7CFD99CB051384A8670011CED5A5612E62ED9BC8")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5048FDEE32D4240A60B6D2D707")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB736D333107AF1D38101138BA1620F19")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5042B6B724D53E1860F3C281051381AC79041CDE88BC6F3262ED9B")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB723CE39053BF0DECB121B9CA47B1113C388BC")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E43FDFE32D83C1674F6D08107048CB36A0206D98BA96325")),
        StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEB731D22F5076F7D3CA591B88A8"))
    };

    /**
     * A shared zero-length array. Since it has no elements, nothing can be written through it, so
     * callers can return it in place of allocating a new String[0] each time.
     */
    public static final String[] EMPTY_ARRAY = new String[0];
}
