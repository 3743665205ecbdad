/*
 * Shows the info icon at the Icon default size, tinted with field s of the current p2_2.a value.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.material3.Icon
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenlavel.android.R

@Composable
private fun SectionHeaderIconContent() {
    // The cast to o2_2 throws ClassCastException if the current value is of any other type.
    Icon(
        painter = painterResource(
            R.drawable.info_24px,
        ),
        contentDescription = null,
        tint = (p2_2.a.current as o2_2).s,
    )
}
