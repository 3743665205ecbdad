package theme

import androidx.compose.ui.graphics.Color

/** The tint the app's full-screen dialogs paint over the screen behind them: Material's scrim at 32%. */
val DialogBackdropColor: Color = Color.Black.copy(alpha = 0.32f)
