// Stand-in: `androidx.compose.ui.semantics.z_2` is the minified SemanticsPropertiesKt of the lowered
// code of Compose 1.7+; each member hands on to the library's semantics property.
package androidx.compose.ui.semantics

object z_2 {
    /** g(receiver, text) = receiver.contentDescription = text */
    @JvmStatic
    fun g(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }
}
