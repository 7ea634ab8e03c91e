/*
 * Shows the call recorder's main list: a background thread scans the recordings folder on external
 * storage, groups files named "<millis>_<number>.txt" or ".mp3" under Today, yesterday and
 * Previous day headers, and hands the list to listHandler on the main thread. listHandler refills
 * the shared static items list and then either builds a new EntryAdapter or refreshes the current
 * one, depending on rebuildAdapter. The three bottom buttons switch the screen between normal mode
 * and a multi-select delete mode, and their labels are the mode state. The static del string tells
 * the adapter which mode to draw, and row checkbox clicks go through selectionHandler to update
 * the button labels. The settings dialog saves three booleans in the "checkbox" preferences file.
 */
package com.telderio.callrecordernew;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telderio.callrecorder.R;
import com.telderio.callrecorder.utils.EntryItem;
import com.telderio.callrecorder.utils.Item;
import com.telderio.callrecorder.utils.SectionItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Static fields hold the list state, so the inner adapter, both handlers and the loader thread all
 * read and write the same items, del and rebuildAdapter values.
 */
@SuppressLint({ "NewApi", "HandlerLeak", "SimpleDateFormat" })
public class MainActivity extends Activity {
									

	// The text on these buttons doubles as mode state: each click handler branches on the current
	// label, so a label set in one place must match the string another place tests for.
	private Button addbutton, viewaddednum, setting;
	private DataBase_record base_record;
	// All three refer to the same "checkbox" preferences file; each is read and written under its
	// own key ("check", "check1", "check_Discnt_call").
	static SharedPreferences settingPreferences,settingPreferences2, settingPreferences_disconct_call;
	
	static File file;
	// When true, the next load replaces the adapter and releases the old adapter's MediaPlayer.
	// When false, the loaded list is pushed into the existing adapter and the buttons go back to
	// normal mode. Deletes set it to false; back press sets it to true.
	public static boolean rebuildAdapter = true;
	static boolean box = true;
	// "delete" makes the adapter draw rows with checkboxes instead of play and delete buttons, and
	// an empty string is normal mode; getView reads this on every call, so changes appear after
	// notifyDataSetChanged.
	public static String del = "";
	static EntryAdapter addpter;
	static File[] list;
	static Context ctx;
	static TextView textView;
	static ProgressDialog progressDialog;

	// "1" means normal mode and "2" means selection mode; the action-bar image button toggles
	// between them.
	private String selectionState = "1";
	static ListView view;
	// listHandler receives the loaded list from the loader thread, and selectionHandler is
	// messaged by row checkboxes. Both are assigned in onCreate, so a load must not start before
	// they exist.
	public static Handler listHandler, selectionHandler;
	// The adapter is built over this same list instance, so it is always refilled in place with
	// clear and addAll rather than reassigned, otherwise the adapter would keep showing the old
	// list.
	static ArrayList<Item> items = new ArrayList<Item>();

	// Drop box from here.
	private final static String appKey = "YOUR_DROPBOX_APP_KEY";
	private final static String appSecret = "YOUR_DROPBOX_APP_SECRET";

