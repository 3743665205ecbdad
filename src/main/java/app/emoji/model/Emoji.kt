/*
 * Holds one emoji with its glyph, names, the version that added it, its variants and its text
 * forms. The secondary constructors only reorder their arguments into the primary one. The init
 * block points each child variant's parent at the new emoji. equals, hashCode and toString cover
 * the seven constructor properties but not parent or base, so comparing a child never walks back
 * up to its parent.
 */
package app.emoji.model

class Emoji(
  val name: String? = null,
  val unicode: String,
  val shortNames: List<String>,
  val addedIn: Float,
  val skinVariants: List<Emoji>,
  val variants: List<Emoji>,
  val texts: List<String>?,
) {

  // The catalogs in app.emoji name the same fields in their own words; these constructors take
  // them so. The glyph is the unicode string, the float the version that added the emoji, the
  // shortcuts or text aliases the emoji's text forms.
  constructor(
    quality: Float,
    name: String?,
    codePoints: String,
    shortNames: List<String>,
    keywords: List<Emoji>,
    variations: List<Emoji>,
    shortcuts: List<String>?,
  ) : this(name, codePoints, shortNames, quality, keywords, variations, shortcuts)

  /**
   * Emojis built here get null texts.
   */
  constructor(
    version: Float,
    emoji: String,
    name: String?,
    shortcodes: List<String>,
    keywords: List<Emoji>,
    variants: List<Emoji>,
  ) : this(name, emoji, shortcodes, version, keywords, variants, null)

  /**
   * filterIsInstance drops entries of the wrong type, so a mixed list keeps only its Emoji or
   * String items; variants are always empty here.
   */
  constructor(
    name: String?,
    unicode: String,
    shortNames: List<String>,
    addedIn: Float,
    codeAlias: List<Any>,
    textAlias: List<Any>,
  ) : this(name, unicode, shortNames, addedIn, codeAlias.filterIsInstance<Emoji>(), emptyList(), textAlias.filterIsInstance<String>())

  /**
   * Set only by the init block of an emoji that lists this one; if two emojis share an instance,
   * the one built last wins.
   */
  var parent: Emoji? = null
    private set

  /**
   * First skin variant whose name contains "light", in list order, else this emoji; computed once
   * on first use.
   */
  val base: Emoji by lazy { skinVariants.find { it.name?.contains("light") == true } ?: this }

  init {
    skinVariants.forEach {
      it.parent = this@Emoji
    }

    variants.forEach {
      it.parent = this@Emoji
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Emoji

    if (name != other.name) return false
    if (unicode != other.unicode) return false
    if (shortNames != other.shortNames) return false
    if (addedIn != other.addedIn) return false
    if (skinVariants != other.skinVariants) return false
    if (variants != other.variants) return false
    if (texts != other.texts) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name?.hashCode() ?: 0
    result = 31 * result + unicode.hashCode()
    result = 31 * result + shortNames.hashCode()
    result = 31 * result + addedIn.hashCode()
    result = 31 * result + skinVariants.hashCode()
    result = 31 * result + variants.hashCode()
    // A null texts hashes as 0, matching equals, where two null lists count as equal.
    result = 31 * result + (texts?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Emoji(name=$name, unicode=$unicode, shortNames=$shortNames, addedIn=$addedIn, " +
      "skinVariants=$skinVariants, variants=$variants, texts=$texts)"
  }
}
