// Stand-in for Compose ui's modifierMaterializerOf (internal to the library) as lowered Kotlin code
// calls it on its readable name: hands on to LayoutKt's stand-in (the library's own function).
// Callers import androidx.compose.ui.layout.lowered.modifierMaterializerOf.
@file:JvmName("Materializers")

package androidx.compose.ui.layout.lowered

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode

fun modifierMaterializerOf(modifier: Modifier): Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
    LayoutKt.modifierMaterializerOf(modifier)
