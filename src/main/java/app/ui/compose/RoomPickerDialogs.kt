/*
 * Shows a dialog for choosing a room id. The current choice lives in one remembered state, and
 * both the text content and the confirm button receive that same state.
 */
package app.ui.compose

import androidx.compose.foundation.layout.u
import androidx.compose.foundation.lazy.layout.a2_2
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shape.corner.lowered.CornerSizes
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListComposable
import com.fenlavel.chat.booper.settings.SettingsIconContent

@Composable
fun showRoomPicker(onDismiss: () -> Unit, onRoomIdSelected: (String) -> Unit) {
    // remember keeps the choice across recompositions; it starts empty and is dropped when the
    // dialog leaves composition, so showing it again starts from empty.
    val selectedRoom: MutableState<String> = remember { mutableStateOf("") }
    // onRoomIdSelected is passed only to the confirm button, together with selectedRoom, while
    // onDismiss is passed to both the dismiss button and onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { a2_2(onRoomIdSelected, 10, selectedRoom)(currentComposer, 0) },
        modifier = Modifier.u(312.dp),
        dismissButton = { ConnectNetworkListComposable(onDismiss, 2, 0)(currentComposer, 0) },
        title = { ListLambdas.listLambdaThree(currentComposer, 0) },
        text = { SettingsIconContent(selectedRoom, 4)(currentComposer, 0) },
        shape = CornerSizes.allAbsolute(18f),
        containerColor = p2_2.a.current.H
    )
}
