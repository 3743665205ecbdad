/*
 * Holds three composable lambda singletons for the context-menu inbox preview, each built once as
 * a ComposableLambdaImpl with a fixed numeric key. The first two take a BoxScope and run nothing
 * between their paired ComposerKt.k and ComposerKt.j calls. The third lays out a Box whose content
 * builds sample preview data, settings and a date. It caches a Context-bound image-state lambda in
 * composer1 and passes all of these to ContextMenuInboxPreview, along with a time formatter that
 * always returns the same text. Each body runs only when its bit test on changed or composer1.u()
 * allows it; otherwise composer1.y() runs instead.
 */
@file:JvmName("ComposableSingletons\$ContextMenuInboxPreviewKt")

package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import com.fenlavel.datetime.ChatDate
import com.fenlavel.model.InboxPreviewFactory
import composecontent.ContentInvoker
import composegroups.GroupEnds
import composenodes.NodeUpdates
import composeruntime.Composables

/**
 * Key 853375244 is repeated as the first argument of ComposerKt.k inside the body, so both refer
 * to the same number; the trailing false is the last constructor argument.
 */
@JvmField
val contextMenuInboxPreviewLambda1: ComposableLambdaImpl =
    ComposableLambdaImpl(
        853375244,
        { inboxItemLayout: BoxScope, composer1: Composer, changed: Int ->

            if ((changed and 17) != 16 || !composer1.u()) {
                // ComposerKt.k here and ComposerKt.j below are each guarded by ComposerKt.g(); the
                // string passed to k names this lambda and a source position.
                if (ComposerKt.g()) {
                    ComposerKt.k(
                        853375244,
                        changed,
                        -1,
                        "com.fenlavel.compose.listitems.ComposableSingletons\$ContextMenuInboxPreviewKt.lambda-1.<anonymous> (ContextMenuInboxPreview.kt:122)"
                    )
                }

                if (ComposerKt.g()) {
                    ComposerKt.j()
                }
            } else {
                // Reached only when (changed and 17) equals 16 and composer1.u() is true; for
                // example changed = 16 gives 16 and can land here, while changed = 17 gives 17 and
                // always runs the body.
                composer1.y()
            }
        },
        false
    )

/**
 * Same shape as the first lambda but with key 1022626829; its body likewise emits no content.
 */
@JvmField
val contextMenuInboxPreviewLambda2: ComposableLambdaImpl =
    ComposableLambdaImpl(
        1022626829,
        { inboxItemLayout: BoxScope, composer1: Composer, changed: Int ->

            if ((changed and 17) != 16 || !composer1.u()) {
                if (ComposerKt.g()) {
                    ComposerKt.k(
                        1022626829,
                        changed,
                        -1,
                        "com.fenlavel.compose.listitems.ComposableSingletons\$ContextMenuInboxPreviewKt.lambda-2.<anonymous> (ContextMenuInboxPreview.kt:123)"
                    )
                }

                if (ComposerKt.g()) {
                    ComposerKt.j()
                }
            } else {
                composer1.y()
            }
        },
        false
    )

/**
 * Takes no BoxScope, so the changed test uses mask 3 instead of 17: changed = 2 can skip the body,
 * while 0, 1 or 3 always run it.
 */
@JvmField
val contextMenuInboxPreviewLambda3: ComposableLambdaImpl =
    ComposableLambdaImpl(
        2142698826,
        { composer1: Composer, changed: Int ->

            if ((changed and 3) != 2 || !composer1.u()) {
                if (ComposerKt.g()) {
                    ComposerKt.k(
                        2142698826,
                        changed,
                        -1,
                        "com.fenlavel.compose.listitems.ComposableSingletons\$ContextMenuInboxPreviewKt.lambda-3.<anonymous> (ContextMenuInboxPreview.kt:211)"
                    )
                }

                // This Context is captured by the image-state lambda below and also passed to
                // composer1.m, whose result decides whether that lambda is rebuilt.
                val context: Context = composer1.z(AndroidCompositionLocals_androidKt.b)
                // SizeKt.e gets 1.0f and the background uses H_2.e and f0_2.a; LayoutKt.d later
                // turns this modifier into materializer.
                val modifier = BackgroundKt.b(SizeKt.e(Modifier, 1.0f), H_2.e, f0_2.a)
                // Box layout node: measure policy, composition locals and key hash
                composer1.g(733328855)
                val measurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer1, 0)
                composer1.g(-1323940314)
                val compositeKeyHash = Composables.currentCompositeKeyHash(composer1)
                val localMap = composer1.C()
                val factory = ComposeUiNode.Companion.b
                val materializer = LayoutKt.d(modifier)
                // If composer1.w() returns null, Composables.invalidApplier() runs first, and if
                // it returns, the NullPointerException stops the body before any node is created.
                if (composer1.w() == null) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composer1.t()
                // The result of composer1.o() chooses between I(factory) and D(); the same call
                // also forces the key hash write below when true.
                if (composer1.o()) {
                    composer1.I(factory)
                } else {
                    composer1.D()
                }
                S0_2.b(composer1, measurePolicy, ComposeUiNode.Companion.g)
                S0_2.b(composer1, localMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash = ComposeUiNode.Companion.i
                // The hash is written when o() is true or when the value from composer1.h()
                // differs, so a later pass with an equal hash skips the write.
                if (composer1.o() || composer1.h() != compositeKeyHash) {
                    NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer1, compositeKeyHash, setCompositeKeyHash)
                }
                // Runs materializer for the node before the preview content is built; 2058660585
                // is passed through unchanged.
                ContentInvoker.invokeContent(0, materializer, SkippableUpdater(composer1), composer1, 2058660585)
                // Fixed sample inputs: a sender string, the number 4, two flags, message text, 0
                // and 2300; the matching call in InboxItemLambda2 uses 12, the flags swapped, and
                // 2292.
                val previewData = InboxPreviewFactory.createPreview(
                    "+1 (555) 010 - 0123", 4, false, true, "Your Target order was delivered. Yes, thanks for shopping with us! Reply with the work", 0, 2300
                )
                val settings = InboxSettings(false)
                val date = ChatDate(1)
                composer1.g(630107093)
                val contextChanged = composer1.m(context)
                var imageStateProvider = composer1.h()
                // A new lambda is built and stored with composer1.F only when composer1.m(context)
                // is true or the slot read by h() still holds Composer.Empty; otherwise the stored
                // instance is reused across passes.
                if (contextChanged || imageStateProvider == Composer.Empty) {
                    imageStateProvider = { s: String ->
                        InboxPreviewFactory.imageState(context, s)
                    }
                    composer1.F(imageStateProvider)
                }
                // At runtime the cast only checks that the stored value is a function, because the
                // parameter and result types are erased.
                @Suppress("UNCHECKED_CAST")
                val imageStateLoader = imageStateProvider as (String) -> InboxImageStateHolder
                composer1.K()
                // The time formatter ignores its Long? argument, including null, and always yields
                // 3:25 PM; 907742208 and 128 are passed through unchanged.
                ContextMenuInboxPreview(
                    previewData,
                    settings,
                    date,
                    null,
                    imageStateLoader,
                    { _: Long? ->
                        "3:25 PM"
                    },
                    false,
                    null,
                    false,
                    null,
                    composer1,
                    907742208,
                    128
                )
                // Closes the layout opened above; ComposerKt.j runs only when
                // endLayoutAndIsTracing returns true.
                if (GroupEnds.endLayoutAndIsTracing(composer1)) {
                    ComposerKt.j()
                }
            } else {
                composer1.y()
            }
        },
        false
    )
