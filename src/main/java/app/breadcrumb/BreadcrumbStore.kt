package app.breadcrumb

/**
 * Storage of breadcrumb entities, each keyed by its string id.
 */
interface BreadcrumbStore {
    suspend fun findById(id: String): BreadcrumbEntity?

    suspend fun upsert(breadcrumb: BreadcrumbEntity)

    suspend fun getAll(): List<BreadcrumbEntity>

    /** The ids of the ten most opened breadcrumbs (rooms), most opened first. */
    suspend fun getMostAccessedRoomIds(): List<String>
}
