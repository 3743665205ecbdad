/*
 * Draws the storage screen destination. It gets a StorageScreenViewModel from the composition's
 * ViewModelStoreOwner through Koin, reads the current StorageState from the view model's
 * storageState, and remembers five callbacks before calling storageScreen. Four of the callbacks
 * wrap the view model and are rebuilt only when the view model instance changes, while the back
 * callback wraps the NavHostController. The groups must keep their order and keys across
 * recompositions, because each remembered value is found by its position inside its group.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.chat.booper.settings.storageScreen

import extras.ViewModelExtras

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.KoinApplicationKt

internal class StorageScreenDestination(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(-918739786, changed, -1, "com.fenlavel.chat.booper.ui.compose.DefaultNavigation.<anonymous>.<anonymous>.<anonymous> (DefaultNavigation.kt:539)")
        }
        // Resolves the view model through Koin from the current ViewModelStoreOwner.
        composer.startReplaceableGroup(-1141137090)
        // With no ViewModelStoreOwner in the composition there is no store to hold the view model,
        // so the screen fails fast with IllegalStateException instead of drawing.
        val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = ViewModelExtras.creationExtrasOf(owner, composer)
        val koinScope = KoinApplicationKt.c(composer)
        // The view model lives in the owner's viewModelStore, so recompositions with the same
        // owner get the same instance, and its state survives them.
        val viewModel: StorageScreenViewModel = resolveViewModel(
            StorageScreenViewModel::class,
            owner.viewModelStore,
            null,
            extras,
            null,
            koinScope,
            null
        )
        composer.endReplaceableGroup()
        // The cast expects a non-null StorageState, and any other value throws ClassCastException
        // here.
        val state = J0_2.b(viewModel.storageState, composer, 0).value as StorageScreenViewModel.StorageState

        // Each callback is remembered and only recreated when its captured value changes.
        composer.startReplaceableGroup(-1300901605)
        // For example, if a different view model instance arrives, changed returns true and
        // StorageClearAction is rebuilt around it. With the same instance, the stored action is
        // returned.
        val clearChanged = composer.changed(viewModel)
        var clearAction = composer.rememberedValue()
        if (clearChanged || clearAction === Composer.Empty) {
            clearAction = StorageClearAction(viewModel)
            composer.updateRememberedValue(clearAction)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1300899750)
        val roomChanged = composer.changed(viewModel)
        var roomAction = composer.rememberedValue()
        if (roomChanged || roomAction === Composer.Empty) {
            roomAction = StorageRoomAction(viewModel)
            composer.updateRememberedValue(roomAction)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1300897497)
        val cacheChanged = composer.changed(viewModel)
        var cacheAction = composer.rememberedValue()
        if (cacheChanged || cacheAction === Composer.Empty) {
            cacheAction = StorageCacheAction(viewModel)
            composer.updateRememberedValue(cacheAction)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1300895173)
        val refreshChanged = composer.changed(viewModel)
        var refreshAction = composer.rememberedValue()
        if (refreshChanged || refreshAction === Composer.Empty) {
            refreshAction = StorageRefreshAction(viewModel)
            composer.updateRememberedValue(refreshAction)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1300893185)
        // Unlike the four groups above, this one is keyed on the controller, so a new view model
        // leaves the back action untouched.
        val backChanged = composer.changed(navController)
        var backAction = composer.rememberedValue()
        if (backChanged || backAction === Composer.Empty) {
            backAction = StorageBackAction(navController)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()

        // The room and cache callbacks are typed to take one argument, and the other three take
        // none.
        storageScreen(
            state,
            clearAction as () -> Unit,
            roomAction as (Any?) -> Unit,
            cacheAction as (Any?) -> Unit,
            refreshAction as () -> Unit,
            backAction as () -> Unit,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
