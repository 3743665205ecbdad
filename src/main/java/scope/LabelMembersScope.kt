package scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel

/** The label members picker's view model, as the members screen provides it to its content. */
val LocalSuggestionPickerViewModel = staticCompositionLocalOf<SuggestionPickerViewModel> {
    error("No IEditLabelMembersViewModel provided")
}

/**
 * A view model store kept for [key] while the caller stays composed: a new key gives a new store,
 * and the store's view models are cleared when it leaves the composition.
 */
@Composable
fun rememberViewModelStoreOwner(key: Any?): ViewModelStoreOwner {
    val owner = remember(key) {
        object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
    }
    DisposableEffect(owner) {
        onDispose { owner.viewModelStore.clear() }
    }
    return owner
}
