/*
 * Lists the avatar shapes, each pairing a string resource for its label with a function that
 * builds a Shape from the avatar size.
 */
package com.fenlavel.avatars

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.components.spacingLarge

enum class AvatarShape(val title: Int, val shape: (size: Dp) -> Shape) {
    CIRCLE(R.string.avatar_shape_circle, { _ -> CircleShape }),
    SQUIRCLE(R.string.avatar_shape_squircle, { _ -> SquircleShape(2f) }),
    /**
     * Corner radius scales with size: a 48.dp avatar gets 16.dp corners here and 12.dp with
     * ROUNDED_SQUARE_4.
     */
    ROUNDED_SQUARE_3(R.string.avatar_shape_rounded_square, { size -> RoundedCornerShape(size / 3) }),
    ROUNDED_SQUARE_4(R.string.avatar_shape_rounded_square, { size -> RoundedCornerShape(size / 4) }),
    MATRIX_SPACE(R.string.avatar_shape_rounded_square, { _ -> spacingLarge }),
    ;

    companion object {
        val DEFAULT = CIRCLE
        /**
         * MATRIX_SPACE is left out of the user-selectable list.
         */
        val ALLOWED_USER_SETTINGS: List<AvatarShape> = listOf(DEFAULT, SQUIRCLE, ROUNDED_SQUARE_3, ROUNDED_SQUARE_4)
    }
}
