package com.fenlavel.compose.search.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * Media content-type chips (images, videos, locations, links, files,
 * audio). The locations chip is shown only when [showLocations] is set;
 * the picked type is handed to [onFilterChanged].
 */
@Composable
public fun RowScope.SearchFilterOptions(
    onFilterChanged: (Any) -> Unit,
    showLocations: Boolean,
) {
    // Each chip passes a Class object, not an instance, to onFilterChanged. Chips appear in call
    // order.
    NavigationChip(
        icon = R.drawable.image_24px,
        text = stringResource(R.string.filter_images),
        onClickHandler = { onFilterChanged(MessageAttachment.Image::class.java) },
    )
    NavigationChip(
        icon = R.drawable.video_24px,
        text = stringResource(R.string.filter_videos),
        onClickHandler = { onFilterChanged(MessageAttachment.Video::class.java) },
    )
    // The locations chip appears only when showLocations is true. All other chips always show.
    if (showLocations) {
        NavigationChip(
            icon = R.drawable.location_24px,
            text = stringResource(R.string.filter_locations),
            onClickHandler = { onFilterChanged(MessageLocationLinkedData::class.java) },
        )
    }

    // Links report MessageLinkedData.Link, while images, videos, files and audio report
    // MessageAttachment subclasses.
    NavigationChip(
        icon = R.drawable.link_24px,
        text = stringResource(R.string.filter_links),
        onClickHandler = { onFilterChanged(MessageLinkedData.Link::class.java) },
    )
    NavigationChip(
        icon = R.drawable.file_24px,
        text = stringResource(R.string.filter_files),
        onClickHandler = { onFilterChanged(MessageAttachment.File::class.java) },
    )

    NavigationChip(
        icon = R.drawable.audio_24px,
        text = stringResource(R.string.filter_audio),
        onClickHandler = { onFilterChanged(MessageAttachment.Audio::class.java) },
    )
}
