// Stand-in: Compose's stringResource (androidx.compose.ui.res, served) under the name and argument
// order (Composer first) that the app's merged lambda groups call it by.
package resources

import androidx.compose.runtime.Composer

object StringLookup {
    @JvmStatic fun getString(composer: Composer, id: Int): String = StringResources.stringResource(id, composer, 0)
}
