/*
 * Serves /tourist from a JDK HttpServer that records five request headers and replies with a fixed
 * envelope. The test waits for the stored session to load, then sets the uid, token and native
 * language. It calls isGuestMode and checks both the decoded envelope and the headers the client
 * sent.
 */
package com.lorrizo.voca.model.network

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun requestCarriesSessionHeadersAndDecodesEnvelope() {
        // The app's base URL setting (manifest meta-data) points at port 8765 on this machine.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
        val seen = mutableMapOf<String, String?>()
        server.createContext("/tourist") { ex ->
            listOf("uid", "token", "lang", "version", "timezone").forEach { seen[it] = ex.requestHeaders.getFirst(it) }
            // This fixed envelope is what the assertions below expect: result 0, requestId r1,
            // data version "2", and is_tourist true read back as isTourist.
            val body = """{"result":0,"rmsg":"ok","requestId":"r1","data":{"version":"2","is_tourist":true}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Start-up loads the stored session on the main looper; let it finish first.
            val deadline = System.currentTimeMillis() + 10_000
            // The wait lasts until the session has a non-empty time zone or 10 s pass. idle runs
            // the queued main-looper tasks, and the sleep gives background threads time to post
            // theirs.
            while (AppGraph.getSessionStore().current().timeZone.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            AppGraph.setAuth("u1", "t1")
            AppGraph.setNativeLang("es")
            // runBlocking holds the test thread until the request returns and the envelope is
            // decoded.
            val resp = runBlocking { AppGraph.api.isGuestMode() }
            assertEquals(0, resp.result)
            assertEquals("r1", resp.requestId)
            assertTrue(resp.data!!.isTourist)
            assertEquals("2", resp.data!!.version)
            assertEquals("u1", seen["uid"])
            assertEquals("t1", seen["token"])
            assertEquals("es", seen["lang"])
            assertEquals("GMT+0800", seen["timezone"])
            // Only the presence of the version header is checked, not its value.
            assertTrue(seen["version"] != null)
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave port 8765
            // bound. Its argument of 0 stops the server without waiting for exchanges.
            server.stop(0)
        }
    }
}
