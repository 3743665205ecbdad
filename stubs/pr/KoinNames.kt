// Stand-in: the name the app's shipped code gives koin-compose's currentKoinScope (served); b()
// from composable code, b(composer) from lowered code, running the real composable with the
// Composer passed by hand.
package pr

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope

object b_2 {
    @Composable
    fun b(): Scope = currentKoinScope()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(composer: Composer): Scope {
        val block: @Composable () -> Scope = { currentKoinScope() }
        return (block as Function2<Composer, Int, Scope>).invoke(composer, 1)
    }
}
