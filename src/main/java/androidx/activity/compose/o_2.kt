/*
 * Back handler that calls c on each back press; c must be assigned first.
 */
package androidx.activity.compose

import back.BackPressHandler
import backinfo.BackInfo

class o_2(info: BackInfo) : BackPressHandler(info) {
    lateinit var c: () -> Unit

    override fun onBackPressed() {
        c.invoke()
    }
}
