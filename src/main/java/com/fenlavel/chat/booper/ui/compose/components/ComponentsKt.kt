/*
 * Builds three composables that follow one pattern. Each opens a group on the passed Composer with
 * a fixed key and folds per-argument bits into the incoming changed word. It then emits its
 * content, or calls H when the test on those bits fails. Last, it sets a lambda on the restart
 * group that reruns the function with the same arguments and bit 0 set. ActionButton hands its
 * icon, text and outline lambdas to a container call. SearchField keeps a TextFieldValue of its
 * own, overwrites its text with the caller's string and passes it to HintTextField, which shows a
 * single-line BasicTextField over a hint while the text is empty.
 */
package com.fenlavel.chat.booper.ui.compose.components



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.text.r0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.jh_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextStyle
import shapes.AppShapes

/**
 * Each argument owns a slot in changed, starting at bit 1: modifier 0x6, onClick 0x30, icon 0x180,
 * text 0xc00, outline 0x6000, modifierFallback 0x30000. When the caller left a slot at zero, the
 * function asks O or D about that argument and stores the upper or lower value, e.g. 32 or 16 for
 * onClick.
 */
fun ActionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    icon: ComposableLambdaImpl,
    text: ComposableLambdaImpl,
    outline: ComposableLambdaImpl,
    modifierFallback: ModifierFallback?,
    elevation: Float,
    composer: Composer,
    changed: Int
) {
    var elevation2: Float
    val composer2 = composer.i(168167212)
    var changed2 = if ((changed and 6) == 0) (if (composer2.O(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        changed2 = changed2 or (if (composer2.D(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        changed2 = changed2 or (if (composer2.D(icon)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        changed2 = changed2 or (if (composer2.D(text)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        changed2 = changed2 or (if (composer2.D(outline)) 16384 else 8192)
    }
    // The elevation slot is forced to 0x180000 whatever the caller sent, so bit 19 is always set
    // for the test below.
    changed2 = (if ((0x30000 and changed) == 0) changed2 or (if (composer2.O(modifierFallback)) 131072 else 65536) else changed2) or 0x180000
    // The mask 0x92493 covers bit 0 and the low bit of every slot, and 599186 is 0x92492. The else
    // path therefore runs only when bit 0 is clear and all seven slots hold their lower value,
    // e.g. modifier 2, onClick 16, icon 128, elevation 0x80000.
    if (composer2.s(changed2 and 1, (0x92493 and changed2) != 599186)) {
        // On this path the elevation parameter is not read: 8 is used, and it is also what the
        // restart lambda carries.
        elevation2 = 8f
        // A null modifierFallback leaves the base Modifier as the fallback.
        val resolvedModifier = modifierFallback?.resolved ?: Modifier
        val horizontalPadding = 16f
        val paddedModifier = r2_2.j(
            SizeKt.e(modifier.then(resolvedModifier), 1f),
            horizontalPadding, elevation2, horizontalPadding, 0f, 8
        )
        val containerColor = composer2.Q(p2_2.a).G
        // changed2 shr 3 and 0xe moves onClick's slot into the callee's first slot, because
        // onClick is its first argument: 32 becomes 4 and 16 becomes 2.
        jh_2.c(
            onClick,
            paddedModifier,
            false,
            AppShapes.surfaceShape,
            containerColor,
            0L,
            0f,
            0f,
            null,
            null,
            androidx.compose.runtime.internal.k_2.c(-482284287, r0_2(icon, text, outline), composer2),
            composer2,
            changed2 shr 3 and 0xe,
            996
        )
    } else {
        composer2.H()
        // On the else path the caller's elevation is kept, so a later rerun passes it on
        // unchanged.
        elevation2 = elevation
    }
    val endRestartGroup = composer2.a0()
    if (endRestartGroup != null) {
        // The restart lambda ignores its Int and reuses the caller's original changed with bit 0
        // set, not changed2. The slot bits are therefore recomputed on each rerun.
        endRestartGroup.d = { composer3: Composer, _: Int ->
            ActionButton(
                modifier,
                onClick,
                icon,
                text,
                outline,
                modifierFallback,
                elevation2,
                composer3,
                changed or 1
            )
        }
    }
}

/**
 * This uses the same slot layout as ActionButton, except that the RowScope receiver takes the
 * first slot, followed by searchFieldValue, onValueChange, hint and modifier.
 */
fun RowScope.HintTextField(
    searchFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    hint: String,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composer2 = composer.i(1252303143)
    var changed2 = if ((changed and 6) == 0) (if (composer2.O(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        changed2 = changed2 or (if (composer2.O(searchFieldValue)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        changed2 = changed2 or (if (composer2.D(onValueChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        changed2 = changed2 or (if (composer2.O(hint)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        changed2 = changed2 or (if (composer2.O(modifier)) 16384 else 8192)
    }
    // 0x2493 against 9362 (0x2492) applies the same rule over five slots: the else path needs bit
    // 0 clear and every slot at its lower value.
    if (composer2.s(changed2 and 1, (changed2 and 0x2493) != 9362)) {
        val weightedModifier = b(modifier, 1f, true)
        val bodyStyle = composer2.Q(rk_2.a).i
        val colorSchemeLocal = p2_2.a
        val textStyle = TextStyle.a(
            bodyStyle, composer2.Q(colorSchemeLocal).q, 0L, null, null, null, 0L, 0, 0L, null, null, 16777214
        )
        val cursorBrush = k1_2(composer2.Q(colorSchemeLocal).a)
        // With autocorrect off, the keyboard does not rewrite typed search terms.
        val keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Text)
        // The hint shows in the field's own style, dimmed, while the field is empty.
        val hintColor = composer2.Q(colorSchemeLocal).onSurfaceVariant
        // Box draws its children in order, so the inner field lies over the hint. The empty check
        // reads the searchFieldValue captured in this pass.
        val decorationBox: @androidx.compose.runtime.Composable (@androidx.compose.runtime.Composable () -> Unit) -> Unit = { innerTextField ->
            Box {
                if (searchFieldValue.text.isEmpty()) Text(hint, style = textStyle, color = hintColor)
                innerTextField()
            }
        }
        // Shifting by 3 lines up searchFieldValue (0x30) and onValueChange (0x180) with the
        // callee's first two slots, 0xe and 0x70: 32 becomes 4 and 256 becomes 32. The other slots
        // are dropped.
        val shiftedChanged = changed2 shr 3
        runComposable(composer2, (shiftedChanged and 0xe) or (shiftedChanged and 0x70)) {
            BasicTextField(
                searchFieldValue, onValueChange, weightedModifier, textStyle = textStyle,
                keyboardOptions = keyboardOptions, singleLine = true, cursorBrush = cursorBrush,
                decorationBox = decorationBox,
            )
        }
    } else {
        composer2.H()
    }
    val endRestartGroup = composer2.a0()
    if (endRestartGroup != null) {
        endRestartGroup.d = { composer3: Composer, _: Int ->
            HintTextField(
                searchFieldValue,
                onValueChange,
                hint,
                modifier,
                composer3,
                changed or 1
            )
        }
    }
}

/**
 * The function holds the TextFieldValue itself, so the caller only needs to store a String.
 */
fun RowScope.SearchField(
    searchText: String,
    onSearchValueChanged: (String) -> Unit,
    hint: String,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composer2 = composer.i(-300253990)
    var changed2 = if ((changed and 6) == 0) (if (composer2.O(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        changed2 = changed2 or (if (composer2.O(searchText)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        changed2 = changed2 or (if (composer2.D(onSearchValueChanged)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        changed2 = changed2 or (if (composer2.O(hint)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        changed2 = changed2 or (if (composer2.O(modifier)) 16384 else 8192)
    }
    if (composer2.s(changed2 and 1, (changed2 and 0x2493) != 9362)) {
        var rememberedState = composer2.B()
        val empty = Composer.Companion.a
        // A new state, seeded with this pass's searchText, is built only when B() yields the empty
        // marker. Otherwise the object B() returned is reused, so later searchText values reach
        // the field only through the copy below.
        if (rememberedState === empty) {
            rememberedState = androidx.compose.runtime.o_2.k(TextFieldValue(searchText))
            composer2.t(rememberedState)
        }
        val fieldState = rememberedState as MutableState<Any?>
        // Keep the remembered selection but always show the current search text
        val searchFieldValue2 = (fieldState.value as TextFieldValue).copy(text = searchText)
        // 0x380 spans the callback's slot plus bit 9. The test holds only when those bits read
        // exactly 256, the value the D branch adds when it returns true; 128 keeps the stored
        // lambda.
        val callbackChanged = (changed2 and 0x380) == 256
        var rememberedValue = composer2.B()
        // The lambda is rebuilt when the callback slot reads 256 or nothing was stored, so a new
        // onSearchValueChanged does not sit behind an old closure.
        if (callbackChanged || rememberedValue === empty) {
            // The field keeps the whole value (selection too); the caller gets its text.
            rememberedValue = { value: TextFieldValue ->
                fieldState.value = value
                onSearchValueChanged(value.text)
            }
            composer2.t(rememberedValue)
        }
        // 0xfc0e keeps the receiver slot (0xe) and the hint and modifier slots (0xfc00), which sit
        // at the same places in HintTextField. It clears bits 4–9, so HintTextField checks the new
        // TextFieldValue and lambda itself.
        @Suppress("UNCHECKED_CAST")
        HintTextField(
            searchFieldValue2,
            rememberedValue as (TextFieldValue) -> Unit,
            hint,
            modifier,
            composer2,
            changed2 and 0xfc0e
        )
    } else {
        composer2.H()
    }
    val endRestartGroup = composer2.a0()
    if (endRestartGroup != null) {
        endRestartGroup.d = { composer3: Composer, _: Int ->
            SearchField(
                searchText,
                onSearchValueChanged,
                hint,
                modifier,
                composer3,
                changed or 1
            )
        }
    }
}
