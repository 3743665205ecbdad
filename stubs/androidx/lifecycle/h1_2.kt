// Stand-in: lifecycle-viewmodel's ViewModelStoreOwner (served) under its minified name h1_2, as the
// sticker and image pack grids hand it on to their items, whose koinViewModel is scoped to it
// (InlineStickerItem's viewModelStoreOwner). A typealias: real owners flow through.
package androidx.lifecycle

typealias h1_2 = ViewModelStoreOwner
