/*
 * Holds small pieces of the network list: two 24 dp icons and two spacers. Both icons use the same
 * tint, e0_2.e; one uses a vector and the other a drawable resource. Both spacers are 36 dp tall
 * and are LazyItemScope extensions, so they can only be called from inside a lazy list item.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import listicons.NetworkListIcon

@Composable
private fun IconVectorContent() {
    Icon(
        imageVector = NetworkListIcon.icon(),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = e0_2.e,
    )
}

/**
 * Uses painterResource rather than an ImageVector because the smartphone glyph is a drawable
 * resource.
 */
@Composable
private fun SmartphoneIconContent() {
    Icon(
        painter = painterResource(R.drawable.ic_smartphone),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = e0_2.e,
    )
}

@Composable
private fun LazyItemScope.LazyItemSpacerContent() {
    Spacer(
        modifier = Modifier.height(36.dp),
    )
}

/**
 * Has the same 36 dp height as LazyItemSpacerContent despite the name, so changing one does not
 * change the other.
 */
@Composable
private fun LazyItemScope.LazyItemSpacerLarge() {
    Spacer(
        modifier = Modifier.height(36.dp),
    )
}
