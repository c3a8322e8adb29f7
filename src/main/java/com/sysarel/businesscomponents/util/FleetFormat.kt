/*
 * Stateless helpers that turn raw numbers into display text. The decimal and duration formats read
 * the device's default locale on each call, while meters and energy levels use plain string
 * templates. formatDuration splits a millisecond count into hours, minutes and seconds, and
 * formatDurationSeconds gives only the seconds part.
 */
package com.sysarel.businesscomponents.util

import android.telephony.PhoneNumberUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats the values the fleet screens show: prices, distances, energy levels, durations and phone
 * numbers. Java callers use FleetFormat.INSTANCE.
 */
object FleetFormat {

    /**
     * Two decimals followed by the currency symbol, e.g. 12.5 and "€" give "12,50 €" in a German
     * locale.
     */
    fun formatPrice(price: Double, currencySymbol: String?): String =
        String.format(Locale.getDefault(), "%.2f %s", price, currencySymbol.orEmpty()).trim()

    /**
     * The whole number is printed as given, with no grouping and no switch to kilometres at any
     * size.
     */
    fun formatMeters(meters: Int): String = "$meters m"

    /**
     * One decimal, e.g. 1.5 gives "1,5 km" in a German locale.
     */
    fun formatKilometers(kilometers: Double): String =
        String.format(Locale.getDefault(), "%.1f km", kilometers)

    /**
     * The level is a percentage from 0 to 100.
     */
    fun formatEnergyLevel(level: Int): String = "$level %"

    /**
     * Hours and minutes ("1:05"), with seconds when asked ("1:05:09"); under an hour with seconds
     * it is minutes and seconds ("05:09"). Negative durations count as zero.
     */
    @JvmOverloads
    fun formatDuration(milliseconds: Long, withSeconds: Boolean = true): String {
        // Clamping first makes a negative elapsed time print as 0:00 or 00:00 instead of negative
        // digits.
        val millis = milliseconds.coerceAtLeast(0)
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        // Minutes and seconds wrap at 60 but hours never wrap, so 90,000,000 ms (25 hours) gives
        // 25:00 without seconds.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        // withSeconds is checked first, so without seconds even a short duration shows hours:
        // 305,000 ms gives "0:05", and with seconds it gives "05:05".
        return when {
            !withSeconds -> String.format(Locale.getDefault(), "%d:%02d", hours, minutes)
            // Example: 3,725,000 ms is 1 h 2 min 5 s, which gives "1:02:05" here and "1:02"
            // without seconds. Hours get no zero padding.
            hours > 0 -> String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
            else -> String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * The seconds within the current minute, two digits ("09").
     */
    fun formatDurationSeconds(milliseconds: Long): String =
        String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(milliseconds.coerceAtLeast(0)) % 60)

    /**
     * Groups the number the way the device's country writes it; a number it cannot format stays
     * as given.
     */
    fun formatPhoneNumber(phoneNumber: String): String =
        PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country) ?: phoneNumber
}
