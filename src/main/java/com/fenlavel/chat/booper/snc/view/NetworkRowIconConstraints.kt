package com.fenlavel.chat.booper.snc.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.fenlavel.theme.Dimens

/**
 * Takes the network icon reference and returns a constrain block. Only top and start are linked,
 * leaving bottom and end free.
 */
private val NetworkRowIconConstraints = { rNetworkIcon: ConstrainedLayoutReference ->
  { iconRef: ConstrainScope ->
    // Top aligned with the row
    iconRef.top.linkTo(iconRef.parent.top)

    // Start after the network icon
    iconRef.start.linkTo(rNetworkIcon.end, margin = Dimens.iconSpacing)
  }
}
