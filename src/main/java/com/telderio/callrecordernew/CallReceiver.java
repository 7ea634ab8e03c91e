package com.telderio.callrecordernew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;

import java.io.IOException;

/**
 * Records the calls of the stored numbers. The number comes from NEW_OUTGOING_CALL or from
 * PHONE_STATE when ringing; off the hook it records when that direction's setting is on and the
 * number is stored; at hang-up it stops, and opens Dilog when check_Discnt_call is on.
 */
public class CallReceiver extends BroadcastReceiver {
	static MediaRecorder recorder;
	static String number, time;
	static boolean outgoing;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences settingPreferences = context.getSharedPreferences("checkbox",
				Context.MODE_PRIVATE);
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			outgoing = true;
			return;
		}
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			outgoing = false;
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			if (recorder != null || number == null
					|| !settingPreferences.getBoolean(outgoing ? "check1" : "check", true)) {
				return;
			}
			String match_num = number;
			if (match_num.startsWith("+91")) {
				match_num = match_num.substring(3);
			} else if (match_num.startsWith("0")) {
				match_num = match_num.substring(1);
			}
			DataBase_record record = new DataBase_record(context);
			boolean stored = record.matchnum(match_num);
			record.helper.close();
			if (stored) {
				time = "" + System.currentTimeMillis();
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				recorder.setOutputFile(Dilog.getFilename(number, time));
				try {
					recorder.prepare();
					recorder.start();
				} catch (IOException e) {
					e.printStackTrace();
					recorder.release();
					recorder = null;
				}
			}
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
				if (settingPreferences.getBoolean("check_Discnt_call", true)) {
					Intent dilog = new Intent(context, Dilog.class);
					dilog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dilog.putExtra("num", number);
					dilog.putExtra("time", time);
					context.startActivity(dilog);
				}
			}
			number = null;
		}
	}
}
