package app.colors

/** A [CheckableColorProvider] backed by the color resource [resId]. */
data class ResourceCheckableColorProvider(val resId: Int) : CheckableColorProvider
