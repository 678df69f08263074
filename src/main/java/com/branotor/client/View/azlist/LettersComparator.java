/*
 * Sorts rows by letter with # after every letter, using String.compareTo for the rest. Equal
 * letters compare as 0, so a stable sort keeps each group's rows in their earlier order.
 */
package com.branotor.client.View.azlist;

import java.util.Comparator;

/**
 * Orders A–Z list rows by their letter, with "#" last.
 */
public class LettersComparator implements Comparator<AZItemEntity<?>> {

    @Override
    public int compare(AZItemEntity<?> o1, AZItemEntity<?> o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
