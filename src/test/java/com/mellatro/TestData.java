/*
 * Seeds the local database for tests through the same download path the search results use. An
 * MCardSet is built with the fields the download reads, and SetsAdapterView.download is called on
 * it. Each method then polls the matching handler until the id is stored, because the download
 * runs in the background and posts to the main looper.
 */
package com.mellatro;

import com.mellatro.activity.MainActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.PackHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.listview.SetsAdapterView;

import org.robolectric.Robolectric;

/** A stored pack or flashcard set for tests, downloaded from the replacement server the way a tap on a search result does. */
public final class TestData {
	/** Starts the launcher (it sets the globals and seeds the database), then stores pack packID (stubs/data/packs.json). */
	public static MainActivity downloadPack(String packID) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Type 0 marks a pack. Only the pack id matters, and the set id is left at 0.
		MCardSet set = new MCardSet(0);
		set.setType(0);
		set.setPackID(packID);
		set.setId(0);
		// download returns before the data is stored, so the polling below is what makes the pack
		// usable.
		new SetsAdapterView(main, set).download(set);
		PackHandler packs = new PackHandler(main, MyGlobal.end_name + ".db", null, 1);
		for (int i = 0; i < 4 && !packs.checkIdExist(packID); i++) // a busy host may need more than one wait
			ServerTest.waitFor(() -> packs.checkIdExist(packID));
		return main;
	}

	/** Stores flashcard set setID (stubs/data/sets.json) under this title and term count. */
	public static void downloadSet(MainActivity main, int setID, String title, int termCount) throws InterruptedException {
		MCardSet set = new MCardSet(0);
		// Type 1 marks a flashcard set. The title and term count are given as the search result
		// would give them.
		set.setType(1);
		set.setId(setID);
		set.setTitle(title);
		set.setTerm_count(termCount);
		new SetsAdapterView(main, set).download(set);
		SetsHandler sets = new SetsHandler(main, MyGlobal.end_name + ".db", null, 1);
		// A single wait of up to 20 seconds. If the set is still missing, the caller's later
		// assertions fail.
		ServerTest.waitFor(() -> sets.checkIdExist(setID));
	}
}
