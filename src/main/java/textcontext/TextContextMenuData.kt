/*
 * Holds the ordered components of a text context menu, with EMPTY as a shared instance that has
 * none.
 */
package textcontext

internal class TextContextMenuData(
    val components: List<TextContextMenuComponent>
) {

    override fun toString(): String =
        "TextContextMenuData(components=${components.joinToString(separator = "\n\t")})"

    companion object {
        val EMPTY = TextContextMenuData(components = emptyList())
    }
}
