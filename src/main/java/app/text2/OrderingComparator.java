/*
 * Comparator whose kind picks the ordering: kind 0 sorts LinkFixer.LinkSpec objects, and any other
 * kind sorts InboxPreview objects by ascending sort key.
 */
package app.text2;

import app.inbox.InboxPreview;

import java.util.Comparator;

public final class OrderingComparator implements Comparator {
    /**
     * Fixed at construction; compare casts both arguments according to it, so elements of the
     * other type throw ClassCastException.
     */
    public final int kind;

    public OrderingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Start ascending, then end descending
                LinkFixer.LinkSpec lhs = (LinkFixer.LinkSpec) first;
                LinkFixer.LinkSpec rhs = (LinkFixer.LinkSpec) second;
                // For spans 2–9 and 2–5 the starts tie, so the longer 2–9 comes first and this
                // returns -1.
                if (lhs.getStart() < rhs.getStart() || (lhs.getStart() == rhs.getStart() && lhs.getEnd() > rhs.getEnd())) {
                    return -1;
                }
                // Only identical start and end give 0; every other case sorts after.
                return lhs.getStart() == rhs.getStart() && lhs.getEnd() == rhs.getEnd() ? 0 : 1;
            // Every kind other than 0 orders inbox previews by sortKey.
            default:
                InboxPreview left = (InboxPreview) first;
                InboxPreview right = (InboxPreview) second;
                return Long.compare(left.getSortKey(), right.getSortKey());
        }
    }
}
