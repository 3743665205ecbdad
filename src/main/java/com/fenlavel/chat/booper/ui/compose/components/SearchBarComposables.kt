/*
 * Holds two search bar lambdas, created once in the object and reused. One is an active bar with
 * back and clear icon buttons; the other is an inactive bar with only the placeholder. Both show
 * an empty query, ignore every callback, take full width and pass no scroll behavior. They render
 * a fixed appearance and do not respond to input.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.R

/**
 * Shared composable lambda instances for search bars.
 */
internal object SearchBarComposables {

    @Suppress("LambdaUsedAsComposable")
    val searchBarLambda =
        // search bar
        @Composable {
            CommonSearchBar(
                query = "",
                onQueryChange = {},
                onSearch = {},
                active = true,
                onActiveChange = {},
                placeholder = { CommonInputPlaceholder(stringResource(R.string.search_hint)) },
                leadingIcon = {
                    IconButton(
                        onClick = {},
                        modifier = Modifier.CommonIconButtonSize(),
                    ) {
                        // The icon has no content description; its size and tint come from the
                        // shared icon helper and the on-surface-variant colour.
                        Icon(
                            Lucide.AngleLeft,
                            null,
                            modifier = Modifier.CommonIconSize(),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                },
                trailingIcon = {
                    IconButton(
                        onClick = {},
                        modifier = Modifier.CommonIconButtonSize(),
                    ) {
                        // The clear icon mirrors the back icon's size and tint, and its button
                        // does nothing when pressed.
                        Icon(
                            Lucide.XCircle,
                            null,
                            modifier = Modifier.CommonIconSize(),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                scrollBehavior = null,
            ) {}
        }

    @Suppress("LambdaUsedAsComposable")
    val searchBarOtherLambda =
        @Composable {
            // Inactive variant of the same bar, with no icons and the same search_hint placeholder
            // text.
            CommonSearchBar(
                query = "",
                onQueryChange = {},
                onSearch = {},
                active = false,
                onActiveChange = {},
                placeholder = { CommonInputPlaceholder(stringResource(R.string.search_hint)) },
                modifier = Modifier.fillMaxWidth(),
                scrollBehavior = null,
            ) {}
        }
}
