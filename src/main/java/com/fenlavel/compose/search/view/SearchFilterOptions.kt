package com.fenlavel.compose.search.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

/**
 * Media content-type chips (images, videos, locations, links, files,
 * audio). The locations chip is shown only when [showLocations] is set;
 * the picked type is handed to [onFilterChanged].
 */
@Composable
public fun RowScope.SearchFilterOptions(
    onFilterChanged: (InboxMode.Filter.FilterType) -> Unit,
    showLocations: Boolean,
) {
    // Each chip passes its filter type to onFilterChanged. Chips appear in call order.
    NavigationChip(
        iconRes = R.drawable.image_24px,
        text = stringResource(R.string.filter_images),
        onClick = { onFilterChanged(InboxMode.Filter.FilterType.Images) },
    )
    NavigationChip(
        iconRes = R.drawable.video_24px,
        text = stringResource(R.string.filter_videos),
        onClick = { onFilterChanged(InboxMode.Filter.FilterType.Videos) },
    )
    // The locations chip appears only when showLocations is true. All other chips always show.
    if (showLocations) {
        NavigationChip(
            iconRes = R.drawable.location_24px,
            text = stringResource(R.string.filter_locations),
            onClick = { onFilterChanged(InboxMode.Filter.FilterType.Locations) },
        )
    }

    NavigationChip(
        iconRes = R.drawable.link_24px,
        text = stringResource(R.string.filter_links),
        onClick = { onFilterChanged(InboxMode.Filter.FilterType.Links) },
    )
    NavigationChip(
        iconRes = R.drawable.file_24px,
        text = stringResource(R.string.filter_files),
        onClick = { onFilterChanged(InboxMode.Filter.FilterType.Files) },
    )

    NavigationChip(
        iconRes = R.drawable.audio_24px,
        text = stringResource(R.string.filter_audio),
        onClick = { onFilterChanged(InboxMode.Filter.FilterType.Audio) },
    )
}
