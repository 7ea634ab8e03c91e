package com.telderio.callrecorder.utils;

import android.graphics.Bitmap;

/**
 * List entry that is never a section header; its title is also what getFile returns.
 */
public class EntryItem implements Item{
    public final String title;
    public Bitmap bitmap;
    
    boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

    public EntryItem(String title,Bitmap bitmap) {
        this.title = title;
        this.bitmap = bitmap;
    }
    
    public Bitmap getBitmap() {
        return bitmap;
    }
    
	public String getFile() {
        return title;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
