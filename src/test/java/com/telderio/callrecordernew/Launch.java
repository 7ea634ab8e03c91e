package com.telderio.callrecordernew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telderio.callrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the manifest's launcher activity under Robolectric and prints its main screen,
 * with the recordings found in /sdcard/Android/data/Audio Rec.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Ui.reset();
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity[] main = new Activity[1];
		Ui.load(() -> main[0] = Robolectric.buildActivity(screen, launch).setup().get());
		System.out.println(screenOf(main[0]));
	}

	/** What the main screen shows, a line a view. */
	static String screenOf(Activity main) {
		StringBuilder out = new StringBuilder();
		out.append(((TextView) main.getActionBar().getCustomView().findViewById(R.id.title_text)).getText()).append('\n');
		for (int id : new int[] { R.id.Add_no_btn, R.id.viewaddedno, R.id.setting }) {
			out.append('[').append(((Button) main.findViewById(id)).getText()).append("] ");
		}
		out.append('\n');
		TextView empty = main.findViewById(R.id.main_txt);
		if (empty.getVisibility() == View.VISIBLE) {
			out.append(empty.getText()).append('\n');
		}
		ListView list = main.findViewById(R.id.number_list);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView section = row.findViewById(R.id.list_item_section_text);
			if (section != null) {
				out.append("== ").append(section.getText()).append('\n');
			} else {
				out.append("  ").append(((TextView) row.findViewById(R.id.listtxt)).getText()).append("  ")
						.append(((TextView) row.findViewById(R.id.Time_listtxt)).getText()).append('\n');
			}
		}
		return out.toString();
	}
}
