// Stand-in: the names the app's lowered koinViewModel calls give Koin's view model lookups
// (koin-core-viewmodel, served): ViewModelExtras.defaultExtras and ViewModelResolver.resolveViewModel
// hand on to the library.
@file:OptIn(KoinInternalApi::class)

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object ViewModelExtras {
    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras = org.koin.viewmodel.defaultExtras(owner)
}

object ViewModelResolver {
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        key: String?,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> ParametersHolder)?,
    ): T = org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, key, extras, qualifier, scope, parameters)
}
