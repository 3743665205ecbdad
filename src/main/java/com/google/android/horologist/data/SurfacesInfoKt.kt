/*
 * Wraps a SurfacesInfo.Builder in a Kotlin DSL covering two singular message fields, usageInfo and
 * activityLaunched, and two repeated fields, tiles and complications. _create makes a Dsl around a
 * builder, the caller's block edits it, and _build returns the message. Every property and
 * extension here reads or writes that single private _builder. Repeated fields are exposed as
 * DslList views, and their add, addAll, plusAssign, set and clear extensions write through to the
 * builder. The proxy type parameter of each list decides which set of extensions applies.
 */
package com.google.android.horologist.data

public object SurfacesInfoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.google.android.horologist.data.SurfacesInfo.Builder
    ) {
        /**
         * PublishedApi lets the inline surfacesInfo and copy functions reach this factory while
         * the constructor stays private.
         */
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.google.android.horologist.data.SurfacesInfo.Builder): Dsl = Dsl(builder)
        }

        /**
         * Calls build() on the shared builder, so the message reflects every edit made in the
         * block.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.google.android.horologist.data.SurfacesInfo = _builder.build()

        /**
         * When usageInfo is unset the getter returns the field's default instance; hasUsageInfo or
         * usageInfoOrNull tells unset from set.
         */
        public var usageInfo: com.google.android.horologist.data.UsageInfo
            @JvmName("getUsageInfo")
            get() = _builder.getUsageInfo()
            @JvmName("setUsageInfo")
            set(value) {
                // Replaces any earlier usageInfo as a whole rather than merging into it.
                _builder.setUsageInfo(value)
            }
        public fun clearUsageInfo() {
            _builder.clearUsageInfo()
        }
        /**
         * @return Whether the usageInfo field is set.
         */
        public fun hasUsageInfo(): kotlin.Boolean {
            return _builder.hasUsageInfo()
        }
        /**
         * Declared as an extension on Dsl inside Dsl, so it can only be used within a DSL block.
         * It forwards to the builder's usageInfoOrNull, which is null when hasUsageInfo is false.
         */
        public val Dsl.usageInfoOrNull: com.google.android.horologist.data.UsageInfo?
            get() = this._builder.usageInfoOrNull

        public var activityLaunched: com.google.android.horologist.data.ActivityLaunched
            @JvmName("getActivityLaunched")
            get() = _builder.getActivityLaunched()
            @JvmName("setActivityLaunched")
            set(value) {
                _builder.setActivityLaunched(value)
            }
        public fun clearActivityLaunched() {
            _builder.clearActivityLaunched()
        }
        /**
         * @return Whether the activityLaunched field is set.
         */
        public fun hasActivityLaunched(): kotlin.Boolean {
            return _builder.hasActivityLaunched()
        }
        /**
         * Follows the same pattern as usageInfoOrNull and is null when the builder has no
         * activityLaunched.
         */
        public val Dsl.activityLaunchedOrNull: com.google.android.horologist.data.ActivityLaunched?
            get() = this._builder.activityLaunchedOrNull

        /**
         * @return A list containing the tiles.
         */
        public val tiles: com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>
            /**
             * Each read wraps the builder's current tile list in a new DslList. The list itself is
             * read-only, and changes go through the extensions below, which call _builder
             * directly.
             */
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getTilesList()
            )
        /**
         * @param value The tiles to add.
         */
        @kotlin.jvm.JvmName("addTiles")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.add(value: com.google.android.horologist.data.TileInfo) {
            // Appends one tile at the end of the builder's list.
            _builder.addTiles(value)
        }
        /**
         * @param value The tiles to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignTiles")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.plusAssign(value: com.google.android.horologist.data.TileInfo) {
            // Lets a block write tiles += tile, which ends up in add.
            add(value)
        }
        /**
         * @param values The tiles to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllTiles")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.addAll(values: kotlin.collections.Iterable<com.google.android.horologist.data.TileInfo>) {
            // Appends in iteration order, so with tiles [a], tiles += listOf(b, c) gives [a, b,
            // c].
            _builder.addAllTiles(values)
        }
        /**
         * @param values The tiles to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllTiles")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.android.horologist.data.TileInfo>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The tiles to set.
         */
        @kotlin.jvm.JvmName("setTiles")
        public operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.set(index: kotlin.Int, value: com.google.android.horologist.data.TileInfo) {
            // Replaces an existing element, so index must lie from 0 to size minus 1. With tiles
            // [a, b], tiles[0] = c leaves [c, b].
            _builder.setTiles(index, value)
        }
        /**
         * Both clear extensions erase to the same JVM signature, a DslList receiver and no other
         * parameter, so distinct JvmName values keep them from clashing.
         */
        @kotlin.jvm.JvmName("clearTiles")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.TileInfo, TilesProxy>.clear() {
            // Removes every tile and leaves complications and the other fields as they are.
            _builder.clearTiles()
        }

        /**
         * @return A list containing the complications.
         */
        public val complications: com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>
            /**
             * Read-only view of the builder's complications, rebuilt on each access and edited
             * only through the extensions below.
             */
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getComplicationsList()
            )
        /**
         * @param value The complications to add.
         */
        @kotlin.jvm.JvmName("addComplications")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.add(value: com.google.android.horologist.data.ComplicationInfo) {
            // Appends a single complication at the end.
            _builder.addComplications(value)
        }
        /**
         * @param value The complications to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignComplications")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.plusAssign(value: com.google.android.horologist.data.ComplicationInfo) {
            // Supports complications += item by forwarding to add.
            add(value)
        }
        /**
         * @param values The complications to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllComplications")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.addAll(values: kotlin.collections.Iterable<com.google.android.horologist.data.ComplicationInfo>) {
            // Appends all values in order; an empty iterable leaves the list unchanged.
            _builder.addAllComplications(values)
        }
        /**
         * @param values The complications to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllComplications")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.android.horologist.data.ComplicationInfo>) {
            // complications += list forwards to addAll.
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The complications to set.
         */
        @kotlin.jvm.JvmName("setComplications")
        public operator fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.set(index: kotlin.Int, value: com.google.android.horologist.data.ComplicationInfo) {
            // Follows the same bounds rule as tiles: index runs from 0 to size minus 1, and that
            // element is replaced.
            _builder.setComplications(index, value)
        }
        @kotlin.jvm.JvmName("clearComplications")
        public fun com.google.protobuf.kotlin.DslList<com.google.android.horologist.data.ComplicationInfo, ComplicationsProxy>.clear() {
            // Empties only the complications list.
            _builder.clearComplications()
        }
        /**
         * Never instantiated because its constructor is private; it serves only as the type
         * argument that binds the tiles extensions to the tiles list.
         */
        @com.google.protobuf.kotlin.ProtoDslMarker
        public class TilesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * Type marker for the complications list, used the same way TilesProxy marks tiles.
         */
        @com.google.protobuf.kotlin.ProtoDslMarker
        public class ComplicationsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    }

}
