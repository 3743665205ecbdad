/*
 * Dispatches on kind to one of seven bodies, each casting its three captured values and the call
 * arguments p1 and p2 to fixed types. Kinds 0 to 3 and the default treat p1 as a Composer and emit
 * UI: the theme root for MainActivity, media content chosen by MediaState with an optional avatar
 * badge, vote buttons, the signing-in route, or a rendered preference. Kinds 4 and 5 are plain
 * callbacks. Kind 4 marks a flag as set, and kind 5 opens a conversation at the list's current
 * position. A capture or argument of the wrong type fails at its cast, and invoke returns Unit in
 * every case.
 */
package com.fenlavel.chat.booper

import android.os.Bundle
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.*
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.runtime.lowered.*
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import androidx.compose.runtime.Composable
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.view.AvatarBadge
import com.fenlavel.chat.booper.inbox.view.ColoredBackground
import com.fenlavel.chat.booper.inbox.view.DownloadRequiredContent
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.view.LocationAttachment
import com.fenlavel.chat.booper.inbox.view.MediaPreview
import com.fenlavel.chat.booper.inbox.view.MediaState
import com.fenlavel.chat.booper.inbox.view.Placeholder
import com.fenlavel.chat.booper.inbox.view.SearchResultItem
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.chat.booper.settings.components.VoteButtons
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInRoute
import com.fenlavel.conversation.ui.messagesearch.openConversation
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.renderPref
import logging.Logger2
import com.fenlavel.theme.beepertheme.BeeperTheme

