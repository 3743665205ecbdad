/*
 * Composable wrappers for integer-keyed option pickers. optionSheet and optionListSheet pass the
 * caller's checked flag and onDismiss to sheet.a, along with df_2.a.current.c and fixed remaining
 * arguments; their content comes from RoomBridgeInfo or ComposerEmoji. optionPrompt and
 * optionGroup hold their own expanded flag in remembered state and hand it, with a setter, to
 * r8_2.a and to their content lambda. mappedOptionPrompt resolves resource ids to strings and then
 * delegates to optionPrompt.
 */
package app.settings.compose

import androidx.compose.material3.d8_2
import androidx.compose.material3.df_2
import androidx.compose.material3.r8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.j1_2

import com.fenlavel.chat.booper.settings.components.ComponentDefaults

import app.media.util.StringResources

@Composable
fun optionSheet(
    sheet: d8_2,
    modifier: Modifier = Modifier,
    options: Map<Int, Int>,
    onOptionSelected: (Int) -> Unit,
    index: Int,
    checked: Boolean,
    onDismiss: () -> Unit,
) {
    // Only checked, onDismiss, the color and the content vary here; every other positional
    // argument is fixed at null, false, false, 0L and two zero floats.
    sheet.a(
        checked,
        onDismiss,
        null,
        false,
        false,
        df_2.a.current.c,
        0L,
        0.0f,
        0.0f,
        { RoomBridgeInfo(options, index, onDismiss, onOptionSelected) },
    )
}

@Composable
fun optionListSheet(
    sheet: d8_2,
    modifier: Modifier = Modifier,
    list: List<Int>,
    onOptionSelected: (Int) -> Unit,
    index: Int,
    checked: Boolean,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // Read before the call and passed in sixth position, as optionSheet does inline; onRetry
    // reaches only the content lambda.
    val color = df_2.a.current.c
    sheet.a(
        checked,
        onDismiss,
        null,
        false,
        false,
        color,
        0L,
        0.0f,
        0.0f,
        { ComposerEmoji(list, index, onDismiss, onOptionSelected, onRetry) },
    )
}

@Composable
fun optionPrompt(
    headline: @Composable () -> Unit,
    checked: Boolean,
    index: Int,
    options: Map<Int, String>,
    onOptionSelected: (Int) -> Unit,
) {
    // Each prompt instance starts collapsed and owns this flag, so callers cannot open it
    // directly.
    var expanded by remember { mutableStateOf(false) }
    // Remembered so the setter stays one lambda across recompositions; writing expanded recomposes
    // this prompt, and both r8_2.a and the content see the new value.
    val valueCallback: (Boolean) -> Unit = remember { { expanded = it } }
    r8_2.a(
        expanded,
        valueCallback,
        null,
        { ChatAccountsComposable(headline, checked, options, index, onOptionSelected, expanded) },
    )
}

@Composable
fun mappedOptionPrompt(
    modifier: Modifier = Modifier,
    headline: @Composable () -> Unit,
    checked: Boolean = true,
    index: Int,
    options: Map<Int, Int>,
    onOptionSelected: (Int) -> Unit,
) {
    // Keys are kept and only values become strings, so index still refers to the same entries in
    // optionPrompt.
    val stringOptions = options.mapValues { (_, resId) -> StringResources.stringResource(resId) }
    // Keep the resolved map stable until the source options change
    val rememberedOptions = remember(options) { stringOptions }
    optionPrompt(headline, checked, index, rememberedOptions, onOptionSelected)
}

@Composable
fun optionGroup(
    modifier: Modifier = Modifier,
    impl: ComposableLambdaImpl,
    headline: (@Composable () -> Unit)? = null,
    width: Long = ComponentDefaults.getDefaultColor(),
    shape: j1_2 = d1_2.a,
    checked: Boolean = true,
    index: Int,
    list: List<Int>,
    onOptionSelected: (Int) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // Same local expansion pattern as optionPrompt; the styling parameters and onDismiss go only
    // to MessageTypes.
    var expanded by remember { mutableStateOf(false) }
    val valueCallback: (Boolean) -> Unit = remember { { expanded = it } }
    r8_2.a(
        expanded,
        valueCallback,
        null,
        { MessageTypes(list, modifier, checked, impl, width, shape, headline, index, onOptionSelected, onDismiss, expanded) },
    )
}
