package com.telderio.callrecordernew;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telderio.callrecorder.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ContactsActivity extends ListActivity {
	private ListView lv;
	private String[] from = {"display_name","data1","_id"};
	private Cursor phoneCursor;
	DataBase_record  base_record;

    @Override
    public long getSelectedItemId() {
    	return super.getSelectedItemId();
    }
    
    @Override
    public int getSelectedItemPosition() {
    	return super.getSelectedItemPosition();
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	       custom_Action();
		
		// Every phone row, so a contact with several numbers appears once per number; sorted by
		// display name.
		phoneCursor=getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null
				,null, null, "display_name ASC");
		startManagingCursor(phoneCursor);
		
		SimpleCursorAdapter listadapter= new SimpleCursorAdapter(this
                , android.R.layout.simple_list_item_2 ,phoneCursor, from,
				new int[] {android.R.id.text1,android.R.id.text2});
		
		setListAdapter(listadapter);
		
		lv=this.getListView();
		
		
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		lv.setOnItemClickListener(new OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The adapter reads from phoneCursor, so moving it to the clicked position makes
				// the column reads below refer to that row.
				phoneCursor.moveToPosition(position);
				
				// Only a number that cheaknumber accepts (and stores as a side effect) returns a
				// result; otherwise the picker stays open for another choice.
				if(cheaknumber(phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))){
					Intent intent =new Intent();
					intent.putExtra("name",phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
					intent.putExtra("number",phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					// The result code is 200, not RESULT_OK, and carries the "name" and "number"
					// extras.
					setResult(200, intent);
					finish();
                  
					
				}
			
			}
		});
		
	}

	
	 @Override
	 public void onBackPressed() {
		 super.onBackPressed();
		 // Called after super.onBackPressed so the transition applies to this closing activity.
		 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	    }
	 
	
	 
	 // For Custom ActionBar
    private void custom_Action() {
    	
    	ActionBar mActionBar = getActionBar();

        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_actiobar_dilog_activity, null);

        TextView mTitleTextView = mCustomView.findViewById(R.id.title_text);
        Button back = mCustomView.findViewById(R.id.back_btn);

        mTitleTextView.setText("Call Recorder");
        back.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

        mActionBar.setCustomView(mCustomView); 
        mActionBar.setDisplayShowCustomEnabled(true);
        
    }
	
	/**
	 * Returns true only for a number of at least 10 characters that is not already stored. In that
	 * case it also stores the number with its photo URI and shows a toast. Each call opens a new
	 * DataBase_record and closes it before it returns.
	 */
	public boolean cheaknumber(String num){
		boolean stored=false;
		  DataBase_record base_record= new DataBase_record(this);
		    ArrayList<Uttil> allNumber = base_record.getAllNumber();
		    // Length counts raw characters, so spaces or dashes in a formatted number count toward
		    // the 10.
		    if(num.length()>=10){
            stored=true;
		    	for (int i = 0; i < allNumber.size(); i++) {
		    		System.out.println("no============"+allNumber.get(i).ph_number);
					// Duplicate check is an exact, case-insensitive string match, so the same
					// number formatted differently is not caught.
					if(allNumber.get(i).getPh_number().equalsIgnoreCase(num))
					{
						stored=false;
						Toast toast	= Toast.makeText(this, "This number already exist", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
						toast.show();
						break;
					}
					
				 }
		    	if(stored){
		    		Uri photoUri = null;
					try {
						// When no contact matches, the id is empty and parsing it throws, leaving
						// photoUri null.
						photoUri = getPhotoUri(Long.parseLong(fetchContactIdFromPhoneNumber(num)));
					} catch (NumberFormatException e) {
				        
						e.printStackTrace();
					}
		    	// A null photoUri is stored as the text "null", not as SQL NULL.
		    	base_record.addNumber(num, photoUri+"");
                Toast toast	= Toast.makeText(this, "Number stored", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
		    	}
		    }else{
		    	Toast toast	= Toast.makeText(this, "Enter a valid landline or mobile number", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
                toast.show();
		    }
		    base_record.helper.close();
		    
		return stored;
	}
	
	  /**
	   * Returns the _ID of the first PhoneLookup match, or an empty string when nothing matches or
	   * the query fails.
	   */
	  private String fetchContactIdFromPhoneNumber(String phoneNumber)
	    {
		  System.out.println("====********======"+phoneNumber);
	    Cursor cFetch=null;
	    try{
	   
	        Uri uri=Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,  Uri.encode(phoneNumber));

	        cFetch=getContentResolver().query(uri,
	        new String[]{PhoneLookup.DISPLAY_NAME,PhoneLookup._ID},
	        null, null, null);}
	    catch(Exception e){e.printStackTrace();
	      }

	    String contactId="";
	    if (cFetch!=null && cFetch.moveToFirst()){
	        cFetch.moveToFirst();
	        contactId = cFetch.getString(cFetch.getColumnIndex(PhoneLookup._ID));
	       }
	    if (cFetch != null) {
	        cFetch.close();
	    }
	        System.out.println(contactId);
	        return contactId;

	       }
	  
	  /**
	   * Returns the contact's photo directory URI only when a photo data row exists for the id;
	   * otherwise it returns null, including on query errors.
	   */
	  public Uri getPhotoUri(long contactId) {
	        Uri uri = null;
	        ContentResolver contentResolver = getContentResolver();
	        try {
	            Cursor cursor = contentResolver.query(
	                    Data.CONTENT_URI,
	                    null,
	                    Data.CONTACT_ID
	                            + "="
	                            + contactId
	                            + " AND "
	                            + Data.MIMETYPE
	                            + "='"
	                            + Photo.CONTENT_ITEM_TYPE + "'", null, null);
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

	protected void onDestroy() {
		super.onDestroy();
	}
	protected void onStart() {
		super.onStart();
	}
	
}
