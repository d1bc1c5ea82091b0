package com.dalteDor.jadbal.scenes;

/**
 * Turns logical-order Arabic-script text into presentation forms laid out right to left. Each
 * letter takes its joined form, the string is reversed, digit runs are put back in order, and runs
 * of Latin letters and non-ASCII digits are reversed again.
 */
public final class ArabicTextHelper {
    // medial lam followed by final alef is replaced by the final lam-alef ligature
    final private static String ligatureFrom=Character.toString('\uFEE0')+Character.toString('\uFE8E');
    final private static String ligatureTo=Character.toString('\uFEFC');
    // reverses the string, then turns runs of digits back into reading order
    private static final String reverseDigitRuns(String str){
        try {
            // Example: "ab 12" reverses to "21 ba" and comes out as "12 ba".
            str = reverse(str);
            char[] strin = str.toCharArray();
            String res = "";
            for (int i = 0; i < str.length(); ) {
                // Only ASCII 0 to 9 start a run here.
                if (strin[i]>='0' && strin[i]<='9'){
                    String digit="";
                    // '/' continues a run but never starts one, so "12/5", reversed to "5/21",
                    // comes back as "12/5".
                    while (i<str.length() && ((strin[i]>='0' && strin[i]<='9') || strin[i]=='/')){
                        digit+=strin[i];
                        i++;
                    }
                    res+=reverse(digit);
                }else {
                    res += strin[i ];
                    i++;
                }
            }
            return res;
        }catch (Exception ex){}
        return str;
    }
    /**
     * The range 'A' to 'z' also takes [ \ ] ^ _ and backtick. ASCII digits are left out, since
     * reverseDigitRuns has already put them back in order; Character.isDigit's other digits, such
     * as Arabic-Indic ones, which reverseDigitRuns does not treat as digits, are taken.
     */
    private final static boolean isLatinOrDigit(char c){

        return ( c <= 'z' & c >= 'A'  )|
                (Character.isDigit(c) & c > '9');
    }
    /**
     * When false, shapeArabic returns its input unchanged, null included, because this check comes
     * before the null check.
     */
    public static boolean enabled=true;
    /**
     * Shapes a given Farsi string.
     */
    public final static String shapeArabic (String text) {
        if (!enabled)
            return text;
        String result="";

        // -- Parameter check --
        if (text == null)
            return "";


        char strout[] = new char[text.length()];          // store the shaped text
        char strIn[] = text.toCharArray();


        char tmpStr[] = text.toCharArray();

        // -- For all characters --
        for ( int i = 0; i < text.length(); i++ ) {
            // -- If the character is an arabic character --
            if (  ((strIn[i] >= 0x621) && (strIn[i] <= 0x64A)) || strIn[i] == 0x067E ||
                    strIn[i] == 0x0686 || strIn[i] == 0x0698 || strIn[i] == 0x06A9 ||
                    strIn[i] == 0x06AF || strIn[i] == 0x06CC ||strIn[i] == 0x06C0) {
                int pos = 0;

                // -- Search for the character in forms --
                while ((pos < ARRAY_SIZE) && (forms[pos].letter != tmpStr[i]))
                    pos++;

                // A letter links forward to any letter that accepts a join, but backward only to a
                // connecting letter, since non-connecting ones never join to the letter after
                // them. Example: 0x0628 before 0x0627 takes its initial form and 0x0627 its final
                // form. A character in neither list, such as 0x0621 or a space, breaks the join on
                // both sides.
                boolean isNextLetterLinkable = (i != text.length() - 1) && (isConnectingLetter(tmpStr[i + 1]) || isNonConnectingLetter(tmpStr[i + 1]));

                boolean isPreviousLetterLinkAble =
                        (i == 0) ? false : isConnectingLetter(tmpStr[i - 1]);


                // Exactly one of the four branches below applies.
                if (( pos < ARRAY_SIZE )) {

                    // -- If the letter is between two letters --
                    if( isPreviousLetterLinkAble && isNextLetterLinkable )
                        strout[i] = forms[pos].medialForm;

                    // -- If the letter is only linkable with the previous letter --
                    if( isPreviousLetterLinkAble && !isNextLetterLinkable )
                        strout[i] = forms[pos].finalForm;

                    // -- If the letter is only linkable with the next letter --
                    if( !isPreviousLetterLinkAble && isNextLetterLinkable )
                        strout[i] = forms[pos].initialForm;

                    // -- If this letter is not linkable --
                    if( !isPreviousLetterLinkAble && !isNextLetterLinkable )
                        strout[i] = forms[pos].isolatedForm;

                }else
                    strout[i] = tmpStr[i];

            }else {
                // -- If the letter is not an arabic letter --
                strout[i] = tmpStr[i];
            }
        }

        for (int i = 0; i < strout.length; i++) {
            result+=strout[i];
        }
        // 8204 is the zero-width non-joiner. It already broke joining above because it is in
        // neither letter list, and here it is shown as a space.
        // The lam-alef ligature is formed before the reversal, while lam still precedes alef.
        return normalizeOrder(reverseDigitRuns(result.replace(ligatureFrom, ligatureTo)).replace((char)8204,' '));
    }
    /**
     * Letters that join on both sides. Keep this list in step with forms, or a letter listed here
     * without an entry is left unshaped.
     */
    private final static  boolean isConnectingLetter (char c){
        char[] chars = { 0x062C, 0x062D, 0x062E, 0x0647, 0x0639, 0x063A, 0x0641           ,
                0x0642,
                0x062B,0x0635,0x0636,
                0x0637,
                0x0643,
                0x0645,
                0x0646,
                0x062a,
                0x0644,
                0x0628,
                0x064A,
                0x0633,
                0x0634, 0x0638, 0x067E,
                0x0686,
                0x06A9,
                0x06AF,
                0x06CC,
                0x0626
        };

        for (int i = 0; i <  chars.length; i++) {
            if ( c == chars[ i ] ) return true;
        }
        return false;
    }

