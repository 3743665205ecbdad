package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.animation.core.spring

/**
 * An R8-merged group of composable lambdas; [kind] picks the body. Kind 9 is the placeholder
 * modifier's placeholder fade transition spec (the default spring, as PlaceholderModifier receives
 * it from the text input holder l_2). The bodies of the group's other kinds are in no file of the
 * tree.
 */
class ListLambdas(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        9 -> spring<Float>()
        else -> throw IllegalStateException("ListLambdas kind $kind: its body is in no file of the tree")
    }
}
