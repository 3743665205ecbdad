// Stand-in: the name the app's lowered koinViewModel calls give koin-compose's currentKoinScope
// (served); currentScope(composer) runs the real composable with the Composer passed by hand.
package scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope

object ScopeProvider {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun currentScope(composer: Composer): Scope {
        val block: @Composable () -> Scope = { currentKoinScope() }
        return (block as Function2<Composer, Int, Scope>).invoke(composer, 1)
    }
}
