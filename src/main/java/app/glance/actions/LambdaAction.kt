/*
 * Action that holds a callback and a label, both fixed at construction; toString shows the label
 * and the callback's hash code.
 */
package app.glance.actions

import io.ActionCallback

public class LambdaAction(
    block: ActionCallback<Unit>,
    label: String
) : Action {
    public val label: String
    public val block: ActionCallback<Unit>

    init {
        this.label = label
        this.block = block
    }

    override fun toString(): String {
        val blockHash = this.block.hashCode()
        return "LambdaAction($label, $blockHash)"
    }

}
