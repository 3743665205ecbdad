package lagdatabase

import android.content.Context
import com.fenlavel.database.persistent.lag.LagDatabase
import com.fenlavel.database.persistent.lag.LagDatabaseLocatorCompanion1

/**
 * The lag database's process-wide holder: the Koin definition that opens it (KoinDefinitionFactory2
 * case 2) builds it once through [factory] and keeps it in [instance].
 */
object LagDatabaseSingleton {
    class Holder(
        @JvmField var factory: ((Context) -> LagDatabase)?,
        @JvmField var instance: LagDatabase? = null,
    )

    @JvmField
    val holder = Holder(LagDatabaseLocatorCompanion1())
}
