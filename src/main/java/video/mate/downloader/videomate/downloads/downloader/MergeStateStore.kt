/*
 * Keeps the state of pending merges as JSON strings in a private SharedPreferences file, one entry
 * per parent id, with two in-memory maps: records by parent id and a reverse index from each video
 * and audio child id to its parent. The constructor loads every stored entry once. save, remove
 * and clearAll update both maps and then the file. Reads come only from memory, so they never
 * touch disk.
 */
package video.mate.downloader.videomate.downloads.downloader

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.concurrent.ConcurrentHashMap

/**
 * MergeStateStore keeps the state of pending video/audio merges in SharedPreferences,
 * mirrored in memory and indexed by child download id.
 */
class MergeStateStore(context: Context) {

    private val prefs = context.getSharedPreferences("download_merge_state", Context.MODE_PRIVATE)
    private val gson = Gson()

    private val infoCache = ConcurrentHashMap<String, PersistentMergeInfo>()
    /**
     * Each record adds two entries here. If a child id is shared by two records, it points at
     * whichever record was saved last.
     */
    private val childIndex = ConcurrentHashMap<Int, String>()

    @Volatile
    private var isInitialized = false

    init {
        loadCacheFromDisk()
    }

    /**
     * Recovers state from a persistent key-value store into memory.
     */
    private fun loadCacheFromDisk() {
        synchronized(this) {
            // The guard plus the lock mean the load runs at most once per instance.
            if (isInitialized) return

            val allEntries = prefs.all
            for ((key, value) in allEntries) {
                // Entries that are not strings are skipped and left in the file.
                if (value is String) {
                    try {
                        val info = gson.fromJson(value, PersistentMergeInfo::class.java)
                        infoCache[info.parentId] = info
                        childIndex[info.videoId] = info.parentId
                        childIndex[info.audioId] = info.parentId
                    } catch (e: JsonSyntaxException) {
                        // A record that fails to parse is also left out of both maps.
                        Log.e("MergeStore", "Found corrupt data for key $key, removing.", e)
                        // Proactively clean up the corrupt entry.
                        prefs.edit { remove(key) }
                    }
                }
            }
            isInitialized = true
        }
    }

    fun save(info: PersistentMergeInfo) {
        infoCache[info.parentId] = info
        childIndex[info.videoId] = info.parentId
        childIndex[info.audioId] = info.parentId
        val json = gson.toJson(info)
        // The edit block from androidx.core applies the change asynchronously, so memory is
        // updated before the write reaches disk.
        prefs.edit { putString(info.parentId, json) }
    }

    fun get(parentId: String): PersistentMergeInfo? = infoCache[parentId]

    /**
     * Fast lookup by child ID using the memory index
     */
    fun findByChildId(childId: Int): PersistentMergeInfo? {
        val parentId = childIndex[childId] ?: return null
        return infoCache[parentId]
    }

    /**
     * The prefs key is removed even when no cached record exists, so disk state is cleared either
     * way.
     */
    fun remove(parentId: String) {
        // Remove from both the cache and the index.
        val info = infoCache.remove(parentId)
        if (info != null) {
            childIndex.remove(info.videoId)
            childIndex.remove(info.audioId)
        }
        prefs.edit { remove(parentId) }
    }

    fun clearAll() {
        infoCache.clear()
        childIndex.clear()
        prefs.edit { clear() }
    }

    fun getAll(): List<PersistentMergeInfo> {
        // Returns a copy, so later saves or removals do not change the list a caller holds.
        return infoCache.values.toList()
    }

}
