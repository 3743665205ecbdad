/*
 * Implements both b_2.b_3 and o_2 without declaring any members of its own.
 */
package androidx.constraintlayout.compose

import androidx.constraintlayout.core.widgets.analyzer.b_2

internal class u_2 : b_2.b_3, o_2 {
}
