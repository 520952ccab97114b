/*
 * Holds the process Application in a static field so code without a Context can reach it, and
 * derives app-wide values from it: private storage and cache subfolders, package name, label,
 * version name and code, and manifest meta-data. init must run first, because get and the
 * directory and package-name helpers throw IllegalArgumentException until it does. The label,
 * version and meta-data readers check the field themselves instead, and fall back to empty, 1 or
 * null. Package lookups go through one helper that picks its flag argument by SDK level.
 */
package com.lorrizo.helper.utils

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

object AppInstance {
    /**
     * Volatile so a value set by init on one thread is seen by readers on other threads; it stays
     * null until init is called.
     */
    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        // A later call replaces the stored Application.
        application = app
    }

    @JvmStatic
    fun get(): Application {
        return application
            ?: throw IllegalArgumentException("AppInstance not initialized. Call AppInstance.init(application) first.")
    }

    @JvmStatic
    fun getBaseAppDir(): File {
        // The subfolder is created under internal files storage on first use; later calls find it
        // and return the same path.
        val appDir = File(get().getFilesDir(), "QCarLink")
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        return appDir
    }

    @JvmStatic
    fun getCacheDir(): File {
        val cacheDir = File(get().getCacheDir(), "QCarLink")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @JvmStatic
    fun getPackageName(): String {
        return get().getPackageName()
    }

    @JvmStatic
    fun getAppName(): String {
        // Returns empty rather than throwing when init has not run or the label lookup fails.
        val app = application ?: return ""
        try {
            val pm = app.packageManager
            val appInfo = pm.getApplicationInfo(app.getPackageName(), 0)
            return pm.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    val versionName: String
        get() {
            val app = application ?: return ""
            try {
                val packageInfo =
                    getPackageInfoCompat(app.getPackageManager(), app.getPackageName())
                // A manifest without a version name leaves this null, so it is mapped to an empty
                // string.
                return if (packageInfo.versionName == null) "" else packageInfo.versionName!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

    @JvmStatic
    val versionCode: Int
        get() {
            // 1 is the fallback both when init has not run and when the lookup fails.
            val app = application ?: return 1
            try {
                val packageInfo =
                    getPackageInfoCompat(app.getPackageManager(), app.getPackageName())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28 the long version code is clamped to Int.MAX_VALUE before toInt.
                    // For example, a long code of 3000000000 becomes 2147483647, where a plain
                    // toInt would wrap to -1294967296.
                    return (if (packageInfo.getLongVersionCode() > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else packageInfo.getLongVersionCode()).toInt()
                } else {
                    // Below API 28 only the int field exists.
                    return packageInfo.versionCode
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 1
        }

    @Suppress("DEPRECATION")
    private fun getPackageInfoCompat(pm: PackageManager, pkg: String): PackageInfo {
        // From API 33 the call branches to a different flags argument; older levels pass 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
        } else {
            pm.getPackageInfo(pkg, 0)
        }
    }

    /**
     * 读取 Application 级别的 meta-data
     */
    @JvmStatic
    fun readMeta(metaName: String): String? {
        val app = application
        if (app != null) {
            try {
                val pm = app.packageManager
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // GET_META_DATA is passed on every level so that info.metaData gets filled in.
                    pm.getApplicationInfo(app.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                } else {
                    @Suppress("DEPRECATION")
                    pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                }
                val bundle = info.metaData
                // metaData is null when the manifest declares none, and values that are not
                // Strings fall through to the null return.
                val value = bundle?.get(metaName)
                if (value is String) return value
            } catch (pne: PackageManager.NameNotFoundException) {
                pne.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
