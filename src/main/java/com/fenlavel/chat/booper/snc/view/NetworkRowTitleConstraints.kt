package com.fenlavel.chat.booper.snc.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The gap is measured from the title's baseline, not from its bottom edge.
 */
private val NetworkRowTitleConstraints = { rNetworkTitle: ConstrainedLayoutReference ->
  { textRef: ConstrainScope ->
    // 8dp below the title's baseline
    textRef.top.linkTo(rNetworkTitle.baseline, margin = 8.dp)

    // Start aligned with the title
    textRef.start.linkTo(rNetworkTitle.start)
  }
}
