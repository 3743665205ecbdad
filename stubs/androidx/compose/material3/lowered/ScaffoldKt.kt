// Stand-in for material3's ScaffoldKt facade (Kotlin callers change the import): b is Scaffold with
// its ten parameters and default mask, as the stand-in ue_2.a runs it.
package androidx.compose.material3.lowered

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ue_2
import androidx.compose.runtime.Composer

object ScaffoldKt {
    @JvmStatic
    fun b(
        modifier: Any?, topBar: ((Composer, Int) -> Any?)?, bottomBar: ((Composer, Int) -> Any?)?,
        snackbarHost: ((Composer, Int) -> Any?)?, floatingActionButton: ((Composer, Int) -> Any?)?,
        floatingActionButtonPosition: Int, containerColor: Any?, contentColor: Any?,
        contentWindowInsets: WindowInsets?, content: (PaddingValues, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = ue_2.a(
        modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
        containerColor, contentColor, contentWindowInsets, content, composer, changed, default,
    )
}
