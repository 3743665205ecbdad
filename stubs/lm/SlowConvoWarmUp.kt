// Stand-in for the minified pair that BooperApplication's async warm-up of the conversation's slow
// Koin dependencies names (lm.g_2, resolved from Koin, and lm.d_2.a, run on it). No file of the
// tree or served library says what they are, and no module defines lm.g_2, so the warm-up's get
// fails and the Application swallows the failure, as it does any failure of that step.
package lm

class g_2

object d_2 {
    @JvmStatic
    fun a(value: g_2) {}
}
