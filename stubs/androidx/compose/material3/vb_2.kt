// Stand-in for material3's ModalBottomSheet.kt facade under its minified name `vb_2`, as the app's
// lowered code calls it: `a` ModalBottomSheet(onDismissRequest, modifier, sheetState,
// sheetMaxWidth, sheetGesturesEnabled, shape, containerColor, contentColor, tonalElevation,
// scrimColor, dragHandle, contentWindowInsets, properties, content) (mask bits in that order;
// arguments left out take the library's defaults), `f(confirmValueChange, changed, composer,
// default)` the shipped rememberModalBottomSheetState, whose copy keeps skipPartiallyExpanded =
// true inside.
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object vb_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        onDismissRequest: Function0<*>, modifier: Any?, sheetState: SheetState?, sheetMaxWidth: Any?,
        sheetGesturesEnabled: Boolean, shape: Shape?, containerColor: Any?, contentColor: Any?,
        tonalElevation: Any?, scrimColor: Any?, dragHandle: ((Composer, Int) -> Any?)?,
        contentWindowInsets: ((Composer, Int) -> Any?)?, properties: ModalBottomSheetProperties?,
        content: (ColumnScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        val container = if (isDefault(default, 6)) BottomSheetDefaults.ContainerColor else colorOf(containerColor)
        val handle: (@Composable () -> Unit)? =
            if (isDefault(default, 10)) ({ BottomSheetDefaults.DragHandle() })
            else dragHandle?.let { lowered -> { lowered(currentComposer, 0) } }
        val insets: @Composable () -> WindowInsets =
            if (isDefault(default, 11) || contentWindowInsets == null) ({ BottomSheetDefaults.windowInsets })
            else ({ contentWindowInsets(currentComposer, 0) as WindowInsets })
        ModalBottomSheet(
            onDismissRequest = onDismissRequest as () -> Unit,
            modifier = modifierOf(modifier),
            sheetState = if (isDefault(default, 2) || sheetState == null) rememberModalBottomSheetState() else sheetState,
            sheetMaxWidth = if (isDefault(default, 3)) BottomSheetDefaults.SheetMaxWidth else dpOf(sheetMaxWidth),
            sheetGesturesEnabled = if (isDefault(default, 4)) true else sheetGesturesEnabled,
            shape = if (isDefault(default, 5) || shape == null) BottomSheetDefaults.ExpandedShape else shape,
            containerColor = container,
            contentColor = if (isDefault(default, 7)) contentColorFor(container) else colorOf(contentColor),
            tonalElevation = if (isDefault(default, 8)) 0.dp else dpOf(tonalElevation),
            scrimColor = if (isDefault(default, 9)) BottomSheetDefaults.ScrimColor else colorOf(scrimColor),
            dragHandle = handle,
            contentWindowInsets = insets,
            properties = if (isDefault(default, 12) || properties == null) ModalBottomSheetProperties() else properties,
        ) { content(this, currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(confirmValueChange: Function1<*, *>, changed: Int, composer: Composer, default: Int): SheetState =
        evalLowered(composer) {
            rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = confirmValueChange as (SheetValue) -> Boolean,
            )
        }
}
