// Stand-in: `androidx.compose.foundation.layout.e1_2` is a static helper class that R8 merged
// library functions into; the members the app calls hand on to the library's function:
// r(db, inTransaction, tableNames, block) is Room's createFlow (a DAO's observed query), c(scope)
// is Koin's androidContext(), b(scope) its androidApplication().
package androidx.compose.foundation.layout

import android.app.Application
import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object e1_2 {
    /** Room's createFlow: runs [block] on a connection now and again whenever [tableNames] change */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R> r(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: Function1<*, *>): Flow<R> =
        createFlow(db, inTransaction, tableNames, block as (SQLiteConnection) -> R)

    /** Koin's androidContext() of a scope */
    @JvmStatic
    fun c(scope: Scope): Context = scope.androidContext()

    /** Koin's androidApplication() of a scope */
    @JvmStatic
    fun b(scope: Scope): Application = scope.androidApplication()
}
