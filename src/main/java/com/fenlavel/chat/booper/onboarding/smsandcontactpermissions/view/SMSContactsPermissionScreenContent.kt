/*
 * Renders the padded body of the SMS and contacts permission screen as a composable lambda that
 * takes PaddingValues, so a host that supplies insets can call it. invoke first decides whether it
 * may skip. It then emits an outer box whose modifier carries the padding and fills it with a
 * constraint layout. That layout's remembered measurer, scope, constraint set and two state
 * holders are shared by its measure policy, its helpers callback and its content lambda. While
 * state is not Completed, invoke also stacks a bottom box and column holding the button. The
 * layout content and the button's click handler read the same state and context.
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
import androidx.activity.i_2
import androidx.activity.j_2
import androidx.camera.camera2.internal.k1_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.semantics.n_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import com.google.accompanist.permissions.d_2
import com.google.android.gms.internal.mlkit_common.r_2
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import layoutsupport.LayoutSupport
import permissionstate.PermissionState

/**
 * Holds the inputs captured for one screen. state decides whether the bottom button exists, and it
 * goes to both the layout content and the click handler. The permission objects, userClickedNext
 * and both callbacks reach only the click handler. contactsPermission may be null and is forwarded
 * as is.
 */
internal class SMSContactsPermissionScreenContent(private val state: MutableState<PermissionState>,
                                   private val context: Context,
                                   private val onNextClicked: () -> Unit,
                                   private val contactsPermission: d_2?,
                                   private val userClickedNext: MutableState<Boolean>,
                                   private val smsPermission: com.google.accompanist.permissions.a_2,
                                   private val onReadyToProceed: () -> Unit) :
  (PaddingValues, Composer, Int) -> Unit {
    /**
     * Emits all UI through the given composer, starting groups and nodes in a fixed order so the
     * same slot positions are reused on each recomposition; the remembered values below depend on
     * that order.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether the padding values changed unless the caller already knows
        if ((changed and 14) == 0) {
            // composer.changed compares paddingValues with the value stored for this slot on the
            // previous pass, so the first composition yields 4 and an equal value on a later pass
            // yields 2.
            dirty = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // 91 masks bits 0, 1, 3, 4 and 6, and skipping is considered only when the result is
        // exactly 18. For example, changed 0 becomes dirty 2 or 4, and 2 and 91 is 2, so a call
        // with no caller flags never skips; changed 18 keeps dirty at 18 and may skip.
        if ((dirty and 91) == 18) {
            // Even with matching flags, the body is skipped only when the composer reports it may
            // skip; skipToGroupEnd then leaves the previously emitted UI in place.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier
        val colorSchemeLocal = ColorSchemeKt.a
        // Consuming the color scheme composition local here makes this body recompose when the
        // provided scheme changes.
        val backgroundColor = composer.consume(colorSchemeLocal).p
        val shape = s0_2.a
        // The same p value and shape s0_2.a are reused for the inner layout and the bottom box;
        // only this root modifier receives paddingValues.
        val rootModifier = PaddingKt.e(BackgroundKt.b(modifier, backgroundColor, shape).then(SizeKt.c), paddingValues)

        // Outer box holding the scrollable content and the bottom button area
        composer.startReplaceableGroup(733328855)
        val boxMeasurePolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.startReplaceableGroup(-1323940314)
        // The key hash, local map and materialized modifier are captured before the node starts,
        // because they describe the position and locals of the node about to be emitted.
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materialized = LayoutKt.c(rootModifier)
        if (composer.applier !is Applier<*>) {
            r_2.S()
        }
        composer.startReusableNode()
        // A new node is created only on first insertion; on later passes useNode reuses the
        // existing node so its state survives.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // These updater calls run on both creation and reuse, so a changed measure policy or local
        // map reaches an existing node.
        Updater.b(composer, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetCompositionLocalMap
        Updater.b(composer, localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when the node is new or the stored hash differs, which
        // avoids a redundant update when the position is unchanged.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            j_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        LayoutSupport.invokeMaterializer(0, materialized, SkippableUpdater(composer), composer, 2058660585)

        val boxScope = k_2.a
        // The inner modifier is built against box scope k_2.a and reads the color scheme local
        // again, so the outer and inner layers share the same color and shape.
        val layoutModifier = BackgroundKt.b(
            BackgroundKt.f(boxScope.g(SizeKt.e(modifier, 1.0f), Alignment.Companion.b), BackgroundKt.e(composer), false, 14),
            composer.consume(colorSchemeLocal).p,
            shape)
        composer.startReplaceableGroup(-2033384074)
        androidx.compose.animation.core.g_2.d(0, 0, null, 7)
        composer.startReplaceableGroup(-270254335)
        composer.endReplaceableGroup()
        // Density is read on every pass but is only used if the measurer has not been remembered
        // yet.
        val density = composer.consume(CompositionLocalsKt.e)
        val empty = Composer.Empty

        // Remembered state backing the constraint layout
        composer.startReplaceableGroup(-492369756)
        // Each remember block uses the same group key and relies on its position. Reordering these
        // five blocks would hand a stored value to the wrong cast and fail with a
        // ClassCastException.
        var rememberedMeasurer = composer.rememberedValue()
        if (rememberedMeasurer === empty) {
            // The measurer is built once with the density of the first composition; later passes
            // reuse it even if the density local changes.
            rememberedMeasurer = Measurer(density)
            composer.updateRememberedValue(rememberedMeasurer)
        }
        composer.endReplaceableGroup()
        val measurer = rememberedMeasurer as Measurer

        composer.startReplaceableGroup(-492369756)
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === empty) {
            // The scope is remembered before the constraint set, which is constructed from it, so
            // both refer to the same scope on every pass.
            rememberedScope = ConstraintLayoutScope()
            composer.updateRememberedValue(rememberedScope)
        }
        composer.endReplaceableGroup()
        val scope = rememberedScope as ConstraintLayoutScope

        composer.startReplaceableGroup(-492369756)
        var rememberedRemeasureRequester = composer.rememberedValue()
        if (rememberedRemeasureRequester === empty) {
            // remeasureRequester starts as false and is shared by the measure policy and the
            // helpers-changed callback.
            rememberedRemeasureRequester = cb_2.E0(false, r2_2.a)
            composer.updateRememberedValue(rememberedRemeasureRequester)
        }
        composer.endReplaceableGroup()
        val remeasureRequester = rememberedRemeasureRequester as MutableState<Boolean>

        composer.startReplaceableGroup(-492369756)
        var rememberedConstraintSet = composer.rememberedValue()
        if (rememberedConstraintSet === empty) {
            rememberedConstraintSet = ConstraintSetForInlineDsl(scope)
            composer.updateRememberedValue(rememberedConstraintSet)
        }
        composer.endReplaceableGroup()
        val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl

        composer.startReplaceableGroup(-492369756)
        var rememberedContentTracker = composer.rememberedValue()
        if (rememberedContentTracker === empty) {
            // contentTracker holds Unit and is shared between the measure policy and the content
            // lambda.
            rememberedContentTracker = cb_2.E0(Unit, w0_2.a)
            composer.updateRememberedValue(rememberedContentTracker)
        }
        composer.endReplaceableGroup()
        val contentTracker = rememberedContentTracker as MutableState<Unit>

        // The measure policy and callbacks are rebuilt on each pass, but they read the remembered
        // objects, so layout state persists across recompositions.
        val measurePolicy = `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$invoke$lambda$13$$inlined$ConstraintLayout$2`(
            contentTracker, measurer, constraintSet, remeasureRequester)
        val onHelpersChanged = `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$invoke$lambda$13$$inlined$ConstraintLayout$3`(
            remeasureRequester, constraintSet)
        // The content lambda is wrapped under key -1908965773 and receives the shared tracker and
        // scope plus state and context; the semantics lambda gets the measurer.
        LayoutKt.a(n_2.b(layoutModifier, false,
            `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$invoke$lambda$13$$inlined$ConstraintLayout$4`(measurer)),
            androidx.compose.runtime.internal.a_2.b(composer, -1908965773,
                `SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$invoke$lambda$13$$inlined$ConstraintLayout$5`(
                    contentTracker, scope, 0, onHelpersChanged, state, context)),
            measurePolicy, composer, 48, 0)
        // Closes group -2033384074, which was opened before the constraint layout objects.
        composer.endReplaceableGroup()

        // Bottom area with the button, shown until the state is completed
        composer.startReplaceableGroup(392632311)
        // Group 392632311 is started either way, so positions after it do not shift. Once state is
        // Completed, the button, its box and its column are no longer emitted, while the
        // constraint layout stays.
        if (state.value !is PermissionState.Completed) {
            val bottomModifier = SizeKt.e(
                boxScope.g(BackgroundKt.b(modifier, composer.consume(colorSchemeLocal).p, shape), Alignment.Companion.h),
                1.0f)
            val bottomAlignment = Alignment.Companion.e
            // The bottom box, and then the column nested inside it, repeat the outer box's node
            // sequence: obtain a measure policy, start the node, write the policy, locals and key
            // hash, then apply the modifier.
            composer.startReplaceableGroup(733328855)
            val bottomBoxPolicy = BoxKt.c(bottomAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val bottomKeyHash = composer.compoundKeyHash
            val bottomLocalMap = composer.currentCompositionLocalMap
            val bottomMaterialized = LayoutKt.c(bottomModifier)
            if (composer.applier !is Applier<*>) {
                r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, bottomBoxPolicy, setMeasurePolicy)
            Updater.b(composer, bottomLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != bottomKeyHash) {
                j_2.o(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
            }
            LayoutSupport.invokeMaterializer(0, bottomMaterialized, SkippableUpdater(composer), composer, 2058660585)

            val columnModifier = PaddingKt.j(modifier, 0.0f, 16f, 0.0f, 8f, 5)
            val horizontalAlignment = Alignment.Companion.n
            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy = androidx.compose.foundation.layout.n_2.a(androidx.compose.foundation.layout.g_2.c,
                horizontalAlignment,
                composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = LayoutKt.c(columnModifier)
            if (composer.applier !is Applier<*>) {
                r_2.S()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, columnMeasurePolicy, setMeasurePolicy)
            Updater.b(composer, columnLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                j_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            LayoutSupport.invokeMaterializer(0, columnMaterialized, SkippableUpdater(composer), composer, 2058660585)

            val buttonModifier = SizeKt.e(SizeKt.g(SizeKt.u(modifier, 256f, 325f), 48f), 1.0f)
            // The click handler gets onNextClicked, state, both permission objects,
            // userClickedNext, context and onReadyToProceed. This body never calls those callbacks
            // itself, so any step taken on click lives in that handler. The label comes from a
            // shared ComposableSingletons instance rather than a new lambda each pass.
            ButtonKt.a(`SMSContactsPermissionScreenKt$SMSContactsPermissionScreen$5$1$1$2$1$1`(onNextClicked, state,
                contactsPermission, userClickedNext, smsPermission, context, onReadyToProceed),
                buttonModifier, false, null, null, null, null, null, null,
                `ComposableSingletons$SMSContactsPermissionScreenKt`.buttonContent, composer, 805306416, 508)
            k1_2.q(SizeKt.g(modifier, 56f), composer)
            // The ends run innermost first: the column's groups and node close before the bottom
            // box's, mirroring the order in which they were started.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        i_2.t(composer)
    }
}
