package com.fenlavel.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Kept out of the build (excluded.txt, README): ChatComposables' lazily built copy of
// material-icons' Icons.Outlined.Check (cached in the holder j1.r_2, in no file), moved here
// unchanged; CheckIcon draws the served Icons.Outlined.Check.

// Built once and cached in the icon library's backing field.
private val CheckIcon: ImageVector
    get() {
        // After the first build, reads return the stored vector instead of building it again.
        if (j1.r_2.a != null) {
            return j1.r_2.a!!
        }
        j1.r_2.a = ImageVector.Builder(
            name = "Outlined.Check",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The black fill never shows as is, because Icon tints the vector with the theme's
            // primary colour.
            path(
                fill = SolidColor(Color.Black)
            ) {
                // Outline of a check mark in the 24x24 viewport: a short stroke down to (4.83, 12)
                // and a long stroke up to (21, 7), about 1.41 units thick.
                moveTo(9.0f, 16.17f)
                lineTo(4.83f, 12.0f)
                lineToRelative(-1.42f, 1.41f)
                lineTo(9.0f, 19.0f)
                lineTo(21.0f, 7.0f)
                lineToRelative(-1.41f, -1.41f)
                lineTo(9.0f, 16.17f)
                close()
            }
        }.build()
        return j1.r_2.a!!
    }

