package com.dorravel.smartcaddie.util;

/**
 * Character helpers for the A–Z (and ㄱ–ㅎ) side index of the course lists.
 */
public class CharUtil {

    public static final int TYPE_ETC = 0;
    public static final int TYPE_HANGUL = 1;
    public static final int TYPE_ALPHABET = 2;
    public static final int TYPE_NUMBER = 3;

    /**
     * Only precomposed syllables count. A lone jamo such as ㄱ is TYPE_ETC and is returned
     * unchanged as its own key.
     */
    private static final char HANGUL_BEGIN = 0xAC00;    // 가
    private static final char HANGUL_END = 0xD7A3;      // 힣

    // 초성 19자 (유니코드 순서). 인덱스에서는 된소리를 예사소리와 같은 항목으로 묶는다. (ㄲ -> ㄱ)
    private static final char[] INDEX_SOUNDS = {
            'ㄱ', 'ㄱ', 'ㄴ', 'ㄷ', 'ㄷ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅂ', 'ㅅ',
            'ㅅ', 'ㅇ', 'ㅈ', 'ㅈ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    /**
     * Each initial consonant covers 21 × 28 = 588 consecutive syllables.
     */
    private static final int JUNGSEONG_COUNT = 21;
    private static final int JONGSEONG_COUNT = 28;

    /**
     * Type of the first character: TYPE_HANGUL (1) for a Hangul syllable, TYPE_ALPHABET for a
     * Latin letter, TYPE_NUMBER for a digit, TYPE_ETC for anything else or an empty string.
     */
    public static int getType(String str) {
        if (str == null || str.length() == 0) {
            return TYPE_ETC;
        }
        char c = str.charAt(0);
        if (isHangulSyllable(c)) {
            return TYPE_HANGUL;
        }
        // Only ASCII letters count; accented letters are TYPE_ETC.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return TYPE_ALPHABET;
        }
        if (c >= '0' && c <= '9') {
            return TYPE_NUMBER;
        }
        return TYPE_ETC;
    }

    /**
     * Index key of the first character: the initial consonant of a Hangul syllable (double
     * consonants grouped with their plain one, so 까 gives ㄱ), or the character itself otherwise.
     */
    public static String getInitialSound(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char c = str.charAt(0);
        if (!isHangulSyllable(c)) {
            return String.valueOf(c);
        }
        return String.valueOf(INDEX_SOUNDS[getInitialIndex(c)]);
    }

    private static int getInitialIndex(char c) {
        // Example: 까 is U+AE4C, and 0xAE4C − 0xAC00 = 588, so 588 / 588 = 1, which indexes ㄱ. 나
        // gives 1176 / 588 = 2, which indexes ㄴ.
        return (c - HANGUL_BEGIN) / (JUNGSEONG_COUNT * JONGSEONG_COUNT);
    }

    private static boolean isHangulSyllable(char c) {
        return c >= HANGUL_BEGIN && c <= HANGUL_END;
    }
}
