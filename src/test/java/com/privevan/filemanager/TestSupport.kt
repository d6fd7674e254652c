/*
 * Shared Robolectric test helpers. Content providers backed by in-memory SQLite answer the media
 * and SMS authorities. Other helpers write storage files and media rows, set all-files access
 * through the app-ops shadow, and wait on or inspect the main looper, toasts, popups and started
 * activities. Each provider builds its table in onCreate, so a freshly registered provider starts
 * empty. setUpMedia must be called before addMedia, because addMedia inserts through the content
 * resolver.
 */
package com.privevan.filemanager

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A content provider on one in-memory SQLite table. */
open class TableProvider(private val schema: String, private val table: String) : ContentProvider() {
    /**
     * Assigned in onCreate. Any query before the provider is created fails because the property is
     * not initialised.
     */
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        db.execSQL(schema)
        return true
    }

    /**
     * The URI is ignored: every query reads the one table with the caller's projection, selection
     * and sort order, without grouping.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query(table, projection, selection, args, null, null, sort)

    /**
     * The returned URI is the insert URI with the new row id appended, which callers can parse
     * back with ContentUris.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table, null, values))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(table, selection, args)
    /**
     * Updates change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** The media store: the Files table, and the image rows of it under images URIs. */
class FakeMediaProvider : TableProvider(
    "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER)",
    "files"
) {
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // For URIs with an images path segment, a mime_type LIKE 'image/%' filter is ANDed onto
        // any caller selection. For example, _size > ? becomes _size > ? AND mime_type LIKE
        // 'image/%', and a null selection becomes the filter alone.
        val where = if ("images" in uri.pathSegments) listOfNotNull(selection, "mime_type LIKE 'image/%'").joinToString(" AND ") else selection
        return super.query(uri, projection, where, args, sort)
    }
}

/** The SMS store; deleting content://sms/conversations/N deletes that thread, content://sms/N that message. */
class FakeSmsProvider : TableProvider(
    "CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, person TEXT, body TEXT, date INTEGER, type INTEGER, thread_id INTEGER)",
    "sms"
) {
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
        db.delete("sms", if ("conversations" in uri.pathSegments) "thread_id = ?" else "_id = ?", arrayOf(uri.lastPathSegment))
}

/**
 * The Robolectric application of the running test, read on each access.
 */
val app get() = RuntimeEnvironment.getApplication()

/** Grants or withholds all-files access (MANAGE_EXTERNAL_STORAGE). */
fun allFilesAccess(allowed: Boolean) {
    // Maps the app's uid to its package in the shadow package manager, so code resolving packages
    // for this uid finds the app.
    val uid = app.applicationInfo.uid
    shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
    shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
        android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName,
        if (allowed) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_ERRORED
    )
}

/**
 * Registers FakeMediaProvider under the media authority. Call it before addMedia or before a
 * screen that queries MediaStore.
 */
fun setUpMedia() = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")

/** Writes a file under the storage root and registers it with the media store. */
fun addMedia(relativePath: String, bytes: ByteArray, added: Long, mime: String, title: String? = File(relativePath).nameWithoutExtension): File {
    val file = storageFile(relativePath, bytes)
    // The fake provider ignores the Files URI and writes to its files table. date_added is also
    // used as date_modified.
    app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
        put("_data", file.path)
        put("title", title)
        put("mime_type", mime)
        // The recorded size is the byte count written, so ByteArray(2048) gives 2048.
        put("_size", bytes.size)
        put("date_added", added)
        put("date_modified", added)
    })
    return file
}

/**
 * Creates missing parent folders and overwrites any existing file. By default the file is empty.
 */
fun storageFile(relativePath: String, bytes: ByteArray = ByteArray(0)): File =
    File(android.os.Environment.getExternalStorageDirectory(), relativePath).apply {
        parentFile!!.mkdirs()
        writeBytes(bytes)
    }

/** A small real PNG image. */
fun pngBytes(): ByteArray = java.io.ByteArrayOutputStream().also {
    // A 4 × 4 bitmap compressed to PNG, so code that decodes the content accepts it as an image.
    android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
}.toByteArray()

/** Runs the main looper until cond holds, waiting for work on other threads. */
fun waitUntil(cond: () -> Boolean) {
    // Up to 300 rounds with a 10 ms sleep each, about three seconds plus looper time, before the
    // test fails.
    repeat(300) {
        // Idling runs posted main-thread work, such as results handed back from background
        // threads, before cond is checked.
        ShadowLooper.idleMainLooper()
        if (cond()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

/**
 * Advances the main looper's clock by millis and runs tasks that fall due within that span.
 */
fun idleFor(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

/** The text of the latest toast (utilcode's toasts carry their own view). */
fun latestToast(): String? {
    // Idles first so a toast posted to the main thread has been shown before it is read.
    ShadowLooper.idleMainLooper()
    val toast = ShadowToast.getLatestToast() ?: return null
    // When the toast has no plain text, the text comes from the first TextView in its custom view.
    return ShadowToast.getTextOfLatestToast()?.toString() ?: texts(toast.view!!).firstOrNull()
}

/**
 * Depth-first with children in index order, so the first entry is the first TextView reached.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The popup of type T shown over the activity. */
inline fun <reified T : BasePopupView> Activity.popup(): T? {
    // Idles first so a popup added by a posted show call is already attached.
    ShadowLooper.idleMainLooper()
    val content = findViewById<ViewGroup>(android.R.id.content)
    // lastOrNull picks the most recently added popup of that type when several are attached.
    return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
}

/**
 * Takes the next started intent from the shadow's queue, so each call consumes one start. It
 * returns null when none is left.
 */
fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity
