package com.sysarel.businesscomponents.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Long.millisecondsToMinuteSeconds(): String {
    // Any value of an hour or more wraps, so 3 725 000 ms gives "02:05". Default time zones with
    // sub-hour offsets shift the minutes.
    val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return formatter.format(calendar.time)
}
