package theme

import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The container colour of the app's alert-style dialogs: Material's alert dialog container. */
val AlertDialogContainerColor: Color
    @Composable get() = AlertDialogDefaults.containerColor
