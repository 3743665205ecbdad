// Stand-in: lifecycle-viewmodel's ViewModelKt file facade under its minified name d1_2, as the
// view models' lowered callers reach it: `a(viewModel)` is the view model's viewModelScope
// (served). Java and Kotlin callers call d1_2.a as it stands.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object d1_2 {
    @JvmStatic fun a(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
