/*
 * Constraint lambda that pins a composable's top to its parent's top and centers it horizontally.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.constraintlayout.compose.ConstrainScope

private object ConstraintsBuilder : (ConstrainScope) -> Unit {
  override fun invoke(p1: ConstrainScope) {
    p1.top.linkTo(p1.parent.top)
    p1.centerHorizontallyTo(p1.parent)
  }
}
