/*
 * A stateless ParametrizedAction implementation that overrides the bundle conversion and the
 * parameters getter.
 */
package app.glance.actions

import android.os.Bundle

class DefaultParametrizedAction : ParametrizedAction {
    override fun toBundle(): Bundle {
        TODO("Not yet implemented")
    }

    override val parameters: ActionParameters
        get() = TODO("Not yet implemented")
}
