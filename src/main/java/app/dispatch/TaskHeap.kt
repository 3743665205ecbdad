/*
 * Declares TaskHeap as an l_2 holding Task elements, with no added members.
 */
package app.dispatch

import kotlinx.coroutines.internal.l_2

internal class TaskHeap :
    l_2<Task>()
