package com.fenlavel.conversation.model

import app.breadcrumb.BreadcrumbStore
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Caches room entities by roomId. Reads and writes before initialize() completes return empty or
 * are ignored.
 */
class RoomCache(
    private val roomDao: RoomDao2,
    private val breadcrumbStore: BreadcrumbStore
) {
    // Use a mutex for atomic cache operations
    private val mutex = Mutex()

    // Internal cache for rooms, initialized on-demand
    private val roomsFlow = MutableStateFlow<Map<String, BeeperRoomEntity>>(emptyMap())

    // Track initialization state separately to avoid double-initialization
    @Volatile private var initialized = false

    suspend fun initialize() {
        // Repeat calls return without reloading.
        if (initialized) {
            Logger2.tag("RoomCache")
            Logger2.w("initialize() called but cache is already initialized")
            return
        }

        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            // This list alone decides how many rooms are preloaded; LOAD_LIMIT is only printed in
            // the log below.
            val accessLimit = breadcrumbStore.getMostAccessedRoomIds()
            
            // Only load if there are rooms to load (defensive check)
            val allRooms =
                if (accessLimit.isNotEmpty()) {
                    roomDao.updateRoomStates(accessLimit)
                } else {
                    emptyList()
                }
            // If a roomId repeats, associateBy keeps the last entity for it.
            val roomsMap = allRooms.associateBy { it.roomId }
            roomsFlow.value = roomsMap
            // The map is published before the volatile flag is set. A reader that sees initialized
            // == true therefore also sees the preloaded map.
            initialized = true
            
            val elapsedTime = System.currentTimeMillis() - startTime
            val roomCount = allRooms.size
            
            // Calculate approximate memory usage
            val estimatedSizeBytes = estimateMemory(allRooms)
            // Integer division truncates, e.g. 3000 bytes is reported as 2 KB.
            val estimatedSizeKB = estimatedSizeBytes / 1024
            
            Logger2.tag("RoomCache")
            Logger2.d(
                "Initialized with $roomCount most-accessed rooms (limit: $LOAD_LIMIT) in ${elapsedTime}ms. " +
                "Estimated memory usage: ${estimatedSizeBytes} bytes (${estimatedSizeKB} KB). " +
                "Additional rooms will be loaded on-demand."
            )
        }
    }
    
    
    /**
     * Estimates memory usage of the given rooms from a sample of them.
     * Safely handles null collections.
     */
    private fun estimateMemory(rooms: List<BeeperRoomEntity>): Long {
        // Averages the first MEMORY_ESTIMATION_SAMPLE_SIZE rooms and scales by the list size.
        // Example: 10 sampled rooms totalling 5,000 bytes average 500, so 40 rooms estimate 20,000
        // bytes.
        return try {
            // Sample first N rooms to get an average without processing the entire list
            val sampleSize = minOf(MEMORY_ESTIMATION_SAMPLE_SIZE, rooms.size)
            val sampleRooms = rooms.take(sampleSize)

            val totalStringMemory = sampleRooms.sumOf { room ->
                // Estimate string memory (rough: 2 bytes per char in Java/Kotlin)
                var memory = 0L
                // Non-nullable field
                memory += room.roomId.length * 2L
                // Nullable fields
                memory += (room.avatarUrl?.length ?: 0) * 2L
                memory += (room.network?.displayName?.length ?: 0) * 2L
                memory += (room.network?.avatarUrl?.length ?: 0) * 2L
                memory += (room.protocol?.length ?: 0) * 2L
                memory += (room.bridgeName?.length ?: 0) * 2L
                memory += (room.accountId?.length ?: 0) * 2L
                memory += (room.senderId?.length ?: 0) * 2L
                memory += (room.otherDMSenderId?.length ?: 0) * 2L
                memory += (room.replacedByRoomId?.length ?: 0) * 2L
                // Base object overhead (rough)
                memory += 200L
                // Heroes list (nullable): the member ids shown for the room
                room.heroes?.forEach { hero ->
                    memory += hero.length * 2L
                    memory += 50L  // Object overhead
                }
                memory
            }

            // The guard avoids dividing by zero for an empty list, which estimates 0.
            val averagePerRoom = if (sampleSize > 0) totalStringMemory / sampleSize else 0L
            // Extrapolate the sample average to the full size
            averagePerRoom * rooms.size
        } catch (e: Exception) {
            Logger2.tag("RoomCache")
            Logger2.e(e, "Failed to estimate memory usage, using fallback")
            // Any exception during sampling falls back to 1024 bytes per room.
            rooms.size * 1024L  // Rough fallback: 1KB per room
        }
    }
    
    
    /**
     * Cached matches come first in request order, then rooms loaded from the database are
     * appended. Any miss makes the result order differ from roomIds. Ids the database does not
     * return are absent, and a miss blocks the calling thread.
     */
    fun findAll(roomIds: List<String>): List<BeeperRoomEntity> {
        if (!initialized) {
            Logger2.tag("RoomCache")
            Logger2.w("findAll called before initialization, returning empty list")
            return emptyList()
        }
        
        // This reads a snapshot without the lock, so later cache changes do not affect this call.
        val cachedRooms = roomsFlow.value
        val match = ArrayList<BeeperRoomEntity>()
        val missingRoomIds = ArrayList<String>()
        for (roomId in roomIds) {
            val room = cachedRooms[roomId]
            if (room != null) {
                match.add(room)
            } else {
                missingRoomIds.add(roomId)
            }
        }
        
        if (missingRoomIds.isNotEmpty()) {
            // Some rooms were not found, load missing ones from database
            match.addAll(loadRoomsFromDatabase(missingRoomIds))
        }
        
        return match
    }
    
    /**
     * Loads rooms from database on-demand if they're not in the cache and adds them to the cache.
     * Returns the requested rooms cached meanwhile by other callers plus those loaded from the database.
     */
    private fun loadRoomsFromDatabase(roomIds: List<String>): List<BeeperRoomEntity> {
        if (roomIds.isEmpty()) return emptyList()
        
        // runBlocking holds the calling thread until the lock and the database read finish.
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                // Double-check cache state after acquiring lock
                val currentCache = roomsFlow.value
                // Another caller may have loaded some of these ids while this one waited for the
                // lock.
                val missingRoomIds = roomIds.filter { it !in currentCache }
                
                if (missingRoomIds.isNotEmpty()) {
                    Logger2.tag("RoomCache")
                    Logger2.d("Cache miss for ${missingRoomIds.size} room(s), loading from database")
                    val loadedRooms = roomDao.updateRoomStates(missingRoomIds)
                    
                    if (loadedRooms.isNotEmpty()) {
                        // Atomically merge the loaded rooms into the cache
                        roomsFlow.update { currentMap ->
                            currentMap + loadedRooms.associateBy { it.roomId }
                        }
                        val finalSize = roomsFlow.value.size
                        
                        // Log memory usage after adding new rooms
                        val newEstimatedSizeBytes = estimateMemory(roomsFlow.value.values.toList())
                        val newEstimatedSizeKB = newEstimatedSizeBytes / 1024
                        Logger2.tag("RoomCache")
                        Logger2.d(
                            "Loaded ${loadedRooms.size} room(s) on-demand. " +
                            "Cache now contains $finalSize rooms. " +
                            "Estimated memory: ${newEstimatedSizeBytes} bytes (${newEstimatedSizeKB} KB)"
                        )
                    }
                    
                    roomIds.mapNotNull { currentCache[it] } + loadedRooms
                } else {
                    // All rooms already in cache
                    // Return in original order, skipping ids without a cached room
                    roomIds.mapNotNull { currentCache[it] }
                }
            }
        }
    }
    
    /**
     * Removes a room from the cache.
     */
    fun removeRoom(roomId: String) {
        if (!initialized) {
            Logger2.tag("RoomCache")
            Logger2.w("removeRoom called before initialization, ignoring")
            return
        }
        // A later findAll for this id loads it from the database again.
        roomsFlow.update { currentMap ->
            currentMap - roomId
        }
    }
    
    /**
     * Inserts or updates a single room in the cache.
     */
    fun updateRoom(room: BeeperRoomEntity) {
        if (!initialized) {
            Logger2.tag("RoomCache")
            Logger2.w("updateRoom called before initialization, ignoring")
            return
        }
        // An existing entry with the same roomId is replaced.
        roomsFlow.update { currentMap ->
            currentMap + (room.roomId to room)
        }
    }

    companion object {
        /**
         * Limit on the most-accessed rooms reported when the cache is initialized.
         * Other rooms are loaded on-demand when accessed via findAll().
         */
        const val LOAD_LIMIT = 10
        
        /**
         * Number of rooms to sample for memory estimation.
         */
        private const val MEMORY_ESTIMATION_SAMPLE_SIZE = 10
    }
}
