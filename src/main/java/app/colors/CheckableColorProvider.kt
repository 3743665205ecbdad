package app.colors

/**
 * Provides the colors of a checkable widget (a check box, switch or radio button), for its
 * checked and unchecked states.
 */
interface CheckableColorProvider
