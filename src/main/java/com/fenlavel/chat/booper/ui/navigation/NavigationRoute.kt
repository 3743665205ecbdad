package com.fenlavel.chat.booper.ui.navigation

// Common interface for all navigation destinations
interface NavigationRoute {
    /**
     * Routes belong to the ROOT graph unless they override this.
     */
    val graph: NavigationGraph
        get() = graph()

    /** Routes declare their graph either as this function or as the property above. */
    fun graph(): NavigationGraph = NavigationGraph.ROOT
}