	private static final int REQUEST_LINK_TO_DBX = 0;
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	
		// On return to this screen, a full rescan happens only if rebuildAdapter is set; otherwise
		// the existing rows are just redrawn, which relies on an earlier load having created
		// addpter.
		if (rebuildAdapter) {
			loadRecordingList(this, "");
		} else {
	
			addpter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onStart() {
		
		
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
	
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored statically because the loader thread, listHandler and the delete dialogs build
		// dialogs and adapters from it.
		ctx = this;
		setContentView(R.layout.activity_main);
		custom_Action();
		init();
		
		
		
		  // Requests and shows a banner ad in the layout's adView.
		  AdView adView = this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    

		// The label names the next action. "Add Number" opens the add dialog; in selection mode,
		// "Select All" marks every non-section entry and relabels to "Deselect", and "Deselect"
		// clears them all and relabels back.
		addbutton.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("null")
			@Override
			public void onClick(View v) {
			
				if (addbutton.getText().equals("Add Number")) {
					OptionDialog();
			
				} else if (addbutton.getText().equals("Deselect")) {
					del = "delete";
					addbutton.setText("Select All");
					// No entry is selected after this, so Delete is disabled until a checkbox is
					// ticked again.
					viewaddednum.setEnabled(false);
				
		
					for (int i = 0; i < items.size(); i++) {
						if (!items.get(i).isSection()) {
							EntryItem entry = (EntryItem) items.get(i);
							entry.setSelected(false);
							System.out.println("=========" + entry.isSelected());
						}
					}
					addpter.notifyDataSetChanged();
				} else if (addbutton.getText().equals("Select All")) {
					del = "delete";
					viewaddednum.setEnabled(true);
					addbutton.setText("Deselect");

					for (int i = 0; i < items.size(); i++) {
						if (!items.get(i).isSection()) {
							EntryItem entry = (EntryItem) items.get(i);
							entry.setSelected(true);
						}
					}
					addpter.notifyDataSetChanged();
				}

			}
		});
		// "View Number" opens the saved-numbers screen with a slide animation; once selection mode
		// relabels this button "Delete", it deletes the checked recordings instead.
		viewaddednum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewaddednum.getText().equals("View Number")) {
					Intent view = new Intent(MainActivity.this,
							ViewAddedNumber.class);
					startActivity(view);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} else if (viewaddednum.getText().equals("Delete")) {
					delete_select_file();
				}
			}
		});
		// "Settings" opens the settings dialog; "Cancel" leaves selection mode, restores all three
		// labels and clears every entry's selection.
		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (setting.getText().equals("Settings")) {
					settingDialog();
				} else if (setting.getText().equals("Cancel")) {
					selectionState = "1";
					viewaddednum.setEnabled(true);
					del = "";
					addpter.notifyDataSetChanged();
					setting.setText("Settings");
					addbutton.setText("Add Number");
					viewaddednum.setText("View Number");

					for (int i = 0; i < items.size(); i++) {
						if (!items.get(i).isSection()) {
							EntryItem entry = (EntryItem) items.get(i);
							entry.setSelected(false);

							System.out.println("=========" + entry.isSelected());

						}
					}
				}

			}
		});

		// Recomputes the button state after a row checkbox click; chk_box_value is the state the
		// clicked box was just given. Example: 7 items with 2 section headers and all 5 entries
		// checked gives selected == 7 - 2, so the label becomes "Deselect"; with 3 checked it
		// stays "Select All".
		selectionHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

	
				if (addpter.chk_box_value == true) {
					viewaddednum.setEnabled(true);
					boolean chk = false;
					int selected = 0, sections = 0;
					for (int i = 0; i < items.size(); i++) {
						if (!items.get(i).isSection()) {

							EntryItem entry = (EntryItem) items.get(i);
							if (entry.isSelected()) {
								
								chk = true;
								selected++;
								
							}
						} else {

							sections++;

						}
					}
				
					if (chk == true) {

						if (selected == items.size() - sections) {
							addbutton.setText("Deselect");
						} else {
							addbutton.setText("Select All");

						}
					} else {
						addbutton.setText("Deselect");

					}
				
				} else {
					// The last click cleared a box: Delete stays enabled only while some other
					// entry is still selected, and the button offers "Select All".
					boolean chk = false;
					for (int i = 0; i < items.size(); i++) {
						if (!items.get(i).isSection()) {
							EntryItem entry = (EntryItem) items.get(i);
							
							if (entry.isSelected()) {
								chk = true;
							
							}
						}
					}
					if (chk) {
						viewaddednum.setEnabled(true);
					} else {
						viewaddednum.setEnabled(false);
					}
					addbutton.setText("Select All");
				}

			}

		};

		// Runs on the main thread, so it is the only place the loaded list enters items, and the
		// adapter is touched only here.
		listHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
			 // Cleared and refilled rather than replaced, because the adapter was built over this
			 // list instance.
			 items.clear();
			 items.addAll((ArrayList<Item>) msg.obj);
			 // textView is the empty-list message: hidden when anything loaded, shown for an empty
			 // or missing folder.
			 if (items.size() != 0) {
			 textView.setVisibility(View.GONE);
			 } else {
			 textView.setVisibility(View.VISIBLE);
			 }

				if (rebuildAdapter == true) {
					System.out.println("object create-----");
					// addpter is null on the first load; after that, the old adapter's MediaPlayer
					// is released before the adapter is replaced.
					if (addpter != null) {
						addpter.mediaPlayer.release();
					}
					addpter = new EntryAdapter(ctx);
					view.setAdapter(addpter);
				} else {
					// Keep-adapter path, used after deletes: the screen also leaves selection mode
					// by clearing del and restoring the normal labels.
					System.out.println("Adapter notify-----");
					addpter.notifyDataSetChanged();
					viewaddednum.setEnabled(true);
					del = "";
					addpter.notifyDataSetChanged();
					setting.setText("Settings");
					addbutton.setText("Add Number");
					viewaddednum.setText("View Number");

				}

				// Closes the progress dialog that loadRecordingList opened before starting the
				// thread.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}

			}
		};
		// After listHandler is set, which the loader thread posts to when it is done.
		loadRecordingList(ctx, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);        
		
	     // 2000 is the request code that OptionDialog uses to start ContactsActivity; only result
	     // code 200 is handled, and its "number" extra is only printed.
	     if (requestCode == 2000) {
	          if(resultCode == 200)
	          {
	            System.out.println("=========" + data.getStringExtra("number"));
	        
		}
	  }
	}

	 // Replaces the action bar with the custom_actionbar layout, titled "Call Recorder"; its image
	 // button toggles selection mode through selectionState.
	 private void custom_Action() {
		  
		  
				ActionBar mActionBar = getActionBar();
				mActionBar.setDisplayShowHomeEnabled(false);
				mActionBar.setDisplayShowTitleEnabled(false);
				LayoutInflater mInflater = LayoutInflater.from(this);

				View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
				TextView mTitleTextView = mCustomView
						.findViewById(R.id.title_text);
				mTitleTextView.setText("Call Recorder");

				ImageButton imageButton = mCustomView
						.findViewById(R.id.imageButton);
				imageButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if(selectionState.equalsIgnoreCase("1")){
							selectionState="2";
							// With no recordings a toast is shown and the buttons stay in normal
							// mode, but selectionState is already "2", so the next tap runs the
							// leave branch below.
							if(items.size()==0)
							{
								Toast.makeText(MainActivity.this, R.string.multiselect_msg, Toast.LENGTH_LONG).show();
							}else{							
								viewaddednum.setEnabled(false);
								
								del = "delete";
								addpter.notifyDataSetChanged();
								addbutton.setText("Select All");
								viewaddednum.setText("Delete");
								setting.setText("Cancel");
							}
						}else{
							selectionState="1";
							viewaddednum.setEnabled(true);
							del = "";
							addpter.notifyDataSetChanged();
							setting.setText("Settings");
							addbutton.setText("Add Number");
							viewaddednum.setText("View Number");
							for (int i = 0; i < items.size(); i++) {
								if (!items.get(i).isSection()) {
									EntryItem entry = (EntryItem) items.get(i);
									entry.setSelected(false);

									System.out.println("=========" + entry.isSelected());

								}
							}
						}
					
					}
				});
				mActionBar.setCustomView(mCustomView);
				mActionBar.setDisplayShowCustomEnabled(true);
			    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed so the next load starts with a fresh adapter and normal
		// mode.
		rebuildAdapter = true;
		del = "";

	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	// Opens a progress dialog, then scans the folder on a new thread and always finishes by
	// posting the built list to listHandler, which dismisses the dialog.
	@SuppressLint("SdCardPath")
	public void loadRecordingList(Context context, String del) {

		progressDialog = ProgressDialog.show(ctx, "", "Please wait...");
		new Thread() {
			@Override
			public void run() {

				// Dates are compared as day-and-month strings, so an entry is "today" when its
				// timestamp formats to the same "dd/MM" text as now.
				SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM");

				Calendar c = Calendar.getInstance();
				// Yesterday is now minus exactly 24 hours; for example, at 10:00 on 05/03 it
				// formats to "04/03".
				Long yesterdaymilisce = c.getTimeInMillis() - DateUtils.DAY_IN_MILLIS;
				String datetoday = sdf2.format(c.getTimeInMillis());
				String yesterday = sdf2.format(yesterdaymilisce);
				System.out.println("====yesterdaymilisce===" + yesterdaymilisce);
				System.out.println("====yesterday===" + yesterday);

				// Created if missing so that listFiles returns an array; the mkdirs result is only
				// printed.
				file = new File("/sdcard/Android/data/Audio Rec");

				if (!file.exists()) {
					boolean bolen = file.mkdirs();
					
					System.out.println("====if part" + file.getName() + bolen);
				}

				System.out.println(file.getAbsolutePath());

				System.out.println("=====" + (file.listFiles() != null ? file.listFiles().length : 0));
				list = file.listFiles();
				// Built here and handed to listHandler, which swaps it into items on the main thread.
				ArrayList<Item> loaded = new ArrayList<Item>();
				if (list != null) {
					// Oldest first, so that the reversed loops below put the newest on top.
					java.util.Arrays.sort(list);
					ArrayList<Item> todayItems = new ArrayList<Item>();
					ArrayList<Item> yesterdayItems = new ArrayList<Item>();
					ArrayList<Item> olderItems = new ArrayList<Item>();
					for (int i = 0; i < list.length; i++) {
						
						// && binds tighter than ||, so this accepts names that contain "_" and end
						// in ".txt", or contain "_" and end in ".mp3".
						if (list[i].getName().contains("_")
								&& list[i].getName().endsWith(".txt")
								|| list[i].getName().contains("_")
										&& list[i].getName().endsWith(".mp3")) {
							
							
							try {
								// Example: "1600000000000_05551234.mp3" splits into time
								// "1600000000000" and rest[0] "05551234"; a name with a second "_"
								// keeps only the text up to it as the number.
								String[] spleted = list[i].getName().split("_");
								System.out.println("===time==" + spleted[0]);
								String[] rest = spleted[1].split("\\.");
								System.out.println("===splited rest==" + rest[0]);
							
								String number = null;
								// Strips a leading "+91" (3 characters) or a single leading "0"
								// before the contact lookup; "05551234" becomes "5551234".
								if (rest[0].startsWith("+91")) {
									number = rest[0].substring(3);
								} else if (rest[0].startsWith("0")) {
									number = rest[0].substring(1);
								} else {
									number = rest[0];
								}
								Bitmap photo = null;
								// fetchContactIdFromPhoneNumber returns "" when no contact
								// matches, and parseLong("") throws NumberFormatException, so the
								// entry keeps a null photo and is still listed.
								try {
									Uri photoUri = getPhotoUri(Long
											.parseLong(fetchContactIdFromPhoneNumber(number))); //(Image uri of user)
									photo = getContactBitmapFromURI(
											MainActivity.this, photoUri);

								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								// A non-numeric time part such as "abc" throws here and is caught
								// by the outer catch, which drops that file from the list.
								String datetime = sdf2.format(Long.parseLong(spleted[0]));

								if (datetime.equalsIgnoreCase(datetoday)) {
									System.out.println("datetoday==="+ datetime);
									System.out.println("=======today"+ datetoday);
									todayItems.add(new EntryItem(list[i].getName(), photo));
								
								}else if (datetime.equalsIgnoreCase(yesterday)) {
									System.out.println("date==="+ datetime);
									System.out.println("======="+ datetoday);
									yesterdayItems.add(new EntryItem(list[i].getName(), photo));
								} else {
									olderItems.add(new EntryItem(list[i].getName(), photo));
								}
								

							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
					// A header is added only for non-empty groups, and each group is copied in
					// reverse sorted order so the newest recording appears first.
					if(todayItems.size()!=0){
						loaded.add(new SectionItem("Today"));
						for (int i = todayItems.size() - 1; i >= 0; i--) {
							loaded.add(todayItems.get(i));
						}
					}
					if(yesterdayItems.size()!=0){
						loaded.add(new SectionItem("yesterday"));
						for (int i = yesterdayItems.size() - 1; i >= 0; i--) {
							loaded.add(yesterdayItems.get(i));
						}
					}
					if(olderItems.size()!=0){
						loaded.add(new SectionItem("Previous day"));
						for (int i = olderItems.size() - 1; i >= 0; i--) {
							loaded.add(olderItems.get(i));
						}
					}
				}
				// Sent even when listFiles returned null, so the progress dialog is still
				// dismissed and the empty message is shown.
				listHandler.obtainMessage(0, loaded).sendToTarget();

			}
		}.start();

	}
	
	// Returns null for a null uri or a stream that cannot be opened; otherwise decodes the stream
	// and closes it before returning.
	public static Bitmap getContactBitmapFromURI(Context context, Uri uri) {
	    InputStream input = null;
	    if(uri != null){
	    try {
			input = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			input=null;
			e.printStackTrace();
			
		}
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

	// Queries the Data table for a photo row of the contact. Only the row's existence is checked,
	// then the contact's photo sub-URI is returned. A null cursor, no row or any exception gives
	// null.
	public Uri getPhotoUri(long contactId) {
		ContentResolver contentResolver = getContentResolver();

		try {
			Cursor cursor = contentResolver
					.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.CONTACT_ID
									+ "="
									+ contactId
									+ " AND "
									+ ContactsContract.Data.MIMETYPE
									+ "='"
									+ ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
									+ "'", null, null);

			if (cursor == null) {
				return null;
			}

			// The cursor is closed before returning because none of its columns are read.
			if (cursor.moveToFirst()) {
				cursor.close();
				Uri person = ContentUris.withAppendedId(
						ContactsContract.Contacts.CONTENT_URI, contactId);
				return Uri.withAppendedPath(person,
						ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			}
			cursor.close();

		} catch (Exception e) {

		}

		return null;
	}

	// Binds the views that the listeners in onCreate use, so it must run before those listeners
	// are attached, and creates the DataBase_record used by cheaknumber.
	public void init() {

		settingPreferences = getSharedPreferences("checkbox",
				Context.MODE_PRIVATE);
		settingPreferences.getBoolean("check", true);
		settingPreferences2 = getSharedPreferences("checkbox",
				Context.MODE_PRIVATE);
		settingPreferences2.getBoolean("check1", true);
		settingPreferences_disconct_call = getSharedPreferences("checkbox",
				Context.MODE_PRIVATE);
		settingPreferences_disconct_call.getBoolean("check_Discnt_call", true);

		addbutton = findViewById(R.id.Add_no_btn);
		viewaddednum = findViewById(R.id.viewaddedno);
		setting = findViewById(R.id.setting);
		view = findViewById(R.id.number_list);
		base_record = new DataBase_record(this);
		textView = findViewById(R.id.main_txt);
	}

	// The contacts option starts ContactsActivity with request code 2000, which onActivityResult
	// handles; the manual option opens the number-entry dialog. Each option closes this dialog.
	public void OptionDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_dilog_);

		RelativeLayout menual = dialog
				.findViewById(R.id.RL_menual);
		RelativeLayout contact = dialog
				.findViewById(R.id.RL_contact);

		contact.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				 Intent intent = new Intent(MainActivity.this, ContactsActivity.class);
				    startActivityForResult(intent, 2000);   
				
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				
			}
		});
		menual.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
				dialog.dismiss();

			}

		});
		dialog.show();
	}

	// Closes only when cheaknumber accepts the input, so a too-short or duplicate number leaves
	// the dialog open for correction.
	public void showDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dilogbox);
		final Button ok_btn = dialog.findViewById(R.id.Ok);
		Button cancel_btn = dialog.findViewById(R.id.can_btn);
		final EditText number = dialog.findViewById(R.id.editnum);

		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String num = number.getText().toString();

				if (cheaknumber(num)) {
					dialog.dismiss();
				}
			}
		});
		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	// Accepts a number of at least 10 characters that matches no stored number, compared
	// case-insensitively and stopping at the first duplicate. An accepted number is saved with its
	// contact photo URI as a string. Example: "12345" is too short, shows a toast and returns
	// false.
	public boolean cheaknumber(String number) {
		boolean stored = false;

		ArrayList<Uttil> list = base_record.getAllNumber();

		if (number.length() >= 10) {
			boolean unique = true;
			Toast toast = null;
			for (int i = 0; i < list.size(); i++) {
				System.out.println("no============" + list.get(i).ph_number);
				if (!list.get(i).getPh_number().equalsIgnoreCase(number)) {

				} else {
					unique = false;
					toast = Toast.makeText(this, R.string.number_exist_chk_msg,
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
							0, 0);
					toast.show();
					break;
				}

			}

			if (unique) {
				stored = true;
				Uri photoUri = null;
				try {
					// When no contact matches, photoUri stays null and "" + photoUri stores the
					// text "null".
					photoUri = getPhotoUri(Long
							.parseLong(fetchContactIdFromPhoneNumber(number))); //(Image uri of user)
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				base_record.addNumber(number, "" + photoUri);
				toast = Toast.makeText(this, R.string.number_add_msg,
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {

			Toast toast = Toast.makeText(this, R.string.number_chk_msg,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();

		}
		return stored;
	}

	// box and box2 map to the "check" and "check1" preferences. The disconnect checkbox is enabled
	// only while at least one of them is checked, and unchecking both also unchecks it. Values are
	// saved only when OK is pressed.
	public void settingDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.setting_dialogbox);

		final Button setting_ok = dialog.findViewById(R.id.setting_ok);
		Button setting_can = dialog.findViewById(R.id.setting_dilog_can);
		final CheckBox box = dialog
				.findViewById(R.id.setting_chk);
		final CheckBox box2 = dialog
				.findViewById(R.id.setting_chk_outgoing);
		final CheckBox box_call_discnct = dialog
				.findViewById(R.id.savefile_afterdiconct);
		
		// The four branches reduce to one rule: both boxes unchecked clears and disables the
		// disconnect box; any other combination enables it.
		box.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(box2.isChecked() == false && box.isChecked() == false){
					box_call_discnct.setChecked(false);
					box_call_discnct.setEnabled(false);
				}else if(box2.isChecked() == true && box.isChecked() == true){
					box_call_discnct.setEnabled(true);
				
				}else if(box2.isChecked() == false && box.isChecked() == true){
					box_call_discnct.setEnabled(true);
				
				}else if(box2.isChecked() == true && box.isChecked() == false){
					box_call_discnct.setEnabled(true);
				
				}
				
			}
		});
		box2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(box2.isChecked() == false && box.isChecked() == false){
					box_call_discnct.setChecked(false);
					box_call_discnct.setEnabled(false);
				}else if(box2.isChecked() == true && box.isChecked() == true){
					box_call_discnct.setEnabled(true);
				}else if(box2.isChecked() == false && box.isChecked() == true){
					box_call_discnct.setEnabled(true);
				}else if(box2.isChecked() == true && box.isChecked() == false){
					box_call_discnct.setEnabled(true);
				}
			}
		});
		// Initial states come from preferences, with true as the default. Checking a box here
		// fires the listeners above, and the block at 788 then sets the disconnect box from the
		// stored values.
		if (settingPreferences_disconct_call.getBoolean("check_Discnt_call",
				true)) {
			box_call_discnct.setChecked(true);
		}
		if (settingPreferences.getBoolean("check", true)) {
			box.setChecked(true);
		}
		
		if (settingPreferences2.getBoolean("check1", true)) {
			box2.setChecked(true);
		}
		if(settingPreferences.getBoolean("check",true)==false && settingPreferences2.getBoolean("check1",true)==false ){
			box_call_discnct.setChecked(false);
			box_call_discnct.setEnabled(false);
		}else{
			box_call_discnct.setEnabled(true);
		}

		setting_can.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		// Both branches of each if store the box's current state; commit writes to the preferences
		// synchronously before the dialog closes.
		setting_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (box.isChecked()) {
					box.setChecked(true);

					SharedPreferences.Editor editor = settingPreferences.edit();
					editor.putBoolean("check", box.isChecked());

					editor.commit();
				} else {
					box.setChecked(false);

					SharedPreferences.Editor editor = settingPreferences.edit();
					editor.putBoolean("check", box.isChecked());
					editor.commit();
				}
				if (box2.isChecked()) {
					box2.setChecked(true);

					SharedPreferences.Editor editor = settingPreferences2.edit();
					editor.putBoolean("check1", box2.isChecked());
					editor.commit();
				} else {
					box2.setChecked(false);

					SharedPreferences.Editor editor = settingPreferences2.edit();
					editor.putBoolean("check1", box2.isChecked());
					editor.commit();
				}
				
				if (box_call_discnct.isChecked()) {
					box_call_discnct.setChecked(true);

					SharedPreferences.Editor editor = settingPreferences_disconct_call
							.edit();
					editor.putBoolean("check_Discnt_call",
							box_call_discnct.isChecked());
					editor.commit();
				} else {
					box_call_discnct.setChecked(false);

					SharedPreferences.Editor editor = settingPreferences_disconct_call
							.edit();
					editor.putBoolean("check_Discnt_call",
							box_call_discnct.isChecked());
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// Collects the positions and file names of selected entries and skips section headers; with
	// nothing selected, only a toast is shown.
	private void delete_select_file() {

		boolean noneSelected = true;
		ArrayList<Integer> pos = new ArrayList<Integer>();
		ArrayList<String> files = new ArrayList<String>();
		ArrayList<Item> list = items;
	
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isSection()) {
				EntryItem state = (EntryItem) list.get(i);

				if (state.isSelected()) {
					
					pos.add(i);
					files.add(state.getFile());
					noneSelected = false;
				}
			}
		}
		if (noneSelected) {
			Toast.makeText(MainActivity.this,
					R.string.without_selected_rcording_delete_press_msg, Toast.LENGTH_LONG)
					.show();
					
		} else {

			DeleteMultipleDialogBox(this, files, pos);
		}
	}

	// Shows the selected count and asks for confirmation. Yes deletes each named file from the
	// recordings folder and reloads the list; No only closes the dialog.
	@SuppressLint("SdCardPath")
	public void DeleteMultipleDialogBox(final Context context,final ArrayList<String> files, final ArrayList<Integer> pos) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.delete_multipal);
		TextView titlebar = dialog.findViewById(R.id.titlebar);
		TextView desc = dialog.findViewById(R.id.msgtxt);
		titlebar.setText("Delete");
		desc.setText("Are you sure to delete " +files.size()+"\n"+ " recording Permanently.");
		dialog.getWindow().setTitleColor(Color.RED);
		Button delete = dialog.findViewById(R.id.deletemsg);
		delete.setText("Yes");
		Button cancel = dialog.findViewById(R.id.cencalmsg);
		cancel.setText("No");

		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Set before loadRecordingList so listHandler keeps this adapter and returns the
				// buttons to normal mode.
				rebuildAdapter = false;
	for(int i=0;i<files.size();i++){
	    File file = new File("/sdcard/Android/data/Audio Rec/"+files.get(i));
	    file.delete();
	  
	}
				del = "delete";
				loadRecordingList(ctx, "");
				Toast.makeText(context, R.string.delete_successfull_msg, Toast.LENGTH_LONG)
						.show();
				dialog.dismiss();
		
	}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				
			}
		});
		dialog.show();
	}

	// Looks up the number through the PhoneLookup filter URI, with the number URI-encoded, and
	// returns the _ID of the first match. It returns "" when the query fails or matches nothing;
	// callers pass the result to Long.parseLong and catch the NumberFormatException that ""
	// causes.
	private String fetchContactIdFromPhoneNumber(String phoneNumber) {

		System.out.println("====********======" + phoneNumber);
		Cursor cFetch = null;
		try {
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,Uri.encode(phoneNumber));

			cFetch = getContentResolver() .query(uri, new String[] {
							ContactsContract.PhoneLookup.DISPLAY_NAME,
							ContactsContract.Contacts._ID }, null, null, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String contactId = "";
		if (cFetch != null && cFetch.moveToFirst()) {
			cFetch.moveToFirst();
			int idIndex = cFetch
					.getColumnIndex(ContactsContract.Contacts._ID);

			contactId = cFetch.getString(idIndex);
		}
		if (cFetch != null) {
			cFetch.close();
		}
		System.out.println(contactId);

		return contactId;

	}
	
	
	// Adapter over the shared items list that inflates a new row on every getView call: section
	// headers become title rows, and entries become rows with a number, a date and time, and a
	// photo, plus either play and delete buttons or a checkbox depending on del.
	@SuppressLint({ "SimpleDateFormat", "SdCardPath" })
	public class EntryAdapter extends ArrayAdapter<Item> {
		Context context;
		private LayoutInflater vi;
		// Used by show_dilogmp3 for in-dialog playback; listHandler releases it when a new adapter
		// replaces this one.
		private MediaPlayer mediaPlayer = new MediaPlayer();
		private Handler handler = new Handler();
		
		// Checked state of the checkbox clicked last; selectionHandler reads it to choose how to
		// relabel the buttons.
		public boolean chk_box_value=false;
		
		public EntryAdapter(Context context) {
			super(context, 0, items);
			this.context = context;
			vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		class MyHolder {
			Button del_btn, play_btn;
			TextView number_txt;
			TextView timeTextView;
			CheckBox box;
			ImageView imageView;
		}

		@SuppressLint("SimpleDateFormat")
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// position indexes items directly, so items and the adapter must hold the same list.
			Item i = items.get(position);
			final EntryItem entry;
			

				if (i != null) {

					if (!i.isSection()) {
						final MyHolder holder = new MyHolder();
						v = vi.inflate(R.layout.my_list, null);
						holder.del_btn = v.findViewById(R.id.delete_btn);
						holder.play_btn = v.findViewById(R.id.play_btn);
						holder.number_txt = v.findViewById(R.id.listtxt);
						holder.timeTextView = v
								.findViewById(R.id.Time_listtxt);
						holder.box = v
								.findViewById(R.id.recirdinglist_cheakbox);

						holder.imageView = v.findViewById(R.id.img);

						// The checkbox tag holds this row's EntryItem, set at the end of getView,
						// so a click writes the selection into the model and it survives redraws.
						holder.box.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								CheckBox cBoxb = (CheckBox) v;
								EntryItem entry = (EntryItem) cBoxb.getTag();
								entry.setSelected(cBoxb.isChecked());
								System.out.println("cheak---------"
										+ cBoxb.isChecked());
								chk_box_value=cBoxb.isChecked();
							
								MainActivity.selectionHandler.sendEmptyMessage(0);

							}
						});
						
						System.out.println("in Adapter======"
								+ items.get(position).toString());

						String nextString = ((EntryItem) items.get(position))
								.getFile();
						String[] spleted = nextString.split("_");

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");

						SimpleDateFormat sdf3 = new SimpleDateFormat(
								"HH:mm:ss");

						// Entries reach here only after the loader parsed their timestamp, so
						// parseLong succeeds; the row shows it as "yyyy-MM-dd  HH:mm:ss".
						final String datetime = sdf.format(Long
								.parseLong(spleted[0]));

						String todaytime = sdf3.format(Long
								.parseLong(spleted[0]));
						
						entry = ((EntryItem) items.get(position));

						if (del.equalsIgnoreCase("delete")) {

							holder.box.setVisibility(View.VISIBLE);
							holder.del_btn.setVisibility(View.GONE);
							holder.play_btn.setVisibility(View.GONE);
						} else {
							
							holder.box.setVisibility(View.GONE);
							holder.del_btn.setVisibility(View.VISIBLE);
							holder.play_btn.setVisibility(View.VISIBLE);

						}

						String[] rest = spleted[1].split("\\.");

						// Shows the number as it appears in the file name, before the prefix
						// stripping the loader does for the contact lookup.
						holder.number_txt.setText(rest[0]);

						holder.imageView.setImageResource(R.drawable.cot);
						System.out.println("==========number==="+ rest[0]);
						if (((EntryItem) items.get(position)).getBitmap() != null) {

							holder.imageView.setImageBitmap(((EntryItem) items
									.get(position)).getBitmap());

						} 
						else {
							holder.imageView.setImageResource(R.drawable.cot);
						}
						

						System.out.println(">>>>>time" + todaytime);

						holder.timeTextView.setText(datetime + "  "
								+ todaytime);
						// Every branch sets the box from this row's own entry, so the checkbox
						// always ends up showing entry.isSelected().
						for(int i1=0;i1<items.size();i1++){
							if(!items.get(i1).isSection()){
								EntryItem state=(EntryItem) items.get(i1);
								if(state.isSelected()){
									holder.box.setChecked(entry.isSelected());
									System.out.println("state--------"+state.isSelected());
								}else{
									holder.box.setChecked(entry.isSelected());

								}
							
							}
						}

						// Opens the single-delete dialog with the row's date, its position in
						// items and its file name.
						holder.del_btn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								showDialog(datetime, position, ((EntryItem) items
										.get(position)).getFile());
							}
						});
						// Playback happens in Mp3_Player, which receives the file name in the
						// "mp3" extra.
						holder.play_btn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								
								Intent open=new Intent(context,Mp3_Player.class);
								open.putExtra("mp3", entry.getFile());
								context.startActivity(open);
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
								
							}
						});

						// The tag is read only when the box is clicked, so setting it after the
						// listener is attached is enough.
						holder.box.setTag(entry);
					} else {
						
						System.out.println("========================in section=================");
						SectionItem si = (SectionItem) i;
						v = vi.inflate(R.layout.list_item_section, null);

						// Section header rows are made non-clickable and non-long-clickable.
						v.setOnClickListener(null);
						v.setOnLongClickListener(null);
						v.setLongClickable(false);

						TextView sectionView = v
								.findViewById(R.id.list_item_section_text);
						sectionView.setTextColor(Color.WHITE);
						sectionView.setPadding(10, 0, 0, 0);
						sectionView.setText(si.getTitle());
			
					}
				}
			return v;
		}

		// Moves the seek bar to the current playback position and reschedules itself every 1000 ms
		// while the player is playing; rescheduling stops once playback stops.
		public void startPlayProgressUpdater(final SeekBar seekBar) {

			seekBar.setProgress(mediaPlayer.getCurrentPosition());

			if (mediaPlayer.isPlaying()) {
				Runnable notification = new Runnable() {
					public void run() {
						startPlayProgressUpdater(seekBar);
					}
				};
				handler.postDelayed(notification, 1000);
			}

		}

		// Shows the date with ".Mp3" appended. OK deletes the named file, removes the entry at pos
		// only if the file was deleted, and reloads through the keep-adapter path, which rebuilds
		// items from the folder either way.
		public void showDialog(String name, final int pos, final String recname) {
			final Dialog dialog = new Dialog(context);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.delete_dilog_box);
			Button ok_btn = dialog.findViewById(R.id.Ok_btn_del_dilog);
			Button cancel_btn = dialog
					.findViewById(R.id.can_btn_del_dilog);
			TextView number = dialog
					.findViewById(R.id.delete_text_view);
			number.setText(name +".Mp3");

			ok_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					File file = new File("/sdcard/Android/data/Audio Rec/"+recname);
				
					try {
						boolean deleted = file.delete();
						System.out.println("===" + deleted);

						if (deleted) {
							// Removing the entry here only affects items until the reload that
							// follows replaces its contents.
							items.remove(pos);
							Toast.makeText(context,R.string._recording_delete_successfull_msg,Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(context,R.string._recording_delete_error_msg, Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					MainActivity.rebuildAdapter = false;
					loadRecordingList(context, "");
					dialog.dismiss();
				}
			});
			cancel_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}

		// The play button loads the file into this adapter's MediaPlayer and moves the file into a
		// temp subfolder of the recordings folder. It then starts or pauses according to the label
		// shown when the button was pressed.
		@SuppressLint("SdCardPath")
		public void show_dilogmp3(final String mp3) {

			final Dialog dialog = new Dialog(context);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.audio_dilog_box);
			TextView mp3_show_txt = dialog
					.findViewById(R.id.txt_mp3_name);
			System.out.println("===================="+mp3);
			// replaceFirst changes the first "txt" anywhere in the name, and only the displayed
			// text is affected.
			String s=mp3.replaceFirst("txt", "mp3");
			mp3_show_txt.setText(s);

			final Button play = dialog.findViewById(R.id.stop_mp3_btn);
			final SeekBar bar = dialog.findViewById(R.id.seekbar);
			bar.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					seekChange(v);
					return false;
				}
			});
			play.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Read before the label is overwritten with "STOP", so the branch below acts
					// on the label as it was when the button was pressed.
					String playString = play.getText().toString();
					play.setBackgroundResource(R.drawable.stop);
					play.setText("STOP");
					try {
						
						FileInputStream fis = new FileInputStream(
								"/sdcard/Android/data/Audio Rec/"+ mp3);

						try {
							mediaPlayer.setDataSource(fis.getFD());
							mediaPlayer.prepare();
							bar.setMax(mediaPlayer.getDuration());
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					File from = new File(Environment.getExternalStorageDirectory()
							.getPath(), "Android/data/Audio Rec/"+ mp3);
					
					File to = new File(Environment.getExternalStorageDirectory()
							.getPath(), "Android/data/Audio Rec/temp/"+ mp3);
					from.renameTo(to);

					if (playString.equalsIgnoreCase("PLAY")) {
						try {
							mediaPlayer.start();
							play.setBackgroundResource(R.drawable.stop);
							play.setText("STOP");
							startPlayProgressUpdater();

						} catch (IllegalStateException e) {
							mediaPlayer.pause();
						}

					} else {
						play.setBackgroundResource(R.drawable.play1);
						play.setText("PLAY");
						mediaPlayer.pause();
					}

				}

				// Polls every 1000 ms while playing; once playback stops, it sets the button back
				// to PLAY and leaves the bar at the last position, or at 0.
				public void startPlayProgressUpdater() {
					bar.setProgress(mediaPlayer.getCurrentPosition());
					if (mediaPlayer.isPlaying()) {
						Runnable notification = new Runnable() {
							public void run() {
								startPlayProgressUpdater();
							}
						};
						handler.postDelayed(notification, 1000);
					} else {
						mediaPlayer.pause();
						play.setBackgroundResource(R.drawable.play1);
						play.setText("PLAY");
						if (mediaPlayer.getCurrentPosition() != 0) {
							bar.setProgress(mediaPlayer.getCurrentPosition());
						} else {
							bar.setProgress(0);
						}
					}
				}
			});
			dialog.show();
		}// END of show_dilogmp3()

		// Seeks only while playing; onTouch returns false, so the SeekBar still handles the touch
		// and moves its thumb.
		private void seekChange(View v) {
			if (mediaPlayer.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				mediaPlayer.seekTo(sb.getProgress());
			}
		}
	}// END Adapter Class
	
	// Returns true when the package manager has package info for the given package name;
	// NameNotFoundException means false.
	@SuppressWarnings("deprecation")
	private boolean appInstalledOrNot(String uri) {
	    PackageManager pm = getPackageManager();
	    boolean app_installed = false;
	    try {
	           pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	           app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	           app_installed = false;
	    }
	    return app_installed ;
	}
	
	// A background thread lists the recordings folder and prints each path. The handler, created
	// on the main thread, then shows a toast, opens the after-sync dialog and dismisses the
	// progress dialog. The message is sent only if the loop finishes without an exception.
	private void syncWithDropBox() {


		final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
		progressDialog.setMessage("Updating...");
		progressDialog.show();

		final Handler handler=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Toast.makeText(MainActivity.this,R.string.dropbox_sync_successful_msg, 3000).show();
				Dilog_For_After_Sync_Delete();
				if (progressDialog != null) {
					progressDialog.dismiss();

				}

			}
		};

		Thread thread = new Thread() {

			public void run() {
				super.run();
				try {

					String path = "/sdcard//Android/data/Audio Rec/";
							
					File f = new File(path);
					String[] contents = f.list();
					String string;
					for (int ii = 0; ii < contents.length; ii++) {
						string = path + contents[ii].toString();
			
						System.out.println("====string==" + string + "####"
								+ contents[ii].toString());
					

					}
					
					handler.sendEmptyMessage(0);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		};
		thread.start();



	}

	// OK deletes the whole recordings folder recursively and reloads; the loader creates the
	// folder again, so the list comes back empty.
	public void Dilog_For_After_Sync_Delete() {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.after_sync_dilog_delete);
		Button ok_btn = dialog
				.findViewById(R.id.after_sync_dilog_ok_btn);
		Button cancel_btn = dialog
				.findViewById(R.id.after_sync_dilog_can_btn);

		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				File file = new File("/sdcard//Android/data/Audio Rec");
				dialog.dismiss();
				deleteDir(file);
				loadRecordingList(ctx, "/sdcard//Android/data/Audio Rec");
				Toast.makeText(ctx, R.string.multiselect_delete_successful_msg, 3000).show();
			}
		});
		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	// Deletes depth-first and returns false at the first failure, leaving the remaining files.
	// Example: a folder holding a.mp3 and temp/b.mp3 loses a.mp3, then b.mp3, then temp, then
	// itself.
	public static boolean deleteDir(File dir) {

		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
}
