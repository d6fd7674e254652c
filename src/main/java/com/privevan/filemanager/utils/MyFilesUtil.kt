/*
 * Sorts file names into a FileType by the lowercased suffix, then shows a matching icon in an
 * ImageView, loading video and image thumbnails through Glide. It also formats byte counts and
 * millisecond timestamps as display strings. The object holds no state, so its calls can come in
 * any order. The usual path is getFileType on a name, then showFilesIcon with that type and the
 * path. Directories are never detected here, so callers must pass FileType.directory themselves.
 */
package com.privevan.filemanager.utils

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yangwei.filesmanager.R
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

object MyFilesUtil {
    /**
     * Every constant except directory and other is reached by a suffix test in getFileType, and
     * showFilesIcon gives each one its own icon.
     */
    enum class FileType{
        directory,txt,zip,video,music,image,apk,other,
        doc,pdf,xls,ppt
    }
    /**
     * The when returns on the first test that matches, so the order settles overlaps: audio,
     * video, text and archive suffixes are checked before the image test, and office suffixes
     * after it. For example, "a.tar.gz" ends in ".gz" and so is zip, and a name that matches
     * nothing falls through to other.
     */
    fun getFileType(file: String):FileType{
        // Lowercasing makes the suffix tests ignore case, so "Song.MP3" matches ".mp3".
        val temp=file.lowercase()
        when{
            temp.endsWith(".mp3")->return FileType.music
            temp.endsWith(".m4a")->return FileType.music
            temp.endsWith(".wav")->return FileType.music
            temp.endsWith(".mp4")->return FileType.video
            temp.endsWith(".avi")->return FileType.video
            temp.endsWith(".3gp")->return FileType.video
            temp.endsWith(".mov")->return FileType.video
            temp.endsWith(".rmvb")->return FileType.video
            temp.endsWith(".mkv")->return FileType.video
            temp.endsWith(".flv")->return FileType.video
            temp.endsWith(".rm")->return FileType.video
            temp.endsWith(".wmv")->return FileType.video
            temp.endsWith(".m3u8")->return FileType.video
            temp.endsWith(".xvid")->return FileType.video
            temp.endsWith(".ra")->return FileType.video
            temp.endsWith(".ndivx")->return FileType.video
            temp.endsWith(".m2v")->return FileType.video
            temp.endsWith(".asx")->return FileType.video
            temp.endsWith(".swf")->return FileType.video
            temp.endsWith(".v8")->return FileType.video
            temp.endsWith(".ram")->return FileType.video
            temp.endsWith(".mpg")->return FileType.video
            temp.endsWith(".rm")->return FileType.video
            temp.endsWith(".asf")->return FileType.video
            temp.endsWith(".divx")->return FileType.video
            temp.endsWith(".f4v")->return FileType.video
            temp.endsWith(".3gpp2")->return FileType.video
            temp.endsWith(".3gpp")->return FileType.video
            temp.endsWith(".m4v")->return FileType.video
            temp.endsWith(".ts")->return FileType.video
            temp.endsWith(".txt")->return FileType.txt
            temp.endsWith(".log")->return FileType.txt
            temp.endsWith(".xml")->return FileType.txt
            temp.endsWith(".zip")->return FileType.zip//枚举可以加更多
            temp.endsWith(".rar")->return FileType.zip
            temp.endsWith(".7z")->return FileType.zip
            temp.endsWith(".tar")->return FileType.zip
            temp.endsWith(".zipx")->return FileType.zip
            temp.endsWith(".jar")->return FileType.zip
            temp.endsWith(".xpi")->return FileType.zip
            temp.endsWith(".xz")->return FileType.zip
            temp.endsWith(".txz")->return FileType.zip
            temp.endsWith(".wim")->return FileType.zip
            temp.endsWith(".swm")->return FileType.zip
            temp.endsWith(".gz")->return FileType.zip
            temp.endsWith(".gzip")->return FileType.zip
            temp.endsWith(".tgz")->return FileType.zip
            temp.endsWith(".tbz")->return FileType.zip
            temp.endsWith(".tbz2")->return FileType.zip
            temp.endsWith(".bzip2")->return FileType.zip
            temp.endsWith(".bz2")->return FileType.zip
            // The image test gets the original name, not the lowercased one, and leaves the check
            // to ImageUtils instead of a suffix list here.
            isImageFile(file)->return FileType.image
            temp.endsWith(".apk")->return FileType.apk
            temp.endsWith(".pdf")->return FileType.pdf
            temp.endsWith(".doc")->return FileType.doc//word
            temp.endsWith(".docx")->return FileType.doc
            temp.endsWith(".ppt")->return FileType.ppt
            temp.endsWith(".pptx")->return FileType.ppt
            temp.endsWith(".xls")->return FileType.xls
            temp.endsWith(".xlsx")->return FileType.xls
        }
        return FileType.other
    }
    //文件单位转换
    fun sizeToChange(length: Long): String{
        // The pattern "#.00" always prints two decimals; each branch below only runs with a value
        // of at least 1, so a missing leading zero never shows.
        val df =DecimalFormat("#.00")
        val kb =1024.0
        val kbSize=length*1.0/kb
        val mbSize=kbSize/kb
        val gbSize=mbSize/kb
        // The largest unit whose value is at least 1 wins, with 1024 as the step. For example,
        // 1536 gives 1.5 KB and about 0.0015 MB, so the result is "1.50 KB"; 512 leaves all three
        // below 1 and returns "512 B".
        return when{
            gbSize>=1 -> df.format(gbSize)+" GB"
            mbSize>=1 ->df.format(mbSize)+" MB"
            kbSize>=1 ->df.format(kbSize)+" KB"
            else -> "$length B"
        }
    }
    //是图片文件
    fun isImageFile(imageFile: String?): Boolean{
        return ImageUtils.isImage(imageFile)
    }
    //文件显示对应的icon
    fun showFilesIcon(context: Context?, filesType: FileType?, fileIcon: ImageView, filePath :String?){
        // Maps the enum to an int code from 1 to 10. Null, other and directory keep -1, and the
        // chain below reads only this code, apart from the directory check.
        var fileType=-1
        if (filesType==FileType.music)
            fileType=1
        else if(filesType==FileType.video)
            fileType=2
        else if(filesType==FileType.txt)
            fileType =3
        else if (filesType==FileType.zip)
            fileType=4
        else if(filesType==FileType.image)
            fileType=5
        else if(filesType==FileType.apk)
            fileType=6
        else if(filesType==FileType.pdf)
            fileType=7
        else if(filesType==FileType.ppt)
            fileType=8
        else if(filesType==FileType.doc)
            fileType=9
        else if(filesType==FileType.xls)
            fileType=10
        // Directory is tested first on the enum itself because it has no code; any type still at
        // -1 ends in the generic icon.
        if (filesType==FileType.directory){
            fileIcon.setImageResource(R.drawable.home_folder)
        }
        else if(fileType==1){
            fileIcon.setImageResource(R.drawable.home_music)
        }else if (fileType==2){
            // With a null context nothing is loaded, and the view keeps whatever image it had
            // before.
            if (context!=null){
                // frame(0) asks Glide for the frame at time zero as the thumbnail. The video icon
                // shows while loading and if decoding fails; these options hold for this load only.
                Glide.with(context).load(filePath).apply(
                    RequestOptions().frame(0).error(R.drawable.home_video)
                        .placeholder(R.drawable.home_video)).into(fileIcon)
            }
        }else if(fileType==3){
            fileIcon.setImageResource(R.drawable.file_icon_txt)
        }
        else if(fileType==4){
            fileIcon.setImageResource(R.drawable.file_icon_zip)
        }
        else if (fileType==5){
            if (context != null) {
                // filePath must be non-null for image types, because the !! throws otherwise; this
                // load sets no placeholder or error drawable.
                Glide.with(context).load(File(filePath!!)).into(fileIcon)
            }
        }
        else if(fileType==6){
            fileIcon.setImageResource(R.drawable.file_icon_apk)
        }
        else if(fileType==7){
            fileIcon.setImageResource(R.drawable.home_pdf)
        }
        else if(fileType==8){
            fileIcon.setImageResource(R.drawable.home_ppt)
        }
        else if(fileType==9){
            fileIcon.setImageResource(R.drawable.home_word)
        }
        else if(fileType==10){
            fileIcon.setImageResource(R.drawable.home_excel)
        }
        else
            fileIcon.setImageResource(R.drawable.file_icon_other)//显示其他文件icon
    }
    //格式化时间
    fun getDateFormat(time: Long): String{
        // Starts empty so that a formatting failure returns "" instead of throwing.
        var format=""
        try {
            // The pattern puts two spaces between date and time and uses the device's default
            // locale and time zone, so the same value can print differently on different devices.
            val sdf = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            // Date takes milliseconds since the epoch, so a value given in seconds would print a
            // time near the epoch.
            val date= Date(time)
            format=sdf.format(date)
        }catch (e:Exception){
            System.out.print("---时间戳异常 $e")
        }
        return format
    }
}
