/*
 * Shows the phone numbers stored in DataBase_record as a list, with per-row edit and delete and a
 * multi-delete mode driven by the options menu and a bottom button bar. onCreate wires the views
 * and two main-thread handlers, then calls loadList. loadList reads every number and its contact
 * photo on a worker thread and posts the list to listHandler, which puts it in numArrayList and
 * binds or refreshes the adapter. Static fields carry shared state between the activity, its
 * adapter and the dialogs: multidel switches rows between checkbox and button mode, reloadMode
 * picks refresh or rebind, and each Uttil's selected flag holds checkbox state. Every edit or
 * delete ends by calling loadList again, so the screen is always rebuilt from the database.
 */
package com.telderio.callrecordernew;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telderio.callrecorder.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ViewAddedNumber extends Activity {

	/**
	 * Rows the adapter shows. listHandler refills this same object on each load, and each item's
	 * selected flag is the only record of its checkbox, which survives row recycling.
	 */
	private ArrayList<Uttil> numArrayList = new ArrayList<Uttil>();
	/**
	 * 0 at start, 1 while the multi-delete bar is shown, 2 after Delete or Cancel; only
	 * onPrepareOptionsMenu reads it.
	 */
	int multiDeleteState = 0;
	private RelativeLayout Relative;
	private LinearLayout layout;

	Button selectall_btn;
	Button del_btn;
	Button can_btn;

	static TextView textView;

	static ListView listView;
	static Context contex;
	static ProgressDialog progressDialog;
	static DataBase_record record;
	/**
	 * Row checkboxes post to this after a tap, so the bottom bar's buttons match the current
	 * selections.
	 */
	static Handler selectionHandler;
	static Handler listHandler;
	/**
	 * Null until listHandler handles the first load, so the menu and bar handlers depend on a load
	 * having finished.
	 */
	static View_Number_Adpter adapter;
	/**
	 * When "delete" or "update", listHandler only refreshes the current adapter. Any other value,
	 * including empty, makes it build a new adapter.
	 */
	static String reloadMode = "";
	/**
	 * "delete" (case ignored) makes getView show checkboxes and hide each row's edit and delete
	 * buttons; the empty string restores normal rows.
	 */
	static String multidel = "";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// In multi-delete mode, devices with a hardware menu key lose the item, and other devices
		// get group 0 disabled.
		if (multiDeleteState == 1) {

			if (ViewConfiguration.get(getApplicationContext())
					.hasPermanentMenuKey()) {
				menu.removeItem(1);

			} else {
				menu.setGroupEnabled(0, false);
				
			}
		}

		else {
			// The item is added only when the menu is empty. After a removeItem on a menu-key
			// device the size is 0 again, so the item comes back once multi-delete ends.
			if (menu.size() == 0) {
				menu.add(0, 1, 0, "Multi Delete");
			} else {
				if (ViewConfiguration.get(getApplicationContext())
						.hasPermanentMenuKey()) {
				} else {
					menu.setGroupEnabled(0, true);
				}
			}

		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			if (numArrayList.size() == 0) {
				Toast.makeText(ViewAddedNumber.this, "No Item to Multi select",
						3000).show();
			} else {
				// Shows the bar and switches to checkbox mode; notifyDataSetChanged makes visible
				// rows rebind and read the new multidel.
				layout.setVisibility(View.VISIBLE);
				multiDeleteState = 1;
				multidel = "delete";
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		custom_Action();
		// Pixel sizes of the display; a height of 420 or less picks the small layout, so 240x320
		// uses viewsmall_list and 320x480 uses view_list.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		System.out.println("width===" + width + "hight===" + height);
		if (height <= 420) {

			setContentView(R.layout.viewsmall_list);
		} else {
			
			setContentView(R.layout.view_list);
		}
		textView=findViewById(R.id.viewlist_txt);
		listView = findViewById(R.id.list_view2);
		layout = findViewById(R.id.delete_layout);
		Relative = findViewById(R.id.relativeLayout1);
		selectall_btn = findViewById(R.id.selectall_btn);
		del_btn = findViewById(R.id.delete_btn);
		can_btn = findViewById(R.id.cancel_btn);
		// Static so the loader thread, the handlers and the adapter's dialogs reach them. contex
		// also owns the progress dialog.
		contex = this;
		record = new DataBase_record(this);

		del_btn.setEnabled(false);
		// Static fields outlive earlier instances of this activity, so the mode is reset for a
		// fresh screen.
		multidel = "";

		selectall_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The button's label doubles as its toggle state: "Select All" marks every item
				// and enables Delete, "Deselect" clears them and disables it.
				if (selectall_btn.getText().equals("Select All")) {
					multidel = "delete";
					selectall_btn.setText("Deselect");
					for (int i = 0; i < numArrayList.size(); i++) {
						numArrayList.get(i).setSelected(true);
						System.out.println("========="
								+ (numArrayList.get(i).isSelected()));
					}
					del_btn.setEnabled(true);
				} else if (selectall_btn.getText().equals("Deselect")) {
					selectall_btn.setText("Select All");
					for (int i = 0; i < numArrayList.size(); i++) {
						numArrayList.get(i).setSelected(false);
						System.out.println("========="
								+ (numArrayList.get(i).isSelected()));
					}
					del_btn.setEnabled(false);
				}

				adapter.notifyDataSetChanged();

			}
		});

		del_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Leaves checkbox mode before the confirmation dialog, but the selected flags stay
				// set so delete_select_file can collect them.
				layout.setVisibility(View.GONE);
				multidel = "";
				multiDeleteState = 2;
				adapter.notifyDataSetChanged();

				delete_select_file();

			}
		});

		can_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel also clears every selected flag and resets the bar, so the next
				// multi-delete starts with nothing chosen.
				layout.setVisibility(View.GONE);
				multidel = "";
				multiDeleteState = 2;
				adapter.notifyDataSetChanged();
				for (int i = 0; i < numArrayList.size(); i++) {
					numArrayList.get(i).setSelected(false);
					System.out.println("========="
							+ (numArrayList.get(i).isSelected()));
				}
				del_btn.setEnabled(false);
				selectall_btn.setText("Select All");
			}
		});

		// Runs on the main thread once the loader thread has read the numbers, which it puts in
		// numArrayList. It closes the progress dialog and shows the empty-list text only when
		// nothing was loaded.
		listHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Refills the existing list rather than replacing it, because the adapter reads
				// numArrayList directly through getCount and getView.
				numArrayList.clear();
				numArrayList.addAll((ArrayList<Uttil>) msg.obj);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if(numArrayList.size()!=0){
					textView.setVisibility(View.GONE);
				}
				else{
					textView.setVisibility(View.VISIBLE);
				}

				if (reloadMode.equalsIgnoreCase("delete")
						|| reloadMode.equalsIgnoreCase("update")) {
					System.out.println("Adpter notify---");
					adapter.notifyDataSetChanged();
				} else {
					System.out.println("object created---");
					adapter = new View_Number_Adpter(contex);
					listView.setAdapter(adapter);
				}

				

			}
		};

		selectionHandler = new Handler() {
			public void handleMessage(Message msg) {

				// cheaked_value is the state of the last checkbox tapped. When it is checked,
				// Delete is enabled and the label becomes "Deselect" if every item is selected,
				// such as 3 of 3, and "Select All" if only some are, such as 2 of 3.
				if (adapter.cheaked_value) {
					del_btn.setEnabled(true);
					boolean chk = false;
					int j = 0;
					for (int i = 0; i < numArrayList.size(); i++) {
						if (numArrayList.get(i).isSelected()) {
							chk = true;
							j++;
						}
					}

					if (chk) {
						if (j == numArrayList.size()) {
							selectall_btn.setText("Deselect");
						} else
							selectall_btn.setText("Select All");
					} else {
						selectall_btn.setText("Deselect");
					}

				} else {

					// After an uncheck, Delete stays enabled only while some other item is still
					// selected, and the label goes back to "Select All".
					boolean chk = false;
					for (int i = 0; i < numArrayList.size(); i++) {
						if (numArrayList.get(i).isSelected()) {
							chk = true;
						}
					}
					if (chk) {
						del_btn.setEnabled(true);
					} else {
						del_btn.setEnabled(false);
					}
					selectall_btn.setText("Select All");
				}

			}
		};
		// After listHandler is set, which the loader thread posts to when it is done.
		loadList(this);
	}

	/**
	 * The worker reads the numbers into a new list, which listHandler swaps into numArrayList on
	 * the main thread before it binds or refreshes the adapter.
	 */
	public void loadList(final Context context) {
       // Shown on the calling thread; listHandler dismisses it when the worker's list arrives.
       progressDialog=ProgressDialog.show(contex, "", "Please wait....");
       
		   new Thread() {

				public void run() {
					// A fresh list, so numArrayList is not touched off the main thread while the
					// worker runs.
					ArrayList<Uttil> loaded = new ArrayList<Uttil>();

					for (int i = 0; i < record.getAllNumber().size(); i++) {
						Uttil uttil = record.getAllNumber().get(i);
						Bitmap contactBitmap = null;
						// Items with no stored URI keep a null bitmap, which getView shows as the
						// default drawable.
						if (uttil.getUri() != null) {

							contactBitmap = getContactBitmapFromURI(contex,
									Uri.parse(uttil.getUri()));
						}

						System.out.println("=====bitmapimg==="
								+ contactBitmap);
						uttil.setBitmap(contactBitmap);
						loaded.add(uttil);

						

						
					}

					// obj carries the loaded list; listHandler ignores the what code.
					listHandler.obtainMessage(0, loaded).sendToTarget();

				};// end run method

			}.start();

	}

	/**
	 * Returns the decoded image, or null when the URI is null, the stream can't be opened, or
	 * decoding gives no bitmap. It runs on the loader thread and closes the stream once decoding
	 * ends.
	 */
	public static Bitmap getContactBitmapFromURI(Context context, Uri uri) {
		InputStream input = null;
		if (uri != null) {
			try {
				input = context.getContentResolver()
						.openInputStream(uri);
			} catch (FileNotFoundException e1) {
				input = null;
				e1.printStackTrace();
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

	/**
	 * Replaces the action bar's home icon and title with a custom view that holds a fixed title
	 * and a back button.
	 */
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
				// Leaves with the same slide animation as onBackPressed.
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});

		mTitleTextView.setText("Call Recorder");

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Collects the phone numbers of the selected items. If none are selected it shows a toast;
	 * otherwise it asks for confirmation first.
	 */
	private void delete_select_file() {

		boolean noneSelected = true;
		ArrayList<String> numbers = new ArrayList<String>();
		// Same list object, not a copy, so the selected flags read here are the ones the
		// checkboxes set.
		List<Uttil> stateList = numArrayList;
		for (int i = 0; i < stateList.size(); i++) {

			Uttil state = stateList.get(i);
			if (state.isSelected()) {
				numbers.add(state.getPh_number());
				noneSelected = false;
			}
		}

		if (noneSelected) {
			Toast.makeText(ViewAddedNumber.this, "Nothing Selected...",
					Toast.LENGTH_LONG).show();
		} else {
			DeleteMultipleDialogBox(ViewAddedNumber.this, numbers);
		}

	}// end delete select file method

	/**
	 * pos holds phone numbers, not positions. "Yes" deletes each number through a new
	 * DataBase_record and then reloads the list; "No" only closes the dialog.
	 */
	public void DeleteMultipleDialogBox(final Context context,
			final ArrayList<String> pos) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.delete_multipal);

		TextView titlebar = dialog.findViewById(R.id.titlebar);
		TextView desc = dialog.findViewById(R.id.msgtxt);
		titlebar.setText("Delete");
		desc.setText("Are you sure to delete " + pos.size() + "\n numbers Permanently.");

		dialog.getWindow().setTitleColor(Color.RED);
		final Button delete = dialog.findViewById(R.id.deletemsg);
		delete.setText("Yes");
		final Button cancel = dialog.findViewById(R.id.cencalmsg);
		cancel.setText("No");
		
		 delete.setOnClickListener(new View.OnClickListener() {
		 
		 @Override public void onClick(View v) {
			 DataBase_record database = new DataBase_record(context);
			 for(int i = 0; i<pos.size();i++){
			 database.delete_ph_no(pos.get(i));
			 }
			 // Cleared before the reload so the rebuilt rows come back with their edit and delete
			 // buttons.
			 multidel="";
			 loadList(context);
			 Toast.makeText(context, "Deleted successfully",Toast.LENGTH_LONG)
		 .show();
		 dialog.dismiss(); } });
		 

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reset after the activity finishes so a later instance starts in normal mode and builds a
		// new adapter.
		reloadMode = "";
		multidel = "";
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Reads numArrayList and the static mode fields directly. getItem and getItemId return null
	 * and 0, so only positions identify rows.
	 */
	public class View_Number_Adpter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater inflater;
		boolean cheaked_value = false;

		public View_Number_Adpter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return numArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final String ph_no;

			MyHolder holder;

			if (convertView == null) {

				holder = new MyHolder();
				inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.num_list, null);
				holder.del_btn = convertView
						.findViewById(R.id.num_list_del_btn);
				holder.Edit_btn = convertView
						.findViewById(R.id.num_list_edit_btn);

				holder.number_txt = convertView
						.findViewById(R.id.num_listtxt);
				holder.imageView = convertView
						.findViewById(R.id.num_img);
				holder.checkBox = convertView
						.findViewById(R.id.cheak_box_number_list);

				convertView.setTag(holder);
				holder.checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						CheckBox cBoxb = (CheckBox) v;
						Uttil state = (Uttil) cBoxb.getTag();

						state.setSelected(cBoxb.isChecked());
						System.out.println("cheak---------" + cBoxb.isChecked());
						cheaked_value = cBoxb.isChecked();
						selectionHandler.sendEmptyMessage(0);
					}
				});

			} else {
				holder = (MyHolder) convertView.getTag();
			}

			Uttil uttil = numArrayList.get(position);

			ph_no = uttil.getPh_number();
			holder.number_txt.setText(ph_no);
			
			 if (numArrayList.get(position).getBitmap() != null) {
				holder.imageView.setImageBitmap(numArrayList.get(position)
						.getBitmap());
			} else {
				// Clears a recycled row's old photo before the placeholder background is set.
				holder.imageView.setImageDrawable(null);
				holder.imageView.setBackgroundResource(R.drawable.cot);
			}  

			boolean multiDel =  multidel.equalsIgnoreCase("delete");
			if (multiDel) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.del_btn.setVisibility(View.GONE);
				holder.Edit_btn.setVisibility(View.GONE);

			} else {
				holder.checkBox.setVisibility(View.GONE);
				holder.del_btn.setVisibility(View.VISIBLE);
				holder.Edit_btn.setVisibility(View.VISIBLE);
			}

			// Each pass sets the checkbox from this row's own item, so the row shows uttil's
			// selected flag.
			for (int i = 0; i < numArrayList.size(); i++) {

				Uttil state = numArrayList.get(i);
				if (state.isSelected()) {

					holder.checkBox.setChecked(uttil.isSelected());
					System.out.println("state--------" + state.isSelected());
				} else {

					holder.checkBox.setChecked(uttil.isSelected());
				}
			}

			// Set on each bind so the click uses the number and position of the item now in this
			// row.
			holder.Edit_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					showDialogEdit(uttil.getPh_number(),position);

				}
			});

			holder.del_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					showDialog(uttil.getPh_number(),position);

				}
			});

			holder.checkBox.setTag(uttil);
			return convertView;
		}

		/**
		 * Asks to confirm removing one number. OK deletes it by number, resets both modes and
		 * reloads, so a new adapter is built.
		 */
		public void showDialog(final String ph_no, final int pos) {
			final DataBase_record base_record = new DataBase_record(mContext);
			final Dialog dialog = new Dialog(mContext);

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.delete_dilog_box);

			Button ok_btn = dialog.findViewById(R.id.Ok_btn_del_dilog);
			Button cancel_btn = dialog
					.findViewById(R.id.can_btn_del_dilog);
			TextView number = dialog
					.findViewById(R.id.delete_text_view);
			number.setText(ph_no);
			ok_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					base_record.delete_ph_no(ph_no);
					reloadMode = "";
					multidel = "";
					loadList(mContext);
					dialog.dismiss();
				}
			});

			cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();

				}
			});

			dialog.show();
		}

		public void showDialogEdit(final String ph_no, final int pos) {
			final DataBase_record base_record = new DataBase_record(mContext);
			final Dialog dialog = new Dialog(mContext);
			// Read once when the dialog opens, and used for the duplicate check on save.
			final ArrayList<Uttil> allNumber = base_record.getAllNumber();

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.edit_dialog);

			Button ok_btn = dialog.findViewById(R.id.save);
			Button cancel_btn = dialog.findViewById(R.id.can_btn);
			final EditText number1 = dialog
					.findViewById(R.id.Edit_number_viewlist);
			number1.setText(ph_no);

			ok_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
                  final String num = number1.getText().toString();
					// Accepts any text of 10 or more characters: "12345" gets the invalid-number
					// toast and "0123456789" goes on to the duplicate check.
					if (num.length() >= 10) {
						boolean unique = true;
						for (int i = 0; i < allNumber.size(); i++) {
							System.out.println("no============"
									+ (allNumber.get(i)));
							// Exact string match, so the same number written with other spacing
							// counts as new, and saving the number unchanged reports that it
							// already exists.
							if (num.equals(allNumber.get(i).getPh_number())) {
								unique = false;
								Toast t = Toast.makeText(mContext,
										"This number already exist",
										Toast.LENGTH_LONG);
								t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
								t.show();
								break;
							}
						}

						if (unique) {

							Uri photoUri = null;
							try {
								// When no contact matches, the empty id fails to parse and
								// photoUri stays null.
								photoUri = getPhotoUri(Long.parseLong(fetchContactIdFromPhoneNumber(num)));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							// Stores the new number in place of ph_no, with the photo URI as text,
							// which is "null" when no photo was found.
							base_record.Updatenumber(num, ph_no, photoUri + "");
							Toast t = Toast.makeText(mContext,
									"Number updated successfully",
									Toast.LENGTH_LONG);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();
							reloadMode = "";
							Uttil uttil = new Uttil();
							uttil.ph_number=num;
							// This placeholder is dropped when loadList's numbers replace the
							// list.
							numArrayList.set(pos, uttil);
							multidel = "";
						    loadList(mContext);
							dialog.dismiss();
						}
					} else {
						Toast t = Toast.makeText(mContext,
								"Enter a valid mobile or landline number",
								Toast.LENGTH_LONG);
						t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
						t.show();
					}
					// Runs after every OK, so the dialog also closes after a rejected entry.
					dialog.dismiss();
				}
			});

			cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();

				}
			});

			dialog.show();
		}

		/**
		 * Looks up a contact by phone number through PhoneLookup and returns the _ID of the first
		 * match, or an empty string when the query fails or finds nothing.
		 */
		private String fetchContactIdFromPhoneNumber(String phoneNumber) {
			System.out.println("====********======" + phoneNumber);
			Cursor cFetch = null;
			try {
				Uri uri = Uri.withAppendedPath(
						ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						Uri.encode(phoneNumber));
				cFetch = mContext.getContentResolver().query(uri,
						new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup._ID },// projection
						null, // selection
						null, // selection args
						null);// sort order
			} catch (Exception e) {
				e.printStackTrace();
			}

			String contactId = "";
			if (cFetch != null) {
				if (cFetch.moveToFirst()) {
					cFetch.moveToFirst();
					contactId = cFetch.getString(cFetch
							.getColumnIndex(PhoneLookup._ID));
				}
				cFetch.close();
			}

			System.out.println(contactId);
			return contactId;
		}

		/**
		 * Returns the contact's photo directory URI when the contact has a photo data row, and
		 * null when it has none, when the cursor is null or when the query throws.
		 */
		public Uri getPhotoUri(long contactId) {
			ContentResolver contentResolver = mContext.getContentResolver();
			try {
				Cursor cursor = contentResolver.query(Data.CONTENT_URI, null,
						Data.CONTACT_ID + "=" + contactId + " AND "
								+ Data.MIMETYPE + "='"
								+ Photo.CONTENT_ITEM_TYPE + "'", null, null);

				if (cursor == null) {
					return null;
				}

				if (cursor.moveToFirst()) {
					cursor.close();
					return Uri.withAppendedPath(ContentUris.withAppendedId(
							Contacts.CONTENT_URI, contactId), Contacts.Photo.CONTENT_DIRECTORY);
				}
				cursor.close();
			} catch (Exception e) {
			}

			return null;
		}

		/**
		 * Caches a row's views in its tag so recycled rows skip findViewById.
		 */
		class MyHolder {

			TextView number_txt;
			ImageView imageView;
			CheckBox checkBox;
			Button del_btn;
			Button Edit_btn;
		}
	}
}
