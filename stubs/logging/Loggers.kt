// Stand-in: the names under which the app's code reaches Timber's forest (timber.log.Timber,
// served). Each is a TimberLog that hands every call on to Timber; the properties are the other
// names the code gives the same forest.
package logging

import timber.log.Timber

object Logger : TimberLog() {
    /** The forest's type as Java callers name it. */
    open class Facade : TimberLog()

    @JvmField val DEFAULT: Facade = Facade()
    val entry: TimberLog get() = this
    val instance: TimberLog get() = this
    val main: TimberLog get() = this
    val tree: TimberLog get() = this
    val forest: TimberLog get() = this
    val shared: TimberLog get() = this
    val Default: TimberLog get() = this

    @JvmStatic fun error(message: String?) = e(message)
}

object Logger2 : TimberLog() {
    /** The forest's type as Java callers name it. */
    open class LogTree : TimberLog()
    /** A tree the app plants: Timber's own base class, whose entries reach log(tag, message,
     * priority, t) in the order the app's trees declare it. */
    abstract class LogSink : Timber.Tree() {
        abstract fun log(tag: String?, message: String, priority: Int, t: Throwable?)

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) =
            log(tag, message, priority, t)
    }
    open class StructuredUtil : TimberLog()

    @JvmField val tree: LogTree = LogTree()
    @JvmField val logTree: LogTree = tree
    @JvmField val instance: LogTree = tree
    @JvmField val TREE: LogTree = tree
    val log: TimberLog get() = this
    val logger: TimberLog get() = this
    val shared: TimberLog get() = this
    val main: TimberLog get() = this
    val INSTANCE: TimberLog get() = this
}

object AppLog : TimberLog() {
    open class Tree : TimberLog()

    val logger: Tree = Tree()
    val ROOT: TimberLog get() = this
}

object Log : TimberLog() {
    val tree: TimberLog get() = this
}

object LogFactory : TimberLog() {
    val logger: TimberLog get() = this
    val instance: TimberLog get() = this
}

object Logging : TimberLog() {
    val logger: TimberLog get() = this
}

object AppLogger : TimberLog() {
    val instance: TimberLog get() = this
}

object LOG : TimberLog()
