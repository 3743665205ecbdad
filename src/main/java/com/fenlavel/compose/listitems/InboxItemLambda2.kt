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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import com.fenlavel.datetime.ChatDate
import com.fenlavel.model.InboxPreviewFactory
import composecontent.ContentInvoker
import composegroups.GroupEnds
import composenodes.NodeUpdates
import composeruntime.Composables

/**
 * Composes an inbox row preview. A Box built the same way as the context-menu preview's box holds
 * InboxItem, which is fed a sample preview, InboxMode.Modes, InboxSettings(true), ChatDate(1) and
 * an image-state lambda cached in composer2. The cached lambda is rebuilt only when
 * composer2.m(context) is true or the slot still holds Composer.Empty. The four no-argument
 * lambdas do nothing, and the time formatter returns fixed text. The body gives way to
 * composer2.y() only when (value and 3) equals 2 and composer2.u() is true.
 */
internal object InboxItemLambda2 : (Composer, Int) -> Unit {
    override fun invoke(composer2: Composer, value: Int) {

        if ((value and 3) != 2 || !composer2.u()) {
            if (ComposerKt.g()) {
                ComposerKt.k(
                    -1814516576,
                    value,
                    -1,
                    "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemKt.lambda-2.<anonymous> (InboxItem.kt:353)"
                )
            }

            // Captured by the image-state lambda and passed to composer2.m below.
            val context: Context = composer2.z(AndroidCompositionLocals_androidKt.b)
            val modifier = BackgroundKt.b(SizeKt.e(Modifier, 1.0f), H_2.e, f0_2.a)
            // Box layout node: measure policy, composition locals and key hash
            composer2.g(733328855)
            val measurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer2, 0)
            composer2.g(-1323940314)
            val compositeKeyHash = Composables.currentCompositeKeyHash(composer2)
            val localMap = composer2.C()
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.d(modifier)
            // A null from composer2.w() calls Composables.invalidApplier() and then throws before
            // any node is made.
            if (composer2.w() == null) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer2.t()
            // o() picks between I(factory) and D(); when it is true, it also forces the hash write
            // below.
            if (composer2.o()) {
                composer2.I(factory)
            } else {
                composer2.D()
            }
            S0_2.b(composer2, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer2, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            if (composer2.o() || composer2.h() != compositeKeyHash) {
                NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
            }
            ContentInvoker.invokeContent(0, materializer, SkippableUpdater(composer2), composer2, 2058660585)
            // Differs from the context-menu sample: 12 instead of 4, the flags true and false
            // instead of false and true, and 2292 instead of 2300.
            val preview = InboxPreviewFactory.createPreview(
                "+1 (555) 010 - 0123", 12, true, false, "Your Target order was delivered. Yes, thanks for shopping with us! Reply with the work", 0, 2292
            )
            val inboxMode = InboxMode.Modes
            val settings = InboxSettings(true)
            val date = ChatDate(1)
            // composer2.g(-1774809909) pairs with composer2.K() after the cache steps.
            composer2.g(-1774809909)
            val contextChanged = composer2.m(context)
            var imageStateProvider = composer2.h()
            // On the first pass h() returns Composer.Empty, so a new lambda is stored; on a later
            // pass, if m(context) returns false and the slot is filled, the stored lambda is
            // reused.
            if (contextChanged || imageStateProvider == Composer.Empty) {
                imageStateProvider = { str: String ->
                    InboxPreviewFactory.imageState(context, str)
                }
                composer2.F(imageStateProvider)
            }
            @Suppress("UNCHECKED_CAST")
            val imageStateLoader = imageStateProvider as (String) -> InboxImageStateHolder
            composer2.K()
            // The 0.0f, InboxCategory.Default, false, the trailing null and the numbers 918749568,
            // 28086 and 2 are passed through unchanged; the formatter ignores its Long? argument.
            InboxItem(
                preview, 0.0f, inboxMode, settings, date, null, imageStateLoader, { _: Long? ->
                    "3:25 PM"
                }, { }, { }, { }, { },
                null, InboxCategory.Default, false, composer2, 918749568, 28086, 2
            )

            // ComposerKt.j runs only when endLayoutAndIsTracing returns true.
            if (GroupEnds.endLayoutAndIsTracing(composer2)) {
                ComposerKt.j()
            }
        } else {
            composer2.y()
        }
    }
}
