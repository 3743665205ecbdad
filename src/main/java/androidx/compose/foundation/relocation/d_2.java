/*
 * Appends a b_2 element built from the requester to the given modifier chain.
 */
package androidx.compose.foundation.relocation;

import androidx.compose.ui.Modifier;

public final class d_2 {
    public static final Modifier a(final Modifier modifier, final a_2 requester) {
        return modifier.then(new b_2(requester));
    }
}
