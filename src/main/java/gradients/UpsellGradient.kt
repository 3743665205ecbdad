package gradients

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

/** The brush an upsell button is drawn with: the theme's primary colour running into its tertiary. */
@Composable
fun upsellGradient(): Brush = Brush.horizontalGradient(listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.tertiary))
