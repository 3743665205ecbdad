// Stand-in for koin-compose-navigation3's koinEntryProvider (io.insert-koin:koin-compose-navigation3;
// its Android variant isn't served for the Koin 4.1.1 the app uses). It collects every navigation
// entry installer the app's modules register in Koin (Function1 definitions taking navigation3's
// EntryProviderScope, see core/di's route registrars) and runs them in navigation3's entryProvider.
package org.koin.compose.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.entryProvider
import org.koin.compose.currentKoinScope

@Suppress("UNCHECKED_CAST")
@Composable
fun koinEntryProvider(): (Any) -> NavEntry<Any> {
    val scope = currentKoinScope()
    return remember(scope) {
        val installers = scope.getAll<Function1<EntryProviderScope<Any>, Any?>>(Function1::class)
        entryProvider<Any> { installers.forEach { it(this) } }
    }
}
