// Stand-in: the name the app's lowered code gives lifecycle-viewmodel-compose's
// LocalViewModelStoreOwner.current (served); current(composer) runs the real composable getter
// with the Composer passed by hand.
package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object LocalOwners {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? {
        val block: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }
        return (block as Function2<Composer, Int, ViewModelStoreOwner?>).invoke(composer, 1)
    }
}
