/*
 * Builds the body under a labs preference title: a vertical layout holding the optional preference
 * description and, for a modified and checked feature, a feature vote pill. The vote callback is
 * read back with composer.h() and replaced through composer.F only when one of its three captured
 * values changes or the value read equals Composer.Companion.a. Otherwise the pill gets the same
 * RenderForLabsVoteSelected instance on each pass, and a vote goes through it into
 * SettingsViewModel.handleAction.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.ColumnKt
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
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.chat.booper.settings.components.FeatureVotePill
import com.fenlavel.datastore.PrefKey
import composecontent.ComposeContentHost
import compositekey.CompositeKeyHasher
import keyhash.CompositeKeyHashUpdater

/**
 * The unchecked-cast suppression covers the cast of the value read from composer.h() to
 * (FeatureVote) -> Unit before it reaches FeatureVotePill.
 */
@Suppress("UNCHECKED_CAST")
internal class RenderForLabsItem(
    private val isModified: MutableState<Boolean>,
    private val prefKey: PrefKey,
    private val checked: Boolean,
    private val featureVote: FeatureVote,
    private val settingsViewModel: SettingsViewModel,
    private val context: Context,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the title row: composer.u() is asked only when the low two bits of
        // changed equal 2, and a true result means composer.y() replaces the whole body.
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) ComposerKt.traceEventStart(252546301, changed, -1, "com.fenlavel.chat.booper.settings.RenderForLabs.<anonymous> (LabsSettings.kt:393)")
            composer.s(-10101165, isModified.value)
            // Inline Column layout
            composer.g(-483455358)
            val modifier = Modifier
            val measurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.c,
                Alignment.Companion.m,
                composer,
                0,
            )
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentHash(composer)
            val localMap = composer.C()
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.d(
                modifier,
            )
            // A null from composer.w() ends the pass: invalidApplier runs, then a
            // NullPointerException is thrown before any content.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
                composer.I(factory)
            } else {
                composer.D()
            }
            Updater.b(
                composer,
                measurePolicy,
                ComposeUiNode.Companion.g,
            )
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            if (composer.o() || composer.h() != compositeKeyHash) {
                CompositeKeyHashUpdater.update(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            ComposeContentHost.invokeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            // The description may be null. In that case the text call is skipped, but the
            // bracketing composer.g(462689182) and composer.K() still both run.
            val description = prefKey.description(composer, 0)
            composer.g(462689182)
            if (description != null) {
                TextKt.b(
                    description,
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
            }
            composer.K()
            composer.g(462690656)
            // All three conditions must hold. A modified, checked preference with hideFeatureVote
            // true shows no pill, and an unchecked preference never shows one.
            if (!prefKey.hideFeatureVote && isModified.value && checked) {
                // Remembered vote callback, recreated when its captured values change
                composer.g(462696095)
                // Infix or, unlike ||, evaluates every operand, so composer.m runs for all three
                // values on each pass even after one of them has already reported a change.
                val dependenciesChanged = composer.m(settingsViewModel) or composer.m(prefKey) or composer.m(context)
                var onVote = composer.h()
                if (dependenciesChanged || onVote == Composer.Companion.a) {
                    onVote = RenderForLabsVoteSelected(
                        settingsViewModel,
                        prefKey,
                        context,
                    )
                    composer.F(onVote)
                }
                composer.K()
                // Receives the featureVote captured at construction together with the callback,
                // which sends FeatureVoted keyed by prefKey.key.
                FeatureVotePill(
                    null,
                    featureVote,
                    onVote as (FeatureVote) -> Unit,
                    composer,
                    0,
                    1,
                )
            }
            // These closing calls run on every pass that is not skipped, whichever optional parts
            // were shown. The trace end follows only when ComposerKt.g() is true.
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.J()
            if (ComposerKt.g()) ComposerKt.j()
        }
    }
}
