package com.fenlavel.chat.booper.ui.navigation.inbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.f4
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.w0_2
import androidx.compose.material3.DrawerState
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.lowered.AlignmentLineKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.lifecycle.compose.b_2
import app.inbox.InboxPreview
import app.inbox.InboxPreviewImages
import app.inbox.TypingUsers
import checkutil.ArgumentErrors
import com.fenlavel.chat.booper.inbox.view.InboxFilterBarKt
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.LottieAnimationOverlayKt
import com.fenlavel.compose.PreviewContent
import com.fenlavel.compose.listitems.InboxItemBadgeKt
import com.fenlavel.compose.listitems.InboxItemSenderKt
import com.fenlavel.core.changes.impl.ChangeStore
import com.fenlavel.datastore.LastSlowUploadFlow
import fenralia.WhenBranchErrors
import drawutil.Clipping
import filters.BridgeListFilter
import indicatorui.Indicators
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import layoututil.Spacers
import painterutil.DrawablePainters
import runtimeutil.ApplierChecks
import shapeutil.Shapes
import units.Dimension

// InboxScreenContent2's else branch (an inbox preview row's sender line: its image, sender, badge or
// dot), kept out of the build (excluded.txt) unchanged: nothing constructs InboxScreenContent2 with
// a kind other than 0 (InboxScaffoldContent builds kind 0, the drawer), and the row names members and
// composables that no file holds (InboxPreviewImages, InboxItemSenderKt.senderLine,
// InboxItemBadgeKt.badge, Indicators.dot, InboxPreview's senderLabel/senderDetail/senderState/
// senderExtra/senderMeta/senderInfo/showsIndicator, InboxUISettings.showsBadge);
// InboxScreenContent2 throws for other kinds.
class InboxScreenContent2Unbuilt(
    arg0: Any?,
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    arg4: Any?,
    val switchId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    val capture1: Any? = arg0
    val capture2: Any? = arg1
    val capture3: Any? = arg2
    val capture4: Any? = arg3
    val capture5: Any? = arg4

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (switchId) {
                else -> {
                    val endPaddingState = capture1 as State
                    val preview = capture2 as InboxPreview
                    val settings = capture3 as InboxUISettings
                    val typingUsers = capture4 as TypingUsers
                    val imageStateFactory = capture5 as Function1<Any?, Any?>
                    val columnScope = arg0 as ColumnScope
                    val composer = arg1 as Composer
                    val changed = arg2 as Int
                    if (composer.s(changed and 1, changed and 17 != 16)) {
                        // endPadding is read from the state on each pass, so a change to it moves
                        // the row's right edge without new captures.
                        val endPadding = (endPaddingState.value as Dimension).value
                        // Only the end side gets padding; the other three sides are 0.
                        val rowModifier = r2_2.j(Modifier.Companion, 0f, 0f, endPadding, 0f, 11)
                        val measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.j, composer, 48)
                        val compositeKeyHash = composer.n().hashCode()
                        val localMap = composer.q()
                        val materializedModifier = ComposedModifierKt.c(composer, rowModifier)
                        val nodeFactory = ComposeUiNode.Companion.b
                        // A null from composer.l() ends the call with an exception before any row
                        // node is emitted.
                        if (composer.l() == null) {
                            ApplierChecks.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.G()
                        // Either path is followed by the same five w3_2 calls, which apply the
                        // measure policy, locals, key hash and modifier in this order.
                        if (composer.g()) {
                            composer.u(nodeFactory)
                        } else {
                            composer.r()
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                        w3_2.c(composer, ComposeUiNode.Companion.j)
                        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                        val imageKey = InboxPreviewImages.imageKey(preview, composer)
                        if (imageKey != null) {
                            // Every composer.P in this body is matched by composer.J on each path,
                            // including the empty branches. This keeps the group structure the
                            // same whichever branch runs.
                            composer.P(-1457678376)
                            var imageHolder = composer.B()
                            // imageStateFactory runs only when composer.B() returns
                            // Composer.Companion.a. After that the stored holder is reused, even
                            // on passes with a different imageKey.
                            if (imageHolder === Composer.Companion.a) {
                                imageHolder = imageStateFactory.invoke(imageKey) as InboxImageStateHolder
                                composer.t(imageHolder)
                            }
                            val inboxImageStateHolder = imageHolder as InboxImageStateHolder
                            val previewContent = o_2.c(inboxImageStateHolder.content, composer, 0).value as PreviewContent?
                            if (previewContent == null) {
                                composer.P(-1457388713)
                                composer.J()
                            } else {
                                composer.P(-1457388712)
                                val baseline = AlignmentLineKt.a
                                val alignModifier = f4(baseline)
                                val imageSize = 32f
                                // The image is a 32 by 32 square with corner radius 6, aligned by
                                // the baseline line.
                                val imageModifier = Clipping.clip(SizeKt.s(SizeKt.g(alignModifier, imageSize), imageSize), Shapes.roundedCorner(6))
                                if (previewContent is PreviewContent.DrawablePreview) {
                                    composer.P(557815721)
                                    val painter = DrawablePainters.rememberPainter(previewContent.drawable, composer)
                                    w0_2.a(painter, null, imageModifier, null, null, 0f, null, composer, Painter.`$stable` or 48, 120)
                                    composer.J()
                                } else if (previewContent is PreviewContent.LottiePreview) {
                                    composer.P(558205732)
                                    LottieAnimationOverlayKt.lottieOverlay(previewContent.composition, imageModifier, false, false, 0f, Int.MAX_VALUE, null, null, null, false, composer, 1572864, 65468)
                                    composer.J()
                                } else {
                                    // Only drawable and Lottie previews are drawn. Any other
                                    // PreviewContent subtype throws here.
                                    throw WhenBranchErrors.unmatched(composer, 1680559892)
                                }
                                Spacers.spacer(composer, SizeKt.s(Modifier.Companion, 8f))
                                composer.J()
                            }
                            composer.J()
                        } else {
                            composer.P(-1456142698)
                            composer.J()
                        }
                        val senderName = preview.senderName
                        // When the name is null or blank, a weighted spacer takes the free width,
                        // so the badge or dot still sits at the row end.
                        if (senderName != null && !senderName.isBlank()) {
                            composer.P(-1456058161)
                            InboxItemSenderKt.senderLine(preview.senderName, preview.senderLabel(), preview.senderDetail, settings.showsBadge, preview.senderState, typingUsers, preview.senderExtra, preview.senderMeta, preview.senderInfo(), composer, 6)
                            composer.J()
                        } else {
                            composer.P(-1455458931)
                            val weight = 1f
                            // With weight 1f the check always passes and the clamp below keeps 1f,
                            // so the spacer gets weight 1 with fill true.
                            if (!(1f > 0.0f)) {
                                ArgumentErrors.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            val clampedWeight = if (weight <= Float.MAX_VALUE) weight else Float.MAX_VALUE
                            Spacers.spacer(composer, a2_2(clampedWeight, true))
                            composer.J()
                        }
                        // The badge wins over the dot. The dot shows only when showsBadge is false
                        // and showsIndicator is true, and with neither nothing is drawn.
                        if (settings.showsBadge) {
                            composer.P(-1455343022)
                            // Only a top offset of 2 is set, shared with the dot so both line up
                            // the same way.
                            val badgeModifier = r2_2.j(Modifier.Companion, 0f, 2f, 0f, 0f, 13)
                            InboxItemBadgeKt.badge(badgeModifier, preview, false, composer, 6, 4)
                            composer.J()
                        } else if (preview.showsIndicator) {
                            composer.P(-1455112475)
                            val indicatorModifier = r2_2.j(Modifier.Companion, 0f, 2f, 0f, 0f, 13)
                            val indicatorColor = (composer.Q(p2_2.a) as o2_2).a
                            Indicators.dot(6, 0, indicatorColor, composer, indicatorModifier)
                            composer.J()
                        } else {
                            composer.P(-1454911626)
                            composer.J()
                        }
                        composer.v()
                    } else {
                        composer.H()
                    }
                }
            }
        return Unit
    }
}
