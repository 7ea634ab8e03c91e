package com.telderio.callrecordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telderio.callrecorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 5 to 10: the numbers whose calls are recorded. */
@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
	MainActivity main;
	DataBase_record db;

	@Before
	public void setUp() {
		Ui.reset();
		Ui.clearRecordings();
		Ui.load(() -> main = Robolectric.setupActivity(MainActivity.class));
		db = new DataBase_record(main);
	}

	ArrayList<String> stored() {
		ArrayList<String> numbers = new ArrayList<>();
		for (Uttil u : db.getAllNumber()) {
			numbers.add(u.getPh_number());
		}
		return numbers;
	}

	void addByHand(String number) {
		Ui.tap(main.findViewById(android.R.id.content), R.id.Add_no_btn);
		Ui.tap(Ui.dialog(), R.id.RL_menual);
		((EditText) Ui.dialog().findViewById(R.id.editnum)).setText(number);
		Ui.tap(Ui.dialog(), R.id.Ok);
	}

	@Test
	public void addsANumberByHandUnderItsChecks() {
		addByHand("98765");
		assertEquals(Ui.string(R.string.number_chk_msg), Ui.toast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		addByHand("9876543210");
		assertEquals(Ui.string(R.string.number_add_msg), Ui.toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		addByHand("9876543210");
		assertEquals(Ui.string(R.string.number_exist_chk_msg), Ui.toast());
		assertEquals("[9876543210]", stored().toString());
	}

	@Test
	public void addsANumberFromContacts() {
		Ui.contact(1, "Zoe", "9811111111");
		Ui.contact(2, "Amit", "98222");
		Ui.contact(2, "Amit", "9822222222");
		db.addNumber("9811111111", "null");
		Ui.tap(main.findViewById(android.R.id.content), R.id.Add_no_btn);
		Ui.tap(Ui.dialog(), R.id.RL_contact);
		IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(2000, next.requestCode);

		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, next.intent).setup().get();
		ListView list = contacts.getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Amit", ((TextView) Ui.row(list, 0).findViewById(android.R.id.text1)).getText());
		assertEquals("Zoe", ((TextView) Ui.row(list, 2).findViewById(android.R.id.text1)).getText());
		assertEquals("9822222222", ((TextView) Ui.row(list, 1).findViewById(android.R.id.text2)).getText());
		for (int refused : new int[] { 2, 0 }) {
			list.performItemClick(Ui.row(list, refused), refused, refused);
			assertFalse(contacts.isFinishing());
		}
		assertEquals("Enter a valid landline or mobile number", Ui.toast());

		View amit = Ui.row(list, 1);
		list.performItemClick(amit, 1, 1);
		assertTrue(contacts.isFinishing());
		assertEquals(200, shadowOf(contacts).getResultCode());
		Intent result = shadowOf(contacts).getResultIntent();
		assertEquals("9822222222", result.getStringExtra("number"));
		assertEquals("Amit", result.getStringExtra("name"));
		assertEquals("[9811111111, 9822222222]", stored().toString());
		shadowOf(main).receiveResult(next.intent, 200, result);
	}

	ViewAddedNumber view() {
		Ui.tap(main.findViewById(android.R.id.content), R.id.viewaddedno);
		Intent next = shadowOf(main).getNextStartedActivity();
		ViewAddedNumber[] screen = new ViewAddedNumber[1];
		Ui.load(() -> screen[0] = Robolectric.buildActivity(ViewAddedNumber.class, next).setup().get());
		return screen[0];
	}

	static String numberAt(ViewAddedNumber screen, int position) {
		return ((TextView) Ui.row(screen.findViewById(R.id.list_view2), position).findViewById(R.id.num_listtxt))
				.getText().toString();
	}

	@Test
	public void viewsTheStoredNumbers() {
		ViewAddedNumber screen = view();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.viewlist_txt).getVisibility());
		screen.finish();

		Ui.contact(1, "Zoe", "9811111111");
		Ui.photo(1);
		addByHand("9811111111");
		addByHand("9822222222");
		screen = view();
		ListView list = screen.findViewById(R.id.list_view2);
		assertEquals(View.GONE, screen.findViewById(R.id.viewlist_txt).getVisibility());
		assertEquals("9811111111", numberAt(screen, 0));
		assertEquals("9822222222", numberAt(screen, 1));
		View withPhoto = Ui.row(list, 0);
		assertTrue(((ImageView) withPhoto.findViewById(R.id.num_img)).getDrawable() != null);
		// The list hands a scrolled-away row back to getView for the next one.
		ImageView image = ViewAddedNumber.adapter.getView(1, withPhoto, list).findViewById(R.id.num_img);
		assertEquals(null, image.getDrawable());
		assertEquals(R.drawable.cot, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	@Test
	public void editsANumberUnderItsChecks() {
		db.addNumber("9811111111", "null");
		db.addNumber("9822222222", "null");
		ViewAddedNumber screen = view();
		ListView list = screen.findViewById(R.id.list_view2);
		for (String refused : new String[] { "98111", "9822222222", "9811111111" }) {
			Ui.tap(Ui.row(list, 0), R.id.num_list_edit_btn);
			EditText edit = Ui.dialog().findViewById(R.id.Edit_number_viewlist);
			assertEquals("9811111111", edit.getText().toString());
			edit.setText(refused);
			Ui.tap(Ui.dialog(), R.id.save);
		}
		assertEquals("This number already exist", Ui.toast());
		assertEquals("[9811111111, 9822222222]", stored().toString());

		Ui.tap(Ui.row(list, 0), R.id.num_list_edit_btn);
		((EditText) Ui.dialog().findViewById(R.id.Edit_number_viewlist)).setText("9833333333");
		Ui.load(() -> Ui.dialog().findViewById(R.id.save).performClick());
		assertEquals("Number updated successfully", Ui.toast());
		assertEquals("[9833333333, 9822222222]", stored().toString());
		assertEquals("9833333333", numberAt(screen, 0));
	}

	@Test
	public void deletesANumberAfterConfirming() {
		db.addNumber("9811111111", "null");
		db.addNumber("9822222222", "null");
		ViewAddedNumber screen = view();
		ListView list = screen.findViewById(R.id.list_view2);
		Ui.tap(Ui.row(list, 1), R.id.num_list_del_btn);
		assertEquals("9822222222", ((TextView) Ui.dialog().findViewById(R.id.delete_text_view)).getText());
		Ui.tap(Ui.dialog(), R.id.can_btn_del_dilog);
		Ui.tap(Ui.row(list, 1), R.id.num_list_del_btn);
		Ui.load(() -> Ui.dialog().findViewById(R.id.Ok_btn_del_dilog).performClick());
		assertEquals("[9811111111]", stored().toString());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void deletesExactlyTheSelectedNumbers() {
		ViewAddedNumber screen = view();
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onPrepareOptionsMenu(menu);
		assertEquals("Multi Delete", menu.getItem(0).getTitle());
		screen.onOptionsItemSelected(menu.getItem(0));
		assertEquals("No Item to Multi select", Ui.toast());
		screen.finish();

		db.addNumber("9811111111", "null");
		db.addNumber("9822222222", "null");
		db.addNumber("9833333333", "null");
		screen = view();
		ListView list = screen.findViewById(R.id.list_view2);
		View panel = screen.findViewById(R.id.delete_layout);
		Button all = screen.findViewById(R.id.selectall_btn);
		Button delete = screen.findViewById(R.id.delete_btn);
		screen.onOptionsItemSelected(menu.getItem(0));
		Ui.idle();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, Ui.row(list, 0).findViewById(R.id.cheak_box_number_list).getVisibility());
		all.performClick();
		assertEquals("Deselect", all.getText());
		assertTrue(delete.isEnabled());
		all.performClick();
		assertFalse(delete.isEnabled());
		Ui.tap(panel, R.id.cancel_btn);
		assertEquals(View.GONE, panel.getVisibility());

		screen.onOptionsItemSelected(menu.getItem(0));
		Ui.idle();
		Ui.row(list, 0).findViewById(R.id.cheak_box_number_list).performClick();
		Ui.row(list, 2).findViewById(R.id.cheak_box_number_list).performClick();
		delete.performClick();
		assertTrue(((TextView) Ui.dialog().findViewById(R.id.msgtxt)).getText().toString().contains("delete 2"));
		Ui.join(() -> Ui.dialog().findViewById(R.id.deletemsg).performClick());
		// The loader thread leaves the shown rows alone; the main thread swaps them.
		assertEquals(3, list.getAdapter().getCount());
		Ui.idle();
		assertEquals("[9822222222]", stored().toString());
		assertEquals("9822222222", numberAt(screen, 0));

		screen.onOptionsItemSelected(menu.getItem(0));
		Ui.idle();
		assertTrue(delete.isEnabled());
		delete.performClick();
		assertEquals("Nothing Selected...", Ui.toast());
		assertEquals("[9822222222]", stored().toString());
	}

	@Test
	public void eachScreensBackButtonAndBackKeyCloseIt() throws Exception {
		Ui.recording(1, "9876543210");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent play = new Intent().putExtra("mp3", "1_9876543210.mp3");
		for (Class<? extends Activity> type : Arrays.asList(ContactsActivity.class, ViewAddedNumber.class, Mp3_Player.class)) {
			for (boolean key : new boolean[] { false, true }) {
				Activity[] screen = new Activity[1];
				Ui.load(() -> screen[0] = Robolectric.buildActivity(type, play).setup().get());
				if (key) {
					screen[0].onBackPressed();
				} else {
					screen[0].getActionBar().getCustomView().findViewById(R.id.back_btn).performClick();
				}
				assertTrue(screen[0].isFinishing());
			}
		}
	}
}
