// Stand-in: `androidx.compose.ui.semantics.z_2` is the minified SemanticsPropertiesKt of the lowered
// code of Compose 1.7+; each member hands on to the library's semantics property (n: role by its
// value, Button 0 ... Carousel 8). c0_2 is the SemanticsPropertyReceiver those members are called on.
package androidx.compose.ui.semantics

object z_2 {
    /** g(receiver, text) = receiver.contentDescription = text */
    @JvmStatic
    fun g(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    /** n(receiver, role) = receiver.role = the Role of that value */
    @JvmStatic
    fun n(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = roles[role]
    }

    /**
     * e(receiver) = receiver.password(); s(receiver) = receiver.isTraversalGroup = true (R8 dropped
     * its constant argument). The shipped names follow the original names' order (c onClick, g
     * setContentDescription, h setContentType ... o setSelected, r setToggleableState), which puts
     * e between onClick and setContentDescription and s right after setToggleableState.
     */
    @JvmStatic
    fun e(receiver: SemanticsPropertyReceiver) {
        receiver.password()
    }

    @JvmStatic
    fun s(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }

    private val roles = listOf(
        Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList,
        Role.ValuePicker, Role.Carousel,
    )
}

typealias c0_2 = SemanticsPropertyReceiver
