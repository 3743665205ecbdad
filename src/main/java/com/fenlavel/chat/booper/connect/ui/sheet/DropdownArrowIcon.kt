/*
 * Draws the Material filled ArrowDropDown icon, labelled with a localized content description.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

@Composable
fun DropdownArrowIcon() {
    // The second argument is the content description that screen readers announce.
    Icon(Icons.Filled.ArrowDropDown, stringResource(R.string.cd_dropdown_arrow))
}
