/*
 * Stand-in for the YouMe voice engine's service (the engine can't be had here): it logs its start.
 */
package com.youme.voiceengine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class VoiceEngineService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("YouMe", "VoiceEngineService started");
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