    private static final String reverse(String str){
        char[] strin = str.toCharArray();
        String res="";
        for (int i = str.length()-1; i >=0; i--) {
            res+=strin[i];
        }
        return res;
    }
    /**
     * Letters that join only to the one before them. The letter after one of these takes its
     * initial or isolated form.
     */
    private final static   boolean isNonConnectingLetter (char c){
        char[] chars = { 0x0627,
                0x0623,
                0x0625,
                0x0622,
                0x062F,
                0x0630,
                0x0631,
                0x0632,
                0x0648,
                0x0624,
                0x0629,
                0x0649,
                0x0698,
                0x06c0



        };

        for (int i = 0; i < chars.length; i++) {
            if ( c == chars[ i ] ) return true;
        }
        return false;
    }

    // reverses each run of latin letters and non-ASCII digits
    private final static String reverseRuns(String str){
        char[] chars= new char[str.length()];
        // A run may be as long as the whole string.
        char[] curBuf= new char[str.length()];

        boolean run = false;
        int inPtr = 0;
        int outPtr = 0;
        int curPtr = 0;
        for( inPtr=0; inPtr < str.length(); inPtr++){

            // Example: "ab cd" becomes "ba dc". Any other char, including a space, ends a run and
            // is copied in place.
            if ( isLatinOrDigit( str.charAt( inPtr ) ) ) {
                curBuf[curPtr++] = str.charAt( inPtr );

                run = true;
            } else {
                if ( run ) {
                    // Steps back to the last stored char. The loop below leaves curPtr at -1,
                    // hence the reset.
                    curPtr--;

                    while( curPtr >= 0 ) {
                        chars[outPtr++] = curBuf[curPtr--];
                    }

                    curPtr = 0;
                    run = false;
                }
                chars[outPtr++] = str.charAt( inPtr ) ;
            }
        }

        // a run that reaches the end of the string
        if ( run ) {
            curPtr--;

            while( curPtr >= 0 ) {
                chars[outPtr++] = curBuf[curPtr--];
            }
        }

        // Every input char is written exactly once, so the length is unchanged.
        return new String( chars );
    }

