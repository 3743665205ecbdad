/*
 * Returns a copy of the string with every U+FE0F and U+FE0E removed.
 */
package emoji2

private val variationSelectorRegex = "[\uFE0F\uFE0E]".toRegex()

fun String.stripVariationSelectors(): String {
    return this.replace(variationSelectorRegex, "")
}
