package chat.dao

import app.messages.UserTableEntry

/**
 * The chat's participants, stored when a partner is found.
 */
interface UserDao {
    /**
     * Returns the row id SQLite assigns to the new row.
     */
    fun insert(user: UserTableEntry): Long

    /**
     * Every user except the one with the given uuid.
     */
    suspend fun getUsers(uuid: String): List<UserTableEntry>

    /**
     * Removes every user. Ids restart from 1 only after resetAutoincrement.
     */
    fun deleteAll()

    /**
     * Restarts the Users ids from 1.
     */
    fun resetAutoincrement()
}
