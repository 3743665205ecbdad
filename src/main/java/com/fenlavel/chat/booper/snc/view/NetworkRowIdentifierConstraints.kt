package com.fenlavel.chat.booper.snc.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Only bottom and end are linked, so the width follows the content and grows to the left.
 */
private val NetworkRowIdentifierConstraints = { rIdentifier: ConstrainedLayoutReference ->
  { identifierRef: ConstrainScope ->
    // Bottom aligned with the identifier's baseline
    identifierRef.bottom.linkTo(rIdentifier.baseline)

    // End at the end of the row
    identifierRef.end.linkTo(identifierRef.parent.end)
  }
}
