// Stand-in: minified members of Compose ui's FocusRequester and FocusManager (served), as the app's
// merged lambda groups call them: y_2.a(requester) = requester.requestFocus(), manager.a(direction)
// = moveFocus(FocusDirection of that value: 1 Next, 2 Previous, 3 Left, 4 Right, 5 Up, 6 Down,
// 7 Enter, 8 Exit).
package androidx.compose.ui.focus.lowered

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

fun FocusRequester.Companion.a(requester: FocusRequester) = requester.requestFocus()

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun FocusManager.a(direction: Int): Boolean = moveFocus(
    when (direction) {
        1 -> FocusDirection.Next
        2 -> FocusDirection.Previous
        3 -> FocusDirection.Left
        4 -> FocusDirection.Right
        5 -> FocusDirection.Up
        6 -> FocusDirection.Down
        7 -> FocusDirection.Enter
        8 -> FocusDirection.Exit
        else -> throw IllegalArgumentException("focus direction $direction")
    },
)
