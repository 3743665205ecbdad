// Stand-in: the shipped minified names of Timber's forest (timber.log.Timber, served) and the
// names the app's code gives it in this package. Each is a logging.TimberLog that hands every
// call on to Timber; `a` is the forest as the minified code reaches it (Timber.Forest).
package qs

import logging.TimberLog

object a_2 : TimberLog() {
    @JvmField val a: TimberLog = this
}

object a : TimberLog() {
    @JvmField val a: TimberLog = this
}

object Timber : TimberLog()

object Logger : TimberLog() {
    open class Tree : TimberLog()

    @JvmField val root: Tree = Tree()
    val tree: TimberLog get() = this
}

object Logger2 : TimberLog() {
    open class LogTree : TimberLog()
    open class Default : TimberLog()

    val tree: LogTree = LogTree()
    val instance: TimberLog get() = this
    val INSTANCE: TimberLog get() = this
    val Companion: TimberLog get() = this
}
