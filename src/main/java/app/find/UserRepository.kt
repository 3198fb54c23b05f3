/*
 * Builds a UserTableEntry from a User's uuid, name and score with a null first field, passes it to
 * UserDao.insert, and returns the DAO's result.
 */
package app.find

import timber.log.Timber

import com.renbetra.model.User
import chat.dao.UserDao
import app.messages.UserTableEntry

class   UserRepository (
    private val userDao: UserDao) {
    fun insertUser(user: User): Long? {
        val entry = UserTableEntry(
            null,
            uuid = user.uuid,
            userName = user.userName,
            score = user.score
        )
        Timber.d("InsertOrUpdate: $entry")
        return userDao.insert(entry)
    }
}
