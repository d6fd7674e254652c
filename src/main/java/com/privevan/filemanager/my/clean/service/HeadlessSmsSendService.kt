/*
 * Declares an Android Service subclass that overrides only onBind and defines nothing else.
 */
package com.privevan.filemanager.my.clean.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class HeadlessSmsSendService: Service() {
    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }
}
