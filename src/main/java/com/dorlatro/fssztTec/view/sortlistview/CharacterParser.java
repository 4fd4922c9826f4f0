package com.dorlatro.fssztTec.view.sortlistview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    /**
     * Pinyin in lower case without tones or spaces, e.g. "北京" gives "beijing". Latin letters are
     * kept, lower-cased.
     */
    public String getSelling(String chs) {
        return toPinyin.transliterate(chs).replace(" ", "");
    }
}
