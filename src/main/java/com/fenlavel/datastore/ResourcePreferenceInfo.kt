/*
 * Supplies a preference title and optional description from string resource IDs, resolved with
 * stringResource each time they are read inside a composition.
 */
package com.fenlavel.datastore

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize
import androidx.compose.ui.res.stringResource

@Parcelize
@Immutable
data class ResourcePreferenceInfo(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int?,
) : PrefInfo {
    override val title: String
        @Composable get() = stringResource(titleRes)

    /**
     * A null descriptionRes gives a null description with no resource lookup.
     */
    override val description: String?
        @Composable get() = if (descriptionRes == null) null else stringResource(descriptionRes)
}
