package app.ui.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Null default marks "not provided", so currentOwner searches the view tree instead.
 */
val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

// Falls back to the owner attached to the current view tree when none is provided.
@Composable
fun currentOwner(): ViewModelStoreOwner? {
    // A provided owner always wins over the view-tree lookup.
    return LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
