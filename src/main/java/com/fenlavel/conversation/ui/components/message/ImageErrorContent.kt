/*
 * Composable content for the error state of a SubcomposeAsyncImage; MessageComposables wraps one
 * instance as errorPlaceholder. Its output depends only on i1.d0_2.a() and a value read from the
 * p2_2.a composition local, never on the scope or on which error occurred.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

class ImageErrorContent : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        error: AsyncImagePainter.State.Error,
        composer: Composer,
        changed: Int
    ) {
        if (composer.s(changed and 1, (changed and 0x81) != 128)) {
            androidx.compose.material3.v9_2.b(
                i1.d0_2.a(),
                null,
                null,
                (composer.consume(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).w,
                composer,
                48,
                4
            )
        } else {
            // Taken when the check on changed fails; the group keeps what it emitted last time.
            composer.skipToGroupEnd()
        }
    }
}
