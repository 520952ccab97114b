package app.register

import android.util.Log
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

// Runs one backend call; an I/O, HTTP or JSON failure is logged and gives null.
inline fun <T> safeApi(block: () -> T): T? = try {
    block()
} catch (e: IOException) {
    Log.e("safeApi", "IOException: ${e.message}", e)
    null
} catch (e: HttpException) {
    Log.e("safeApi", "HttpException: code=${e.code()}, ${e.message}", e)
    null
} catch (e: JsonParseException) {
    Log.e("safeApi", "JsonParseException: ${e.message}", e)
    null
}
