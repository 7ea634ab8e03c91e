package com.telderio.callrecordernew;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.ListView;

import com.android.providers.contacts.ContactsStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What the tests and the start share: the recordings folder, the loaders, rows, dialogs and toasts. */
public class Ui {
	public static final File REC = new File("/sdcard/Android/data/Audio Rec");

	/**
	 * Registers the contacts stand-in and sets the screens' static fields back to their start
	 * values. The photo URI "null", which the app stores for a number without a photo, opens with
	 * FileNotFoundException as on a phone, where no provider has that scheme.
	 */
	public static void reset() {
		Robolectric.setupContentProvider(ContactsStandIn.class, "com.android.contacts");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStreamSupplier(Uri.parse("null"), Ui::<RuntimeException>noProvider);
		MainActivity.items.clear();
		MainActivity.rebuildAdapter = true;
		MainActivity.del = "";
		MainActivity.listHandler = null;
		ViewAddedNumber.reloadMode = "";
		ViewAddedNumber.multidel = "";
		ViewAddedNumber.listHandler = null;
		ViewAddedNumber.adapter = null;
	}

	/** Runs the action, waits for the list loader threads that it starts, then runs the main looper. */
	public static void load(Runnable action) {
		join(action);
		idle();
	}

	/** Runs the action and waits for the list loader threads that it starts. */
	public static void join(Runnable action) {
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		action.run();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getClass().getName().startsWith("com.telderio")) {
				try {
					t.join(10000);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/** Cursors, streams and databases that code of that class opened and left open, but the database a screen keeps. */
	public static List<String> leftOpen(Class<?> by) {
		List<String> open = new ArrayList<>();
		for (Throwable t : ShadowCloseGuard.getErrors()) {
			String stack = Arrays.toString(t.getStackTrace());
			if (stack.contains(by.getName() + ".") && !stack.contains("DataBase_record.<init>")) {
				open.add(t.getMessage());
			}
		}
		return open;
	}

	@SuppressWarnings("unchecked")
	static <T extends Throwable> InputStream noProvider() throws T {
		throw (T) new FileNotFoundException("No content provider: null");
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The row view that the list shows at that position, after a layout pass. */
	public static View row(ListView list, int position) {
		list.setSelection(position);
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	public static void tap(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/** The views of the dialog opened last. */
	public static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	public static File recording(long time, String number) throws Exception {
		REC.mkdirs();
		File f = new File(REC, time + "_" + number + ".mp3");
		f.createNewFile();
		return f;
	}

	public static void clearRecordings() {
		File[] files = REC.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	public static void contact(long id, String name, String number) {
		ContentValues v = new ContentValues();
		v.put(Data.CONTACT_ID, id);
		v.put(Data.DISPLAY_NAME, name);
		v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		v.put(Phone.NUMBER, number);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Data.CONTENT_URI, v);
	}

	public static void photo(long id) {
		ContentValues v = new ContentValues();
		v.put(Data.CONTACT_ID, id);
		v.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
		v.put(Photo.PHOTO, new byte[] { 1, 2, 3 });
		RuntimeEnvironment.getApplication().getContentResolver().insert(Data.CONTENT_URI, v);
	}
}
