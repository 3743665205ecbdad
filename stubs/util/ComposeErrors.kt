// Stand-in: util.ComposeErrors is a name the app's code gives a shipped helper object that holds,
// among others, Room's StringUtil.appendPlaceholders (androidx.room.util, served by Room 2.8):
// appendPlaceholders(builder, count) appends count "?" separated by commas. Other members are
// added by the parts whose code calls them.
package util

object ComposeErrors {
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)
}
