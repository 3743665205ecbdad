// Stand-in step: the ConstraintLayout scope's container object, which the library's inline
// ConstraintLayout reads (a @PublishedApi member that Kotlin sources outside the library can't
// name, so the Kotlin member `a` in ConstraintLayoutMembers.kt reads it through here).
package androidx.constraintlayout.compose.lowered;

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.core.parser.CLObject;

public final class ContainerObjects {
    private ContainerObjects() {}

    public static CLObject of(ConstraintLayoutBaseScope scope) {
        return scope.getContainerObject();
    }
}
