/*
 * Carries scanned marker values from the scanning thread to app components through an in-package
 * broadcast. sendBroadcastIntent packs major and minor as extras under an action equal to this
 * class name. registSmartMarkerReceiver listens for that action as non-exported and records the
 * registration on the application, which must be a FieldYardage. onReceive rebuilds a SmartMarker
 * and hands it to the subclass's receviedMarker.
 */
package com.dorravel.smartcaddie.maker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;

public abstract class SmartMarkerReceiver extends BroadcastReceiver {

	private static final String BROADCAST_SMARTMARKET_ACTION 	= SmartMarkerReceiver.class.getName();
	private static final String EXTRA_NAME_MAJOR 				= "major";
	private static final String EXTRA_NAME_MINOR 				= "minor";

	public static void sendBroadcastIntent(Context context, int major, int minor)
	{
		final Intent intent = new Intent(BROADCAST_SMARTMARKET_ACTION);
		intent.putExtra(EXTRA_NAME_MAJOR, major);
		intent.putExtra(EXTRA_NAME_MINOR, minor);
		
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void registSmartMarkerReceiver(Context context, SmartMarkerReceiver receiver)
	{
		context.registerReceiver(receiver, new IntentFilter(BROADCAST_SMARTMARKET_ACTION), Context.RECEIVER_NOT_EXPORTED);
		((FieldYardage)context.getApplicationContext()).setIsRegistedReceiver(true);
	}

	public static void unregistSmartMarkerReceiver(Context context, SmartMarkerReceiver receiver)
	{
		try {
			// Unregistering a receiver that is not registered throws; the exception is swallowed
			// and the flag is still cleared.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		((FieldYardage)context.getApplicationContext()).setIsRegistedReceiver(false);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(BROADCAST_SMARTMARKET_ACTION)) {
			// Missing extras default to 0.
			int major = intent.getIntExtra(EXTRA_NAME_MAJOR, 0);
			int minor = intent.getIntExtra(EXTRA_NAME_MINOR, 0);
			
			SmartMarker smartMarker = new SmartMarker(major, minor);
			
			receviedMarker(context, smartMarker);
		}
	}
	
	/**
	 * 등록되어 있는 DeviceID 체크 반환
	 * @param context
	 * @param smartMarker
	 * @return
	 */
	public boolean isRegistedDeviceID(Context context, SmartMarker smartMarker) {
		// The stored marker number is a string, so it is compared with the decimal text of the
		// device id; a null value means none is stored and gives false.
		String deviceId = (String) PrefConfigurationStore.MarkerNo.getObjectValue(context, String.class);
		
		if (deviceId != null && deviceId.equals(String.valueOf(smartMarker.getDeviceId())) == true){
			return true;
		} else {
			return false;
		}
	}
	
	public abstract void receviedMarker(Context context, SmartMarker smartMarker);
}
