/*
 * Orders inbox items in one of three ways picked by kind: contact search results by match and
 * name, f0_2 objects by their t field, or ranking entries by score.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import com.google.android.exoplayer2.f0_2;

import java.util.Comparator;

import ranking.Ranking;

public final class InboxItemComparator implements Comparator {
    public final int kind;

    public InboxItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ContactSearchResult contactSearchResult = (ContactSearchResult) obj;
                ContactSearchResult contactSearchResult2 = (ContactSearchResult) obj2;
                // Results with a match come first, then each group is ordered by name. A matched
                // "Zed" against an unmatched "Amy" returns -1.
                return contactSearchResult.hasMatch() ? contactSearchResult2.hasMatch() ? contactSearchResult.getName().compareTo(contactSearchResult2.getName()) : -1 : contactSearchResult2.hasMatch() ? 1 : contactSearchResult.getName().compareTo(contactSearchResult2.getName());
            case 1:
                // Subtracting in reverse operand order gives descending order. Values 3 and 7
                // yield 4, which puts 7 first.
                return ((f0_2) obj2).t - ((f0_2) obj).t;
            default:
                // Ascending by score, using Float.compare semantics.
                return Float.compare(((Ranking.Entry) obj).score, ((Ranking.Entry) obj2).score);
        }
    }
}
