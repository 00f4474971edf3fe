/*
 * Extends a card set with what one list row needs to show: a control value passed to the
 * constructor, downloading and downloaded flags, and the search keyword, pack id and type attached
 * to each row.
 */
package com.mellatro.entity_display;

import com.mellatro.entity.CardSet;

public class MCardSet extends CardSet {

	public int Controlvariable = 0;
	public boolean isDownloading = false;
	public boolean isDownloaded = false;
	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	private String Keyword;
	public String getPackID() {
		return PackID;
	}
	private String PackID;
	private int type;
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPackID(String packID) {
		PackID = packID;
	}

	public MCardSet(int controlvariable)
	{
		Controlvariable = controlvariable;
	}

}
