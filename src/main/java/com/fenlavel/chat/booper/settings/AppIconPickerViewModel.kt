/*
 * Keeps the icon list for a settings screen and lets the user switch the app icon. Each load or
 * enable pass first sets the state to Empty, then asks the icon manager for its targets and
 * publishes them as Ready, so observers see Empty while work is in progress.
 */
package com.fenlavel.chat.booper.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.icon.AppIconManager
import app.iconpicker.IconTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import timber.log.a

class AppIconPickerViewModel(private val iconManager: AppIconManager) : ViewModel(), org.koin.core.component.KoinComponent {

    /**
     * Starts as Empty; only this class writes it, and observers get the read-only view below.
     */
    private val mutableState = MutableStateFlow<ShareTargetsState>(ShareTargetsState.Empty)
    val state: StateFlow<ShareTargetsState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            loadIcons()
        }
    }

    fun enableIcon(target: IconTarget) {
        viewModelScope.launch(CoroutineScopes.scope) {
            Timber.tag("AppIconPickerViewModel")
            Timber.a("Preparing to enable icon: %s", target.alias)
            mutableState.value = ShareTargetsState.Empty
            // The targets are reloaded only after enable returns, so the list is read after the
            // switch.
            iconManager.enable(target)
            loadIcons()
        }
    }

    private suspend fun loadIcons() = withContext(CoroutineScopes.scope) {
        kotlin.run {
            // Clear the list while the icons are reloaded
            mutableState.value = ShareTargetsState.Empty
            val targets = iconManager.loadTargets()
            mutableState.value = ShareTargetsState.Ready(targets)
        }
    }
}
