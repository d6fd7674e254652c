/*
 * Reads every row of the SMS content provider into SmsInfo objects and deletes single messages by
 * id. getSmsInfos queries with no selection or sort order, so it returns all messages in the
 * provider's default order; MessagesActivity calls it on an io thread. deleteSms addresses one row
 * by appending the id to the provider URI.
 */
package com.privevan.filemanager.my.clean

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.privevan.filemanager.my.clean.bean.SmsInfo
import com.blankj.utilcode.util.LogUtils

object SmsUtils {

    private var TAG = "SmsUtils----❤"
    private lateinit var myResolver: ContentResolver

    fun getSmsInfos(context: Context): ArrayList<SmsInfo> {
        val smsInfos = ArrayList<SmsInfo>()
        val uri = Uri.parse("content://sms")
        val columns = arrayOf(
            "_id", "address", "person", "body", "date", "type",
            "thread_id"
        )
        myResolver = context.contentResolver
        val cursor = myResolver.query(uri, columns, null, null, null)
        try {
            // Columns are looked up by name except thread_id, which is read by its position, 6, in
            // the columns array, so that array's order must be kept.
            while (cursor != null && !cursor.isClosed && cursor.moveToNext()) {
                val smsInfo = SmsInfo(
                    cursor.getString(cursor.getColumnIndexOrThrow("_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("address")),
                    cursor.getString(cursor.getColumnIndexOrThrow("date")),
                    "date_sent",
                    "read",
                    "status",
                    cursor.getString(cursor.getColumnIndexOrThrow("type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("body")),
                    "advanced_seen",
                    false,
                    cursor.getLong(6)
                )
                smsInfos.add(smsInfo)
            }
        } catch (e: Throwable) {
            cursor?.close()
            throw e
        }
        cursor?.close()
        return smsInfos
    }

    /**
     * Removes the message with this id. Errors are only logged, so the caller cannot tell whether
     * anything was deleted.
     */
    fun deleteSms(context: Context, id: String?) {
        LogUtils.d(TAG, "id:: $id")
        var myResolver = context.contentResolver
        try {
            myResolver.delete(
                Uri.parse("content://sms/$id"),
                null,
                null
            )
        } catch (e: Exception) {
            LogUtils.d(TAG, "id:异常: $e")
        }
    }

}
