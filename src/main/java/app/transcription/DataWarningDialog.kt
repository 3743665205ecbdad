/*
 * Renders the transcription data warning as a padded column: a title in headlineSmall, the warning
 * text, then a row with a TextButton that calls onCancel and a Button that calls onAccept. The
 * dialog keeps no state of its own and only forwards clicks to the caller. The button contents are
 * the lambda objects held in TranscriptionLambdas.
 */
package app.transcription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.util.StringResources
import app.theme3.baseTypography
import com.fenlavel.android.R

object DataWarningDialog {
    @JvmStatic
    @Composable
    fun show(
        onAccept: () -> Unit,
        onCancel: () -> Unit,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp),
        ) {
            // The title uses the app's base typography's headlineSmall, while the body below keeps
            // the default text style.
            Text(
                text = StringResources.get(R.string.transcription_data_warning_title),
                style = baseTypography.headlineSmall,
            )
            // Fixed gaps: 16dp under the title and 32dp above the buttons.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = StringResources.get(R.string.transcription_data_warning_content),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // With fraction = 1f the row spans the column's width, so SpaceBetween pushes the two
            // buttons to opposite edges.
            Row(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                TextButton(
                    onClick = onCancel,
                ) {
                    // Invokes the stored lambda directly, passing the RowScope receiver, the
                    // current composer and 0.
                    TranscriptionLambdas.previewLambda(this, currentComposer, 0)
                }
                Button(onClick = onAccept) { TranscriptionLambdas.emptyLambda(this, currentComposer, 0) }
            }
        }
    }
}
