/*
 * Abstract Room database exposing data access objects for users and messages.
 */
package com.renbetra.db

import androidx.room.RoomDatabase
import chat.dao.MessageDao
import chat.dao.UserDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun messageDao(): MessageDao
}
