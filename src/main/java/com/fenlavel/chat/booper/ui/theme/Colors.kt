package com.fenlavel.chat.booper.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The fixed colours of the older onboarding steps (the relay token step), as their names say. */
val ColorBlack = Color(0xFF000000)
val ColorWhite = Color(0xFFFFFFFF)
val ColorDividerGray = Color(0xFFE0E0E0)
val ColorSkyBlue = Color(0xFF1DA1F2)

/** Their text styles: weight, size in sp and colour, as each name says. */
val bold18Black = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp, color = ColorBlack)
val regular16Black = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, color = ColorBlack)
val semibold16Black = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp, color = ColorBlack)
val semibold16SkyBlue = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp, color = ColorSkyBlue)
val semibold18White = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 18.sp, color = ColorWhite)
