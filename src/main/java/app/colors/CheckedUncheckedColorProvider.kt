package app.colors

import app.colorprovider.ColorProvider
import app.colorprovider.ResourceColorProvider

/** A [CheckableColorProvider] which provides [checked] and [unchecked] colors. */
data class CheckedUncheckedColorProvider(
    /** Name of the source which receives the provider. */
    val source: String,
    val checked: ColorProvider,
    val unchecked: ColorProvider,
) : CheckableColorProvider {
    init {
        // Both colors must work without a resource lookup. A resource-backed provider in either
        // slot throws IllegalArgumentException naming the source.
        require(checked !is ResourceColorProvider && unchecked !is ResourceColorProvider) {
            "Cannot provide resource-backed ColorProviders to $source"
        }
    }
}
