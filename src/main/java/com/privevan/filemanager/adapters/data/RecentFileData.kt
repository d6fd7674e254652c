package com.privevan.filemanager.adapters.data

import com.privevan.filemanager.utils.MyFilesUtil

/**
 * One row of a file list. recentTime is in seconds.
 */
data class RecentFileData(
    var title: String = "",
    var fileName: String = "",
    var filePath: String = "",
    var fileSize: Long = 0,
    var fileType: MyFilesUtil.FileType = MyFilesUtil.FileType.other,
    var recentTime: Long = 0
)
