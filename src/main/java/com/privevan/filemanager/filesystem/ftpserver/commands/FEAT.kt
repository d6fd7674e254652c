/*
 * Answers the FTP FEAT command by clearing the session's command state and writing one 211
 * system-status reply, whose text comes from an app string resource.
 */
package com.privevan.filemanager.filesystem.ftpserver.commands

import com.privevan.filemanager.application.AppConfig
import com.yangwei.filesmanager.R
import org.apache.ftpserver.command.AbstractCommand
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.FtpReply
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.impl.FtpIoSession
import org.apache.ftpserver.impl.FtpServerContext

class FEAT : AbstractCommand() {
    override fun execute(session: FtpIoSession, context: FtpServerContext, request: FtpRequest) {
        session.resetState()
        // The advertised feature list lives in that string resource, so changing what FEAT reports
        // means editing the resource, not this code.
        val featOutput = AppConfig.getInstance().getString(R.string.ftp_command_FEAT)

        // write response
        session.write(
            DefaultFtpReply(
                FtpReply.REPLY_211_SYSTEM_STATUS_REPLY,
                featOutput
            )
        )
    }
}
