package app.util5

import androidx.compose.runtime.Composable
import theme.isCompactWidth

@Composable
fun isNotCompactWidth(): Boolean = !isCompactWidth()
