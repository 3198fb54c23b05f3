/*
 * Room database implementation for two tables, ChatMessages and Users, at schema version 14. Room
 * calls createOpenHelper, whose delegate creates, drops and validates both tables and, on open,
 * stores the database and starts the invalidation tracker before notifying registered callbacks.
 * The tracker watches the same two tables that clearAllTables empties. The DAO accessors build
 * each DAO at most once per database instance and share it across threads.
 */
package com.renbetra.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import chat.dao.MessageDao;
import chat.dao.MessageDaoImpl;
import chat.dao.UserDao;
import dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the double-checked locking in the accessors below publishes a fully built DAO to
     * other threads.
     */
    public volatile MessageDaoImpl chatMessageDao;
    public volatile UserDaoImpl userDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so the tracker watches only the two named tables.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ChatMessages", "Users");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The version passed here is 14; the first hash string after the delegate must match the
        // one stored in room_master_table by createAllTables, or opening the database fails the
        // identity check.
        RoomOpenHelper schemaOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportDatabase) {
                // ChatMessages.id is NOT NULL with no AUTOINCREMENT, so callers supply the id,
                // while Users.id below is nullable and AUTOINCREMENT, so SQLite assigns it.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessages` (`id` INTEGER NOT NULL, `replyId` INTEGER NOT NULL, `type` TEXT NOT NULL, `align` TEXT NOT NULL, `content` TEXT, `dateTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `deliveryStatus` TEXT NOT NULL, `fileDeliveryStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // This unique index on the primary key column is also listed in onValidateSchema,
                // so removing it here would make validation fail.
                supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatMessages_id` ON `ChatMessages` (`id`)");
                supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessages_replyId` ON `ChatMessages` (`replyId`)");
                supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessages_uuid` ON `ChatMessages` (`uuid`)");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT NOT NULL, `userName` TEXT, `score` INTEGER NOT NULL)");
                supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Users_id` ON `Users` (`id`)");
                supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Users_uuid` ON `Users` (`uuid`)");
                // Row 42 of this table holds the schema identity hash that Room reads back on
                // every open.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6aa1eadfdccb20e6e05398aee7693e91')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                // Only the two entity tables are dropped; room_master_table stays and is rewritten
                // when the tables are created again.
                supportDatabase.execSQL("DROP TABLE IF EXISTS `ChatMessages`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `Users`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    // Registered callbacks take no action on this event
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportDatabase) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    // Registered callbacks take no action on this event
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportDatabase) {
                // The database must be stored and the tracker set up before callbacks run, so a
                // callback's onOpen can already issue queries that the tracker observes.
                AppDatabase_Impl.this.mDatabase = supportDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportDatabase) {
                // Clears any FTS sync triggers before a migration; none of the tables created here
                // are FTS tables.
                DBUtil.dropFtsSyncTriggers(supportDatabase);
            }

            // Builds the expected TableInfo for each table, reads the actual one from the database
            // and compares them; ChatMessages is checked first, so if both differ only its
            // mismatch is reported.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                // The fourth Column argument is 1 only for the primary key, and the third mirrors
                // NOT NULL in the CREATE statement.
                HashMap columnsChatMessages = new HashMap(9);
                // Example: ChatMessages.id is notNull=true with primary key position 1, while
                // Users.id at the Users map is notNull=false, matching its CREATE statement, which
                // lacks NOT NULL.
                columnsChatMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsChatMessages.put("replyId", new TableInfo.Column("replyId", "INTEGER", true, 0, null, 1));
                columnsChatMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columnsChatMessages.put("align", new TableInfo.Column("align", "TEXT", true, 0, null, 1));
                columnsChatMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                columnsChatMessages.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                columnsChatMessages.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                columnsChatMessages.put("deliveryStatus", new TableInfo.Column("deliveryStatus", "TEXT", true, 0, null, 1));
                columnsChatMessages.put("fileDeliveryStatus", new TableInfo.Column("fileDeliveryStatus", "TEXT", true, 0, null, 1));
                // Neither table declares foreign keys, so the expected set is empty and any
                // foreign key found in the database makes validation fail.
                HashSet foreignKeysChatMessages = new HashSet(0);
                HashSet indicesChatMessages = new HashSet(3);
                indicesChatMessages.add(new TableInfo.Index("index_ChatMessages_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                indicesChatMessages.add(new TableInfo.Index("index_ChatMessages_replyId", false, Arrays.asList("replyId"), Arrays.asList("ASC")));
                indicesChatMessages.add(new TableInfo.Index("index_ChatMessages_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo expectedChatMessages = new TableInfo("ChatMessages", columnsChatMessages, foreignKeysChatMessages, indicesChatMessages);
                TableInfo existingChatMessages = TableInfo.read(supportDatabase, "ChatMessages");
                // TableInfo equality covers the table name, columns, foreign keys and indices, so
                // a changed or missing index alone is enough to fail.
                if (!expectedChatMessages.equals(existingChatMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatMessages(com.renbetra.db.entry.MessageEntry).\n Expected:\n" + expectedChatMessages + "\n Found:\n" + existingChatMessages);
                }
                HashMap columnsUsers = new HashMap(4);
                columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                columnsUsers.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                columnsUsers.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                columnsUsers.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysUsers = new HashSet(0);
                HashSet indicesUsers = new HashSet(2);
                indicesUsers.add(new TableInfo.Index("index_Users_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                indicesUsers.add(new TableInfo.Index("index_Users_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo expectedUsers = new TableInfo("Users", columnsUsers, foreignKeysUsers, indicesUsers);
                TableInfo existingUsers = TableInfo.read(supportDatabase, "Users");
                // Success is returned only after both tables have matched.
                if (expectedUsers.equals(existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Users(com.renbetra.db.entry.UserTableEntry).\n Expected:\n" + expectedUsers + "\n Found:\n" + existingUsers);
            }
        }, "6aa1eadfdccb20e6e05398aee7693e91", "5f2aa1f822aa450ee5a23b4aa1ab8c04");
        Context context = databaseConfiguration.context;
        // The factory from the configuration builds the real SQLite helper, with the
        // RoomOpenHelper above as its callback, so schema creation, migration and validation run
        // through the delegate.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, schemaOpenHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread, because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if a
            // statement throws, endTransaction rolls both back.
            super.beginTransaction();
            supportDatabase.execSQL("DELETE FROM `ChatMessages`");
            supportDatabase.execSQL("DELETE FROM `Users`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even after a failed delete; VACUUM is skipped while an
            // outer transaction is still open, because SQLite refuses to vacuum inside a
            // transaction.
            super.endTransaction();
            supportDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportDatabase.inTransaction()) {
                supportDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this list is empty.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // Each DAO maps to an empty list: neither needs a type converter.
        typeConverters.put(MessageDao.class, Collections.emptyList());
        typeConverters.put(UserDao.class, Collections.emptyList());
        return typeConverters;
    }

    // Lazily creates the DAO with double-checked locking
    @Override
    public final MessageDao messageDao() {
        MessageDaoImpl messageDaoImpl;
        // Fast path without locking once the DAO exists.
        if (this.chatMessageDao != null) {
            return this.chatMessageDao;
        }
        synchronized (this) {
            // Checked again inside the lock, so two threads racing past the first check still
            // create only one DAO.
            if (this.chatMessageDao == null) {
                this.chatMessageDao = new MessageDaoImpl(this);
            }
            messageDaoImpl = this.chatMessageDao;
        }
        return messageDaoImpl;
    }

    // Lazily creates the DAO with double-checked locking
    @Override
    public final UserDao userDao() {
        UserDaoImpl userDaoImpl;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDaoImpl(this);
            }
            userDaoImpl = this.userDao;
        }
        return userDaoImpl;
    }
}
