package com.fenlavel.chat.booper.core.rageshake

import android.content.Context
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qs.a_2

/**
 * Rageshake data collector that generates a directory tree report of the app's internal storage
 * and writes it as a gzip-compressed file.
 * 
 * For each entry of the data directory:
 * - Top-level directories show grouped file statistics and their subdirectories
 * - Directories leading to an excluded directory are listed and descended into
 * - Directories inside an excluded directory show grouped file statistics
 * - Files are only listed inside excluded directories
 */
class RageshakeDiskUsageDataCollector(
  private val context: Context,
) {

  companion object {
    private const val TAG = "RageshakeDiskUsageDataCollector"

    // Excluded directory names
    private val EXCLUDED_DIR_NAMES = setOf("databases", "matrix")
  }

  /**
   * Cached directory statistics to avoid recalculating the same directories.
   */
  private data class DirectoryStats(val sizeBytes: Long, val fileCount: Int)

  /**
   * Statistics about a collection of files.
   */
  private data class FileStats(
    val count: Int,
    val totalSize: Long,
    val minSize: Long,
    val maxSize: Long,
    val avgSize: Long,
    val medianSize: Long,
    val p95Size: Long,
    val p99Size: Long,
    val sizeDistribution: LinkedHashMap<String, Int>,
  )

  /**
   * All three caches are keyed by absolute path and live across calls to collect(). They are
   * cleared at its start so each report reflects the disk as it is now.
   */
  private val dirStatsCache = mutableMapOf<String, DirectoryStats>()
  private val fileListCache = mutableMapOf<String, List<File>>()
  private val dirListingCache = mutableMapOf<String, Array<File>>()

  suspend fun collect(): File? = withContext(Dispatchers.IO) {
    val startTime = System.currentTimeMillis()
    a_2.a.m(TAG)
    a_2.a.a("Starting storage tree report generation")
    
    try {
      // Clear caches for fresh collection
      dirStatsCache.clear()
      fileListCache.clear()
      dirListingCache.clear()
      
      // Get the app's data directory
      val dataDir = File(context.applicationInfo.dataDir)
      // Without a readable data directory there is nothing to report, so collection returns null
      // instead of an empty file.
      if (!dataDir.exists() || !dataDir.isDirectory) {
        a_2.a.m(TAG)
        a_2.a.c("Data directory does not exist or is not a directory")
        return@withContext null
      }
      
      val output = buildString {
        appendLine("Internal Storage Tree Report")
        // Locale.US keeps ASCII digits in the timestamp whatever the device locale.
        appendLine("Generated: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())}")
        appendLine("Root: ${dataDir.absolutePath}")
        
        // Calculate total disk usage
        val totalUsageStart = System.currentTimeMillis()
        // This walk fills dirStatsCache for every entry below the root, so later
        // getDirectoryStatsCached calls in the tree are lookups rather than disk scans.
        val totalUsage = calculateDirectorySizeFast(dataDir)
        val totalUsageTime = System.currentTimeMillis() - totalUsageStart
        a_2.a.m(TAG)
        a_2.a.a("Calculated total disk usage in ${totalUsageTime}ms")
        appendLine("Total Disk Usage: ${formatSize(totalUsage.sizeBytes)}")
        appendLine()
        
        // Generate the directory tree
        val treeStart = System.currentTimeMillis()
        // Entries are sorted by name so the report order is stable between runs, and the index
        // decides which entry gets the closing connector.
        val allEntries = listCachedFiles(dataDir).sortedBy { it.name }
        allEntries.forEachIndexed { index, entry ->
          val isLastEntry = index == allEntries.size - 1
          appendTreeNode(
            entry = entry,
            indent = "",
            isLast = isLastEntry,
            rootDir = dataDir,
            rootDirRelativePath = entry.name
          )
        }
        val treeTime = System.currentTimeMillis() - treeStart
        a_2.a.m(TAG)
        a_2.a.a("Generated directory tree in ${treeTime}ms")
      }
      
      // Write the report to a temporary file
      val tempDir = File(context.cacheDir, "rageshake_tmp")
      // The result of mkdirs is not checked. If the directory cannot be created, writeText throws
      // and the catch below returns null.
      tempDir.mkdirs()
      // The millisecond timestamp in the name keeps reports from separate runs apart in the shared
      // temp directory.
      val tempFile = File(tempDir, "internal_storage_tree_${System.currentTimeMillis()}.log")
      tempFile.writeText(output)
      
      // Compress the report to .gz
      val compressedFile = File(tempDir, "${tempFile.name}.gz")
      // Both streams are closed by use even if copying throws, which also finishes the gzip
      // trailer on success.
      GZIPOutputStream(SentryFileOutputStream.Factory.create(FileOutputStream(compressedFile), compressedFile)).use { output: GZIPOutputStream ->
        SentryFileInputStream.Factory.create(FileInputStream(tempFile), tempFile).use { input: FileInputStream ->
          input.copyTo(output, bufferSize = 8192)
        }
      }
      
      // Delete the uncompressed file immediately
      tempFile.delete()
      
      val totalTime = System.currentTimeMillis() - startTime
      a_2.a.m(TAG)
      a_2.a.a("Storage tree report generation completed in ${totalTime}ms (timeout: 40000ms)")
      a_2.a.m(TAG)
      a_2.a.a("Internal storage tree report written and compressed to: ${compressedFile.absolutePath}")
      a_2.a.m(TAG)
      a_2.a.a("Cache stats: ${dirStatsCache.size} dir stats, ${fileListCache.size} file lists, ${dirListingCache.size} dir listings")
      
      return@withContext compressedFile
      
    } catch (e: Exception) {
      val totalTime = System.currentTimeMillis() - startTime
      a_2.a.m(TAG)
      a_2.a.e(e, "Failed to collect internal storage tree after ${totalTime}ms")
      return@withContext null
    }
  }
  
  /**
   * Appends a tree node for the given entry following the rules:
   * - If top-level directory: group its files, show grouped statistics for each subdirectory
   * - If at an excluded directory: show it and process each of its entries
   * - If under an excluded directory: show grouped statistics, but don't descend
   * - If on path to an excluded directory: show it and descend into its subdirectories
   * - Files are only shown when inside an excluded directory
   */
  private fun StringBuilder.appendTreeNode(
    entry: File,
    indent: String,
    isLast: Boolean,
    rootDir: File,
    rootDirRelativePath: String
  ) {
    // The last child gets "└── " and a blank continuation so the vertical guide line stops below
    // it. Other children keep "│   " for their descendants.
    val connector = if (isLast) "└── " else "├── "
    val childIndent = if (isLast) "    " else "│   "
    
    try {
      if (entry.isDirectory) {
        val displayStats = getDirectoryStatsCached(entry)
        val displaySize = displayStats.sizeBytes
        val displayFileCount = displayStats.fileCount
        
        // Check if any excluded directory lies below this directory
        val isOnPathToExcluded = EXCLUDED_DIR_NAMES.any { excludedName ->
          val excludedPath = "${rootDir.absolutePath}/$excludedName"
          excludedPath.startsWith("${entry.absolutePath}/")
        }
        
        // Check if this directory is an excluded directory or under one
        val isUnderExcluded = EXCLUDED_DIR_NAMES.any { excludedName ->
          val excludedPath = "${rootDir.absolutePath}/$excludedName"
          // The trailing slash keeps a sibling such as "matrixold" from matching "matrix". The
          // exact match covers the excluded directory itself.
          entry.absolutePath == excludedPath || entry.absolutePath.startsWith("$excludedPath/")
        }
        
        // Check if we're AT the excluded directory (exact match)
        val isAtExcludedDir = EXCLUDED_DIR_NAMES.any { excludedName ->
          val excludedPath = "${rootDir.absolutePath}/$excludedName"
          entry.absolutePath == excludedPath
        }
        
        // Check if this is a top-level directory
        val isTopLevel = entry.parentFile?.absolutePath == rootDir.absolutePath
        
        // Only the first matching branch runs. A top-level directory therefore always takes the
        // top-level layout, even when it is also an excluded directory.
        when {
          isTopLevel -> {
            // Top-level directory: scan fully, group its files, group files within subdirectories
            val dirEntries = listCachedFiles(entry).sortedBy { it.name }
            val files = dirEntries.filter { it.isFile }
            val dirs = dirEntries.filter { it.isDirectory }
            
            // Show the top-level directory stats
            val fileStats = if (files.size >= 2) computeFileStats(files) else null
            if (fileStats != null) {
              formatStats(this@appendTreeNode, indent, connector, entry.name, fileStats)
            } else {
              // Fall back to plain size and file count if no statistics available
              appendLine("$indent$connector${entry.name}: ${formatSizeMb(displaySize)} (${displayFileCount} files)")
            }
            
            // If we're AT the excluded directory, show all top-level files
            if (isAtExcludedDir) {
              // Subdirectories are printed after these files, so a file gets the closing connector
              // only when no subdirectory follows it.
              files.forEachIndexed { fileIndex, file ->
                val isLastFile = fileIndex == files.size - 1 && dirs.isEmpty()
                val fileConnector = if (isLastFile) "└── " else "├── "
                appendLine("$indent$childIndent$fileConnector${file.name}: ${formatSize(file.length())}")
              }
            }
            
            // Process all top-level subdirectories - full scanning with grouping
            dirs.forEachIndexed { dirIndex, dir ->
              val isLastDir = dirIndex == dirs.size - 1
              val dirConnector = if (isLastDir) "└── " else "├── "
              
              // Collect all files of this subdirectory recursively
              val subdirFiles = collectFilesRecursive(dir)
              val subdirStats = getDirectoryStatsCached(dir)
              val subdirSize = subdirStats.sizeBytes
              val subdirFileCount = subdirStats.fileCount
              
              val subdirFileStats = if (subdirFiles.size >= 2) computeFileStats(subdirFiles) else null
              if (subdirFileStats != null) {
                formatStats(this@appendTreeNode, "$indent$childIndent", dirConnector, dir.name, subdirFileStats)
              } else {
                appendLine("$indent$childIndent$dirConnector${dir.name}: ${formatSizeMb(subdirSize)} (${subdirFileCount} files)")
              }
            }
          }
          
          isAtExcludedDir -> {
            // We reached the excluded directory: show it and process each of its entries
            appendLine("$indent$connector${entry.name}: ${formatSizeMb(displaySize)} (${displayFileCount} files)")
            val dirEntries = listCachedFiles(entry)
              .sortedBy { it.name }
            dirEntries.forEachIndexed { idx, e ->
              val childLast = (idx == dirEntries.size - 1)
              val childPath = "$rootDirRelativePath/${e.name}"
              appendTreeNode(
                entry = e,
                indent = "$indent$childIndent",
                isLast = childLast,
                rootDir = rootDir,
                rootDirRelativePath = childPath
              )
            }
          }
          
          isOnPathToExcluded -> {
            // This is intermediate level: show directory stats (not grouped), and recurse to find excluded dirs
            appendLine("$indent$connector${entry.name}: ${formatSizeMb(displaySize)} (${displayFileCount} files)")
            val dirEntries = listCachedFiles(entry)
              .sortedBy { it.name }
              .filter { it.isDirectory }  // Only subdirectories
            dirEntries.forEachIndexed { idx, e ->
              val childLast = (idx == dirEntries.size - 1)
              val childPath = "$rootDirRelativePath/${e.name}"
              appendTreeNode(
                entry = e,
                indent = "$indent$childIndent",
                isLast = childLast,
                rootDir = rootDir,
                rootDirRelativePath = childPath
              )
            }
          }
          
          isUnderExcluded -> {
            // This is a subdirectory under an excluded directory: scan fully with grouping, but don't descend
            val files = collectFilesRecursive(entry)
            
            // Try to show grouped statistics if we have enough files
            if (files.size >= 2) {
              val fileStats = computeFileStats(files)
              if (fileStats != null) {
                formatStats(this@appendTreeNode, indent, connector, entry.name, fileStats)
              } else {
                appendLine("$indent$connector${entry.name}: ${formatSizeMb(displaySize)} (${displayFileCount} files)")
              }
            } else {
              appendLine("$indent$connector${entry.name}: ${formatSizeMb(displaySize)} (${displayFileCount} files)")
            }
          }
          
          else -> {}
        }
      } else {
        // Files are only listed when they are inside an excluded directory
        val isInsideExcluded = EXCLUDED_DIR_NAMES.any { excludedName ->
          entry.absolutePath.startsWith("${rootDir.absolutePath}/$excludedName/")
        }
        // Files outside an excluded directory produce no output line at all.
        if (isInsideExcluded) {
          val fileSize = entry.length()
          appendLine("$indent$connector${entry.name}: ${formatSize(fileSize)}")
        }
      }
    } catch (e: Exception) {
      // Any failure on a single entry becomes one error line, so an unreadable path does not abort
      // the rest of the tree.
      appendLine("$indent$connector${entry.name}: <error: ${e.message}>")
    }
  }
  
  /**
   * Recursively collects all files in a directory and its subdirectories.
   */
  private fun collectFilesRecursive(dir: File): List<File> {
    // The recursive lists of nested directories are cached too. A later call for an inner
    // directory reuses the list built while scanning its parent.
    return fileListCache.getOrPut(dir.absolutePath) {
      val files = mutableListOf<File>()
      listCachedFiles(dir).forEach { entry ->
        when {
          entry.isFile -> files.add(entry)
          entry.isDirectory -> files.addAll(collectFilesRecursive(entry))
        }
      }
      files
    }
  }
  
  /**
   * Gets directory contents from listFiles(), caching the result to avoid duplicate filesystem calls.
   */
  private fun listCachedFiles(dir: File): Array<File> {
    // listFiles() returns null for an unreadable path or a non-directory. Treating that as empty
    // makes such a directory count as 0 bytes and 0 files instead of failing the report.
    return dirListingCache.getOrPut(dir.absolutePath) {
      // Directory contents are retrieved from the file system.
      dir.listFiles() ?: emptyArray()
    }
  }

  /**
   * Gets cached statistics of a file or directory, calculating and caching them if necessary.
   */
  private fun getDirectoryStatsCached(dir: File): DirectoryStats {
    return dirStatsCache.getOrPut(dir.absolutePath) {
      calculateDirectorySizeFast(dir)
    }
  }

  /**
   * Calculates the size and file count of a file or directory.
   * Uses listCachedFiles() and the cached statistics of its entries to avoid duplicate filesystem calls.
   */
  private fun calculateDirectorySizeFast(dir: File): DirectoryStats {
    // Files count as one entry of their own length. Directories sum their entries through the
    // cache, so sizes recurse without listing any path twice.
    if (!dir.exists()) return DirectoryStats(0, 0)
    if (!dir.isDirectory) return DirectoryStats(dir.length(), 1)
    
    var totalSize = 0L
    var totalCount = 0
    
    // File system scanning uses listCachedFiles() to avoid redundant calls.
    val entries = listCachedFiles(dir)
    for (entry in entries) {
      val stats = getDirectoryStatsCached(entry)
      totalSize += stats.sizeBytes
      totalCount += stats.fileCount
    }
    
    return DirectoryStats(sizeBytes = totalSize, fileCount = totalCount)
  }

  /**
   * Computes statistics for a collection of files, or null if there are none.
   */
  private fun computeFileStats(files: List<File>): FileStats? {
    if (files.isEmpty()) return null
    
    // Get all file sizes and sort them
    val sizes = files.map { it.length() }.sorted()
    val count = sizes.size
    
    // Basic statistics
    val totalSize = sizes.sum()
    val minSize = sizes.first()
    val maxSize = sizes.last()
    // Integer division truncates. Sizes 100, 200 and 400 give 700 / 3 = 233.
    val avgSize = totalSize / count
    
    // Median calculation
    val medianSize = if (count % 2 == 0) {
      (sizes[count / 2 - 1] + sizes[count / 2]) / 2
    } else {
      sizes[count / 2]
    }
    
    // Percentiles using the p × (n - 1) indexing method
    val p95Size = sizes[(0.95 * (count - 1)).toInt()]
    val p99Size = sizes[(0.99 * (count - 1)).toInt()]
    
    // Size distribution
    val smallFiles = sizes.count { it < 100 * 1024 }  // < 100KB
    // The ranges are half-open, so exactly 102400 bytes counts as 100KB-1MB and exactly 1048576
    // bytes counts as 1-10MB.
    val mediumFiles = sizes.count { it in (100 * 1024)..<(1024 * 1024) }  // 100KB - 1MB
    val largeFiles = sizes.count { it in (1024 * 1024)..<(10 * 1024 * 1024) }  // 1-10MB
    val xlargeFiles = sizes.count { it in (10 * 1024 * 1024)..<(100 * 1024 * 1024) }  // 10-100MB
    val xxlargeFiles = sizes.count { it >= 100 * 1024 * 1024 }  // >= 100MB
    
    // Only non-empty buckets are added. The linked map keeps them in order from smallest to
    // largest for the printed line.
    val distribution = linkedMapOf<String, Int>().apply {
      if (smallFiles > 0) put("<100KB", smallFiles)
      if (mediumFiles > 0) put("100KB-1MB", mediumFiles)
      if (largeFiles > 0) put("1-10MB", largeFiles)
      if (xlargeFiles > 0) put("10-100MB", xlargeFiles)
      if (xxlargeFiles > 0) put(">100MB", xxlargeFiles)
    }
    
    return FileStats(
      count = count,
      totalSize = totalSize,
      minSize = minSize,
      maxSize = maxSize,
      avgSize = avgSize,
      medianSize = medianSize,
      p95Size = p95Size,
      p99Size = p99Size,
      sizeDistribution = LinkedHashMap(distribution.filterValues { it > 0 })
    )
  }
  
  /**
   * Formats and appends statistics to the output with tree structure.
   */
  private fun formatStats(
    output: StringBuilder, 
    indent: String, 
    connector: String, 
    dirName: String, 
    stats: FileStats
  ) {
    // Create the stats text based on available information
    val statsLines = mutableListOf<String>()
    val fileCount = stats.count
    
    statsLines += "$fileCount files, min: ${formatSize(stats.minSize)}, max: ${formatSize(stats.maxSize)}"
    // Median and average are only printed for three or more files. Percentiles and the
    // distribution are only printed for five or more, where they differ from min and max.
    if (fileCount >= 3) {
      statsLines += "median: ${formatSize(stats.medianSize)}, avg: ${formatSize(stats.avgSize)}"
    }
    if (fileCount >= 5) {
      statsLines += "p95: ${formatSize(stats.p95Size)}, p99: ${formatSize(stats.p99Size)}"
      statsLines += "distribution: ${stats.sizeDistribution.entries.joinToString(" ") { "${it.key}: ${it.value}" }}"
    }
    
    val stLines = statsLines.joinToString(", ")
    
    output.appendLine("${indent}${connector}${dirName}: ${formatSize(stats.totalSize)} ($stLines)")
  }

  private fun formatSize(bytes: Long): String {
    return when {
      // Negative sizes print "Unknown". Otherwise the largest unit below the value is used, so
      // 1536 bytes print as "1.50 KB". Locale.US forces a "." decimal separator.
      bytes < 0 -> "Unknown"
      bytes < 1024 -> "$bytes B"
      bytes < 1024 * 1024 -> String.format(Locale.US, "%.2f KB", bytes.toDouble() / 1024)
      bytes < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2f MB", bytes.toDouble() / (1024 * 1024))
      else -> String.format(Locale.US, "%.2f GB", bytes.toDouble() / (1024 * 1024 * 1024))
    }
  }
  
  /**
   * This always uses MB, even for small values, so that directory lines share one unit. For
   * example, 524288 bytes print as "0.50 MB".
   */
  private fun formatSizeMb(bytes: Long): String {
    return when {
      bytes < 0 -> "Unknown"
      else -> String.format(Locale.US, "%.2f MB", bytes.toDouble() / (1024 * 1024))
    }
  }
}
