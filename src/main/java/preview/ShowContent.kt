package preview

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/** The previews' frame: the content in the app theme, on its surface colour. */
@Composable
fun showContent(content: @Composable () -> Unit) {
    BooperTheme {
        Surface(color = MaterialTheme.colorScheme.surface) { content() }
    }
}
