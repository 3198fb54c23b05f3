/*
 * Runs the Room database in memory under Robolectric, through DatabaseRepository and
 * UserRepository, to check the chat list query, its LiveData updates and the stale-message query.
 * Each message's time is now minus an age in minutes, so the time cutoffs are tested against the
 * clock. The database is closed after each test.
 */
package com.renbetra.db

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.chat2.DatabaseRepository
import app.find.UserRepository
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test call the DAOs straight from its own thread.
     */
    private val database = Room.databaseBuilder(context, AppDatabase::class.java, "com.renbetra.database")
        .allowMainThreadQueries().build()
    private val repository = DatabaseRepository(database.messageDao(), database.userDao())
    private val users = UserRepository(database.userDao())
    private val me = "11111111-1111-1111-1111-111111111111"
    private val partner = "22222222-2222-2222-2222-222222222222"
    private val minute = 60_000L

    @After
    fun close() = database.close()

    /**
     * Content is "m" plus the id, so a reply's copied content shows which row it came from.
     * dateTime is the current time minus the given age in milliseconds.
     */
    private fun message(id: Long, uuid: String, ago: Long, type: Message.Type = Message.Type.text,
                        align: Message.Align = Message.Align.right, replyId: Long = 0) =
        Message(id = id, uuid = uuid, content = "m$id", type = type, align = align, replyId = replyId,
            dateTime = System.currentTimeMillis() - ago)

    @Test
    fun theChatListJoinsUsersAndHidesOldMessages() {
        users.insertUser(User(uuid = me, userName = "me"))
        users.insertUser(User(uuid = partner, userName = "partner"))
        repository.insertMessage(message(1, partner, 2 * minute, align = Message.Align.left))
        repository.insertMessage(message(2, me, minute, replyId = 1))
        // This sender has no user row, so the join drops the message.
        repository.insertMessage(message(3, "33333333-3333-3333-3333-333333333333", minute))
        // At 26 minutes old, this message is past the list's 25-minute window.
        repository.insertMessage(message(4, partner, 26 * minute, align = Message.Align.left))
        repository.insertMessage(message(999, me, 0, align = Message.Align.center))

        val shown = repository.getAllMessages()
        // no row for an unknown sender, none past 25 minutes; the centred row once per user row
        assertEquals(listOf(1L, 2L, 999L, 999L), shown.map { it.id })
        assertEquals(listOf("partner", "me"), shown.take(2).map { it.userName })
        // Message 2 replies to id 1, so its reply type and content are taken from message 1: text
        // and "m1".
        assertEquals(Message.Type.text to "m1", shown[1].replyType to shown[1].replyContent)
        // The helper sets no action, yet the joined row for message 1 reports made.
        assertEquals(Action.Type.made, shown[0].action)

        val live = database.messageDao().observeAll()
        val seen = mutableListOf<List<Long>>()
        // observeForever needs no lifecycle owner. It records every list the LiveData emits, as a
        // list of ids.
        live.observeForever { list -> seen.add(list.map { it.id }) }
        repository.insertMessage(message(5, me, 0))
        val expected = listOf(1L, 2L, 999L, 999L, 5L)
        // the tracker re-runs the query on its own thread and posts the list to the main looper
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (seen.lastOrNull() == expected) break
            Thread.sleep(50)
        }
        assertEquals(expected, seen.last())

        // getAllUsers leaves out the given uuid, so only the partner is returned.
        assertEquals(listOf("partner"), runBlocking { repository.getAllUsers(me) }.map { it.userName })
    }

    @Test
    fun staleMessagesAreOldTextAndStuckFiles() {
        // Traced: text at 31 minutes is stale and text at 29 minutes is not. A centred row at 31
        // minutes is not. A photo still uploading after 2 minutes is stale, while a sent photo and
        // a 30-second-old failed photo are not.
        repository.insertMessage(message(1, partner, 31 * minute))
        repository.insertMessage(message(2, partner, 29 * minute))
        repository.insertMessage(message(3, partner, 31 * minute, align = Message.Align.center))
        repository.insertMessage(message(4, me, 2 * minute, type = Message.Type.photo).apply {
            fileDeliveryStatus = Action.TypeFileDeliveryStatus.upload
        })
        repository.insertMessage(message(5, me, 2 * minute, type = Message.Type.photo).apply {
            fileDeliveryStatus = Action.TypeFileDeliveryStatus.sent
        })
        repository.insertMessage(message(6, me, 30 * 1000, type = Message.Type.photo).apply {
            fileDeliveryStatus = Action.TypeFileDeliveryStatus.error
        })
        assertEquals(listOf(1L, 4L), database.messageDao().getStaleMessages().map { it.id })

        // deleteById removes only row 1. The other five rows stay, as count() shows, and photo 4
        // is then the only stale message.
        database.messageDao().deleteById(1)
        assertEquals(listOf(4L), database.messageDao().getStaleMessages().map { it.id })
        assertEquals(5, database.messageDao().count())
    }
}
