package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Where a bubble sits among its neighbours: alone, in a group of consecutive messages (first,
 * middle, last), or as one segment of a message split into stacked parts.
 */
sealed interface ClusterType {
    data object Single : ClusterType

    sealed interface Grouped : ClusterType {
        data object First : Grouped
        data object Middle : Grouped
        data object Last : Grouped
    }

    sealed interface Segment : ClusterType {
        data object Full : Segment
        data object Header : Segment
        data object Top : Segment
        data object Inner : Segment
        data object Footer : Segment
        data object Bottom : Segment
    }
}

/**
 * What fills a bubble. Outgoing and incoming bubbles are solid fills in their side's colour.
 */
sealed interface BackgroundType {
    data class Gradient(val bubbleGradient: Brush) : BackgroundType

    open class Solid(val bubbleColor: Color) : BackgroundType

    class Outgoing(color: Color) : Solid(color)

    class Incoming(color: Color) : Solid(color)

    data object None : BackgroundType
}
