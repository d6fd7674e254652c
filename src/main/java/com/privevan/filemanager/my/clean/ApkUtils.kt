/*
 * Finds APK files on shared storage through the external MediaStore files table and returns them
 * either as plain paths or as ApkBean entries. The table is queried with no selection, so every
 * row is read and filtered in code by a ".apk" path suffix. For each match, getApkBeans parses the
 * archive with PackageManager once in each of four helpers, for icon, label, package name and
 * version. Each helper points the parsed ApplicationInfo at the archive path and falls back to
 * null or "" when parsing fails or memory runs out. deleteApk removes one path and logs failures
 * instead of throwing.
 */
package com.privevan.filemanager.my.clean

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.text.format.Formatter

import com.privevan.filemanager.my.clean.bean.ApkBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils

import java.io.File

object ApkUtils {
    private var filesList = ArrayList<File>()

    /**
     * 查询所有 .apk 文件的路径
     */
    fun getApks(context: Context): ArrayList<String> {
        val dirPaths = ArrayList<String>()
        val apkBeans = ArrayList<ApkBean>()
        // DATA holds the absolute file path and SIZE the byte count, which are the only two
        // columns read.
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE)
        // The "external" volume covers all shared-storage files, not only media, so the suffix
        // test below does the filtering.
        val projectionUri = MediaStore.Files.getContentUri("external")
        val cursor = context.contentResolver.query(projectionUri, projection, null, null, null)
        // A null or empty cursor skips the loop, so the method returns an empty list.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            do {
                val i = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val fileName = cursor.getString(i)

                // The suffix test is case-sensitive, so "setup.APK" is skipped.
                if (fileName != null && fileName.endsWith(".apk")) {
                    LogUtils.d("ApkUtils ---❤", fileName)
                    dirPaths.add(fileName)
                    val size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                    // The last path segment is the file name: "/storage/emulated/0/Download/a.apk"
                    // gives "a.apk".
                    val split = fileName.split("/")
                    apkBeans.add(ApkBean(split.last(), getApkIcon(context, fileName), fileName, size))
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return dirPaths
    }

    /**
     * Unlike getApks, entries are named by the archive's label rather than the file name, and the
     * size is formatted for display.
     */
    fun getApkBeans(context: Context): ArrayList<ApkBean> {
        val dirPaths = ArrayList<String>()
        val apkBeans = ArrayList<ApkBean>()
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE)
        val projectionUri = MediaStore.Files.getContentUri("external")
        val cursor = context.contentResolver.query(projectionUri, projection, null, null, null)
        // The cursor is closed on the error path too; the error still ends the scan.
        try {
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val i = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val fileName = cursor.getString(i)
                    if (fileName != null && fileName.endsWith(".apk")) {
                        dirPaths.add(fileName)
                        // The SIZE text must parse as a Long. A value such as 1048576 becomes a
                        // short human-readable string in kB or MB, and a non-numeric value throws
                        // NumberFormatException.
                        val formatFileSize = Formatter.formatFileSize(context,cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                        ).toLong())
                        //获取应用名称
                        val apkName = getApkName(context,fileName)
                        val apkVersion = getApkVersion(context,fileName)
                        val packageName = getApkPackageName(context,fileName)
                        // The label fills both the first and fifth ApkBean arguments, and the last
                        // argument is passed as false.
                        apkBeans.add(ApkBean(apkName, getApkIcon(context, fileName), fileName, formatFileSize,apkName, packageName, apkVersion, false))
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            cursor?.close()
        }
        return apkBeans
    }

    //==获取图标
    private fun getApkIcon(context: Context, path: String): Drawable? {
        val pm = context.packageManager
        // This returns null when the file is not a parsable package, and every helper then falls
        // through to its default.
        val info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val appInfo = info.applicationInfo
            // Both source paths must point at the archive so that loadIcon and loadLabel read
            // resources from the uninstalled file.
            appInfo.sourceDir = path
            appInfo.publicSourceDir = path
            return try {
                appInfo.loadIcon(pm)
            }catch (e: OutOfMemoryError) {
                LogUtils.d("ApkUtils ---❤", e.toString())
                null
            }
        }
        return null
    }
    //获取应用名称
    private fun getApkName(context: Context, path: String): String{
        val pm = context.packageManager
        val info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val appInfo = info.applicationInfo
            appInfo.sourceDir = path
            appInfo.publicSourceDir = path
            return try {
                appInfo.loadLabel(pm).toString()
            }catch (e: OutOfMemoryError) {
                LogUtils.d("ApkUtils ---❤", e.toString())
                ""
            }
        }
        return ""
    }

    //获取应用包名
    private fun getApkPackageName(context: Context, path: String): String{
        val pm = context.packageManager
        val info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val appInfo = info.applicationInfo
            appInfo.sourceDir = path
            appInfo.publicSourceDir = path

            return try {
                appInfo.packageName
            }catch (e: OutOfMemoryError) {
                LogUtils.d("ApkUtils ---❤", e.toString())
                ""
            }
        }
        return ""
    }
    //获取应用版本
    private fun getApkVersion(context: Context, path: String): String{
        val pm = context.packageManager
        val info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val appInfo = info.applicationInfo
            appInfo.sourceDir = path
            appInfo.publicSourceDir = path
            // An archive without a version name gives "".
            return try {
                // The version name comes from the PackageInfo, not the ApplicationInfo set up
                // above.
                info.versionName ?: ""
            }catch (e: OutOfMemoryError) {
                LogUtils.d("ApkUtils ---❤", e.toString())
                ""
            }
        }
        return ""
    }

    /**
     * 删除APK
     */
    fun deleteApk(path: String) {
        LogUtils.d("ApkUtils ---❤","---删除apk $path")
        try {
            // Any exception from the delete is caught and logged, so callers never see a failure.
            FileUtils.delete(path)
        } catch (ex: Exception) {
            LogUtils.e("删除异常 --- $ex")
        }
    }
}
