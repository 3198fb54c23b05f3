package com.renbetra.db;

import room.BaseDatabase;
import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.SchemaOpenHelper;

import schema.SchemaUtil;
import schema.TableInfo;

import sqlite.OpenHelper;

import framework.SupportDatabase;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated implementation of AppDatabase: creates and checks the ChatMessages and Users tables,
 * and hands out one lazily built DAO per type.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Both DAO fields are volatile so the unlocked first check in the getters sees a fully
     * constructed instance.
     */
    public volatile MessageDaoImpl chatMessageDao;
    public volatile UserDaoImpl userDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The names passed here must match the tables created in createAllTables, or changes to
        // that table are not reported to observers.
        return new InvalidationTracker(this, hashMap, hashMap2, "ChatMessages", "Users");
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The version 14 and the first hash passed after this callback belong together with the
        // hash written into room_master_table; change all three whenever the schema changes.
        SchemaOpenHelper schemaOpenHelper = new SchemaOpenHelper(databaseConfiguration, new SchemaOpenHelper.Callback(14) {
            @Override
            public void createAllTables(SupportDatabase supportDatabase) {
                // The id here has no AUTOINCREMENT and is NOT NULL, so every inserted message must
                // bring its own id.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessages` (`id` INTEGER NOT NULL, `replyId` INTEGER NOT NULL, `type` TEXT NOT NULL, `align` TEXT NOT NULL, `content` TEXT, `dateTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `deliveryStatus` TEXT NOT NULL, `fileDeliveryStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The primary key already makes id unique, but onValidateSchema expects this
                // index, so removing it fails validation.
                supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatMessages_id` ON `ChatMessages` (`id`)");
                supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessages_replyId` ON `ChatMessages` (`replyId`)");
                supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessages_uuid` ON `ChatMessages` (`uuid`)");
                // Unlike ChatMessages, Users.id may be given as null and SQLite then assigns the
                // next value.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT NOT NULL, `userName` TEXT, `score` INTEGER NOT NULL)");
                supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Users_id` ON `Users` (`id`)");
                supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Users_uuid` ON `Users` (`uuid`)");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, overwritten on
                // each creation.
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6aa1eadfdccb20e6e05398aee7693e91')");
            }

            @Override
            public void dropAllTables(SupportDatabase supportDatabase) {
                // Only the two entity tables are dropped; room_master_table stays.
                supportDatabase.execSQL("DROP TABLE IF EXISTS `ChatMessages`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `Users`");
                List list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    // Registered callbacks take no action on this event
                    while (it.hasNext()) {
                        ((BaseDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportDatabase supportDatabase) {
                List list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    // Registered callbacks take no action on this event
                    while (it.hasNext()) {
                        ((BaseDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportDatabase supportDatabase) {
                // The database is stored before the tracker and callbacks run, so both can already
                // reach it.
                AppDatabase_Impl.this.database = supportDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((BaseDatabase.Callback) it.next()).onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportDatabase supportDatabase) {
                // Runs before any migration step so migration SQL does not fire the sync triggers.
                SchemaUtil.dropSyncTriggers(supportDatabase);
            }

            @Override
            public SchemaOpenHelper.ValidationResult onValidateSchema(SupportDatabase supportDatabase) {
                // The first Column argument is 1 only for the primary key, and the fifth mirrors
                // NOT NULL in the CREATE statement.
                HashMap hashMap = new HashMap(9);
                hashMap.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                hashMap.put("replyId", new TableInfo.Column(0, "replyId", "INTEGER", null, true, 1));
                hashMap.put("type", new TableInfo.Column(0, "type", "TEXT", null, true, 1));
                hashMap.put("align", new TableInfo.Column(0, "align", "TEXT", null, true, 1));
                hashMap.put("content", new TableInfo.Column(0, "content", "TEXT", null, false, 1));
                hashMap.put("dateTime", new TableInfo.Column(0, "dateTime", "INTEGER", null, true, 1));
                hashMap.put("uuid", new TableInfo.Column(0, "uuid", "TEXT", null, true, 1));
                hashMap.put("deliveryStatus", new TableInfo.Column(0, "deliveryStatus", "TEXT", null, true, 1));
                hashMap.put("fileDeliveryStatus", new TableInfo.Column(0, "fileDeliveryStatus", "TEXT", null, true, 1));
                // Empty because the CREATE statement declares no foreign keys.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(3);
                hashSet2.add(new TableInfo.Index("index_ChatMessages_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_ChatMessages_replyId", false, Arrays.asList("replyId"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_ChatMessages_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("ChatMessages", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportDatabase, "ChatMessages");
                // The first mismatch ends validation, so Users is not checked when ChatMessages
                // differs.
                if (!tableInfo.equals(read)) {
                    return new SchemaOpenHelper.ValidationResult(false, "ChatMessages(com.renbetra.db.entry.MessageEntry).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(4);
                // Not-null is false here because the CREATE statement leaves Users.id without NOT
                // NULL.
                hashMap2.put("id", new TableInfo.Column(1, "id", "INTEGER", null, false, 1));
                hashMap2.put("uuid", new TableInfo.Column(0, "uuid", "TEXT", null, true, 1));
                hashMap2.put("userName", new TableInfo.Column(0, "userName", "TEXT", null, false, 1));
                hashMap2.put("score", new TableInfo.Column(0, "score", "INTEGER", null, true, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(2);
                hashSet4.add(new TableInfo.Index("index_Users_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                hashSet4.add(new TableInfo.Index("index_Users_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo tableInfo2 = new TableInfo("Users", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportDatabase, "Users");
                if (tableInfo2.equals(read2)) {
                    return new SchemaOpenHelper.ValidationResult(true, null);
                }
                return new SchemaOpenHelper.ValidationResult(false, "Users(com.renbetra.db.entry.UserTableEntry).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
        }, "6aa1eadfdccb20e6e05398aee7693e91", "5f2aa1f822aa450ee5a23b4aa1ab8c04");
        Context context = databaseConfiguration.context;
        OpenHelper.Configuration configuration = new OpenHelper.Configuration(context, databaseConfiguration.name, schemaOpenHelper, false, false);
        return databaseConfiguration.factory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // No automatic migrations are declared, so this list is always empty.
        return new ArrayList();
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs map to empty lists: neither needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(MessageDao.class, Collections.emptyList());
        hashMap.put(UserDao.class, Collections.emptyList());
        return hashMap;
    }

    // Lazily creates the DAO with double-checked locking
    @Override
    public final MessageDao actionDao() {
        MessageDaoImpl messageDaoImpl;
        if (this.chatMessageDao != null) {
            return this.chatMessageDao;
        }
        synchronized (this) {
            if (this.chatMessageDao == null) {
                this.chatMessageDao = new MessageDaoImpl(this);
            }
            // Read inside the lock so every caller gets whichever instance the first thread
            // stored.
            messageDaoImpl = this.chatMessageDao;
        }
        return messageDaoImpl;
    }

    // Lazily creates the DAO with double-checked locking
    @Override
    public final UserDao recordDao() {
        UserDaoImpl userDaoImpl;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDaoImpl(this);
            }
            // Read inside the lock so every caller gets whichever instance the first thread
            // stored.
            userDaoImpl = this.userDao;
        }
        return userDaoImpl;
    }
}
