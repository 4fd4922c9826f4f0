/*
 * Orders SortModel entries by filing letter for the city list, placing "#" after every letter.
 */
package com.dorlatro.fssztTec.view.sortlistview;

import java.util.Comparator;

/**
 * Orders by letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters()), other2 = "#".equals(o2.getSortLetters());
        // With either side "#", Boolean.compare puts false first: "B" against "#" gives a negative
        // result, and two "#" entries compare equal.
        if (other1 || other2) return Boolean.compare(other1, other2);
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
