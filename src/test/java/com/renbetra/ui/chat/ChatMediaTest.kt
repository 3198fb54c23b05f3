/*
 * Drives the running app into a chat with a STOMP partner and exercises its media. Covered are the
 * file manager over a fake MediaStore, picked and keyboard images, a failed upload retried from
 * the message menu, and recorded and played voice messages. Setup must run in order: clear the
 * earlier activity, start the server, register the provider, find the chat through a second
 * component over the same Application, then start the activity. It then waits until a partner text
 * shows. Assertions read what the partner received, the server's upload count and the views.
 */
package com.renbetra.ui.chat

import android.Manifest
import android.content.ClipData
import android.content.ContentValues
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.AppState
import app.testing.app
import app.testing.MediaStoreProvider
import app.testing.collect
import app.testing.findChat
import app.testing.newProcess
import app.testing.startApp
import app.testing.waitUntil
import com.renbetra.R
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.ui.MainActivity
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import dagger.hilt.android.internal.modules.ApplicationContextModule
import di.AppModule
import filemanager.FilePreviewSheet
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stomp.StompWrapper
import stubs.server.ChatServer

/**
 * The chat's media in the running app against the server stand-in, started into a chat found
 * through the app's own find as ChatScreenTest is; the partner is a STOMP client.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    private val server = ChatServer()
    private val myUuid = "11111111-1111-1111-1111-111111111111"
    private val partnerUuid = "22222222-2222-2222-2222-222222222222"
    private val json = AppState.json
    /**
     * A second graph over the same Application, so its preferences and database are the ones the
     * started activity reads.
     */
    private lateinit var finder: AppComponent
    private lateinit var partner: StompWrapper
    private lateinit var chatId: String
    private lateinit var activity: MainActivity
    /**
     * Filled by findChat's subscription with every message on the chat topic, including the app's
     * own.
     */
    private val partnerGets = CopyOnWriteArrayList<Message>()

    @Before
    fun startIntoTheChat() {
        newProcess()
        AppState.serverUrl = server.start()
        AppState.isInForeground = true
        // Registers the in-memory table under MediaStore's authority, so the app's image queries
        // and inserts reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        finder = AppComponent(AppModule(), ApplicationContextModule(app))
        // The partner must be connecting before findChat, which waits for its connection to open.
        partner = StompWrapper().apply { uuid = partnerUuid; connect() }
        chatId = findChat(finder, myUuid, partner, partnerGets)
        activity = startApp().get()
        waitUntil { activity.findViewById<View>(R.id.recycler) != null }
        // the partner writes until the app's chat subscription stands and the text shows
        waitUntil {
            partnerSends(Message(id = 5001, content = "привет"))
            rows().any { it.findViewById<TextView>(R.id.itemText)?.text?.trim() == "привет" }
        }
    }

    @After
    fun stop() {
        // Both STOMP clients disconnect before the server closes.
        partner.disconnect()
        finder.stompWrapper.get().disconnect()
        server.close()
    }


    /**
     * Stamps the chat id and the partner's uuid, so callers set only the id, type and content.
     */
    private fun partnerSends(message: Message) =
        partner.send("/app/chat", null, json.encodeToString(Message.serializer(), message.copy(chatId = chatId, uuid = partnerUuid)))

    private fun fragments() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments

    /**
     * Throws if no ChatFragment is among the nav host's children.
     */
    private val chat get() = fragments().first { it is ChatFragment } as ChatFragment

    /**
     * Only the rows the RecyclerView has laid out. The list is empty before the list view exists.
     */
    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The partner's row of the given kind, drawn left to right. */
    private fun theirs(id: Int) = rows().firstOrNull { it.findViewById<View>(id) != null && it.layoutDirection == View.LAYOUT_DIRECTION_LTR }

    /**
     * The app's own messages of one type, as the partner received them on the chat topic.
     */
    private fun mine(type: Message.Type) = partnerGets.filter { it.uuid == myUuid && it.type == type }

    /** A PNG of the given size in the cache, for MediaStore or the keyboard. */
    private fun png(name: String): File = File(app.cacheDir, name).apply {
        // A 4×4 RGB image is encoded by ImageIO on the JVM. Each call overwrites the named file in
        // the cache.
        writeBytes(ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
    }

    /** An image in MediaStore; its content is the file's. */
    private fun addImage(bucket: String?, file: File, size: Long = file.length()) {
        // The insert reaches MediaStoreProvider. Every row gets the same date_added, and the MIME
        // type follows only the .png ending.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_data", file.path)
            put("bucket_display_name", bucket)
            put("date_added", 1L)
            put("mime_type", if (file.name.endsWith(".png")) "image/png" else "image/jpeg")
            // The size column can differ from the file, so a tiny file can claim 60 MB.
            put("_size", size)
        })!!
        // Opening the row's URI through the resolver yields the file's bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    }

    private fun openFileManager(): RecyclerView {
        activity.findViewById<View>(R.id.attachButton).performClick()
        waitUntil { activity.findViewById<View>(R.id.preview_list) != null }
        return activity.findViewById(R.id.preview_list)
    }

    private val fileManager get() = fragments().first { it is FileManagerFragment } as FileManagerFragment

    /**
     * Clicks the grid cell, then waits until the sheet tagged FilePreviewSheet has a view.
     */
    private fun preview(grid: RecyclerView, position: Int): FilePreviewSheet {
        grid.getChildAt(position).performClick()
        waitUntil { (fileManager.childFragmentManager.findFragmentByTag("FilePreviewSheet") as FilePreviewSheet?)?.view != null }
        return fileManager.childFragmentManager.findFragmentByTag("FilePreviewSheet") as FilePreviewSheet
    }

    private fun shows(text: String): Boolean {
        // Searches every view under the decor view for an exact text match, without checking
        // visibility.
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    /**
     * A raw file URI with an input-method source, the way a keyboard inserts content.
     */
    private fun receiveFromKeyboard(file: File) = ViewCompat.performReceiveContent(activity.findViewById(R.id.textInput),
        ContentInfoCompat.Builder(ClipData.newRawUri("", Uri.fromFile(file)), ContentInfoCompat.SOURCE_INPUT_METHOD).build())

    @Test
    fun theFileManagerListsTheImagesByBucketAndAsksForTheCamera() {
        addImage("Camera", png("a.png"))
        addImage("Camera", png("b.png"))
        // an image in the storage root has no bucket, and the others' buckets still show
        addImage(null, png("root.png"))
        val grid = openFileManager()
        waitUntil { grid.childCount == 3 }
        // an image added while the list is open shows too
        addImage("Screenshots", png("c.png"))
        waitUntil { grid.childCount == 4 }
        activity.findViewById<View>(R.id.folder_title).performClick()
        // The popup menu is a private field, read by reflection.
        val menu = FileManagerFragment::class.java.getDeclaredField("popupMenu").run { isAccessible = true; get(fileManager) } as PopupMenu
        val titles = (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() }
        assertEquals(listOf("Галерея", "Camera (2)", "Screenshots (1)"), titles)
        (menu.menu as MenuBuilder).performItemAction(menu.menu.getItem(2), 0)
        waitUntil { grid.childCount == 1 }
        assertEquals("Screenshots", activity.findViewById<TextView>(R.id.folder_title).text)
        // the camera waits for its permission
        activity.findViewById<View>(R.id.new_photo_button).performClick()
        // CAMERA was never granted in setup, so tapping the camera requests it.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Up goes back to the chat
        fileManager.binding.toolbar.touchables.first { it is ImageButton }.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.menu_inbox_messages }
    }

    @Test
    fun aPickedImageIsRefusedOverTheLimitElseGoesToThePartnerAsItsUrl() {
        addImage("Camera", png("big.png"), size = 60L * 1024 * 1024)
        addImage("Camera", png("cat.png"))
        val grid = openFileManager()
        waitUntil { grid.childCount == 2 }
        // The first cell is the one that claims 60 MB.
        val big = preview(grid, 0)
        // The sizes come from the _size column. The file itself is a few bytes.
        assertEquals(activity.getString(R.string.file_too_large_message, "50.0 MB", "60.0 MB"),
            big.requireView().findViewById<TextView>(R.id.messageText).text)
        assertEquals(View.GONE, big.requireView().findViewById<View>(R.id.submitButton).visibility)
        // The first sheet is dismissed so the next lookup by tag finds the new sheet.
        big.dismiss()
        preview(grid, 1).requireView().findViewById<View>(R.id.submitButton).performClick()
        waitUntil { activity.findViewById<View>(R.id.recycler) != null }
        waitUntil { mine(Message.Type.photo).isNotEmpty() }
        val url = mine(Message.Type.photo).single().content!!
        assertTrue(url, url.startsWith(AppState.serverUrl + "files/"))
        // One upload means the oversized image was never sent.
        assertEquals(1, server.uploadCount)
        // the partner's photo shows in the list, loaded from its URL
        partnerSends(Message(id = 6001, type = Message.Type.photo, content = url))
        waitUntil { theirs(R.id.imageView)?.findViewById<ImageView>(R.id.imageView)?.drawable != null }
    }

    @Test
    fun aKeyboardImageGoesAsAPhotoAndAVideoIsRefused() {
        receiveFromKeyboard(png("sticker.png"))
        waitUntil { mine(Message.Type.photo).isNotEmpty() }
        assertTrue(mine(Message.Type.photo).single().content!!.startsWith(AppState.serverUrl + "files/"))
        receiveFromKeyboard(File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) })
        waitUntil { shows(activity.getString(R.string.unsupported_file_type)) }
        // The count stays at 1 from the sticker, so the video was never uploaded.
        assertEquals(1, server.uploadCount)
    }

    @Test
    fun aFailedUploadGoesAgainFromTheMessageMenu() {
        server.failUploads = true
        receiveFromKeyboard(png("retry.png"))
        // Reads the stored messages on the IO dispatcher, through the same database the app uses.
        fun failed() = runBlocking(Dispatchers.IO) { finder.createDatabaseRepository().getAllMessages() }
            .any { it.type == Message.Type.photo && it.fileDeliveryStatus == Action.TypeFileDeliveryStatus.error }
        waitUntil { failed() }
        // Uploads succeed again before the retry, so the retry can reach the partner.
        server.failUploads = false
        val row = rows().first { it.findViewById<View>(R.id.imageView) != null }
        row.performClick()
        // Clicking the row sets up this private popup menu, read by reflection.
        val menu = ChatFragment::class.java.getDeclaredField("popupMenu").run { isAccessible = true; get(chat) } as PopupMenu
        menu.menu.performIdentifierAction(R.id.retryUploadButton, 0)
        waitUntil { mine(Message.Type.photo).isNotEmpty() }
    }

    /**
     * Both events share one down time, so the release ends the same gesture. The point (10, 10)
     * lies inside the button.
     */
    private fun touch(view: View, action: Int, downTime: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    @Test
    fun aRecordedVoiceGoesAsAudioAndThePartnersPlaysFromItsButton() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Subscribes before the press, so the recording action is not missed.
        val actions = partner.collect("/topic/action.$chatId")
        val mic = activity.findViewById<View>(R.id.floatingButton)
        val down = SystemClock.uptimeMillis()
        touch(mic, MotionEvent.ACTION_DOWN, down)
        // a long press starts the recorder, and the partner sees the recording
        waitUntil { chat.recorder!!.outputFile != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.subtitleText).visibility)
        waitUntil { actions.map { json.decodeFromString(Action.serializer(), it) }.any { it.uuid == myUuid && it.action == Action.Type.audio } }
        // Robolectric's recorder writes nothing, so the test speaks into the file
        chat.recorder!!.outputFile!!.writeBytes(ByteArray(64) { 1 })
        // At least a second of real time passes between the press and the release.
        val started = SystemClock.uptimeMillis()
        waitUntil { SystemClock.uptimeMillis() - started > 1000 }
        touch(mic, MotionEvent.ACTION_UP, down)
        waitUntil { mine(Message.Type.audio).isNotEmpty() }
        val url = mine(Message.Type.audio).single().content!!
        assertTrue(url, url.startsWith(AppState.serverUrl + "files/"))
        // the partner's voice message plays from its button, which turns while it plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(500, 0))
        partnerSends(Message(id = 6002, type = Message.Type.audio, content = url))
        waitUntil { theirs(R.id.itemButton) != null }
        theirs(R.id.itemButton)!!.findViewById<View>(R.id.itemButton).performClick()
        waitUntil { chat.playingMessageId == 6002L && chat.messageAdapter!!.messageMap[6002L]!!.isPlay }
        // After the 500 ms, playback ends: the playing id returns to -1 and the row's flag clears.
        waitUntil { chat.playingMessageId == -1L && !chat.messageAdapter!!.messageMap[6002L]!!.isPlay }
    }
}
