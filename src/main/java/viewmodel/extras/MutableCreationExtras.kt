package viewmodel.extras

/**
 * [CreationExtras] that starts with a copy of the given initial extras.
 */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {

    init {
        // Copies entries into this instance's own map, so later changes to either map stay
        // separate.
        extras.putAll(initialExtras.extras)
    }
}
