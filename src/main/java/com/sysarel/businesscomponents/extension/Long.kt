package com.sysarel.businesscomponents.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun Long.millisecondsToMinuteSeconds(): String {
    // Any value of an hour or more wraps, so 3 725 000 ms gives "02:05". The formatter uses UTC,
    // so no zone offset shifts the minutes.
    val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return formatter.format(calendar.time)
}