    /**
     * The result equals reverseRuns(str). The copy loop changes no characters.
     */
    private final static String normalizeOrder(String str){
        char[] chars = str.toCharArray();
        String res="";

        for( int inPtr=0; inPtr < chars.length; inPtr++)
            res+= chars[inPtr];

        return reverseRuns(res);
    }
    /**
     * Must equal forms.length, currently 43 entries. Change this count whenever an entry is added
     * or removed.
     */
    private final static int ARRAY_SIZE = 43;

    /**
     * Constructor order is final, initial, medial, isolated. A swapped argument gives a wrong
     * glyph without any error.
     */
    private static final class  ArabicForm {
        public char letter;
        public char finalForm;
        public char initialForm;
        public char medialForm;
        public char isolatedForm;
        public ArabicForm( char letter, char finalForm, char initialForm,
                           char medialForm, char isolatedForm
        ) {
            this.letter       = letter;
            this.finalForm    = finalForm;
            this.initialForm  = initialForm;
            this.medialForm   = medialForm;
            this.isolatedForm = isolatedForm;
        }
    }

    /**
     * Letters that only join backward repeat their final form as medial and their isolated form as
     * initial, e.g. 0x0627. 0x06CC shares its initial and medial forms with 0x064A.
     */
    final static ArabicForm forms[]={
            new ArabicForm( (char)0x0630, (char)0xFEAC, (char)0xFEAB, (char)0xFEAC, (char)0xFEAB ),
            new ArabicForm( (char)0x062F, (char)0xFEAA, (char)0xFEA9, (char)0xFEAA, (char)0xFEA9 ),
            new ArabicForm( (char)0x062C, (char)0xFE9E, (char)0xFE9F, (char)0xFEA0, (char)0xFE9D ),
            new ArabicForm( (char)0x062D, (char)0xFEA2, (char)0xFEA3, (char)0xFEA4, (char)0xFEA1 ),
            new ArabicForm( (char)0x062E, (char)0xFEA6, (char)0xFEA7, (char)0xFEA8, (char)0xFEA5 ),
            new ArabicForm( (char)0x0647, (char)0xFEEA, (char)0xFEEB, (char)0xFEEC, (char)0xFEE9 ),
            new ArabicForm( (char)0x0639, (char)0xFECA, (char)0xFECB, (char)0xFECC, (char)0xFEC9 ),
            new ArabicForm( (char)0x063A, (char)0xFECE, (char)0xFECF, (char)0xFED0, (char)0xFECD ),
            new ArabicForm( (char)0x0641, (char)0xFED2, (char)0xFED3, (char)0xFED4, (char)0xFED1 ),
            new ArabicForm( (char)0x0642, (char)0xFED6, (char)0xFED7, (char)0xFED8, (char)0xFED5 ),
            new ArabicForm( (char)0x062B, (char)0xFE9A, (char)0xFE9B, (char)0xFE9C, (char)0xFE99 ),
            new ArabicForm( (char)0x0635, (char)0xFEBA, (char)0xFEBB, (char)0xFEBC, (char)0xFEB9 ),
            new ArabicForm( (char)0x0636, (char)0xFEBE, (char)0xFEBF, (char)0xFEC0, (char)0xFEBD ),
            new ArabicForm( (char)0x0637, (char)0xFEC2, (char)0xFEC3, (char)0xFEC4, (char)0xFEC1 ),
            new ArabicForm( (char)0x0643, (char)0xFEDA, (char)0xFEDB, (char)0xFEDC, (char)0xFED9 ),
            new ArabicForm( (char)0x0645, (char)0xFEE2, (char)0xFEE3, (char)0xFEE4, (char)0xFEE1 ),
            new ArabicForm( (char)0x0646, (char)0xFEE6, (char)0xFEE7, (char)0xFEE8, (char)0xFEE5 ),
            new ArabicForm( (char)0x062A, (char)0xFE96, (char)0xFE97, (char)0xFE98, (char)0xFE95 ),
            new ArabicForm( (char)0x0627, (char)0xFE8E, (char)0xFE8D, (char)0xFE8E, (char)0xFE8D ),
            new ArabicForm( (char)0x0644, (char)0xFEDE, (char)0xFEDF, (char)0xFEE0, (char)0xFEDD ),
            new ArabicForm( (char)0x0628, (char)0xFE90, (char)0xFE91, (char)0xFE92, (char)0xFE8F ),
            new ArabicForm( (char)0x064A, (char)0xFEF2, (char)0xFEF3, (char)0xFEF4, (char)0xFEF1 ),
            new ArabicForm( (char)0x0633, (char)0xFEB2, (char)0xFEB3, (char)0xFEB4, (char)0xFEB1 ),
            new ArabicForm( (char)0x0634, (char)0xFEB6, (char)0xFEB7, (char)0xFEB8, (char)0xFEB5 ),
            new ArabicForm( (char)0x0638, (char)0xFEC6, (char)0xFEC7, (char)0xFEC8, (char)0xFEC5 ),
            new ArabicForm( (char)0x0632, (char)0xFEB0, (char)0xFEAF, (char)0xFEB0, (char)0xFEAF ),
            new ArabicForm( (char)0x0648, (char)0xFEEE, (char)0xFEED, (char)0xFEEE, (char)0xFEED ),
            new ArabicForm( (char)0x0629, (char)0xFE94, (char)0xFE93, (char)0xFE94, (char)0xFE93 ),
            new ArabicForm( (char)0x0649, (char)0xFEF0, (char)0xFEEF, (char)0xFEF0, (char)0xFEEF ),
            new ArabicForm( (char)0x0631, (char)0xFEAE, (char)0xFEAD, (char)0xFEAE, (char)0xFEAD ),
            new ArabicForm( (char)0x0624, (char)0xFE86, (char)0xFE85, (char)0xFE86, (char)0xFE85 ),
            new ArabicForm( (char)0x0621, (char)0xFE80, (char)0xFE80, (char)0xFE80, (char)0xFE80 ),
            new ArabicForm( (char)0x0626, (char)0xFE8A, (char)0xFE8B, (char)0xFE8C, (char)0xFE89 ),
            new ArabicForm( (char)0x0623, (char)0xFE84, (char)0xFE83, (char)0xFE84, (char)0xFE83 ),
            new ArabicForm( (char)0x0622, (char)0xFE82, (char)0xFE81, (char)0xFE82, (char)0xFE81 ),
            new ArabicForm( (char)0x0625, (char)0xFE88, (char)0xFE87, (char)0xFE88, (char)0xFE87 ),
            new ArabicForm( (char)0x067E, (char)0xFB57, (char)0xFB58, (char)0xFB59, (char)0xFB56 ),
            new ArabicForm( (char)0x0686, (char)0xFB7B, (char)0xFB7C, (char)0xFB7D, (char)0xFB7A ),
            new ArabicForm( (char)0x0698, (char)0xFB8B, (char)0xFB8A, (char)0xFB8B, (char)0xFB8A ),
            new ArabicForm( (char)0x06A9, (char)0xFB8F, (char)0xFB90, (char)0xFB91, (char)0xFB8E ),
            new ArabicForm( (char)0x06AF, (char)0xFB93, (char)0xFB94, (char)0xFB95, (char)0xFB92 ),
            new ArabicForm( (char)0x06CC, (char)0xFBFD, (char)0xFEF3, (char)0xFEF4, (char)0xFBFC ),
            new ArabicForm( (char)0x06C0, (char)0xFBA5, (char)0xFBA4, (char)0xFBA5, (char)0xFBA4 )

    };
}
