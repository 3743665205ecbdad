/*
 * Extends h_2 with a single late-initialized property f of type e_2.
 */
package androidx.compose.foundation

import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.h_2

class d1_2 : h_2() {

    /**
     * Reading f before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var f: e_2
}
