package com.renbetra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppState
import com.renbetra.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.ChatServer

/**
 * The start command (README: `mvn test -Dtest=Launcher`), not a test: starts the chat server
 * stand-in on this machine, then MyApplication and MainActivity under Robolectric, and writes a
 * screenshot of the first screen and its visible texts to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        // use() closes the server even when a step below throws.
        ChatServer().use { server ->
            AppState.serverUrl = server.start()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Runs the queued main-thread work, so the screen is drawn settled.
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            // A bitmap the size of the whole window, decor included.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory.
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = ArrayList<String>()
            fun collect(view: View) {
                // Hidden views are skipped together with their children.
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(root)
            File("target/start-screen.txt").writeText(texts.joinToString("\n"))
            println("Server: ${AppState.serverUrl}\nScreen: target/start-screen.png\n" + texts.joinToString("\n"))
        }
    }
}
