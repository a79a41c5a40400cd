/*
 * Shows a once-a-day reminder notification when a repeating alarm fires, and schedules that alarm.
 * All settings come from the "Cocos2dxPrefsFile" shared preferences: the enabled flag, the
 * reminder hour and minute, the date of the last app launch, and the title and text. The receiver
 * also writes the date it last notified into that file. A firing alarm shows a notification only
 * if reminders are enabled, none was shown today, and the app was not launched today.
 */
package org.cocos2dx.lib;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.axmol.lib.AxmolEngine;
import org.cocos2dx.cpp.AppActivity;

public class AlarmNotificationReceiver extends BroadcastReceiver {
    /**
     * The same id is used to create the channel and to build the notification, so on API 26+ the
     * reminder is posted to that channel.
     */
    private static final String CHANNEL_ID = "DAILY_NOTIFICATION";

    /**
     * Runs on every reminder; Android treats creating a channel that already exists with the same
     * id as an update, not a duplicate.
     */
    private void createNotificationChannel(Context context)
    {
        Log.i("MyNotification", "createNotificationChannel1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i("MyNotification", "createNotificationChannel2");
            CharSequence name = "DAILY_NOTIFICATION";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;  // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
                NotificationChannel channel =
                          new NotificationChannel(CHANNEL_ID, name, importance );

            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            Log.i("MyNotification", "createNotificationChannel3");
        }
    }

    /**
     * Compared as a plain string with today's yyyy-MM-dd date; a missing key yields the default,
     * which never matches a formatted date.
     */
    String getLastLaunchedDate(Context context)
    {
        Log.d("MyNotification", "getLastLaunched");
        return getSettingsString(context, "NOTIFICATION_LAST_LAUNCHED_DATE", "");
    }

    String getLastReceiveNotificationDate(Context context)
    {
        Log.d("MyNotification", "getLastReceiveNotificationDate");
        return getSettingsString(context, "NOTIFICATION_LAST_RECEIVED_NOTIFICATION_DATE", "");
    }

    /**
     * Defaults to hour 19 when nothing is stored. If the stored value is not an int, getInt throws
     * ClassCastException, and the method returns 0 (midnight).
     */
    static int getLastLaunchedHours(Context context)
    {
        Log.d("MyNotification", "getLastLaunchedHours");
        SharedPreferences _mPrefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        int lastlaunched = 0;
        try {
            lastlaunched = _mPrefs.getInt("NOTIFICATION_LAST_LAUNCHED_HOURS", 19);
            Log.d("MyNotification", "getLastLaunchedHours: " + Integer.toString(lastlaunched));
        }
        catch (Exception e)
        {
            Log.d("MyNotification", "getLastLaunchedHours: " + e.toString());
        }
        return  lastlaunched;
    }

    static int getLastLaunchedMinutes(Context context)
    {
        Log.d("MyNotification", "getLastLaunched");
        SharedPreferences _mPrefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        int lastlaunched = 0;
        try {
            // Defaults to minute 0, so with no stored time the alarm is set for 19:00.
            lastlaunched = _mPrefs.getInt("NOTIFICATION_LAST_LAUNCHED_MINUTES", 0);
            Log.d("MyNotification", "getLastLaunchedMinutes: " + Integer.toString(lastlaunched));
        }
        catch (Exception e)
        {
            Log.d("MyNotification", "getLastLaunchedMinutes: " + e.toString());
        }
        return  lastlaunched;
    }


    boolean getNotificationEnabled(Context context)
    {
        Log.d("MyNotification", "getNotificationEnabled");
        SharedPreferences _mPrefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        boolean enabled = false;
        try
        {
            // Defaults to enabled when no value is stored; if reading fails, reminders count as
            // disabled.
            enabled = _mPrefs.getBoolean("NOTIFICATION_IS_ENABLED", true);
            Log.d("MyNotification", "getNotificationEnabled: " + Boolean.toString(enabled));
        }
        catch (Exception e)
        {
            Log.d("MyNotification", "getNotificationEnabled: " + e.toString());
        }
        return  enabled;
    }

    /**
     * Returns defstr when the key is missing or its stored value is not a string.
     */
    String getSettingsString(Context context, String key, String defstr)
    {
        Log.d("MyNotification", "getLastLaunched");
        SharedPreferences _mPrefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);

