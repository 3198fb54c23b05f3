/*
 * Room takes the statement's SQL from createQuery and calls bind for each entity. bind fills the
 * placeholders in the order of the column list.
 */
package chat.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.messages.MessageEntry

/**
 * Inserts a MessageEntry with all nine columns; a message that arrives again under the same id
 * replaces the stored row.
 */
class MessageInsertAdapter(val dao: MessageDaoImpl, database: RoomDatabase) : EntityInsertionAdapter<MessageEntry>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ChatMessages` (`id`,`replyId`,`type`,`align`,`content`,`dateTime`,`uuid`,`deliveryStatus`,`fileDeliveryStatus`) VALUES (?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: MessageEntry) {
        // SQLite parameter indexes start at 1 and follow the column order in the query.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.replyId)
        // Enums are stored by name, so renaming a constant changes what is written.
        statement.bindString(3, entity.type.name)
        statement.bindString(4, entity.align.name)
        // Content may be null and is then bound as SQL NULL.
        if (entity.content == null) statement.bindNull(5) else statement.bindString(5, entity.content)
        statement.bindLong(6, entity.dateTime)
        statement.bindString(7, entity.uuid)
        // Both status columns are converted to text by MessageDaoImpl, so the stored text follows
        // its mapping.
        statement.bindString(8, MessageDaoImpl.typeToString(entity.deliveryStatus))
        statement.bindString(9, MessageDaoImpl.fileStatusToString(entity.fileDeliveryStatus))
    }
}
