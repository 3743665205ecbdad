/*
 * Holds a nullable value, volatile across threads, beside a separately settable initializer.
 */
package app.database.migrations

open class LazyValueHolder<T, A>() {
    @Volatile
    var value: T? = null;
    var initializer: com.materialkolor.dynamiccolor.z0_2<A, T>? = null;
}