        String value = defstr;
        try {
            value = _mPrefs.getString(key, defstr);
            Log.d("MyNotification", "getSettingsString: key: " + key + ", defaultStr: " + defstr + ", res: " + value);
        }
        catch (Exception e)
        {
            Log.d("MyNotification", "getSettingsString: key: " + key  + ", defaultStr: " + defstr + ", error: " + e.toString());
        }
        return  value;
    }

    static public void setAlarmFromNative()
    {
        Log.d("MyNotification", "AlarmNotificationReceiver::setAlarmFromNative");
        // Schedules on the engine activity's UI thread, using that activity as the context.
        AxmolEngine.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                setAlarm(AxmolEngine.getActivity());
            }
        });

    }

    static public void setAlarm(Context context)
    {
        try {
            Log.d("MyNotification", "AlarmNotificationReceiver::setAlarm: ");

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Only the hour and minute of the current time are replaced, so the trigger can
            // already lie in the past. For example, at 20:30 with 19:00 stored, AlarmManager fires
            // at once and then every 24 hours from that trigger time.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, getLastLaunchedHours(context));
            calendar.set(Calendar.MINUTE, getLastLaunchedMinutes(context));

            int request = 0;
            Intent i = new Intent(context, AlarmNotificationReceiver.class);
            // Request code 0 with the same explicit intent produces the same PendingIntent on each
            // call, so rescheduling replaces the existing alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, request, i, PendingIntent.FLAG_IMMUTABLE);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent);

            Log.d("MyNotification", "AlarmNotificationReceiver::setAlarm done");
        }
        catch (Exception e)
        {
            Log.d("MyNotification", "AlarmNotificationReceiver::setAlarm exception: " + e.toString());
        }

    }

    void setLastReceiveNotificationDate(Context context, String date)
    {
        Log.d("MyNotification", "setLastReceiveNotificationDate");
        SharedPreferences _mPrefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        try
        {
            // apply writes the date asynchronously, so the value is visible in memory at once but
            // saved to disk later.
            SharedPreferences.Editor editor = _mPrefs.edit();
            editor.putString("NOTIFICATION_LAST_RECEIVED_NOTIFICATION_DATE", date);
            editor.apply();

        }
        catch (Exception e)
        {
            Log.d("MyNotification", "setLastReceiveNotificationDate: " + e.toString());
        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        try
        {

            if(!getNotificationEnabled(context))
            {
                Log.i("MyNotification", "disabled");
                return;
            }

            String lastLaunchedDailyDate = getLastLaunchedDate(context);
            // Today's date in the default time zone, formatted as yyyy-MM-dd to match the stored
            // dates.
            String actualDays = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Once a reminder has been shown today, further triggers on the same day stop here.
            if(actualDays.compareTo(getLastReceiveNotificationDate(context)) == 0)
            {
                Log.i("MyNotification", "getLastReceiveNotificationDate == actualDays do not show");
                return;
            }
            Log.i("MyNotification", "lastLaunchedDailyDate == actualDays do not show" + lastLaunchedDailyDate + "==" + actualDays );

            if(lastLaunchedDailyDate.compareTo(actualDays) == 0)
            {
                // app was already launched today, no reminder needed
                Log.i("MyNotification", "lastLaunchedDailyDate == actualDays do not show");
                return;
            }

            Log.i("MyNotification", "onReceive1");
            NotificationCompat.Builder builder;

            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
           
            Log.i("MyNotification", "onReceive2");
            Intent notificationIntent = new Intent(context, AppActivity.class);

            // Tapping the notification opens AppActivity; FLAG_ONE_SHOT lets this PendingIntent be
            // used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Log.i("MyNotification", "onReceive3");
            createNotificationChannel(context);

            // Both icons are looked up by resource name at runtime, so they must exist as
            // drawables named "icon" and "icon_notification".
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("icon", "drawable", context.getPackageName()));
            builder
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(context.getResources().getIdentifier("icon_notification", "drawable", context.getPackageName()))
                    .setContentTitle(getSettingsString(context, "NOTIFICATION_TITLE", "Daily picture"))
                    .setContentIntent(pendingIntent)
                    .setContentText(getSettingsString(context, "NOTIFICATION_TEXT", "Check out next daily picture"))
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                    .setContentInfo("Info");

            Log.i("MyNotification", "onReceive4");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Log.i("MyNotification", "onReceive5");
            // The fixed id 1 makes a new reminder replace one that is still showing.
            notificationManager.notify(1, builder.build());
            Log.i("MyNotification", "onReceive6");

            // The date is recorded only after notify returns; if anything throws earlier, the
            // catch leaves the date unchanged, so the next trigger tries again.
            setLastReceiveNotificationDate(context, actualDays);

        }
        catch (Exception e)
        {
            Log.d("MyNotification", "exception: " + e.toString());
        }
    }
}
