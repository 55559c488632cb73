/*
 * Writes an iCalendar invite file for a card's scheduled video stream. createInviteFile finds or
 * creates the file under external storage, and writeCalendarEvent fills it with one event that
 * starts at the stream's start time and lasts thirty minutes, in the device's default time zone.
 * Dates pass through DateTimeUtil, and writeCalendarEvent returns the file on success or null
 * after any failure.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class CalendarEventUtil {

    public static final String INVITE_PREFIX = "Invite_";

    public static final String ICS_EXTENSION = ".ics";

    /**
     * The file is "Galvatro/Invite_<card id>.ics" under the external storage root. Writing there
     * needs external storage permission. An existing file is reused and later overwritten. Returns
     * null only if the failure comes before the File object is built.
     */
    public static File createInviteFile(Card card) {
        File file = null;
        try {
            File inviteExternalDir = new File(Environment.getExternalStorageDirectory(), "Galvatro");

            // mkdirs also creates missing parents; its result is only logged, and a failure
            // surfaces later when the file is created.
            if (!inviteExternalDir.exists()) {
                boolean flagDirectoryCreate = inviteExternalDir.mkdirs();

                boolean flagCanWrite = inviteExternalDir.canWrite();
                if (EdDataConstant.enableLog)
                    Timber.d("Directory Created ==>> " + flagDirectoryCreate);
            }

            file = new File(inviteExternalDir.getPath() + File.separator + INVITE_PREFIX + card.id + ICS_EXTENSION);
            // createNewFile returns false rather than throwing when the file already exists, so
            // the earlier invite file is reused.
            boolean fileCreated = file.createNewFile();
            if (EdDataConstant.enableLog)
                Timber.d("File Created ==>> " + fileCreated);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught ==>> " + e.getMessage());
            e.printStackTrace();
        }
        return file;
    }

    public static File writeCalendarEvent(Card card, String invitationMessage) {
        BufferedWriter calendar = null;
        try {
            // Any exception from here on, e.g. a card with no videoStream, ends in the generic
            // catch, and null is returned.
            String dateTimeStart = DateTimeUtil.convertIsoToCompact(card.videoStream.startTime);
            long endTime = DateTimeUtil.parseIsoMillis(card.videoStream.startTime);
            // 30 * 60 * 1000 = 1,800,000 ms, so a 14:00 start gives a 14:30 end.
            endTime = endTime + (30 * 60 * 1000);
            String dateTimeEnd = DateTimeUtil.formatIsoUtc(endTime);
            dateTimeEnd = DateTimeUtil.convertIsoToCompact(dateTimeEnd);

            File inviteIcs = createInviteFile(card);
            // FileWriter truncates, so an existing invite is overwritten; a null file from
            // createInviteFile throws here and the method returns null.
            FileWriter fileWriter = new FileWriter(inviteIcs.getAbsoluteFile());
            calendar = new BufferedWriter(fileWriter);

            calendar.write("BEGIN:VCALENDAR" + "\n");
            calendar.write("VERSION:2.0" + "\n");
            calendar.write("X-WR-CALNAME:" + "Calendar_Name" + "\n"); // Optional
            calendar.write("CALSCALE:" + "GREGORIAN" + "\n");
            calendar.write("BEGIN:VTIMEZONE" + "\n");
            calendar.write(String.format("TZID:%s", TimeZone.getDefault().getID()));
            calendar.write("\n");
            calendar.write("BEGIN:STANDARD" + "\n");
            // Both offsets use the raw offset, which leaves out daylight saving, so the zone gets
            // a single STANDARD block.
            calendar.write(String.format("TZOFFSETFROM:%s", formatUtcOffset(TimeZone.getDefault().getRawOffset())));
            calendar.write("\n");
            calendar.write(String.format("TZOFFSETTO:%s", formatUtcOffset(TimeZone.getDefault().getRawOffset())));
            calendar.write("\n");
            calendar.write("END:STANDARD" + "\n");
            calendar.write("END:VTIMEZONE" + "\n");
            calendar.write("BEGIN:VEVENT" + "\n");
            // Start and end both carry the default zone id, so calendar apps read the compact
            // times as local times of that zone.
            calendar.write(String.format("DTSTART;TZID=\"%s\":%s", TimeZone.getDefault().getID(), dateTimeStart));
            calendar.write("\n");
            calendar.write(String.format("DTEND;TZID=\"%s\":%s", TimeZone.getDefault().getID(), dateTimeEnd));
            calendar.write("\n");
            calendar.write(String.format("SUMMARY:%s", card.message));
            calendar.write("\n");
            calendar.write(String.format("DESCRIPTION:%s", invitationMessage));
            calendar.write("\n");
            calendar.write("END:VEVENT" + "\n");
            calendar.write("END:VCALENDAR" + "\n");
            // Closing here flushes the writer before the file is returned; the close in finally
            // then runs again, which a closed BufferedWriter ignores.
            calendar.close();
            return inviteIcs;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (calendar != null) {
                try {
                    calendar.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    private static String formatUtcOffset(int offsetMillis) {
        // The sign comes from the raw value and the digits from its absolute value, e.g.
        // -18,000,000 ms is 300 minutes, giving "-0500", and 19,800,000 ms is 330 minutes, giving
        // "+0530".
        int totalMinutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "%s%02d%02d", offsetMillis < 0 ? "-" : "+", totalMinutes / 60, totalMinutes % 60);
    }

    /**
     * Any exception from the check counts as granted, and true is returned.
     */
    private boolean hasPermission(Context context, String permission) {
        if (EdDataConstant.enableLog)
            Timber.d("hasPermission() => permission : " + permission);
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.d("Exception caught while verifying permission ==>> " + e.getMessage());
            return true;
        }
    }
}
