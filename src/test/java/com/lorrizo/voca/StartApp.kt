/*
 * Follows the launch flow for at most five screens. Each screen is built from the current intent
 * and set up and made visible. The main looper is then pumped until the screen starts another
 * activity, and its texts and a rendered bitmap are saved. The next intent it started drives the
 * following round. The server is stopped in finally even when a screen fails.
 */
package com.lorrizo.voca

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app here: the backend stand-in on 127.0.0.1:8765, then the manifest's launcher
 * activity, following each screen it starts; every screen's visible texts and a PNG go to
 * target/screens/. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test fun start() {
        val server = BackendServer().apply { start(8765) }
        val out = File("target/screens").apply { mkdirs() }
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent from the manifest. The !! below fails the test at once if there is
        // none.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        try {
            for (n in 1..5) {
                val activity = Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent).setup().visible().get()
                // Each round advances the main looper by 50 ms and sleeps 20 ms of real time for
                // background threads. Once an activity start is queued, the remaining rounds do
                // nothing, so the wait is at most 100 rounds.
                repeat(100) { if (shadowOf(activity).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }
                val root = activity.window.decorView
                // A two-digit counter keeps the files in screen order, for example
                // 01-SplashActivity.
                val name = "%02d-%s".format(n, activity.javaClass.simpleName)
                File(out, "$name.txt").writeText(texts(root).joinToString("\n"))
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("$name: ${texts(root)}")
                // nextStartedActivity takes the queued intent off the queue. When there is none,
                // the loop ends before five screens.
                intent = shadowOf(activity).nextStartedActivity ?: break
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Collects the non-blank text of TextViews depth-first. Buttons are TextViews, so their labels
     * are included. isShown is false under any hidden ancestor, so hidden subtrees add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
