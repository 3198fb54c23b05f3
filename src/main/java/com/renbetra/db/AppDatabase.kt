package com.renbetra.db

import androidx.room.RoomDatabase
import chat.dao.MessageDao
import chat.dao.UserDao

/**
 * Callers get UserDao through recordDao and MessageDao through actionDao.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun recordDao(): UserDao
    abstract fun actionDao(): MessageDao
}
