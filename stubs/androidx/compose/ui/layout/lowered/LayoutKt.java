// Stand-in for Compose ui's LayoutKt facade (Kotlin can't see facades; modifierMaterializerOf is
// internal to the library): `d(modifier)` of the older lowered code (Composer `f_2`) and the
// readable `modifierMaterializerOf`/`materializerOf` hand on to the library's own, typed with the
// node stand-in androidx.compose.ui.node.lowered.ComposeUiNode.
package androidx.compose.ui.layout.lowered;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.lowered.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LayoutKt {
    private LayoutKt() {}

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> d(Modifier modifier) {
        return (Function3) androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(modifier);
    }

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        return (Function3) androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(modifier);
    }

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        return (Function3) androidx.compose.ui.layout.LayoutKt.materializerOf(modifier);
    }
}
