// Stand-in: FontWeight's companion values as the shipped builds' minified class names read them
// (`s` in the 1.7+ build, `u_2` in the older one; same letters): s = Medium, t = SemiBold,
// w = Bold, x = ExtraBold (the app's font files haskoy_medium, _semibold and _extrabold are
// registered under s, t and x).
package androidx.compose.ui.text.font

object s {
    @JvmField val s: FontWeight = FontWeight.Medium
    @JvmField val t: FontWeight = FontWeight.SemiBold
    @JvmField val w: FontWeight = FontWeight.Bold
    @JvmField val x: FontWeight = FontWeight.ExtraBold
}

object u_2 {
    @JvmField val s: FontWeight = FontWeight.Medium
    @JvmField val t: FontWeight = FontWeight.SemiBold
    @JvmField val w: FontWeight = FontWeight.Bold
    @JvmField val x: FontWeight = FontWeight.ExtraBold
}
