// Stand-in: FontWeight's companion values as the shipped builds' minified class names read them
// (`s` in the 1.7+ build, `u_2` in the older one; same letters): s = Medium, t = SemiBold,
// w = Bold, x = ExtraBold (the app's font files haskoy_medium, _semibold and _extrabold are
// registered under s, t and x); g = W500 and n = W800, the numeric fields of the same weights as
// Medium and ExtraBold: the app typography asks g of its 11sp title style (the role of Material 3's
// labelSmall, weight 500, in the family of the medium and semibold faces) and n of its display
// style, whose family registers only the extrabold face.
package androidx.compose.ui.text.font

object s {
    @JvmField val s: FontWeight = FontWeight.Medium
    @JvmField val t: FontWeight = FontWeight.SemiBold
    @JvmField val w: FontWeight = FontWeight.Bold
    @JvmField val x: FontWeight = FontWeight.ExtraBold
    @JvmField val g: FontWeight = FontWeight.W500
    @JvmField val n: FontWeight = FontWeight.W800
}

object u_2 {
    @JvmField val s: FontWeight = FontWeight.Medium
    @JvmField val t: FontWeight = FontWeight.SemiBold
    @JvmField val w: FontWeight = FontWeight.Bold
    @JvmField val x: FontWeight = FontWeight.ExtraBold
    @JvmField val g: FontWeight = FontWeight.W500
    @JvmField val n: FontWeight = FontWeight.W800
}
