package com.mitetro.library.util;

import com.mitetro.library.bean.Contact;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact a, Contact b) {
        boolean aOther = "#".equals(a.sortLetters);
        boolean bOther = "#".equals(b.sortLetters);
        // This check is needed because '#' sorts before 'A' in plain string order.
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        // sortLetters must be non-null on both contacts.
        return a.sortLetters.compareTo(b.sortLetters);
    }
}
