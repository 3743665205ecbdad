// Stand-in for foundation's Clickable.kt facade under its minified name `z_2`, as the app's
// lowered code calls it (argument orders as the shipped copies take them):
// `c(default, modifier, onClick, onClickLabel, enabled)` Modifier.clickable(enabled, onClickLabel,
// role, interactionSource, onClick) (mask bits enabled 0, onClickLabel 1, role 2,
// interactionSource 3); `b(modifier, interactionSource, indication, enabled, onClickLabel,
// onClick, default)` Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role,
// onClick) (mask bits 2-4: enabled, onClickLabel, role); `e(modifier, onClick, onDoubleClick,
// onLongClick, default)` Modifier.combinedClickable (mask bits onLongClick 4, onDoubleClick 5).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.ui.Modifier

object z_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(default: Int, modifier: Modifier, onClick: Function0<*>, onClickLabel: String?, enabled: Boolean): Modifier =
        modifier.clickable(
            enabled = if (isDefault(default, 0)) true else enabled,
            onClickLabel = if (isDefault(default, 1)) null else onClickLabel,
            onClick = onClick as () -> Unit,
        )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?,
        enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, default: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if (isDefault(default, 2)) true else enabled,
        onClickLabel = if (isDefault(default, 3)) null else onClickLabel,
        onClick = onClick as () -> Unit,
    )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(modifier: Modifier, onClick: Function0<*>, onDoubleClick: Function0<*>?, onLongClick: Function0<*>?, default: Int): Modifier =
        modifier.combinedClickable(
            onLongClick = if (isDefault(default, 4)) null else onLongClick as (() -> Unit)?,
            onDoubleClick = if (isDefault(default, 5)) null else onDoubleClick as (() -> Unit)?,
            onClick = onClick as () -> Unit,
        )
}
