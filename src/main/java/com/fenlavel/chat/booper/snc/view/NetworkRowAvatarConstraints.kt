/*
 * Builds the ConstraintLayout block for a network row's avatar, which pins it to the row start and
 * sets its vertical alignment from a flag.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implemented as a function object, so callers pass the identifier reference and the flag to get
 * the constrain block.
 */
internal object NetworkRowAvatarConstraints : (ConstrainedLayoutReference, Boolean) -> (ConstrainScope) -> Unit {
  override operator fun invoke(
    rIdentifier: ConstrainedLayoutReference,
    alignAvatarToBaseline: Boolean
  ): (ConstrainScope) -> Unit {
    return { avatarRef ->
      avatarRef.start.linkTo(avatarRef.parent.start)

      if (alignAvatarToBaseline) {
        // Align avatar bottom with the identifier's baseline
        avatarRef.bottom.linkTo(rIdentifier.baseline)
      } else {
        // Otherwise span the full height of the row
        avatarRef.top.linkTo(avatarRef.parent.top)
        avatarRef.bottom.linkTo(avatarRef.parent.bottom)
      }
    }
  }
}
