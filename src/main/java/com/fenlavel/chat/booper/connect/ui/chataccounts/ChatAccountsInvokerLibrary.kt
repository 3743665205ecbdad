package com.fenlavel.chat.booper.connect.ui.chataccounts

// Library branch of the R8-merged holder ChatAccountsInvoker, kept out of the build (excluded.txt):
// its last case (kinds past 5) is maps-compose's content lambda (a map state's composition run
// through the library's r_2), which the served maps-compose holds.
class ChatAccountsInvokerLibrary(
    @JvmField val switching_field: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.switching_field) {
            else -> {
                // Every type outside 0 to 5 lands here, so this branch has no type check of its
                // own.
                val mapState = this.first as com.google.maps.android.compose.q_2
                val content = this.second as Function2<Any?, Any?, Any?>
                com.google.maps.android.compose.r_2(mapState.d, content, this.third)
            }
        }
    }
}
