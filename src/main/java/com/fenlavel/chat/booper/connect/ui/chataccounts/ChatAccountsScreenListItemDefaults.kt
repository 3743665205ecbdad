/*
 * Supplies the shapes for chat account list rows so that a run of rows looks like one card. The
 * top and bottom rows get 16dp outer corners, the inner rows keep 4dp corners, and hidden rows are
 * square.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

internal object ChatAccountsScreenListItemDefaults {
  val IconShape = RoundedCornerShape(12.dp)
  private val ItemShape = RoundedCornerShape(4.dp)
  private val BoundaryItemCornerSize = CornerSize(16.dp)

  @Composable
  fun getItemShape(isVisible: Boolean, isTop: Boolean, isBottom: Boolean): Shape = when {
    !isVisible -> RectangleShape
    // A row that is both top and bottom, such as a lone row, gets 16dp on all four corners.
    isTop || isBottom -> ItemShape.run {
      copy(
        topStart = if (isTop) BoundaryItemCornerSize else topStart,
        topEnd = if (isTop) BoundaryItemCornerSize else topEnd,
        bottomEnd = if (isBottom) BoundaryItemCornerSize else bottomEnd,
        bottomStart = if (isBottom) BoundaryItemCornerSize else bottomStart,
      )
    }

    else -> ItemShape
  }
}
