// Stand-in: an R8-outlined string step of the app's lowered code (StringBuilder(prefix).append(int)),
// as the merged lambda holders call it: withPrefix(5, "row_") = "row_5".
package strings

object IntStrings {
    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()
}