// One Function2 shared by several lambdas; kind selects which captured set is used.
class SwitchComposableLambda(
    val capturedA: Any?,
    val kind: Int,
    val capturedB: Any?,
    val capturedC: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Drops marker and reorders the remaining arguments into the primary constructor. For example,
     * (a, b, c, marker, 3) yields capturedA = a, kind = 3, capturedB = b, capturedC = c.
     */
    constructor(
        capturedA: Any?,
        capturedB: Any?,
        capturedC: Function<*>,
        marker: Int,
        kind: Int,
    ) : this(capturedA, kind, capturedB, capturedC)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = capturedA as MainActivity
                val bundle = capturedB as Bundle?
                val state = capturedC as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed decide the second argument. With changed = 2, (2 and
                // 3) == 2, so it is false; with changed = 0 or 3 it is true. When s(...) returns
                // false, only composer.H() runs.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    Logger2.tag("LIFECYCLE")
                    Logger2.debug("MainActivity setContent() - Compose start (in)")
                    // MainContentLambda receives the activity, the Bundle (which may be null) and
                    // the state. k_2.c takes it with the constant 966336461 and the composer
                    // before BeeperTheme gets it as content.
                    runComposable(composer, 6) {
                        BeeperTheme(
                            k_2.c(966336461, MainContentLambda(activity, bundle, state), composer) as @Composable () -> Unit,
                        )
                    }
                } else {
                    composer.H()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val content = capturedA as (Composer, Int) -> Unit
                val mediaState = capturedB as MediaState?
                val avatarType = capturedC as AvatarType?
                val composer = p1 as Composer
                val changed = p2 as Int

                // Uses the same changed-bit test as kind 0; on false, only composer.H() at the end
                // runs.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The column's policy, n().hashCode() and q() are all read before the node
                    // calls below, which consume them through the w3_2 calls.
                    val columnPolicy = e0_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.d_2.a_2.m,
                        composer,
                        0,
                    )
                    val columnHash = composer.n().hashCode()
                    val columnLocals = composer.q()
                    val companion = Modifier.a_2.c
                    val columnModifier = ComposedModifierKt.c(composer, companion)
                    val constructor = ComposeUiNode.Companion.b
                    // If l() returns null, f2.c_2.F() is called and a NullPointerException is
                    // thrown, so no node call below runs. The box repeats this guard.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    // g() chooses between u(constructor) and r(). Either way, the same five w3_2
                    // calls follow in the same order.
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocals, columnLocals)
                    val setHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, columnHash, setHash)
                    val applyOnReuse = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyOnReuse)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, columnModifier)

                    if (!(1.0f > 0.0)) {
                        z0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The box reuses constructor and the five Companion members from the column,
                    // but supplies its own policy from s.d(topStart, false), its own hash, locals
                    // and weighted modifier.
                    val weightModifier = a2_2(1.0f, true)
                    val topStart = androidx.compose.ui.d_2.a_2.a
                    val boxPolicy = s.d(topStart, false)
                    val boxHash = composer.n().hashCode()
                    val boxLocals = composer.q()
                    val boxModifier = ComposedModifierKt.c(composer, weightModifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, boxPolicy)
                    w3_2.d(composer, setLocals, boxLocals)
                    w3_2.b(composer, boxHash, setHash)
                    w3_2.c(composer, applyOnReuse)
                    w3_2.d(composer, setModifier, boxModifier)

                    val fillMaxSize = SizeKt.b
                    // Exactly one branch renders for each listed MediaState subtype. Each branch
                    // wraps its call in P with its own constant and a matching J, and all of them
                    // use the same fillMaxSize.
                    if (mediaState is MediaState.Colored) {
                        composer.P(310385572)
                        runComposable(composer, 6) { ColoredBackground(fillMaxSize, mediaState) }
                        composer.J()
                    } else if (mediaState is MediaState.Attachment) {
                        composer.P(310389187)
                        runComposable(composer, 6) { SearchResultItem(fillMaxSize, mediaState) }
                        composer.J()
                    } else if (mediaState is MediaState.Location) {
                        composer.P(310392738)
                        runComposable(composer, 6) { LocationAttachment(fillMaxSize, mediaState) }
                        composer.J()
                    } else if (mediaState is MediaState.Visual) {
                        composer.P(310396390)
                        runComposable(composer, 6) { MediaPreview(fillMaxSize, mediaState) }
                        composer.J()
                    } else if (mediaState is MediaState.DownloadPrevented) {
                        composer.P(310400463)
                        runComposable(composer, 6) { DownloadRequiredContent(fillMaxSize, mediaState) }
                        composer.J()
                    } else {
                        // A null mediaState matches none of the is checks and lands here too. Like
                        // any unlisted subtype, it throws NoWhenBranchMatchedException after its
                        // P/J pair.
                        if (mediaState !is MediaState.Placeholder) {
                            composer.P(310384121)
                            composer.J()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.P(310404594)
                        runComposable(composer, 6) { Placeholder(fillMaxSize) }
                        composer.J()
                    }

                    // Both branches call P then J and differ only in the constant, so a null
                    // avatarType still yields a matching pair, just without a badge.
                    if (avatarType != null) {
                        composer.P(1032719703)
                        runComposable(composer, 0) {
                            // The badge is aligned with the same topStart value given to s.d for
                            // the box policy, then passed through r2_2.f with 8.
                            AvatarBadge(
                                r2_2.f(BoxScopeInstance.align(companion, topStart), 8),
                                avatarType,
                            )
                        }
                        composer.J()
                    } else {
                        composer.P(1032976290)
                        composer.J()
                    }
                    // content(composer, 0) runs between the two v() calls. That places it after
                    // everything emitted for the box, so it follows the media and the badge.
                    composer.v()
                    content(composer, 0)
                    composer.v()
                } else {
                    composer.H()
                }
            }

            2 -> {
                val modifier = capturedA as Modifier
                val vote = capturedB as FeatureVote
                @Suppress("UNCHECKED_CAST")
                val onVote = capturedC as Function1<*, *>
                val composer = p1 as Composer
                // p2 is cast but otherwise unused. runComposable gets ag.m_2.Z(1) here whatever
                // bits the caller passed, and the same holds for kind 3 and the default.
                p2 as Int
                // Casting onVote from Function1<*, *> is unchecked. If its parameter type is
                // wrong, the failure only shows when VoteButtons invokes it.
                runComposable(composer, ag.m_2.Z(1)) { VoteButtons(modifier, vote, onVote as (FeatureVote?) -> Unit) }
            }

            3 -> {
                val sharedViewModel = capturedA as SharedViewModel
                val onAction = capturedB as Function0<*>
                val onResult = capturedC as Function1<*, *>
                val composer = p1 as Composer
                p2 as Int
                // onResult can be a Function1 because, at runtime, a suspend () -> Unit takes its
                // continuation as its single parameter; the cast here relies on that.
                runComposable(composer, ag.m_2.Z(1)) {
                    SigningInRoute(sharedViewModel, onAction as () -> Unit, onResult as suspend () -> Unit)
                }
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val flags = capturedA as SnapshotStateMap<String, Boolean>
                val key = capturedB as String
                @Suppress("UNCHECKED_CAST")
                val flagState = capturedC as MutableState<Boolean>
                // p1 and p2 are only cast, which rejects wrong types; their values do not affect
                // the outcome.
                p1 as List<*>
                p2 as String

                // Sets the map entry for key and the separate flag state to true. Repeating the
                // call leaves both true.
                flags.put(key, true)
                flagState.value = true
            }

            5 -> {
                val listState = capturedA as LazyListState
                val onOpen = capturedB as Function2<*, *, *>
                val searchResult = capturedC as SearchInChatViewModel.Parameters
                p1 as String
                val eventId = p2 as String

                // ListPosition is taken from the list's scroll state at the moment of the call.
                // For example, first visible item 12 scrolled by 40 gives ListPosition(12, 40).
                @Suppress("UNCHECKED_CAST")
                openConversation(
                    onOpen as (ConversationDestination?, ListPosition) -> Unit,
                    searchResult,
                    eventId,
                    ListPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset),
                )
            }

            else -> {
                // Any kind other than 0 to 5, such as 6 or -1, lands here and is treated as a
                // preference row.
                val preference = capturedA as BeeperPreference<*>
                val settingsViewModel = capturedB as SettingsViewModel
                val content = capturedC as Function2<*, *, *>
                val composer = p1 as Composer
                p2 as Int
                @Suppress("UNCHECKED_CAST")
                runComposable(composer, ag.m_2.Z(1)) {
                    // renderPref runs as an extension on the preference, with the view model and
                    // the content cast to (Boolean, () -> Unit) -> Unit.
                    preference.renderPref(settingsViewModel, content as (Boolean, () -> Unit) -> Unit)
                }
            }
        }
        return Unit
    }
}
