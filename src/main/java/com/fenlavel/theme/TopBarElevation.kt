package com.fenlavel.theme

import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.unit.Dp

/** The shadow of a sheet's top bar: Material's top app bar elevation. */
val TopBarElevation: Dp = AppBarDefaults.TopAppBarElevation
