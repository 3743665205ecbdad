package androidx.compose.foundation

interface e1_2 : x0_2 {
    /**
     * interactionSource may be null.
     */
    fun a(interactionSource: androidx.compose.foundation.interaction.h_2?): androidx.compose.ui.node.e_2
    /**
     * Redeclaring hashCode forces each implementation to provide its own.
     */
    override fun hashCode(): Int
}
