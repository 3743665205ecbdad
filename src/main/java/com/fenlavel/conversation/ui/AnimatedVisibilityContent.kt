/*
 * Supplies two composable bodies for an AnimatedVisibilityScope, chosen by the kind set in
 * whichever constructor built the instance. Kind 0 remembers a dismiss lambda and an interaction
 * source, builds a modifier chain around that lambda and hands OverlayBoxContent to a layout call.
 * Kind 1 picks a vector icon from enabled, remembers a NotificationPolicyAction and shows it
 * through RoomInfoIconAction with the bypass-DND label. The subject and secondary fields hold
 * different types per kind, so the casts in invoke hold only when kind matches the constructor
 * that set them.
 */
package com.fenlavel.conversation.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.details.NotificationPolicyAction
import com.fenlavel.conversation.ui.components.details.RoomInfoComposables

/**
 * Generic lambda class for AnimatedVisibilityScope content.
 * Kind 0: full-size clickable overlay box
 * Kind 1: RoomInfoIconAction for bypass DND
 */
class AnimatedVisibilityContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Set only by the constructors: 1 by the Context constructor and 0 by the all-state
     * constructor; invoke treats any value other than 0 as kind 1.
     */
    val kind: Int
    val enabled: Boolean
    /**
     * A Context for kind 1 and a MutableState for kind 0; invoke casts it by kind, so the wrong
     * type would throw ClassCastException.
     */
    val subject: Any
    /**
     * The toggle callback for kind 1 and a second MutableState for kind 0, cast in invoke the same
     * way as subject.
     */
    val secondary: Any
    val state: MutableState<*>

    constructor(context: Context, state: MutableState<*>, onToggle: Function1<*, *>, enabled: Boolean) {
        kind = 1
        this.enabled = enabled
        subject = context
        secondary = onToggle
        this.state = state
    }

    constructor(state: MutableState<*>, subject: MutableState<*>, enabled: Boolean, secondary: MutableState<*>) {
        kind = 0
        this.state = state
        this.subject = subject
        this.enabled = enabled
        this.secondary = secondary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changedParams: Int
    ) {
        when (kind) {
            0 -> {
                val subjectState = subject as MutableState<*>
                val secondaryState = secondary as MutableState<*>
                // Remembered with no key check, so the lambda built on first composition is reused
                // on every recomposition and keeps the state and subjectState it captured then.
                var dismissAction = composer.rememberedValue()
                val state = this.state
                if (dismissAction === Composer.Empty) {
                    dismissAction = androidx.compose.foundation.text.contextmenu.internal.b_2(state, 11, subjectState)
                    composer.updateRememberedValue(dismissAction)
                }
                // The same onDismiss instance goes to yi.d_2.a, to the modifier chain and to
                // OverlayBoxContent, so all three share one lambda.
                val onDismiss = dismissAction as () -> Unit
                yi.d_2.a(false, onDismiss, composer, 48, 1)
                val sizeModifier = SizeKt.c(Modifier, 1.0f)
                val backgroundModifier = BackgroundKt.b(
                    (composer.consume(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).n,
                    sizeModifier,
                    androidx.compose.ui.graphics.d1_2.a
                )
                // This is a second remembered slot read after the first, so these rememberedValue
                // calls must keep the same order on every recomposition.
                var interactionSource = composer.rememberedValue()
                if (interactionSource === Composer.Empty) {
                    interactionSource = androidx.compose.foundation.interaction.j()
                    composer.updateRememberedValue(interactionSource)
                }
                val clickableModifier = ug.a_2.x(
                    backgroundModifier,
                    interactionSource as MutableInteractionSource,
                    null,
                    false,
                    null,
                    null,
                    onDismiss,
                    60
                )
                // The overlay content receives enabled, onDismiss, state and secondaryState, plus
                // the constant 0.
                val content = androidx.compose.runtime.internal.k_2.c(
                    109861995,
                    OverlayBoxContent(enabled, onDismiss, state, secondaryState, 0),
                    composer
                )
                androidx.compose.foundation.layout.b0_2.a(
                    clickableModifier,
                    androidx.compose.ui.d_2.a_2.e,
                    false,
                    content,
                    composer,
                    3120,
                    4
                )
            }

            else -> {
                val context = subject as Context
                val onToggle = secondary as Function1<*, *>
                val enabled = this.enabled
                val bypassIcon: ImageVector
                // enabled picks between two icons; each branch passes its own constant to
                // composer.P, and the single composer.J after the painter pairs with whichever
                // branch ran.
                if (enabled) {
                    composer.P(-635835231)
                    bypassIcon = g1.f_2.a()
                } else {
                    composer.P(-635832957)
                    bypassIcon = h1.d_2.a()
                }
                val painter = VectorPainterKt.rememberVectorPainter(bypassIcon, composer)
                composer.J()
                // The toggle action is rebuilt when this combined check is true or when nothing is
                // remembered yet; state is not part of the check.
                val changed = composer.D(context) or composer.O(onToggle) or composer.changed(enabled)
                var toggleAction = composer.rememberedValue()
                if (changed || toggleAction === Composer.Empty) {
                    toggleAction = NotificationPolicyAction(context, state, onToggle, enabled)
                    composer.updateRememberedValue(toggleAction)
                }
                RoomInfoComposables.RoomInfoIconAction(
                    painter,
                    R.string.room_info_action_bypass_dnd,
                    toggleAction as () -> Unit,
                    null,
                    null,
                    false,
                    null,
                    composer,
                    8,
                    120
                )
            }
        }
    }
}
