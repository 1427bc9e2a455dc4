/*
 * Formats and parses dates with SimpleDateFormat, taking most patterns from string resources
 * through the Context given to the constructor. Every method builds a new formatter for each call.
 * Parsing failures do not throw: they print the stack trace and fall back to the current time, or
 * to an empty string for the two reformatting methods. getExpirationDate combines formatting and
 * parsing to produce the last second of the next day.
 */
package com.valtevio.android.presentation.utilities;

import android.content.Context;

import com.valtevio.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Used only to read pattern strings and resources, so it must remain valid for as long as this
     * object is used.
     */
    private Context mCtx;

    public DateUtils(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * Moves the current time to day 1 of the current month, keeping the time of day, and formats
     * it with the year-month-day pattern.
     */
    public String getDateFirstDay(){
        Calendar mCal = Calendar.getInstance();
        mCal.add(Calendar.MONTH, 0);
        mCal.set(Calendar.DAY_OF_MONTH,1);
        return formatDateToString(mCal.getTime());
    }

    public String formatDateToString(Date date){
        // Locale.ENGLISH keeps digits and month names the same on every device, unlike
        // formatDateToDateTime, which follows the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day), Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public String formatDateToDateTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day_time),Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public String formatDateNow(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH);
        // The result uses the device locale's full date style and includes no time of day; the
        // formatter built just above is not used.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public Long formatLongDate(String converted) {
        Long timeStampLong;
        // The pattern has the shape of Date.toString() output in English, so such strings parse
        // back to epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        try {
            timeStampLong = sdf.parse(converted).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            // A string that does not parse yields the current time instead of an error.
            timeStampLong = new Date().getTime();
        }
        return timeStampLong;
    }

    public Date formatDateString(String s) {
        // Uses the same seconds-precision pattern that getTodayDateString writes, so that output
        // can be parsed back here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day_hours_minutes_seconds), Locale.ENGLISH);
        Date date;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public String formatSubscriptionEndDate(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day_hours_minutes_seconds), Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(mCtx.getString(R.string.format_date_month_day_year_hours_minutes_marker), Locale.ENGLISH);
        // Stays empty if parsing fails, so callers get "" rather than an exception.
        String date = "";
        try {
            date = simpleDateFormat2.format(simpleDateFormat.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String formatLiveHistoryDate(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day_hours_minutes_seconds), Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day_live_history), Locale.ENGLISH);
        String date = "";
        try {
            // Parses with the seconds pattern and rewrites the result with the live-history
            // pattern, returning "" on failure.
            date = simpleDateFormat2.format(simpleDateFormat.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getTodayString(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day), Locale.ENGLISH);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public String getTodayDateString(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mCtx.getString(R.string.format_date_year_month_day_hours_minutes_seconds), Locale.ENGLISH);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public long getExpirationDate(){
        Calendar calendar = Calendar.getInstance();
        // Adds one day, so the date used below is tomorrow's date, not the previous day's.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date oneDayBefore = calendar.getTime();

        SimpleDateFormat df = new SimpleDateFormat(mCtx.getResources().getString(R.string.format_date_year_month_day_live_history), Locale.ENGLISH);
        SimpleDateFormat dfm = new SimpleDateFormat(mCtx.getResources().getString(R.string.format_date_year_month_day_hours_minutes_seconds), Locale.ENGLISH);
        Date today = new Date();
        try {
            LogUtils.d("BroadcasterActivity",df.format(oneDayBefore) + " 23:59:59");
            // Formats tomorrow as a date, appends " 23:59:59" and parses it back. For example, a
            // call made on day D returns the milliseconds for D+1 at 23:59:59 in the default time
            // zone. This depends on the live-history pattern producing text that, followed by that
            // time, parses under the seconds pattern; otherwise the current time is returned.
            today = dfm.parse(df.format(oneDayBefore) + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today.getTime();
    }
}
