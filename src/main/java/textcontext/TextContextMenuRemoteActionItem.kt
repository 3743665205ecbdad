/*
 * Defines a menu component that carries a TextClassification and an Int index, and toString shows
 * both along with the key.
 */
package textcontext

import android.view.textclassifier.TextClassification

internal class TextContextMenuRemoteActionItem(
    key: Any,
    val textClassification: TextClassification,
    val index: Int
): TextContextMenuComponent(key) {

    override fun toString(): String =
        "TextContextMenuRemoteActionItem(key=$key, textClassification=$textClassification, index=$index)"
}
