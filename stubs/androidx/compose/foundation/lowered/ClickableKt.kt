// Stand-in for foundation's Clickable.kt facade (ClickableKt), which Kotlin source can't name,
// with the members the app's lowered code calls: `c` Modifier.clickable(enabled, onClickLabel,
// role, onClick) with its default mask (the four-argument copy leaves label and role out), `f`
// Modifier.combinedClickable(enabled, ..., onLongClick, ..., onClick) trimmed to enabled and the
// two callbacks (mask bits: enabled 0, onClickLabel 1, role 2, onLongClickLabel 3, onLongClick 4,
// onDoubleClick 5).
package androidx.compose.foundation.lowered

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

object ClickableKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, default: Int): Modifier =
        modifier.clickable(
            enabled = if (isDefault(default, 0)) true else enabled,
            onClickLabel = if (isDefault(default, 1)) null else onClickLabel,
            onClick = onClick as () -> Unit,
        )

    @JvmStatic
    fun c(modifier: Modifier, enabled: Boolean, onClick: Function0<*>, default: Int): Modifier =
        c(modifier, enabled, null, onClick, default or 2)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(modifier: Modifier, enabled: Boolean, onLongClick: Function0<*>?, onClick: Function0<*>, default: Int): Modifier =
        modifier.combinedClickable(
            enabled = if (isDefault(default, 0)) true else enabled,
            onLongClick = if (isDefault(default, 4)) null else onLongClick as (() -> Unit)?,
            onClick = onClick as () -> Unit,
        )
}
