// Lines moved out of src/main/java/chat/dao/MessageDaoImpl.kt (observeAll): Room's internal
// RoomTrackingLiveData construction, replaced there by InvalidationTracker.createLiveData.
        var tables: Array<String> = arrayOf("ChatMessages", "Users")
        val loader = MessageListLoader(this, query)
        var tracker: k_2 = database.d
        // Table names may be expanded by the tracker, and each name is checked in lowercase with
        // Locale.US so the casing does not depend on the device locale.
        val resolvedTables = tracker.d(tables)
        // Every observed table has to be known to the invalidation tracker.
        for (table in resolvedTables) {
            if (!tracker.d.containsKey(table.lowercase(Locale.US))) {
                throw IllegalArgumentException("There is no table with name " + table)
            }
        }
        val container: j_2 = tracker.j
        // The query runs again whenever the tracker reports a change to ChatMessages or Users,
        // which keeps the list live.
        return r_2(container.b as n_2, container, loader, resolvedTables)
    }

