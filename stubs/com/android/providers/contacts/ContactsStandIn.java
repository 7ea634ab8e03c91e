// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
// does not have. It keeps the contacts put into it in an in-memory SQLite table and answers the
// queries the app makes: the phone rows, a look-up by number, and a contact's photo rows.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Unlike the real contacts provider, getType always gives null, delete and update change nothing
 * and give 0, query gives null for any other URI and ignores the selection on the phone URI, and a
 * phone look-up matches a number only exactly or as the end of a stored number.
 */
public class ContactsStandIn extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER,"
				+ " display_name TEXT, mimetype TEXT, data1 TEXT, data15 BLOB)");
		return true;
	}

	/** Puts one data row in: contact_id, display_name, mimetype, and data1 (a phone number) or data15 (a photo). */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(Data.CONTENT_URI, "" + db.insert("data", null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (uri.toString().startsWith(PhoneLookup.CONTENT_FILTER_URI.toString())) {
			String number = uri.getLastPathSegment();
			return db.rawQuery("SELECT DISTINCT contact_id AS _id, display_name FROM data"
					+ " WHERE mimetype = ? AND (data1 = ? OR data1 LIKE ?)",
					new String[] { Phone.CONTENT_ITEM_TYPE, number, "%" + number });
		}
		if (uri.equals(Phone.CONTENT_URI)) {
			if (projection == null) {
				projection = new String[] { "_id", "display_name", "data1" };
			}
			return db.query("data", projection, "mimetype = ?",
					new String[] { Phone.CONTENT_ITEM_TYPE }, null, null, sortOrder);
		}
		if (uri.equals(Data.CONTENT_URI)) {
			return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
		}
		return null;
	}

	/** Opens content://com.android.contacts/contacts/<id>/photo: the photo put in for that contact. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (!uri.toString().startsWith(Contacts.CONTENT_URI.toString()) || uri.getPathSegments().size() < 3) {
			throw new FileNotFoundException(uri.toString());
		}
		try (Cursor c = db.query("data", new String[] { "data15" }, "contact_id = ? AND mimetype = ?",
				new String[] { uri.getPathSegments().get(1), Photo.CONTENT_ITEM_TYPE }, null, null, null)) {
			if (!c.moveToFirst()) {
				throw new FileNotFoundException(uri.toString());
			}
			File photo = File.createTempFile("photo", ".png");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				out.write(c.getBlob(0));
			}
			return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
