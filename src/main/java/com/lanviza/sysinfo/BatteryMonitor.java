/*
 * While the session is active and battery reporting is enabled in the options, turns each
 * battery-changed broadcast into a map of battery extras and enqueues it as an event. One receiver
 * is registered on the application context from onStart and from onActivityResumed, and removed in
 * onActivityPaused. The receivers map records which contexts registered it, so the same context
 * does not register twice. Registration and unregistration errors are swallowed.
 */
package com.lanviza.sysinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.lanviza.background.EventQueue;
import com.lanviza.core.AppSession;
import com.lanviza.core.BaseModule;
import com.lanviza.events.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class BatteryMonitor extends BaseModule {

	private static final String KEY_HEALTH = "health";

	private static final String KEY_LEVEL = "level";

	private static final String KEY_PLUGGED = "plugged";

	private static final String KEY_SCALE = "scale";

	private static final String KEY_STATUS = "status";

	private static final String KEY_TEMPERATURE = "temperature";

	private static final String KEY_VOLTAGE = "voltage";

	private static final String KEY_TECHNOLOGY = "technology";

	private static final String KEY_PRESENT = "present";


	public final AppSession agent;

	/**
	 * Weak keys, so an entry does not keep its context alive and vanishes once that context is
	 * collected.
	 */
	public WeakHashMap<Context, BroadcastReceiver> receivers = new WeakHashMap<Context, BroadcastReceiver>();

	public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			EventQueue eventQueue = agent.getEventQueue();

			// Broadcasts arriving while the session is inactive are dropped.
			if (eventQueue != null && agent.isSessionActive()) {
				Map<String, Object> map = buildBatteryMap(intent);
				// 7: battery event
				Event event = new Event(7, map);
				agent.getEventQueue().enqueue(event);
			}

		}

	};

	public BatteryMonitor(AppSession agent) {
		this.agent = agent;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		unregisterBatteryReceiver(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Unlike onStart, a resume registers only while the session is active.
		if (agent.isSessionActive()) {
			registerBatteryReceiver(activity);
		}
	}

	@Override
	public void onStart(Context context, JSONObject options) {
		registerBatteryReceiver(context);
	}

	private void registerBatteryReceiver(Context context) {
		try {
			if (agent.getOptions().isBatteryEnabled()) {
				// Keyed by the given context, though the receiver is registered on its application
				// context.
				if (!receivers.containsKey(context)) {
					IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
					context.getApplicationContext().registerReceiver(batteryReceiver, intentFilter);
					receivers.put(context, batteryReceiver);
				}
			}
		} catch (Throwable ignored) {
		}
	}

	private void unregisterBatteryReceiver(Context context) {
		try {
			if (agent.getOptions().isBatteryEnabled()) {
				// The entry is removed and the receiver unregistered only when battery reporting
				// is still enabled.
				BroadcastReceiver registeredReceiver = receivers.remove(context);
	
				if (registeredReceiver != null) {
					context.getApplicationContext().unregisterReceiver(registeredReceiver);
				}
			}
		} 
		catch (Throwable ignored) {}
	}

	private Map<String, Object> buildBatteryMap(Intent batteryIntent) {
		// Initial capacity 16 holds the nine keys below without resizing, since the default load
		// factor gives a threshold of 12.
		Map<String, Object> map = new HashMap<String, Object>(16);

		// integer extras
		map.put(KEY_HEALTH, batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
		// Missing integer extras, here and in the health entry above, are stored as 0.
		map.put(KEY_LEVEL, batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
		map.put(KEY_PLUGGED, batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
		map.put(KEY_SCALE, batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
		map.put(KEY_STATUS, batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0));
		map.put(KEY_TEMPERATURE, batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
		map.put(KEY_VOLTAGE, batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));

		// extras read from the bundle
		Bundle extras = batteryIntent.getExtras();
		// present and technology are added only when the intent has an extras bundle; inside it, a
		// missing present flag reads as false and a missing technology as null.
		if (extras != null) {
			map.put(KEY_PRESENT, extras.getBoolean(BatteryManager.EXTRA_PRESENT));
			map.put(KEY_TECHNOLOGY, extras.getString(BatteryManager.EXTRA_TECHNOLOGY));
		}

		return map;
	}

}
