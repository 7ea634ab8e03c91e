package com.telderio.callrecordernew;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telderio.callrecorder.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Mp3_Player extends Activity {
	private SeekBar bar;
	private Button play, stop;
	private ImageView imageView;
	private TextView total_dur, cur_dur;
	private String fileName;
	private MediaPlayer mPlayer = new MediaPlayer();
	private Handler handler = new Handler();
	private String lookupNumber = "";
	/** True while mPlayer holds the prepared file: from prepare() until reset(). */
	private boolean prepared = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		custom_Action();
		setContentView(R.layout.phone_call_player);
		init();
		Uri photoUri = null;
		Bitmap cBitmap = null;
		try {
			// A failed lookup leaves cBitmap null, so the default image is shown.
			photoUri = getPhotoUri(Long.parseLong(fetchContactIdFromPhoneNumber(lookupNumber)));
			cBitmap = getContactBitmapFromURI(Mp3_Player.this, photoUri);
		} catch (NumberFormatException e) {

			e.printStackTrace();
		}
		if (cBitmap != null) {

			imageView.setImageBitmap(cBitmap);
		} else {

			imageView.setImageResource(R.drawable.cot);

		}
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads the file on each tap. While a source is already set, the call throws
				// IllegalStateException, which is caught inside, so it only takes effect after
				// reset() at the end of playback.
				player();
				String play_Text = play.getText().toString();

				if (play_Text.equalsIgnoreCase("PLAY") && prepared) {
					mPlayer.start();
					play.setText("PAUSE");
					play.setBackgroundResource(R.drawable.pause_new);
					// The bar's range is the duration in milliseconds, so its progress can go
					// straight to seekTo.
					bar.setMax(mPlayer.getDuration());
					startPlayProgressUpdater();
				} else if (play_Text.equalsIgnoreCase("PAUSE")) {
					play.setBackgroundResource(R.drawable.play_new);
					play.setText("PLAY");
					mPlayer.pause();
				}

			}
		});

		bar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				seekChange(v);
				// Returning false lets the SeekBar handle the touch too, so its thumb still moves.
				return false;
			}
		});

	}

	/**
	 * Returns null for a null URI or a photo stream that cannot be opened.
	 */
	public static Bitmap getContactBitmapFromURI(Context context, Uri uri) {
		InputStream input = null;
		try {
			if (uri != null) {
				input = context.getContentResolver().openInputStream(uri);
			}
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}

		if (input == null) {

			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeStream(input);
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void startPlayProgressUpdater() {

		if (mPlayer != null) {
			bar.setProgress(mPlayer.getCurrentPosition());
			cur_dur.setText(milliSecondsToTimer(mPlayer.getCurrentPosition()));
			if (mPlayer.isPlaying()) {
				Runnable notification = new Runnable() {
					public void run() {
						startPlayProgressUpdater();
					}
				};

				// Reschedules itself every second while playing; the chain stops once playback
				// stops.
				handler.postDelayed(notification, 1000);
			}

			else {
				
				
				// Playback ended on its own while the button still said PAUSE. If the position is
				// not 0, the player is reset so the next PLAY reloads the file.
				if (!play.getText().toString().equalsIgnoreCase("PLAY")) {
					play.setBackgroundResource(R.drawable.play_new);
					play.setText("PLAY");
					if (mPlayer.getCurrentPosition() != 0) {
						mPlayer.reset();
						prepared = false;
						bar.setProgress(0);
						cur_dur.setText("0:00");
						System.out.println("=====================helooooooo");
					}
				}
			}

		}
	}

	protected void onDestroy() {
		cleanUp();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Seeks only while playing; while paused, dragging moves the bar but not the player.
	 */
	private void seekChange(View v) {
		if (mPlayer.isPlaying()) {
			SeekBar sb = (SeekBar) v;
			mPlayer.seekTo(sb.getProgress());
		}

	}

	protected void onStart() {
		super.onStart();
	}

	@SuppressLint("NewApi")
	private void custom_Action() {
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(
				R.layout.custom_actiobar_dilog_activity, null);

		TextView mTitleTextView = mCustomView
				.findViewById(R.id.title_text);
		Button back = mCustomView.findViewById(R.id.back_btn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});
		mTitleTextView.setText("Call Recorder");

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

	}

	private String fetchContactIdFromPhoneNumber(String phoneNumber) {
		System.out.println("====********======" + phoneNumber);
		Cursor cFetch = null;
		try {

			Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

			cFetch = getContentResolver().query(uri,
					new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup._ID },
					null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String contactId = "";
		if (cFetch != null && cFetch.moveToFirst()) {
			cFetch.moveToFirst();
			contactId = cFetch.getString(cFetch.getColumnIndex(PhoneLookup._ID));
		}
		if (cFetch != null) {
			cFetch.close();
		}
		System.out.println(contactId);
		return contactId;

	}

	public Uri getPhotoUri(long contactId) {
		Uri uri = null;
		ContentResolver contentResolver = getContentResolver();
		try {
			Cursor cursor = contentResolver.query(
					Data.CONTENT_URI,
					null,
					Data.CONTACT_ID + "=" + contactId + " AND "
							+ Data.MIMETYPE + "='" + Photo.CONTENT_ITEM_TYPE
							+ "'", null, null);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					cursor.close();
					return null; // no photo
				}
				cursor.close();
			} else {
				return null; // error in cursor process
			}

		} catch (Exception e) {
			return null;
		}
		Uri person = ContentUris.withAppendedId(
				ContactsContract.Contacts.CONTENT_URI, contactId);
		uri = Uri.withAppendedPath(person,
				ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
		return uri;
	}

	/**
	 * Formats as [h:]m:ss with minutes unpadded, e.g. 3725000 ms gives "1:2:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";
		System.out.println("===========================");
		// Convert total duration into time
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		// Add hours if there
		if (hours > 0) {
			finalTimerString = hours + ":";
			System.out.println("------------" + hours);
		}

		// Prepending 0 to seconds if it is one digit
		if (seconds < 10) {
			secondsString = "0" + seconds;
			System.out.println("------------" + seconds);
		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		System.out.println("------------" + minutes);

		// return timer string
		return finalTimerString;
	}

	private void init() {
		fileName = getIntent().getStringExtra("mp3");
		System.out.println("====" + fileName);

		// Expects "<time>_<number>.<ext>", e.g. "1200_+919876543210.mp3" gives split[1]
		// "+919876543210.mp3" and split2[0] "+919876543210". A name without "_" or "." throws
		// ArrayIndexOutOfBoundsException here.
		String[] split = fileName.split("_");
		System.out.println("====" + split[0]);
		System.out.println("====" + split[1]);

		String[] split2 = split[1].split("\\.");
		System.out.println("====" + split2[0]);
		System.out.println("====" + split2[1]);

		// Strips a leading "+91" or a single leading "0" before the contact lookup, e.g.
		// "09876543210" becomes "9876543210".
		if (split2[0].startsWith("+91")) {
			lookupNumber = split2[0].substring(3);
		} else if (split2[0].startsWith("0")) {
			lookupNumber = split2[0].substring(1);
		} else {
			lookupNumber = split2[0];
		}

		bar = findViewById(R.id.seekBar1);
		play = findViewById(R.id.play_button);
		stop = findViewById(R.id.stop_btn);
		imageView = findViewById(R.id.Pl_img);
		total_dur = findViewById(R.id.total_duration);
		cur_dur = findViewById(R.id.current_durations);
		player();
	}

	private void player() {
		try {
			FileInputStream fis = new FileInputStream(
					"/sdcard/Android/data/Audio Rec/" + fileName);
			try {
				mPlayer.setDataSource(fis.getFD());
				mPlayer.prepare();
				prepared = true;
			} finally {
				fis.close();
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		total_dur.setText(milliSecondsToTimer(prepared ? mPlayer.getDuration() : 0));
	}

	private void cleanUp() {
		if (mPlayer != null) {
			// Nulling after release makes a pending progress callback skip its work after destroy.
			mPlayer.release();
			mPlayer = null;
		}
	}

}
