package app.db.annotation

import com.rudderstack.android.repository.annotation.RudderField

// =============================================================================
// Table schema annotation
// =============================================================================

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TableEntity(val fields: Array<RudderField>, val tableName: String)
