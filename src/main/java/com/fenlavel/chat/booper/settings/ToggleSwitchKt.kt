/*
 * Draws a toggle as a 48-sized surface whose border and content follow three animated colors, each
 * animated over 300. The primary color animates toward activeColor. The two other colors switch
 * between inactiveColor and the theme color q depending on checked. The animated states, checked
 * and toggle go to ToggleSwitchContent, and a restart block keeps the arguments.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.jh_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun ToggleSwitch(
    checked: Boolean,
    activeColor: Long,
    inactiveColor: Long,
    toggle: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.i(1248667269)
    // Every slot is filled unconditionally, and modifier's slot always gets 0x6000. The test below
    // skips only when bit 0 is clear and bits 1, 4, 7, 10 and 13 are set. With changed 0 and all
    // four checks false, dirty is 2|16|128|1024|0x6000 = 25746, and 25746 and 0x2493 = 9362.
    val dirty = changed or (if (restartComposer.c(checked)) 4 else 2) or (if (restartComposer.f(activeColor)) 32 else 16) or
        (if (restartComposer.f(inactiveColor)) 256 else 128) or (if (restartComposer.D(toggle)) 2048 else 1024) or
        0x6000
    val modifierLocal: Modifier?
    if (restartComposer.s(dirty and 1, (dirty and 0x2493) != 9362)) {
        // The shift moves activeColor's slot from bits 4-6 to bits 1-3, its place as the
        // animation's first argument, so 32 becomes 4.
        val primaryColor = androidx.compose.animation.p0_2.a(
            activeColor,
            androidx.compose.animation.core.i_2.d(300, 0, null, 6), "primaryColorAnim", restartComposer,
            ((dirty shr 3) and 0xe) or 0x1b0, 8
        )
        val onPrimaryTarget: Long
        // When checked, onPrimary targets inactiveColor and onSurface targets q. When unchecked
        // the two swap, so exactly one target is taken from inactiveColor at a time.
        if (checked) {
            restartComposer.P(1673383054)
            restartComposer.Y(false)
            onPrimaryTarget = inactiveColor
        } else {
            restartComposer.P(1673384366)
            onPrimaryTarget = (restartComposer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q
            restartComposer.Y(false)
        }
        val onPrimaryColor = androidx.compose.animation.p0_2.a(
            onPrimaryTarget,
            androidx.compose.animation.core.i_2.d(300, 0, null, 6), "onPrimaryColorAnim", restartComposer, 432, 8
        )
        val onSurfaceTarget: Long
        if (!checked) {
            restartComposer.P(1673390542)
            restartComposer.Y(false)
            onSurfaceTarget = inactiveColor
        } else {
            restartComposer.P(1673391854)
            onSurfaceTarget = (restartComposer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q
            restartComposer.Y(false)
        }
        val onSurfaceColor = androidx.compose.animation.p0_2.a(
            onSurfaceTarget,
            androidx.compose.animation.core.i_2.d(300, 0, null, 6), "onSurfaceColorAnim", restartComposer, 432, 8
        )
        val sizeModifier = SizeKt.g(Modifier, 48)
        val shape: a1.e_2 = a1.f_2.a
        // The border reads primaryColor's current value, with width 1.
        val border = ag.p_2.a((primaryColor.value as androidx.compose.ui.graphics.e0_2).a, 1)
        jh_2.a(
            sizeModifier, shape, androidx.compose.ui.graphics.e0_2.l, 0L, 0.0f, 0.0f, border,
            androidx.compose.runtime.internal.k_2.c(
                -2026968864,
                ToggleSwitchContent(checked, primaryColor, toggle, onSurfaceColor, onPrimaryColor), restartComposer
            ),
            restartComposer,
            12583296, 56
        )
        // The surface is always laid out from a fresh Modifier; the passed one is only kept for recomposition.
        modifierLocal = Modifier
    } else {
        restartComposer.H()
        modifierLocal = modifier
    }
    // The restart block gets Modifier after a run and the caller's modifier after a skip, plus the
    // original changed.
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ToggleSwitchRestartBlock(checked, activeColor, inactiveColor, toggle, modifierLocal, changed)
    }
}
