/*
 * Emits the body of a ConstraintLayout as a Compose composable lambda. It builds a constrained box
 * holding a full-width column with a padded heading text, then a second constrained box whose
 * contents follow the current PermissionState. Each layout node is emitted with the same steps:
 * open groups, build a measure policy, create or reuse a node, push policy, locals and key hash,
 * then open its content. Groups and nodes are later closed in reverse order. Two refs from scope
 * link the boxes, with the status box's constraints remembered against the title ref, and context
 * reaches only the click handler of the Denied branch's button.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.activity.j_2
import androidx.activity.k_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.v1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import outline.ComposeOutlines
import permission.PermissionState
import typography.TextStyles

/**
 * Content of the permission screen's ConstraintLayout: a title and, below it,
 * a status area whose rows depend on the current permission state.
 */
class ConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val state: MutableState<PermissionState>,
    val context: Context
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Skips the whole body when the flags report no changed inputs and the composer allows
        // skipping, so the previous output stays in place untouched.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written on every pass that is not skipped, before any ref is taken, so anything
            // observing contentTracker sees that this content ran again.
            contentTracker.value = Unit
            scope.d()
            scope.c()
            // The title and status refs come from two successive scope.b() calls; the status
            // constraints below are built from titleRef, so the status area is positioned relative
            // to the title.
            val titleRef = scope.b()
            val statusRef = scope.b()
            // Base modifier that starts every modifier chain in this method, so each child's
            // modifiers begin from the same value.
            val modifier = g_2.a_2.c
            // Attaches TitleConstraints to the title box through its ref; this modified chain
            // becomes the box node's modifier via LayoutKt.c below.
            val titleModifier = ConstraintLayoutScope.a(modifier, titleRef, TitleConstraints)
            composer.startReplaceableGroup(733328855)
            val topStart = Alignment.a_2.a
            // Box measure policy with top-start alignment; the false argument is passed as is and
            // this policy is pushed into the node by the first Updater.b call.
            val titleBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            // The compound key hash and current composition locals are captured before the node is
            // created so they can be stored on it right after.
            val titleBoxKeyHash = composer.compoundKeyHash
            val titleBoxLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val titleBoxContent = LayoutKt.c(titleModifier)
            // Node emission requires an Applier; otherwise r_2.S() runs and a NullPointerException
            // is thrown, so nothing below runs without one.
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On the first composition a fresh node is built from nodeFactory; on later passes the
            // existing node at this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.b(composer, titleBoxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.b(composer, titleBoxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs,
            // which avoids a redundant update on ordinary recompositions.
            if (composer.inserting || composer.rememberedValue() != titleBoxKeyHash) {
                j_2.o(titleBoxKeyHash, composer, titleBoxKeyHash, setKeyHash)
            }
            // Opens the box's content; every later start call up to the matching end and endNode
            // calls nests inside this box node.
            ComposeOutlines.startContentGroup(0, titleBoxContent, v1_2(composer), composer, 2058660585)
            val fillWidth = SizeKt.e(modifier, 1.0f)
            val start = Alignment.a_2.n
            composer.startReplaceableGroup(-483455358)
            val top = androidx.compose.foundation.layout.g_2.c
            // Column policy with top vertical arrangement and start horizontal alignment, reused
            // for the status step columns further down.
            val titleColumnPolicy = n_2.a(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val titleColumnKeyHash = composer.compoundKeyHash
            val titleColumnLocals = composer.currentCompositionLocalMap
            val titleColumnContent = LayoutKt.c(fillWidth)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.b(composer, titleColumnPolicy, setMeasurePolicy)
            Updater.b(composer, titleColumnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleColumnKeyHash) {
                j_2.o(titleColumnKeyHash, composer, titleColumnKeyHash, setKeyHash)
            }
            ComposeOutlines.startContentGroup(0, titleColumnContent, v1_2(composer), composer, 2058660585)
            val headingStyle = TextStyles.heading
            // Title style derived from the shared heading style with a fixed color; all other
            // arguments are passed as given.
            val titleStyle = androidx.compose.ui.text.z_2.a(0, 16777214, k1_2.g(4285813247L), 0L, 0L,
                    0L, null, headingStyle, null, null, null)
            val titlePadding = 72f
            // Heading text with 72 on three sides of its padding and 0 on the fourth, a
            // text-alignment style, and titleStyle; the 54 and 65020 values are passed as given.
            TextKt.b("Connect to iMessage", PaddingKt.j(modifier, titlePadding, titlePadding, titlePadding, 0.0f, 8), 0L, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65020)
            // Reports whether titleRef differs from the value recorded at this position, which
            // decides whether the remembered constraints must be rebuilt.
            val titleRefChanged = android.support.v4.media.session.a_2.t(composer, 1157296644, titleRef)
            var statusConstraints = composer.rememberedValue()
            // StatusConstraints is rebuilt only on the first pass or when titleRef changed;
            // otherwise the stored instance is reused so the status modifier keeps the same
            // constraint object.
            if (titleRefChanged || statusConstraints === Composer.Empty) {
                statusConstraints = StatusConstraints(titleRef)
                composer.updateRememberedValue(statusConstraints)
            }
            composer.endReplaceableGroup()
            // The status box's modifier chain: constrained through statusRef with the remembered
            // constraints, size-limited with 0 and 326, then padded with 80 and 68 in its second
            // and fourth padding values.
            val statusModifier = PaddingKt.j(SizeKt.v(ConstraintLayoutScope.a(modifier, statusRef, statusConstraints as Function1<*, *>), 0.0f, 326f, 1), 0.0f, 80f, 0.0f, 68f,
                    5)
            composer.startReplaceableGroup(733328855)
            // The status box uses the same top-start box policy as the title box but gets its own
            // key hash, locals and node.
            val statusBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val statusBoxKeyHash = composer.compoundKeyHash
            val statusBoxLocals = composer.currentCompositionLocalMap
            val statusBoxContent = LayoutKt.c(statusModifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.internal.mlkit_common.r_2.S()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.b(composer, statusBoxPolicy, setMeasurePolicy)
            Updater.b(composer, statusBoxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != statusBoxKeyHash) {
                j_2.o(statusBoxKeyHash, composer, statusBoxKeyHash, setKeyHash)
            }
            ComposeOutlines.startContentGroup(0, statusBoxContent, v1_2(composer), composer, 2058660585)
            // Reading state.value during composition subscribes this body to it, so a new
            // PermissionState triggers recomposition and may select another branch.
            val value = state.value
            val isNotRequested = value == PermissionState.NotRequested
            val rowScope = r0_2.a
            val topAlignment = Alignment.a_2.j
            // NotRequested, Requesting and Waiting share one layout: a pending icon, a connector
            // and a final icon in a row, followed by StepFooter.
            if (isNotRequested || value == PermissionState.Requesting || value == PermissionState.Waiting) {
                // Each branch opens its own distinctly keyed group, so switching state replaces
                // the previous branch's content instead of reusing its nodes.
                composer.startReplaceableGroup(-672832091)
                val stepsModifier = SizeKt.e(modifier, 1.0f)
                composer.startReplaceableGroup(-483455358)
                val stepsPolicy = n_2.a(top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val stepsKeyHash = composer.compoundKeyHash
                val stepsLocals = composer.currentCompositionLocalMap
                val stepsContent = LayoutKt.c(stepsModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, stepsPolicy, setMeasurePolicy)
                Updater.b(composer, stepsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != stepsKeyHash) {
                    j_2.o(stepsKeyHash, composer, stepsKeyHash, setKeyHash)
                }
                ComposeOutlines.startContentGroup(0, stepsContent, v1_2(composer), composer, 2058660585)
                val arrangementStart = androidx.compose.foundation.layout.g_2.e
                val rowModifier = SizeKt.e(modifier, 1.0f)
                composer.startReplaceableGroup(693286680)
                // Row policy with start arrangement and topAlignment; the row is given the
                // full-width modifier built just above it.
                val rowPolicy = p0_2.a(arrangementStart, topAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    j_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeOutlines.startContentGroup(0, rowContent, v1_2(composer), composer, 2058660585)
                // The three calls run in this order, which is the left-to-right order of the icons
                // and connector inside the row.
                PendingStepIcon(composer, 0)
                StepConnector(rowScope, composer, 6)
                FinalStepIcon(composer, 0)
                // Closes the row's content, node and groups, so StepFooter below becomes the next
                // child of the column rather than part of the row.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // StepFooter sits under the row in the column; StepFooter appears in this branch
                // and in the Granted branch.
                StepFooter(composer, 0)
                // Closes the column and the group opened for this branch, returning to the status
                // box's content.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else if (value == PermissionState.Granted) {
                composer.startReplaceableGroup(-672831430)
                val stepsModifier = SizeKt.e(modifier, 1.0f)
                composer.startReplaceableGroup(-483455358)
                val stepsPolicy = n_2.a(top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val stepsKeyHash = composer.compoundKeyHash
                val stepsLocals = composer.currentCompositionLocalMap
                val stepsContent = LayoutKt.c(stepsModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, stepsPolicy, setMeasurePolicy)
                Updater.b(composer, stepsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != stepsKeyHash) {
                    j_2.o(stepsKeyHash, composer, stepsKeyHash, setKeyHash)
                }
                ComposeOutlines.startContentGroup(0, stepsContent, v1_2(composer), composer, 2058660585)
                val arrangementStart = androidx.compose.foundation.layout.g_2.e
                val rowModifier = SizeKt.e(modifier, 1.0f)
                composer.startReplaceableGroup(693286680)
                val rowPolicy = p0_2.a(arrangementStart, topAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    j_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeOutlines.startContentGroup(0, rowContent, v1_2(composer), composer, 2058660585)
                // The only difference from the pending row is this first icon; the connector and
                // final icon are the same calls with the same flags.
                CompletedStepIcon(composer, 0)
                StepConnector(rowScope, composer, 6)
                FinalStepIcon(composer, 0)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                StepFooter(composer, 0)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else if (value == PermissionState.Denied) {
                composer.startReplaceableGroup(-672830761)
                val stepsModifier = SizeKt.e(modifier, 1.0f)
                composer.startReplaceableGroup(-483455358)
                val stepsPolicy = n_2.a(top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val stepsKeyHash = composer.compoundKeyHash
                val stepsLocals = composer.currentCompositionLocalMap
                val stepsContent = LayoutKt.c(stepsModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, stepsPolicy, setMeasurePolicy)
                Updater.b(composer, stepsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != stepsKeyHash) {
                    j_2.o(stepsKeyHash, composer, stepsKeyHash, setKeyHash)
                }
                ComposeOutlines.startContentGroup(0, stepsContent, v1_2(composer), composer, 2058660585)
                val arrangementStart = androidx.compose.foundation.layout.g_2.e
                val rowModifier = SizeKt.e(modifier, 1.0f)
                composer.startReplaceableGroup(693286680)
                val rowPolicy = p0_2.a(arrangementStart, topAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.applier !is Applier<*>) {
                    com.google.android.gms.internal.mlkit_common.r_2.S()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    j_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeOutlines.startContentGroup(0, rowContent, v1_2(composer), composer, 2058660585)
                CompletedStepIcon(composer, 0)
                StepConnector(rowScope, composer, 6)
                FinalStepIcon(composer, 0)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // A new ActionButtonClick built from context is passed on every composition of
                // this branch; context is not used anywhere else in this method.
                ActionButton(ActionButtonClick(context), composer, 0)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Any other state emits an empty keyed group, so the status box keeps a consistent
                // group structure while showing nothing.
                composer.startReplaceableGroup(-672830048)
                composer.endReplaceableGroup()
            }
            // Runs after whichever branch was taken, on every pass that was not skipped.
            k_2.v(composer)
        }
    }
}
