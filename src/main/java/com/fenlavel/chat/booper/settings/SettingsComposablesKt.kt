/*
 * Builds the verification emojis screen. VerificationEmojisScreen puts the grid block from
 * VerificationEmojisSingletons inside a SettingsScaffold, and the grid calls VerificationEmojiText
 * once per entry of SAS_EMOJIS. Both functions fold their arguments into a dirty mask and call H()
 * when it shows no change. Both put a restart block in scope.d whenever a0() returns a scope.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.popover.PopoverSectionLambda
import com.fenlavel.util.SAS_EMOJIS

fun VerificationEmojisScreen(onBackPressed: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.i(192178064)
    val dirty = (if (restartComposer.D(onBackPressed)) 4 else 2) or changed
    if (restartComposer.s(dirty and 1, (dirty and 3) != 2)) {
        // Shifting by 3 moves onBackPressed's slot into the scaffold's second-argument bits, so
        // dirty 4 gives 32; 0x30006 is ORed in as is.
        SettingsScaffold(
            "Verification Emojis", onBackPressed, null, 0L, 0L, VerificationEmojisSingletons.content,
            restartComposer, ((dirty shl 3) and 0x70) or 0x30006, 28
        )
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = PopoverSectionLambda(changed, onBackPressed) as (Composer, Int) -> Unit
    }
}

fun VerificationEmojiText(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.i(541493272)
    val changedText = changed or (if (restartComposer.O(text)) 4 else 2)
    // Bit value 2 in defaults means no modifier was passed. The slot is then set to 0x30, and
    // Modifier replaces the argument below.
    val modifierDefault = defaults and 2
    val dirty: Int
    var modifierLocal: Modifier?
    if (modifierDefault != 0) {
        dirty = changedText or 0x30
        modifierLocal = modifier
    } else {
        modifierLocal = modifier
        dirty = changedText or (if (restartComposer.O(modifier)) 32 else 16)
    }
    // Skips only when bit 0 is clear and bits 1 and 4 are set. For example, changed 0 with both
    // checks false gives 2|16 = 18.
    if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
        modifierLocal = if (modifierDefault != 0) Modifier else modifierLocal
        val style = androidx.compose.ui.text.TextStyle.a(
            restartComposer.Q(rk_2.a).d, 0L,
            s2.g_2.f(56), null, null, null, 0L, 0, s2.g_2.f(80), null, null, 16646141
        )
        // dirty and 0x7e passes on bits 1-6, which are the text and modifier slots.
        li.b(
            text, modifierLocal!!, restartComposer.Q(androidx.compose.material3.p2_2.a).q,
            0L, null, null, null, 0L, v2.g_2(3), 0L, 0, false, 0, 0, null, style, restartComposer, dirty and 0x7e, 0, 130040
        )
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        // After a run with the default, modifierLocal is Modifier, so the restart block receives
        // that along with the original changed and defaults.
        scope.d = androidx.compose.foundation.text.contextmenu.internal.e0_2(text, modifierLocal, changed, defaults) as (Composer, Int) -> Unit
    }
}

/**
 * The verification emojis page's body: every SAS emoji in a grid over the page's padding. The block is the lowered
 * four-argument function the holder calls (a @Composable lambda here is itself a ComposableLambdaImpl, which the
 * holder's cast to Function4 refuses).
 */
object VerificationEmojisSingletons {
    @JvmField
    val content = composableLambdaInstance(
        -1493312874,
        false,
        { _: BoxScope, padding: PaddingValues, composer: Composer, changed: Int ->
            runComposable(composer, changed) {
            // Adaptive fits as many columns as it can, each at least 72 dp wide; a grid 360 dp
            // wide after padding gets 5.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(72.dp),
                modifier = Modifier.fillMaxSize().padding(padding),
            ) {
                // changed 0 with defaults 2 makes each cell fall back to the default Modifier.
                items(SAS_EMOJIS) { emoji -> VerificationEmojiText(emoji, null, currentComposer, 0, 2) }
            }
            }
        },
    )
}
