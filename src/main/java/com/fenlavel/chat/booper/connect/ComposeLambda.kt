/*
 * Routes one Function3 call to one of five bodies chosen by the fixed `kind`, casting the stored
 * `target` and the three untyped arguments to the types that body needs. Kind 0 forwards to
 * WebViewActivity.composeTopBar. Kind 1 draws a clickable label titled for the haptic feedback
 * tester, and kind 2 draws the row of search filter chips. Kind 3 calls fetch on a
 * ConversationViewModel's model, and every other kind invokes a ComposableLambdaImpl. The
 * composable bodies take the Composer from p2 and the change bitmask from p3; only kinds 0 and 3
 * read p1.
 */
package com.fenlavel.chat.booper.connect


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.biometric.internal.n_2
import androidx.biometric.internal.q_2
import androidx.biometric.internal.ui.d_2
import androidx.biometric.internal.viewmodel.a_2
import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.FilterSelectAction
import com.fenlavel.chat.booper.settings.ChipSelectionAction
import com.fenlavel.compose.search.view.SearchFilterComposables
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.datastore.BeeperPrefs
import com.fenlavel.datastore.readValue

import io.Callback
import io.FilterCallback
import app.settings.compose.LabelText
import app.beeper.util.BeeperUtils
import app.media.util.StringResources

// Shared three-argument lambda; `kind` selects which body runs.
class ComposeLambda(
    val target: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Kinds 1 and 2 and the fallback return Unit, while kinds 0 and 3 return whatever
     * composeTopBar and fetch return.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Every branch casts with `as`, so pairing a `kind` with the wrong target or argument
        // types throws ClassCastException. So does a null passed where the cast type is non-null.
        return when (kind) {
            0 -> WebViewActivity.composeTopBar(target as WebViewActivity, p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> {
                val callback = target as Callback
                val composer = p2 as Composer
                val changed = p3 as Int
                // The second argument is true unless bit 0 of `changed` is clear and bit 4 is set.
                // For example, changed = 16 gives 16 and 0x11 = 16, so false; changed = 17 gives
                // 17 and changed = 0 gives 0, both true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The ChipSelectionAction is cached in the composition and rebuilt only when
                    // `callback` has changed, so recompositions reuse the same click handler.
                    val onClick =
                        composer.cache(composer.changed(callback)) {
                            ChipSelectionAction(
                                callback,
                                0,
                            )
                        }
                    // clickableWithDefaults wraps the bare Modifier, so the whole label carries
                    // the cached click action.
                    LabelText.LabelTextContainer(
                        "Open Haptic Feedback Tester",
                        BeeperUtils.clickableWithDefaults(Modifier, false, null, null, onClick, 15),
                        composer,
                        6,
                        0,
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            2 -> {
                // One filter callback is shared by every chip below, and each chip caches its own
                // click lambda, rebuilt only when this callback changes.
                val onClick = target as FilterCallback
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Chips are emitted in a fixed order: images, videos, locations, links, files,
                    // drafts when shown, then audio. Each pairs a drawable with a localized label
                    // and passes 0.0f, 0 and 4 unchanged.
                    SearchFilterComposables.NavigationChip(
                        R.drawable.image_24px,
                        StringResources.stringResource(composer, R.string.filter_images),
                        0.0f,
                        composer.cache(composer.changed(onClick)) { FilterSelectAction(1, onClick) },
                        composer,
                        0,
                        4,
                    )
                    SearchFilterComposables.NavigationChip(
                        R.drawable.video_24px,
                        StringResources.stringResource(composer, R.string.filter_videos),
                        0.0f,
                        composer.cache(composer.changed(onClick)) { n_2(onClick, 11) },
                        composer,
                        0,
                        4,
                    )
                    SearchFilterComposables.NavigationChip(
                        R.drawable.location_24px,
                        StringResources.stringResource(composer, R.string.filter_locations),
                        0.0f,
                        composer.cache(composer.changed(onClick)) { q_2(onClick, 13) },
                        composer,
                        0,
                        4,
                    )
                    SearchFilterComposables.NavigationChip(
                        R.drawable.link_24px,
                        StringResources.stringResource(composer, R.string.filter_links),
                        0.0f,
                        composer.cache(composer.changed(onClick)) { p1_2(onClick, 11) },
                        composer,
                        0,
                        4,
                    )
                    SearchFilterComposables.NavigationChip(
                        R.drawable.file_24px,
                        StringResources.stringResource(composer, R.string.filter_files),
                        0.0f,
                        composer.cache(composer.changed(onClick)) { d_2(onClick, 14) },
                        composer,
                        0,
                        4,
                    )

                    // The drafts chip is only shown while this pref is off.
                    if (!readValue(BeeperPrefs.LabelsV1Pref, null, composer, 0, 1)) {
                        // Each branch calls P with its own constant and then J, so both branches
                        // make the same pair of calls whichever way the pref reads.
                        composer.P(351028112)
                        SearchFilterComposables.NavigationChip(
                            R.drawable.drafs_24px,
                            StringResources.stringResource(composer, R.string.filter_drafts),
                            0.0f,
                            composer.cache(composer.changed(onClick)) {
                                s1_2(
                                    onClick,
                                    15,
                                )
                            },
                            composer,
                            0,
                            4,
                        )
                        composer.J()
                    } else {
                        composer.P(351257791)
                        composer.J()
                    }

                    SearchFilterComposables.NavigationChip(
                        R.drawable.audio_24px,
                        StringResources.stringResource(composer, R.string.filter_audio),
                        0.0f,
                        composer.cache(composer.changed(onClick)) { a_2(onClick, 10) },
                        composer,
                        0,
                        4,
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            // p1 and p2 must be non-null strings or the cast throws, while p3 may be null. The
            // first argument to fetch is always true here.
            3 -> (target as ConversationViewModel).conversationModel.fetch(true, p1 as String, p2 as String, p3 as String?)
            else -> {
                (target as ComposableLambdaImpl).invoke(
                    p2 as Composer,
                    0,
                )
                // The fallback ignores p1 and p3, passes 0 as the changed flags and returns Unit
                // rather than the lambda's own result.
                Unit
            }
        }
    }
}
