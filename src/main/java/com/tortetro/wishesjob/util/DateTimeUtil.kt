/*
 * Converts between time-of-day strings, dates and millisecond timestamps. The HH:mm helpers each
 * put the given hour onto one fixed calendar day and parse it with the shared dd/MM/yyyy
 * formatter, so comparing or subtracting the results only measures time of day. The current-date
 * helpers format the device clock in the default zone. The stamp helpers format in GMT+08:00
 * whatever the device zone is. dateToTimestamp parses the shared yyyy-MM-dd form back into
 * milliseconds.
 */
package com.tortetro.wishesjob.util

import java.sql.Time
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateTimeUtil {

    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
    private val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**********根据hour算差值**********/
    fun getDiffFromHour(startHour: String, endHour: String): String {
        try {
            // Both hours land on the same day, so an end earlier than the start gives a negative
            // diff.
            val startTime = simpleDateFormat.parse("28/11/2021 $startHour:00")
            val endTime = simpleDateFormat.parse("28/11/2021 $endHour:00")
            var diff: Long = endTime.time - startTime.time // get difference in milliseconds

            //1s=1000ms,1min=60s,1h=60min,1d=24h(milliseconds)
            //分
            val minuteMS: Long = 60L * 1000
            //时
            val hourMS: Long = minuteMS * 60
            //天
            val dayMS: Long = hourMS * 24

            // Whole hours. For "08:30" to "17:15" the diff is 31,500,000 ms, and 31,500,000 %
            // 86,400,000 / 3,600,000 gives 8.
            val hour = diff % dayMS / hourMS

            // Keeps only the part below one hour: 31,500,000 % 3,600,000 leaves 2,700,000 ms.
            diff %= hourMS

            // Leftover minutes as a fraction of an hour: 2,700,000 / 60,000 = 45 minutes, and 45 /
            // 60f = 0.75.
            var min = diff / minuteMS / 60f

            // Long plus Float gives a Float, so the example yields "8.75小时".
            return "${hour + min}小时"
        } catch (e: Exception) {
            // Any parse failure, such as a string not in HH:mm form, gives this placeholder
            // instead of throwing.
            return "--小时"
        }

    }


    /**********根据hour比较大小**********/
    @Throws(ParseException::class)
    fun compareFromHourMax(hour1: String, hour2: String): Boolean {

        // Returns true when hour1 is earlier than or equal to hour2. The strict form is
        // compareFromHourMin.
        val startTime = simpleDateFormat.parse("28/11/2021 $hour1:00")
        val endTime = simpleDateFormat.parse("28/11/2021 $hour2:00")

        return startTime.time <= endTime.time
    }

    /**********根据hour比较大小**********/
    @Throws(ParseException::class)
    fun compareFromHourMin(hour1: String, hour2: String): Boolean {

        // Strictly earlier: equal hours return false.
        val startTime = simpleDateFormat.parse("28/11/2021 $hour1:00")
        val endTime = simpleDateFormat.parse("28/11/2021 $hour2:00")

        return startTime.time < endTime.time
    }

    /**********根据hour获取时间差**********/
    @Throws(ParseException::class)
    fun getDiffValueFromHourMin(hour1: String, hour2: String): Long {

        // Milliseconds from hour1 to hour2, negative when hour2 is earlier. Unlike
        // getDiffFromHour, parse errors propagate.
        val startTime = simpleDateFormat.parse("28/11/2021 $hour1:00")
        val endTime = simpleDateFormat.parse("28/11/2021 $hour2:00")

        return endTime.time - startTime.time
    }

    /**********根据hour加上毫秒数得到新的HH:mm**********/
    fun getHourMinNext(hour1: String, milliseconds: Long): String {
        // Parse and format both use the default zone, so the sum wraps past midnight: "23:30" plus
        // 3,600,000 ms gives "00:30".
        return SimpleDateFormat("HH:mm").format(simpleDateFormat.parse("28/11/2021 $hour1:00").time + milliseconds)
    }

    /**
     * Prints a difference split into days, hours, minutes and seconds. For example, 90,061,000 ms
     * prints "1 days, 1 hours, 1 minutes, 1 seconds".
     */
    private fun printDifference(startDate: Date, endDate: Date) {
        //milliseconds
        val different: Long = endDate.time - startDate.time
        println("startDate : $startDate")
        println("endDate : $endDate")
        println("different : $different")
        //1s=1000ms,1min=60s,1h=60min,1d=24h(milliseconds)
        //分
        val minuteMS: Long = 60L * 1000
        //时
        val hourMS: Long = minuteMS * 60
        //天
        val dayMS: Long = hourMS * 24
        //得到两个毫秒数间差异的天,时,分,秒
        //天
        val elapsedDays = different / dayMS
        //时
        val elapsedHours = different % dayMS / hourMS
        //分
        val elapsedMinutes = different % dayMS % hourMS / minuteMS
        //秒
        val elapsedSeconds = (different % dayMS % hourMS % minuteMS / 1000)
        System.out.printf(
            "%d days, %d hours, %d minutes, %d seconds%n",
            elapsedDays,
            elapsedHours,
            elapsedMinutes,
            elapsedSeconds
        )
    }

    fun getCurrentDate(): String {
        // Today's date in the device's default zone, e.g. "2021-11-28" in this form.
        return SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
    }

    fun getCurrentDate2(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().time)
    }

    fun getCurrentDateYear(): String {
        // Four-digit current year as text, in the default zone.
        return Calendar.getInstance()
            .get(Calendar.YEAR).toString()
    }

    fun getDateByStamp(stamp: Long): String {
        // The stamp is epoch milliseconds. java.sql.Time is a Date subclass, so the pattern still
        // prints the full date, taken in GMT+08:00.
        return SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("GMT+08:00")
        }.format(Time(stamp))
    }

    fun getDateMinuteByStamp(stamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
            timeZone = TimeZone.getTimeZone("GMT+08:00")
        }.format(Time(stamp))
    }

    fun getDateSecondByStamp(stamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("GMT+08:00")
        }.format(Time(stamp))
    }

    fun dateToTimestamp(timeStr: String): Long {
        try {
            // The text must match yyyy-MM-dd HH:mm:ss and is read in the default zone. Text that
            // fails to parse makes the method return 0.
            val dateFormat = simpleDateFormat2.parse(timeStr)
            val time: Long = dateFormat?.time ?: 0
            return time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
