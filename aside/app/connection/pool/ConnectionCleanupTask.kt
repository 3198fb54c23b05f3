package app.connection.pool

import app.concurrent.Task
import app.util.Util

class ConnectionCleanupTask(
    val pool: ConnectionPool,
    name: String,
) : Task(name, true) {
    /**
     * Returns nanoseconds until the next run, 0 to run again at once after an eviction, or -1 when
     * the pool holds no connections.
     */
    override fun cleanup(): Long {
        val now = System.nanoTime()
        var inUseConnectionCount = 0
        var idleConnectionCount = 0

        var longestIdleConnection: RealConnection? = null
        // Starts at MIN_VALUE so the first idle connection found always becomes the candidate.
        var longestIdleDurationNs = Long.MIN_VALUE

        // Find a connection to clean up.
        for (connection in pool.connections) {
            synchronized(connection) {
                // If the connection is in use, keep searching.
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                    return@synchronized
                }

                idleConnectionCount++

                // Remember the connection that has been idle the longest.
                val idleDurationNs = now - connection.idleAtNanos
                if (idleDurationNs > longestIdleDurationNs) {
                    longestIdleDurationNs = idleDurationNs
                    longestIdleConnection = connection
                }
            }
        }

        val evictablePoolConnectionMax = pool.keepAliveDurationNs
        // More than five idle connections forces eviction of the longest-idle one before
        // keep-alive expires.
        val cleanupPoolConnectionMax = 5

        when {
            longestIdleDurationNs >= evictablePoolConnectionMax ||
                idleConnectionCount > cleanupPoolConnectionMax
            -> {
                // We've found a connection to evict. Remove it from the list, then close it below (outside
                // of the synchronized block).
                val connection = longestIdleConnection!!
                // Checked again under the lock because the connection may have been allocated, or
                // reused and idled again, since the scan. Either way this pass stops and runs
                // again at once.
                synchronized(connection) {
                    // No longer idle.
                    if (connection.allocations.isNotEmpty()) return 0L

                    // No longer the longest idle connection.
                    if (connection.idleAtNanos + longestIdleDurationNs != now) return 0L

                    // Set before removal so no new exchange starts on a connection about to close.
                    connection.noNewExchanges = true
                    pool.connections.remove(connection)
                }
                // Closed outside the lock so socket I/O never holds the connection monitor.
                Util.closeQuietly(connection.socket!!)

                // The pool is empty now.
                if (pool.connections.isEmpty()) {
                    pool.taskQueue.cancelAll()
                }
                return 0L
            }

            // With keep-alive at 300s and the longest idle at 120s, the next run is in 180s.
            idleConnectionCount > 0 -> {
                // A connection will be ready to evict soon.
                return evictablePoolConnectionMax - longestIdleDurationNs
            }

            inUseConnectionCount > 0 -> {
                // All connections are in use. It'll be at least the keep alive duration 'til we run again.
                return evictablePoolConnectionMax
            }

            else -> {
                // No connections, idle or in use.
                return -1
            }
        }
    }
}
