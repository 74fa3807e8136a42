/*
 * Classifies text by script, testing the Unicode block of each char: isEng checks that all chars
 * are basic Latin, while hasKor and hasJap check whether any char falls in Hangul blocks or in
 * Japanese and CJK blocks. A lazily created shared instance serves the two instance methods, and
 * hasKor is static so it needs no instance.
 */
package com.dorravel.smartcaddie.util;

public class LanguageType {
    public enum Lang { KOR, JAP, ENG }
    private static LanguageType inst = null;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LanguageType getInstance(){
        if(inst == null){
            inst = new LanguageType();
        }
        return inst;
    }

    // true when every character is basic latin (also for empty text)
    public boolean isEng(CharSequence text) {
        boolean result = true;
        // Each UTF-16 char is checked on its own, so either half of a surrogate pair falls outside
        // basic Latin and makes the result false.
        char[] c = text.toString().toCharArray();
        for(int i=0; i<c.length; i++) {
            if(Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.BASIC_LATIN) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    public static boolean hasKor(CharSequence text) {
        boolean result = false;
        char[] c = text.toString().toCharArray();
        for(int i=0; i<c.length; i++){
            // The first Hangul syllable or jamo found returns true at once, as in the second char
            // of "a가"; empty text returns false.
            if(Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.HANGUL_SYLLABLES
                    || Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
                    || Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.HANGUL_JAMO)
            {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean hasJap(CharSequence text) {
        boolean result = false;
        char[] c = text.toString().toCharArray();
        for(int i=0; i<c.length; i++){
            // Han ideographs and the halfwidth/fullwidth block also count, so text with only
            // Chinese characters or fullwidth Latin letters returns true as well.
            if(Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    || Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.KATAKANA
                    || Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.HIRAGANA
                    || Character.UnicodeBlock.of(c[i]) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
            {
                result = true;
                break;
            }
        }
        return result;
    }

}
