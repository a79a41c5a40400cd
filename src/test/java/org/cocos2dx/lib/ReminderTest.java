/*
 * Robolectric tests of the daily reminder. AlarmNotificationReceiver.setAlarmFromNative schedules
 * a repeating wake-up alarm at the hour and minute stored in the Cocos2dxPrefsFile preferences.
 * The receiver posts a notification with the stored title and text, unless reminders are disabled,
 * the game was launched today, or a reminder was already posted today. BootReceiver schedules the
 * alarm again only on boot completed. The tests reach the code under test only through those
 * preferences and Robolectric's alarm and notification shadows.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.axmol.lib.AxmolEngine;
import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Today's date in the yyyy-MM-dd form that the date preferences are compared in.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private Application context;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // The engine keeps its activity in a static field, which could still hold one from an
        // earlier test. Nulling it makes the receiver run as it would from the alarm with the game
        // closed.
        AxmolEngine.init(null); // no activity is running
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void setAlarmFromNativeSchedulesADailyAlarmAtTheStoredTime() {
        // The time is stored before scheduling. setUp left no activity in the engine, and
        // setAlarmFromNative takes no context, so an activity is started first.
        prefs.edit().putInt("NOTIFICATION_LAST_LAUNCHED_HOURS", 8).putInt("NOTIFICATION_LAST_LAUNCHED_MINUTES", 30).commit();
        Robolectric.buildActivity(AppActivity.class).setup();

        AlarmNotificationReceiver.setAlarmFromNative();

        // A single repeating alarm, not one per day.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm repeats every 24 hours. Only the hour and minute of the trigger are checked,
        // because the day depends on whether 8:30 has already passed today.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent must target AlarmNotificationReceiver, which posts the
        // reminder when it fires.
        assertEquals(AlarmNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isImmutable()); // Android 12 refuses it otherwise
    }

    @Test
    public void alarmPostsTheReminderOnceADayWithNoActivityRunning() {
        // Only title and text are stored: with no enabled flag and no launch date, the reminder
        // must still be posted.
        prefs.edit().putString("NOTIFICATION_TITLE", "Title").putString("NOTIFICATION_TEXT", "Text").commit();

        // An empty intent is enough; the receiver is called directly, as the alarm would call it.
        new AlarmNotificationReceiver().onReceive(context, new Intent());

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the reminder opens AppActivity, through an immutable PendingIntent.
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // The receiver records today's date when it posts, and this is what stops a second post
        // today.
        assertEquals(today, prefs.getString("NOTIFICATION_LAST_RECEIVED_NOTIFICATION_DATE", ""));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The list is empty after cancelAll. This second call on the same day finds today in
        // NOTIFICATION_LAST_RECEIVED_NOTIFICATION_DATE and posts nothing.
        new AlarmNotificationReceiver().onReceive(context, new Intent());
        assertEquals(0, notifications.size());
    }

    @Test
    public void noReminderWhenDisabledOrTheGameWasLaunchedToday() {
        // Disabled blocks the reminder even with no launch date stored.
        prefs.edit().putBoolean("NOTIFICATION_IS_ENABLED", false).commit();
        new AlarmNotificationReceiver().onReceive(context, new Intent());
        assertEquals(0, notifications.size());

        // Enabled again, but a last-launched date of today still blocks the reminder.
        prefs.edit().putBoolean("NOTIFICATION_IS_ENABLED", true).putString("NOTIFICATION_LAST_LAUNCHED_DATE", today).commit();
        new AlarmNotificationReceiver().onReceive(context, new Intent());
        assertEquals(0, notifications.size());
    }

    @Test
    public void bootCompletedSetsTheAlarmAgainAndOtherActionsDoNothing() {
        // Any other action, here a time change, schedules nothing.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Boot completed schedules the alarm even with no activity running and no time stored in
        // this test.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
