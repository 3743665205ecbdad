/*
 * Builds the title row for one labs preference: a horizontal layout that shows a
 * modified-preference marker when isModified is true, followed by the preference title.
 * isModified.value is read during the pass, so the marker's presence follows that state. The whole
 * body is replaced by composer.y() when the low two bits of changed equal 2 and composer.u()
 * returns true.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.RowKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.datastore.PrefKey
import composecontent.ComposeContentHost
import composenode.ComposeNodeHelper
import compositekey.CompositeKeyHasher
import keyhash.CompositeKeyHashUpdater

internal class RenderForLabsHeader(
    private val prefKey: PrefKey,
    private val isModified: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // changed and 3 keeps only the low two bits, so changed 6 gives 2. Because &&
        // short-circuits, composer.u() is consulted only in that case.
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            // The trace start runs only when ComposerKt.g() is true, and its label string names
            // the RenderForLabs anonymous lambda.
            if (ComposerKt.g()) {
                ComposerKt.traceEventStart(
                    83402526,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.settings.RenderForLabs.<anonymous> (LabsSettings.kt:383)",
                )
            }
            val verticalAlignment = Alignment.Companion.k
            // Inline Row layout
            composer.g(693286680)
            val modifier = Modifier
            val measurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.a,
                verticalAlignment,
                composer,
                48,
            )
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentHash(composer)
            val localMap = composer.C()
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.d(modifier)
            // A null from composer.w() is fatal: CompositeKeyHasher.invalidApplier() runs first,
            // then a NullPointerException is thrown, so nothing below runs.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            // When composer.o() is true, the factory is handed to composer.I. Otherwise
            // composer.D() is called instead.
            if (composer.o()) {
                composer.I(factory)
            } else {
                composer.D()
            }
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The hash is written when composer.o() is true or when composer.h() differs from
            // compositeKeyHash. A later pass with an unchanged hash therefore skips the update.
            if (composer.o() || composer.h() != compositeKeyHash) {
                CompositeKeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeContentHost.invokeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            composer.g(275374622)
            // Passes a null modifier with flag arguments 0 and 1, the same shape that
            // ModifiedPrefIndicatorContent forwards.
            if (isModified.value) {
                renderModifiedPrefIndicator(null, composer, 0, 1)
            }
            composer.K()
            // The title comes from prefKey.title(composer), and every other argument stays at a
            // fixed value.
            TextKt.b(
                prefKey.title(composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
            // ComposerKt.j() runs only when ComposeNodeHelper.endGroups returns true.
            if (ComposeNodeHelper.endGroups(composer)) {
                ComposerKt.j()
            }
        }
    }
}
