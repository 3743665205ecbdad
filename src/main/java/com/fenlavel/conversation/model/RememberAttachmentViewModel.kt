package com.fenlavel.conversation.model

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The inline image's attachment view model for [uri], as the inline image content takes it: Koin's
 * "inlineImage" definition, kept by the current ViewModelStoreOwner and keyed by the uri, so
 * repeats of one image share one download.
 */
@Composable
fun rememberAttachmentViewModel(uri: String): AttachmentViewModel =
    koinViewModel(
        qualifier = named("inlineImage"),
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        key = uri,
    ) {
        parametersOf(uri)
    }
