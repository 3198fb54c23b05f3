/*
 * Room shared statements on the ChatMessages table. Each class only supplies its SQL text, and
 * SharedSQLiteStatement compiles it once and reuses it. The ? placeholders are bound by the caller
 * in the order they appear.
 */
package app.statements

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/*
 * The shared update and delete statements of MessageDaoImpl. Each binds its values as parameters
 * in the order MessageDaoImpl binds them.
 */

/** Kind 3 updates a message's uuid; kind 4 deletes the centred system rows. */
class SimpleSqlStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    /**
     * Any kind other than 3 gives the delete of centred rows.
     */
    override fun createQuery(): String =
        if (kind == 3) "UPDATE ChatMessages SET uuid = ? WHERE id = ?"
        else "DELETE FROM ChatMessages WHERE align = 'center'"
}

/**
 * kind is not used here. The statement takes the new deliveryStatus first and then the id.
 */
class UpdateTypeStatement(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE ChatMessages SET deliveryStatus = ? WHERE id = ?"
}

/**
 * Binds the new fileDeliveryStatus and then the id.
 */
class UpdateFileStatusStatement(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE ChatMessages SET fileDeliveryStatus = ? WHERE id = ?"
}

class DeleteByTypeStatement(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM ChatMessages WHERE deliveryStatus = ?"
}

/**
 * Deletes at most one row, because id identifies a row. An unknown id deletes nothing.
 */
class DeleteByIdStatement(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM ChatMessages WHERE id = ?"
}

class DeleteAllMessagesStatement(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM ChatMessages"
}

class DeleteAllFilesStatement(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    /**
     * Deletes every row whose type is not 'text', for example photo and audio messages.
     */
    override fun createQuery(): String = "DELETE FROM ChatMessages WHERE type != 'text'"
}
