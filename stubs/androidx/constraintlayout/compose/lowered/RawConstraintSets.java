// Stand-in step: builds the library's RawConstraintSet (a @PublishedApi class that Kotlin sources
// outside the library can't name) over a container object, for LoweredConstraintSet.
package androidx.constraintlayout.compose.lowered;

import androidx.constraintlayout.compose.ConstraintSet;
import androidx.constraintlayout.compose.RawConstraintSet;
import androidx.constraintlayout.core.parser.CLObject;

public final class RawConstraintSets {
    private RawConstraintSets() {}

    public static ConstraintSet of(CLObject containerObject) {
        return new RawConstraintSet(containerObject);
    }
}
