/*
 * Exercises ViewCardActivity as a pager of card fragments. A set is first stored through the
 * launcher, then the viewer is built for it through MyGlobal.viewingSetsID, or from the intent the
 * right menu's favourites entry starts. Helpers read the view behind the pager's current page and
 * rebuild the options menu on every lookup, so each check sees the activity's state at that
 * moment. Menu items are found and selected by title. The tests cover revealing a card, zoom,
 * speech, bookmarking, the rating prompt and the empty placeholder.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.mellatro.ServerTest;
import com.mellatro.TestData;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.TermsHandler;
import com.mellatro.entity_display.MTerms;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** The card viewer: a stored set's cards, and the favourite cards from the right menu. */
public class ViewCardTest extends ServerTest {

	/**
	 * Kept from store so a test can tap the right menu of the launcher that stored the set.
	 */
	private MainActivity main;

	/** Starts the launcher with shuffling off, then stores a set (stubs/data/sets.json) the way a tap on its search row does. */
	private void store(int setId) throws InterruptedException {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Shuffling is off so the cards keep their stored order, which the checks on the first
		// card rely on.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("suffle", false).commit();
		TestData.downloadSet(main, setId, null, 0);
	}

	private ViewCardActivity view(int setId) {
		// No intent is passed, so the set comes from this global; it has to be set before setup
		// runs onCreate.
		MyGlobal.viewingSetsID = setId;
		return Robolectric.buildActivity(ViewCardActivity.class).setup().get();
	}

	private static View page(Activity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// Asks the adapter for the fragment at the current position and returns its view; the
		// checks treat it as the page on screen.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The options menu as the activity builds it; null when it has no such item. */
	private static MenuItem item(Activity a, String title) {
		// A fresh menu is filled on every call, so items and icons follow current state, such as
		// whether speech is available or the shown card is marked.
		RoboMenu menu = new RoboMenu(a);
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++)
			if (title.equals(menu.getItem(i).getTitle()))
				return menu.getItem(i);
		// null lets tests assert that an item is absent.
		return null;
	}

	private static void click(Activity a, String title) {
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(a, title));
	}

	@Test
	public void eachCardIsAPageThatRevealsItsDefinitionAndImage() throws Exception {
		store(5002);
		ViewCardActivity v = view(5002);
		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		// Page titles count from 1 over the set's 8 cards.
		assertEquals("1/8", pager.getAdapter().getPageTitle(0));
		View card = page(v);
		assertEquals("manzana", text(card, R.id.tvterm));
		// The definition stays hidden until its layout is tapped; the image becomes visible only
		// later, hence the wait.
		assertEquals("Click here to show", text(card, R.id.tvdefinitation));
		card.findViewById(R.id.layoutdef).performClick();
		assertEquals("apple", text(card, R.id.tvdefinitation));
		waitFor(() -> card.findViewById(R.id.img_card).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, card.findViewById(R.id.img_card).getVisibility());

		// Zoom In must keep the pager on index 2 and enlarge the term's text; idling the main
		// looper first runs any work the zoom left queued.
		pager.setCurrentItem(2);
		float size = ((TextView) page(v).findViewById(R.id.tvterm)).getTextSize();
		click(v, "Zoom In");
		ShadowLooper.idleMainLooper();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(((TextView) page(v).findViewById(R.id.tvterm)).getTextSize() > size);
	}

	@Test
	public void bookmarkTogglesTheMarkAndFavoritesShowIt() throws Exception {
		store(5001);
		ViewCardActivity v = view(5001);
		// onInit before any language is available leaves Speak out of the menu; after es and en
		// are added, a second onInit brings it in.
		v.onInit(TextToSpeech.SUCCESS);
		assertNull("no Speak while neither language is supported", item(v, "Speak"));
		ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
		ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
		v.onInit(TextToSpeech.SUCCESS);
		click(v, "Speak");
		// tts1 speaks the shown card's term and tts2 its definition.
		assertEquals("hola", shadowOf((TextToSpeech) ReflectionHelpers.getField(v, "tts1")).getLastSpokenText());
		assertEquals("hello", shadowOf((TextToSpeech) ReflectionHelpers.getField(v, "tts2")).getLastSpokenText());

		click(v, "Bookmark");
		assertEquals("The card is added to the bookmark list!", ShadowToast.getTextOfLatestToast());
		// The icon switches to btn_favorite, and term 500101, the shown card, is stored with mark
		// 1.
		assertEquals(R.drawable.btn_favorite, shadowOf(item(v, "Bookmark").getIcon()).getCreatedFromResId());
		TermsHandler terms = new TermsHandler(v, "quizworld.db", null, 1);
		assertEquals(1, terms.getByID(500101).getMark());

		ListView menu = (ListView) main.findViewById(com.mellatro.quizworld.R.id.listViewMenu);
		// Position 2 of the right menu opens the favourites, which hold only this card; onInit
		// never runs on that activity, so it has no Speak item.
		menu.performItemClick(null, 2, 2);
		Intent started = shadowOf(main).getNextStartedActivity();
		ViewCardActivity fav = Robolectric.buildActivity(ViewCardActivity.class, started).setup().get();
		assertEquals("1/1", ((ViewPager) fav.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
		assertEquals("hola", text(page(fav), R.id.tvterm));
		assertNull(item(fav, "Speak"));

		// Bookmark on the first viewer again unmarks the same card and switches the icon to
		// btn_favoritel.
		click(v, "Bookmark");
		assertEquals("The card is removed in the bookmark list!", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_favoritel, shadowOf(item(v, "Bookmark").getIcon()).getCreatedFromResId());
		assertEquals(0, terms.getByID(500101).getMark());
	}

	@Test
	public void theEleventhPageAsksForARatingUntilItIsDismissedForGood() throws Exception {
		store(5001);
		ViewCardActivity v = view(5001);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		((ViewPager) v.findViewById(R.id.pager)).setCurrentItem(9);
		// Moving the pager to index 9 opens the rating dialog.
		ShadowAlertDialog rate = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Rate this app", rate.getTitle());
		// The positive button dismisses the prompt for good. reset clears the recorded dialogs, so
		// the later null shows that none opened after Zoom Out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.reset();
		click(v, "Zoom Out");
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noCardsShowThePlaceholderWithoutBookmark() throws Exception {
		// Set 5005 has no cards and nothing is bookmarked, so the favourites and the set viewer
		// both show the placeholder instead of a card.
		store(5005);
		((ListView) main.findViewById(com.mellatro.quizworld.R.id.listViewMenu)).performItemClick(null, 2, 2);
		ViewCardActivity fav = Robolectric.buildActivity(ViewCardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("All your bookmarked flashcards will show up here", text(page(fav), R.id.tvterm));
		// Without a card there is no Bookmark item, while zoom stays on offer.
		assertNull(item(fav, "Bookmark"));
		ViewCardActivity v = view(5005);
		assertEquals("All your bookmarked flashcards will show up here", text(page(v), R.id.tvterm));
		assertNull(item(v, "Bookmark"));
		assertNotNull(item(v, "Zoom In"));
	}
}
