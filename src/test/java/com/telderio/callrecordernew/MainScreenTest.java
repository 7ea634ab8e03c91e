package com.telderio.callrecordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telderio.callrecorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** Jobs 1 to 4: the recordings on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static final long DAY = 86400000L;
	long now = java.time.LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
	MainActivity main;
	ListView list;

	@Before
	public void setUp() {
		Ui.reset();
		Ui.clearRecordings();
	}

	void open() {
		Ui.load(() -> main = Robolectric.setupActivity(MainActivity.class));
		list = main.findViewById(R.id.number_list);
	}

	String text(int position, int id) {
		return ((TextView) Ui.row(list, position).findViewById(id)).getText().toString();
	}

	View bar() {
		return main.getActionBar().getCustomView().findViewById(R.id.imageButton);
	}

	@Test
	public void listsRecordingsUnderTheirDaysNewestFirst() throws Exception {
		Ui.recording(now - 60000, "9876543210");
		Ui.recording(now, "+919812345678");
		Ui.recording(now - DAY, "09800000000");
		Ui.recording(now - 5 * DAY, "9811111111");
		new File(Ui.REC, "notes.mp3").createNewFile();
		new File(Ui.REC, (now - 1000) + "_9822222222.wav").createNewFile();
		Ui.contact(7, "Asha", "9876543210");
		Ui.photo(7);
		open();

		String app = main.getPackageName();
		assertEquals(MainActivity.class.getName(),
				main.getPackageManager().getLaunchIntentForPackage(app).getComponent().getClassName());
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Today", text(0, R.id.list_item_section_text));
		assertEquals("+919812345678", text(1, R.id.listtxt));
		assertEquals("9876543210", text(2, R.id.listtxt));
		assertEquals("yesterday", text(3, R.id.list_item_section_text));
		assertEquals("09800000000", text(4, R.id.listtxt));
		assertEquals("Previous day", text(5, R.id.list_item_section_text));
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(now - 5 * DAY),
				text(6, R.id.Time_listtxt));
		assertEquals(View.GONE, main.findViewById(R.id.main_txt).getVisibility());
		ImageView withPhoto = Ui.row(list, 2).findViewById(R.id.img);
		ImageView without = Ui.row(list, 1).findViewById(R.id.img);
		assertEquals(-1, shadowOf(withPhoto.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.cot, shadowOf(without.getDrawable()).getCreatedFromResId());
		assertEquals("[]", Ui.leftOpen(MainActivity.class).toString());
	}

	@Test
	public void showsTheEmptyTextWithoutRecordings() {
		open();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_txt).getVisibility());
		bar().performClick();
		assertEquals(Ui.string(R.string.multiselect_msg), Ui.toast());
		assertEquals("Add Number", ((Button) main.findViewById(R.id.Add_no_btn)).getText());
	}

	@Test
	public void playsPausesAndSeeks() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90000, 0));
		Ui.recording(now, "9876543210");
		open();
		Ui.tap(Ui.row(list, 1), R.id.play_btn);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(now + "_9876543210.mp3", play.getStringExtra("mp3"));
		Mp3_Player player = Robolectric.buildActivity(Mp3_Player.class, play).setup().get();
		TextView position = player.findViewById(R.id.current_durations);
		Button button = player.findViewById(R.id.play_button);
		assertEquals("1:30", ((TextView) player.findViewById(R.id.total_duration)).getText());

		button.performClick();
		assertEquals("PAUSE", button.getText());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals("0:03", position.getText());

		SeekBar bar = player.findViewById(R.id.seekBar1);
		Ui.idle();
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 2 / 3f;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(position.getText().toString(), position.getText().toString().startsWith("1:0"));

		button.performClick();
		assertEquals("PLAY", button.getText());
		CharSequence paused = position.getText();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals(paused, position.getText());
	}

	@Test
	public void deletesOneRecordingAfterConfirming() throws Exception {
		File keep = Ui.recording(now - 1000, "9811111111");
		File gone = Ui.recording(now, "9876543210");
		open();
		Ui.tap(Ui.row(list, 1), R.id.delete_btn);
		Ui.tap(Ui.dialog(), R.id.can_btn_del_dilog);
		assertTrue(gone.exists());

		Ui.tap(Ui.row(list, 1), R.id.delete_btn);
		assertTrue(((TextView) Ui.dialog().findViewById(R.id.delete_text_view)).getText().toString()
				.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(now)));
		Ui.load(() -> Ui.dialog().findViewById(R.id.Ok_btn_del_dilog).performClick());
		assertFalse(gone.exists());
		assertTrue(keep.exists());
		assertEquals(Ui.string(R.string._recording_delete_successfull_msg), Ui.toast());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("9811111111", text(1, R.id.listtxt));
	}

	@Test
	public void deletesExactlyTheSelectedRecordings() throws Exception {
		File a = Ui.recording(now, "9876543210");
		File b = Ui.recording(now - 1000, "9811111111");
		File c = Ui.recording(now - 2000, "9822222222");
		open();
		Button first = main.findViewById(R.id.Add_no_btn);
		Button delete = main.findViewById(R.id.viewaddedno);
		Button cancel = main.findViewById(R.id.setting);
		bar().performClick();
		Ui.idle();
		assertEquals("Select All", first.getText());
		assertEquals("Delete", delete.getText());
		assertEquals("Cancel", cancel.getText());
		CheckBox box = Ui.row(list, 1).findViewById(R.id.recirdinglist_cheakbox);
		assertEquals(View.VISIBLE, box.getVisibility());

		first.performClick();
		assertEquals("Deselect", first.getText());
		assertTrue(((CheckBox) Ui.row(list, 3).findViewById(R.id.recirdinglist_cheakbox)).isChecked());
		first.performClick();
		assertFalse(((CheckBox) Ui.row(list, 3).findViewById(R.id.recirdinglist_cheakbox)).isChecked());
		assertFalse(delete.isEnabled());
		delete.performClick();
		assertEquals(Ui.string(R.string.without_selected_rcording_delete_press_msg), Ui.toast());
		cancel.performClick();
		Ui.idle();
		assertEquals("Settings", cancel.getText());
		assertEquals(View.VISIBLE, Ui.row(list, 1).findViewById(R.id.delete_btn).getVisibility());

		bar().performClick();
		Ui.row(list, 1).findViewById(R.id.recirdinglist_cheakbox).performClick();
		Ui.row(list, 3).findViewById(R.id.recirdinglist_cheakbox).performClick();
		delete.performClick();
		assertTrue(((TextView) Ui.dialog().findViewById(R.id.msgtxt)).getText().toString().contains("delete 2"));
		Ui.join(() -> Ui.dialog().findViewById(R.id.deletemsg).performClick());
		// The loader thread leaves the shown rows alone; the main thread swaps them.
		assertEquals(4, list.getAdapter().getCount());
		Ui.idle();
		assertFalse(a.exists());
		assertTrue(b.exists());
		assertFalse(c.exists());
		assertEquals("Add Number", first.getText());
		assertEquals(View.GONE, Ui.row(list, 1).findViewById(R.id.recirdinglist_cheakbox).getVisibility());
	}
}
