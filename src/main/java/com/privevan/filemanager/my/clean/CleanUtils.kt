/*
 * Scans storage paths and deletes files for the cleaning screens. showEmptyDirs walks a folder
 * tree breadth first with a queue and hands each level to parseFiles. parseFiles records empty
 * folders and queues non-empty ones, with isnull deciding which are empty. showFilesDir lists a
 * single level using the same filters, and deleteFile removes a tree depth first. emptyDirCount is
 * object-wide state written during these scans.
 */
package com.privevan.filemanager.my.clean

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.util.LinkedList

object CleanUtils {

    private var TAG = "---CleanUtils---❤"

    /**
     * Shared by all callers of this object. It is reset at the start of each showEmptyDirs scan,
     * so it holds the count from the latest scan only.
     */
    private var emptyDirCount = 0

    /**
     * 获取空文件夹，此方法使用循环实现
     * @param path  目标文件夹路径
     * @return layerList  指定路径下空文件夹路径的合集
     */
    fun showEmptyDirs(path: String): List<String> {
        //空文件夹路径的合集
        val layerList = ArrayList<String>()
        val rootFile = File(path)
        if (rootFile.exists()) {
            // Queue of non-empty folders still to list; taking from the front makes the walk
            // breadth first.
            val childs = LinkedList<File>()
            // Reset only once the root exists, so scanning a missing path leaves the previous
            // count.
            emptyDirCount = 0
            val files = rootFile.listFiles()
            // A root with no entries, or one that cannot be listed, is returned as the only empty
            // folder.
            if (files == null || files.isEmpty()) {
                LogUtils.d(TAG, "该文件为空！$files")
                layerList.add(rootFile.absolutePath)
                return layerList
            }
            parseFiles(files, childs, layerList)
            // Example: /a holding an empty folder b, a folder c containing an empty folder d, and
            // a hidden .x. The first pass adds /a/b and queues c, and the loop then adds /a/c/d. c
            // itself is not reported because it holds an entry, and .x is skipped.
            while (childs.isNotEmpty()) {
                val child = childs.removeFirst()
                val files2 = child.listFiles()
                parseFiles(files2, childs, layerList)
            }
        } else {
            Log.d(TAG, "该文件不存在！")
        }

        Log.d(TAG, "最终空文件夹 $layerList")
        return layerList
    }

    /**
     * 遍历文件
     * @param files 要遍历的文件{files}
     * @param childs 要检查的文件夹..存在所有文件夹
     * @param layerList 存在所有空文件夹
     */
    private fun parseFiles(
        files: Array<File>,
        childs: LinkedList<File>,
        layerList: ArrayList<String>
    ) {
        for (file2 in files) {
            //过滤以下文件
            val absolutePath = file2.absolutePath
            // Paths under Android/data and names starting with a dot are skipped, together with
            // everything below them.
            if (absolutePath.contains("Android/data")) {
                continue
            }
            if (file2.name.startsWith(".")) {
                continue
            }
            // Plain files are neither recorded nor queued; only folders count here.
            if (file2.isDirectory) {
                if (!isnull(file2)) {
                    childs.add(file2)//不为空的文件夹..需要继续检查
                } else {
                    Log.d(TAG, "file2 空文件夹 ${file2.absolutePath}")
                    emptyDirCount++
                    layerList.add(file2.absolutePath)
                }
            }
        }
    }

    /**
     * 只获取当前层级
     */
    fun showFilesDir(path: String): List<String> {
        //当前层级文件路径的合集
        val layerList = ArrayList<String>()
        val rootFile = File(path)
        //只获取当前层级
        if (rootFile.exists() && rootFile.isDirectory) {
            // A folder that cannot be listed gives an empty list.
            val files2 = rootFile.listFiles() ?: return layerList
            for (file2 in files2) {
                //过滤以下文件
                val absolutePath = file2.absolutePath
                if (absolutePath.contains("Android/data")) {
                    continue
                }
                if (file2.name.startsWith(".")) {
                    continue
                }
                // Unlike showEmptyDirs, both files and folders are listed.
                layerList.add(file2.absolutePath)
            }
        }
        return layerList
    }

    fun deleteFile(file: File) {
        if (!file.exists()) {
            LogUtils.d(TAG, "deleteFile null ${file.absolutePath}")
            return
        }
        if (file.isFile) {
            file.delete()
        }
        // Children go first because File.delete fails on a folder that still has entries.
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) for (curFile in files) {
                deleteFile(curFile)
            }
            file.delete()
        }
    }

    public fun isnull(file: File): Boolean {
        if (file.exists()&&file.isDirectory) {
            // A listing that is null or has zero entries counts as empty.
            if(file.listFiles()?.let { it.isEmpty() ?: return true  }?:return true){
                return true;
            }
        }else{
            // Files, and paths that do not exist, count as empty when their length is 0.
            if(file.length().toInt()==0){
                return true;
            }
        }

        return false
    }

}
