package com.dorlatro.fssztTec.view.sortlistview;

import com.hankcs.hanlp.HanLP;

/**
 * Turns Chinese text into pinyin.
 */
public class CharacterParser {
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    /**
     * Pinyin in lower case without tones or spaces, read by phrase, e.g. "长沙" gives "changsha".
     * Latin letters are kept, lower-cased.
     */
    public String getPinyin(String chs) {
        return HanLP.convertToPinyinString(chs, "", false).toLowerCase();
    }
}
