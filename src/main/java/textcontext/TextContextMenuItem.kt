/*
 * Defines a clickable menu component with a label, an Int icon and a click callback that receives
 * the session.
 */
package textcontext

internal class TextContextMenuItem(
    key: Any,
    val label: String,
    val leadingIcon:  Int,
    val onClick: (TextContextMenuSession) -> Unit
): TextContextMenuComponent(key) {

    override fun toString(): String =
        "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
}
