package com.renbetra.db

import database.SupportDatabase
import chat.dao.MessageDao
import chat.dao.UserDao

/**
 * Callers get UserDao through recordDao and MessageDao through actionDao.
 */
abstract class AppDatabase : SupportDatabase() {
    abstract fun recordDao(): UserDao
    abstract fun actionDao(): MessageDao
}
