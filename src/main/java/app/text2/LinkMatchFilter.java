/*
 * Linkify filter keeping matches that start with 'g' or span more than 12 characters.
 */
package app.text2;

import android.text.util.Linkify;

public final class LinkMatchFilter implements Linkify.MatchFilter {
    @Override
    public final boolean acceptMatch(CharSequence cs, int start, int end) {
        return cs.charAt(start) == 'g' || end - start > 12;
    }
}
