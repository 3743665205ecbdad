// Stand-ins: Compose ui's FocusRequester and FocusManager (served) under the minified names of the
// 1.7+ lowered code (typealiases: the library's objects flow through). Their minified members are
// extensions in androidx.compose.ui.focus.lowered.
package androidx.compose.ui.focus

typealias y_2 = FocusRequester
typealias p_2 = FocusManager
