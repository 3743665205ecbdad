// Stand-in: `E6.T0_2`, the R8-outlined close of an older lowered layout: g(composer) ends the
// content group, the node and the layout's two groups and answers isTraceInProgress()
// (composenode.ComposeNodeHelper.endNodeGroups).
package E6

import androidx.compose.runtime.Composer

object T0_2 {
    @JvmStatic
    fun g(composer: Composer): Boolean = composenode.ComposeNodeHelper.endNodeGroups(composer)
}
