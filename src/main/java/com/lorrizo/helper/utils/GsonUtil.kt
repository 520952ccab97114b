/*
 * Wraps one shared Gson instance in parsing helpers that tolerate null input, reading JSON from a
 * string, a Reader, a File or a path into the given class. Each returns null on empty input, a
 * null class, or any parse or I/O error, and prints the stack trace instead of throwing. The path
 * overload delegates to the File overload, which opens a FileReader and passes it to fromReader.
 * listFromString returns an empty list rather than null.
 */
package com.lorrizo.helper.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileReader
import java.io.Reader

object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromString(json: String?, clz: Class<T>?): T? {
        if (!TextUtils.isEmpty(json) && clz != null) {
            try {
                return gson.fromJson(json, clz)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    @JvmStatic
    fun <T> fromReader(reader: Reader?, clz: Class<T>?): T? {
        if (reader != null && clz != null) {
            try {
                return gson.fromJson(reader, clz)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    @JvmStatic
    fun <T> fromFile(jsonFile: File?, clz: Class<T>?): T? {
        if (jsonFile != null && clz != null) {
            try {
                // use closes the reader even when parsing throws; that exception is then caught
                // just below.
                return FileReader(jsonFile).use { reader ->
                    fromReader(reader, clz)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }

    @JvmStatic
    fun <T> fromFile(jsonPath: String?, clz: Class<T>?): T? {
        if (!TextUtils.isEmpty(jsonPath) && clz != null) {
            return GsonUtil.fromFile(File(jsonPath), clz)
        }
        return null
    }

    @JvmStatic
    fun <T> listFromString(json: String?, clz: Class<T>?): List<T> {
        try {
            if (!TextUtils.isEmpty(json) && clz != null) {
                // Builds a List-of-clz type at runtime because erased generics give Gson no
                // element class. A JSON literal null parses to null, which is turned into an empty
                // list.
                val type = TypeToken.getParameterized(MutableList::class.java, clz).type
                val result = gson.fromJson<List<T>?>(json, type)
                return result ?: emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    @JvmStatic
    fun toJson(obj: Any?): String? {
        // A null object gives null rather than the string "null".
        if (obj == null) return null
        return gson.toJson(obj)
    }
}
