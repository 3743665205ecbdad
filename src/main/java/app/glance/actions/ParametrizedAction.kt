/*
 * Action that exposes its parameters and converts itself to a Bundle.
 */
package app.glance.actions

import android.os.Bundle

public interface ParametrizedAction : Action {
    public val parameters: ActionParameters

    public fun toBundle(): Bundle
}
