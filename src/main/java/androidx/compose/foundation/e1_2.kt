/*
 * Extends Indication with one more method that takes a nullable InteractionSource, and redeclares
 * hashCode.
 */
package androidx.compose.foundation

interface e1_2 : Indication {
    fun a(interactionSource: androidx.compose.foundation.interaction.InteractionSource?): androidx.compose.ui.node.e_2
    override fun hashCode(): Int
}
