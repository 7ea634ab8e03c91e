package com.telderio.callrecordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.telderio.callrecorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.nio.file.Paths;

/** Jobs 11 to 13: the settings, the recording of calls and the dialog after a call. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences settings = app.getSharedPreferences("checkbox", 0);

	@Before
	public void setUp() {
		Ui.reset();
		Ui.clearRecordings();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		CallReceiver.recorder = null;
		new DataBase_record(app).addNumber("9876543210", "null");
	}

	CheckBox box(int id) {
		return Ui.dialog().findViewById(id);
	}

	@Test
	public void settingsKeepTheirRuleAndOnlyOkSaves() {
		MainActivity[] main = new MainActivity[1];
		Ui.load(() -> main[0] = Robolectric.setupActivity(MainActivity.class));
		Ui.tap(main[0].findViewById(android.R.id.content), R.id.setting);
		CheckBox ask = box(R.id.savefile_afterdiconct);
		assertTrue(box(R.id.setting_chk).isChecked() && box(R.id.setting_chk_outgoing).isChecked() && ask.isChecked());
		box(R.id.setting_chk).performClick();
		assertTrue(ask.isEnabled());
		box(R.id.setting_chk_outgoing).performClick();
		assertFalse(ask.isChecked() || ask.isEnabled());
		Ui.tap(Ui.dialog(), R.id.setting_dilog_can);
		assertTrue(settings.getAll().isEmpty());

		Ui.tap(main[0].findViewById(android.R.id.content), R.id.setting);
		box(R.id.setting_chk).performClick();
		box(R.id.setting_chk_outgoing).performClick();
		box(R.id.setting_chk_outgoing).performClick();
		ask = box(R.id.savefile_afterdiconct);
		assertTrue(ask.isEnabled() && !ask.isChecked());
		Ui.tap(Ui.dialog(), R.id.setting_ok);
		assertEquals("{check=false, check1=true, check_Discnt_call=false}", new java.util.TreeMap<>(settings.getAll()).toString());

		Ui.tap(main[0].findViewById(android.R.id.content), R.id.setting);
		assertFalse(box(R.id.setting_chk).isChecked() || box(R.id.savefile_afterdiconct).isChecked());
		assertTrue(box(R.id.setting_chk_outgoing).isChecked() && box(R.id.savefile_afterdiconct).isEnabled());
	}

	void call(String state, String incoming) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, incoming));
		Ui.idle();
	}

	void outgoing(String number) {
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
		Ui.idle();
	}

	@Test
	public void recordsAStoredNumbersCallAndAsksAfterIt() {
		long before = System.currentTimeMillis();
		call(TelephonyManager.EXTRA_STATE_RINGING, "+919876543210");
		call(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		MediaRecorder recorder = CallReceiver.recorder;
		ShadowMediaRecorder shadow = shadowOf(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
		assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
		String name = new File(shadow.getOutputPath()).getName();
		assertTrue(name, name.matches("\\d+_\\+919876543210\\.mp3"));
		assertTrue(Long.parseLong(name.split("_")[0]) >= before);
		assertEquals(Ui.REC, new File(shadow.getOutputPath()).getParentFile());

		call(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
		Intent dilog = shadowOf(app).getNextStartedActivity();
		assertEquals(Dilog.class.getName(), dilog.getComponent().getClassName());
		assertEquals(shadow.getOutputPath(),
				Dilog.getFilename(dilog.getStringExtra("num"), dilog.getStringExtra("time")));
	}

	@Test
	public void recordsNothingForOtherNumbersOrAnOffDirection() {
		call(TelephonyManager.EXTRA_STATE_RINGING, "9800000000");
		call(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		assertNull(CallReceiver.recorder);
		call(TelephonyManager.EXTRA_STATE_IDLE, null);

		settings.edit().putBoolean("check1", false).commit();
		outgoing("09876543210");
		call(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		assertNull(CallReceiver.recorder);
		call(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertNull(shadowOf(app).getNextStartedActivity());

		settings.edit().putBoolean("check1", true).putBoolean("check_Discnt_call", false).commit();
		outgoing("09876543210");
		call(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		assertTrue(shadowOf(CallReceiver.recorder).getOutputPath().endsWith("_09876543210.mp3"));
		call(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertNull(CallReceiver.recorder);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	Dilog dilog(long time) {
		Intent intent = new Intent(app, Dilog.class).putExtra("num", "9876543210").putExtra("time", "" + time);
		return Robolectric.buildActivity(Dilog.class, intent).setup().get();
	}

	@Test
	public void afterTheCallSaveKeepsAndCancelDeletes() throws Exception {
		File kept = Ui.recording(1000, "9876543210");
		Dilog dilog = dilog(1000);
		Ui.tap(dilog.getWindow().getDecorView(), R.id.save_btn_savefile_dilog);
		assertTrue(kept.exists() && dilog.isFinishing());
		assertEquals(Ui.string(R.string.after_call_dicnt_save_msg), Ui.toast());

		dilog = dilog(1000);
		Ui.tap(dilog.getWindow().getDecorView(), R.id.cencel_btn_savefile_dilog);
		assertFalse(kept.exists());
		assertTrue(dilog.isFinishing());
		assertEquals(Ui.string(R.string.after_call_dicnt_msg), Ui.toast());

		dilog = dilog(2000);
		Ui.tap(dilog.getWindow().getDecorView(), R.id.cencel_btn_savefile_dilog);
		assertTrue(dilog.isFinishing());
		assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount());
	}
}
