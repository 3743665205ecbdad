/*
 * Implements ParametrizedAction with a parameters getter and a bundle conversion, and holds no
 * state.
 */
package app.glance.actions

import android.os.Bundle

class DefaultAction : ParametrizedAction {

    override val parameters: ActionParameters
        get() = TODO("Not yet implemented")

    override fun toBundle(): Bundle {
        TODO("Not yet implemented")
    }
}
