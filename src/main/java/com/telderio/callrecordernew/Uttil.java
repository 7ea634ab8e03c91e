package com.telderio.callrecordernew;

import android.graphics.Bitmap;

/**
 * One stored number of NUMBER_TABLE, with its contact photo URI, the photo itself and its
 * selection in the multi-delete mode.
 */
public class Uttil {
	String ph_number;
	String uri;
	Bitmap bitmap;
	boolean selected;

	public String getPh_number() {
		return ph_number;
	}

	public void setPh_number(String ph_number) {
		this.ph_number = ph_number;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
