/*
 * Date helpers for the sign-in week. They turn a date string into milliseconds and expand it into
 * the seven timestamps from Monday to Sunday of its week. They also give today's midnight
 * timestamp and today's date string. Calendar and SimpleDateFormat make all of these use the
 * device's default time zone and locale.
 */
package com.privevan.filemanager.sign

import android.text.format.DateUtils
import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object SignDaysUtils {
    private var TAG = " ---❤❤❤ SignDaysUtils"


    /**
     * 获取当前周的7天的时间戳
     */
    fun getWeekDayList(currentDate: String?, dateFormat: String?): List<Long> {
        // currentDate must not be null; the !! throws NullPointerException before any parsing.
        Log.e("---输入的日期 ", currentDate!!)
        val dateMltsList : MutableList<Long> = ArrayList()
        var dataMlts = 0L
        // If parsing fails, the stack trace is printed and dataMlts stays 0, so the week is built
        // around the epoch instant.
        try {
            dataMlts = getMillis(currentDate, dateFormat)
            Log.e("---获取date的毫秒值 ", dataMlts.toString())
        } catch (throwables: ParseException) {
            throwables.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(dataMlts)
        // 1 = 周日，2 = 周一
        var todayOfWeek = 0
        // DAY_OF_WEEK runs 1 = Sunday to 7 = Saturday whichever day the locale starts its weeks on,
        // so it is always remapped to Monday = 1 through Sunday = 7.
        todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // 星期
        todayOfWeek--
        if (todayOfWeek == 0) {
            todayOfWeek = 7
        }
        Log.e("---本周第几天", todayOfWeek.toString() + "")
        //倒退（本周第几天 - 1）天，得到本周第一天
        val firstDayTimeMillis = dataMlts - (todayOfWeek - 1) * DateUtils.DAY_IN_MILLIS
        for (i in 0..6) {
            // 循环添加其他天
            dateMltsList.add(i * DateUtils.DAY_IN_MILLIS + firstDayTimeMillis)
        }
        return dateMltsList
    }

    /**
     * 根据传入时间字符串，获取时间戳
     */
    @Throws(ParseException::class)
    fun getMillis(currentDate: String?, dateFormat: String?): Long {
        return SimpleDateFormat(dateFormat).parse(currentDate).time
    }


    /**
     * 获取今天零点的时间戳
     */
    fun getTodayLongString(): Long {
        val aLong = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(aLong)
        // Clearing hour, minute, second and millisecond leaves the start of today in the default
        // time zone.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        val timeInMillis = calendar.timeInMillis
        Log.d(TAG, "---今天0点时间戳---$timeInMillis")
        return timeInMillis
    }

    /**
     * 获取今天的日期字符串 yyyy-MM-dd
     */
    fun getTodayDateStr(): String {
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
        return format?:""
    }

}
