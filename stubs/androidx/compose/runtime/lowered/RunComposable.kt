// Stand-in helper for the lowered code's calls into library composables: runs a composable lambda
// in the composition the passed Composer is building, the way the runtime's invokeComposable does
// (a composable lambda is compiled to a function taking the Composer and the changed flags).
@file:JvmName("RunComposable")

package androidx.compose.runtime.lowered

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs [block] from [composer]; [changed] goes on as the lambda's changed flags. */
@Suppress("UNCHECKED_CAST")
fun <R> runComposable(composer: Composer, changed: Int, block: @Composable () -> R): R =
    (block as (Composer, Int) -> R)(composer, changed)
