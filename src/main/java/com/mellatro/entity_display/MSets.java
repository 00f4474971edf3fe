/*
 * Adds to a set the data a list row needs: the control value passed to the constructor, a
 * downloading flag, a pack id, and a category id that starts at 0.
 */
package com.mellatro.entity_display;

import com.mellatro.entity.Sets;

public class MSets extends Sets {
	public MSets(int controlvariable)
	{
		Controlvariable = controlvariable;
	}
	public int Controlvariable = 0;
	public boolean isDownloading = false;
	private String PackID;
	public String getPackID() {
		return PackID;
	}
	
	public void setPackID(String packID) {
		PackID = packID;
	}
	public int CategoryID = 0;
	public int getCategoryID() {
		return CategoryID;
	}

	public void setCategoryID(int categoryID) {
		CategoryID = categoryID;
	}

}
