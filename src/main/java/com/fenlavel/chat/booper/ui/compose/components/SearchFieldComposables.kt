/*
 * Holds one search field lambda, created once and reused, that shows an empty full-width field
 * with the search hint and ignores edits, so its text never changes.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.R

/**
 * Shared composable lambda instance for search fields.
 */
internal object SearchFieldComposables {

    @Suppress("LambdaUsedAsComposable")
    val searchFieldLambda =
        @Composable {
            CommonSearchField(
                value = "",
                placeholder = { CommonInputPlaceholder(stringResource(R.string.search_hint)) },
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
            )
        }
}
