/*
 * Reschedules the daily reminder alarm after the device boots, because AlarmManager drops all
 * alarms on reboot.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            Log.d("MyNotification", "BootReceiver::onReceive1:" );
            // Other actions are ignored; a null action throws, and the catch below logs it.
            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
            {
                Log.d("MyNotification", "BootReceiver::onReceive2" );
                AlarmNotificationReceiver.setAlarm(context);
            }
        }
        catch (Exception e)
        {
            Log.d("MyNotification", "BootReceiver::onReceive exception" + e.toString() );
        }
    }
}
