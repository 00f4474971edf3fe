/*
 * Holds the shared setup for fragments that list card sets, and loads those rows one page at a
 * time. onCreateView inflates the list layout, picks the title from the keyword, and opens the
 * set, pack, activity, test and question handlers on one database named from the global end name.
 * getSetTask either queries a remote search service or reads the local database, builds MCardSet
 * rows in a private list, and on the UI thread appends them to m_Objects, advances page and
 * refreshes lvAdapter. The task reads cbonline, lvAdapter and m_Objects without null checks, so
 * all three must be assigned before it runs.
 */
package com.mellatro.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.PackHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.CardSet;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.flashcard.Search;
import com.mellatro.flashcard.Sets;
import com.mellatro.listview.SetsAdapter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public abstract class BaseListQuestionFlashcardFragment extends Fragment {
	protected TextView tvTitle;
	protected int spositon = 0;
	/**
	 * Page numbers start at 1. The local query turns the page into an offset of (page - 1) * 30,
	 * so page 3 skips 60 rows.
	 */
	protected int page = 1;
	protected CheckBox cbonline;
	protected SmoothProgressBar progressbar;
	protected TestHandler mTestHandler;
	protected Test_QuestionHandler mTest_QuestionHandler;
	protected Handler mHandler = new Handler();

	/**
	 * Only ever set to false here, once an online row has been added.
	 */
	protected boolean empty = true;
	/**
	 * Cleared when a load finds no more rows: either an online search that returns no sets, or a
	 * local page shorter than 30.
	 */
	protected boolean boolGetSet = true;

	/**
	 * When null, the local list shows every set and the title uses the default text. When set, it
	 * filters local rows by SetKeyword and is the text sent to the online search.
	 */
	public String Keyword;
	protected Spinner spinner;
	protected Context context;
	protected ListView listView;
	public SetsAdapter lvAdapter;
	protected PackHandler mPackHandler;
	protected UserActivityHandler mUserActivityHandler;
	/**
	 * Cleared on the UI thread when a task finishes. It is volatile so that the change is seen by
	 * any thread that reads it.
	 */
	protected volatile boolean loading;
	protected SetsHandler mSetsHandler;

	/**
	 * The list the adapter shows. A task appends to it only if this field still refers to the list
	 * that task captured.
	 */
	protected ArrayList<MCardSet> m_Objects;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
			super.onCreate(savedInstanceState);
			context = getActivity();
			ViewGroup rootView = (ViewGroup) inflater.inflate(
					R.layout.flashcardlist_layout, container, false);
			listView = (ListView) rootView.findViewById(R.id.flashcardlist);
			// Dark mode only repaints the tab background black. Other colours stay as the layout
			// sets them.
			if (MyGlobal.darkmode)
			{
				RelativeLayout tab = (RelativeLayout) rootView
						.findViewById(R.id.tab_flashcard_list);
				tab.setBackgroundColor(Color.BLACK);
			}
			progressbar = (SmoothProgressBar) rootView
					.findViewById(R.id.progressbar);
			tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
			// With no keyword, the title depends on the build's end name. With a keyword, it
			// quotes the search, e.g. Search results for "cats".
			if (Keyword == null) {
				if (MyGlobal.end_name.equals("quizworld")) {
					tvTitle.setText("Your packs");
				} else {
					tvTitle.setText("Flashcard");
				}
			} else {
				tvTitle.setText("Search results for" + " \"" + Keyword + "\"");
			}
			// Set the spinner
			spinner = (Spinner) rootView.findViewById(R.id.spCategory);

			// All five handlers open the same database file, named from the end name, e.g.
			// quizworld.db, at version 1.
			mSetsHandler = new SetsHandler(context, MyGlobal.end_name + ".db", null, 1);
			mPackHandler = new PackHandler(context, MyGlobal.end_name + ".db", null, 1);
			mUserActivityHandler = new UserActivityHandler(context, MyGlobal.end_name
					+ ".db", null, 1);
			mTestHandler = new TestHandler(context, MyGlobal.end_name + ".db", null, 1);
			mTest_QuestionHandler = new Test_QuestionHandler(context, MyGlobal.end_name
					+ ".db", null, 1);
			// Converts the title's pixel size to sp, doubles it and applies the screen scale. For
			// example, 20 px at density 2 and scale 1 gives 2 × 20 / 2 × 1 = 20 sp.
			tvTitle.setTextSize(2.0F * tvTitle.getTextSize() / MyGlobal.scaledDensity
							* MyGlobal.ScreenScale);
			return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Loads one page of sets in the background and returns a code that onPostExecute turns into a
	 * list update or a toast. The codes are: 0 rows loaded, 1 the server answered not found, 2 any
	 * other failure, 3 no local sets on this page, 4 online rows all dropped, 5 no sets returned
	 * online.
	 */
	public class getSetTask extends AsyncTask<Void, Void, Integer> {
		// Each load fills its own list, and only the search that started it takes the rows.
		ArrayList<MCardSet> m_Objects_temp;
		/**
		 * Fixed when the task is constructed. onPostExecute compares it by identity, not by
		 * content.
		 */
		final ArrayList<MCardSet> list = m_Objects;

		@Override
		protected Integer doInBackground(Void... arg0) {
			m_Objects_temp = new ArrayList<MCardSet>();
			// The checkbox chooses the source: checked searches online, unchecked reads the local
			// database.
			if (cbonline.isChecked()) {
				try {
					// Spaces in the keyword are sent as %20 rather than the + that URLEncoder
					// produces, so "big cats" becomes big%20cats. A null Keyword makes encode
					// throw, which the generic catch turns into result 2.
					URL website = new URL(
							"https://api.quizlet.com/2.0/search/sets?q="
									+ URLEncoder.encode(Keyword, "UTF-8")
											.replace("+", "%20")
									+ "&page="
									+ page
									+ "&client_id="
									+ MyGlobal.quizlet_key
									+ "&whitespace=1");

					// page advances only once the page is shown, so a failed request is asked again.
					HttpsURLConnection urlConnection = (HttpsURLConnection) website
							.openConnection();
					// For a not-found status such as 404, getInputStream throws
					// FileNotFoundException, which is caught below as result 1.
					InputStream in = new BufferedInputStream(
							urlConnection.getInputStream());

					InputStreamReader reader = new InputStreamReader(in);
					BufferedReader bufferedReader = new BufferedReader(reader);
					StringBuilder builder = new StringBuilder();
					String buffer = null;
					// Lines are joined without their line breaks, which is enough for JSON
					// parsing.
					buffer = bufferedReader.readLine();
					while (buffer != null) {
						builder.append(buffer);
						buffer = bufferedReader.readLine();
					}

					Gson gson = new Gson();
					// A body that is not valid JSON throws here. An empty body yields a null
					// search that throws at getSets. Both end as result 2.
					Search search = gson.fromJson(builder.toString(),
							Search.class);

					List<Sets> list_sets = search.getSets();
					// No sets stops further paging with result 5, which shows no toast.
					if (list_sets == null || list_sets.size() == 0) {
						boolGetSet = false;
						return 5;
					}
					for (Sets sets : list_sets) {
						MCardSet mCardSet = new MCardSet(0);
						mCardSet.setTitle(sets.getTitle());
						mCardSet.setId(sets.getId().intValue());
						mCardSet.setDescription(sets.getDescription());
						mCardSet.setCreated_by(sets.getCreated_by());
						mCardSet.setTerm_count(sets.getTerm_count());
						mCardSet.setHas_images(sets.getHas_images());
						mCardSet.setKeyword(Keyword);
						// Marks rows whose set id is already stored locally.
						mCardSet.isDownloaded = mSetsHandler.checkIdExist(sets
								.getId().intValue());
						mCardSet.setType(1);
						
						// If the box is unchecked mid-loop, the loop stops. Rows added so far are
						// kept, and if there are none the result is 4.
						if (cbonline.isChecked()) {
							m_Objects_temp.add(mCardSet);
							empty = false;
						} else {
							break;
						}

					}
					if (m_Objects_temp.size() == 0) {
						return 4;
					}

				} catch (FileNotFoundException e) {

					return 1;

				} catch (Exception e) {
					return 2;
				}
				// Hides the progress bar early on the UI thread. onPostExecute hides it again for
				// every result except a dropped one.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						progressbar.setVisibility(View.INVISIBLE);
					}
				});
			} else {
				List<CardSet> list_cardset;
				// Local rows come 30 to a page, sorted by title, optionally filtered by the
				// keyword column.
				if (Keyword == null) {
					list_cardset = mSetsHandler.getAllBy(null, null,
							"SetTitle asc Limit 30 offset " + (page - 1) * 30);

				} else {
					list_cardset = mSetsHandler.getAllBy("SetKeyword=?",
							new String[] { Keyword }, "SetTitle asc Limit 30 offset "
									+ (page - 1) * 30);
				}
				// A short page is the last, so further loads stop. A full page of exactly 30
				// leaves the flag set, and the following page then returns result 3.
				if (list_cardset.size() < 30) {
					boolGetSet = false;
				}
				if (list_cardset.size() == 0) {
					return 3;
				}
				// Local rows are copied without a keyword, unlike online rows.
				for (CardSet sets : list_cardset) {
					MCardSet mCardSet = new MCardSet(0);
					mCardSet.setTitle(sets.getTitle());
					mCardSet.setId(sets.getId().intValue());
					mCardSet.setDescription(sets.getDescription());
					mCardSet.setCreated_by(sets.getCreated_by());
					mCardSet.setTerm_count(sets.getTerm_count());
					mCardSet.setHas_images(sets.getHas_images());
					mCardSet.isDownloaded = mSetsHandler.checkIdExist(sets
							.getId().intValue());
					mCardSet.setType(1);

					m_Objects_temp.add(mCardSet);

				}

			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// If m_Objects now refers to a different list, the result is dropped: no rows, no
			// toast, and neither the progress bar nor loading is reset.
			if (list != m_Objects)
				return;
			if (result == 0) {

				// Only a success appends rows and advances page, so the next load asks for the
				// following page.
				m_Objects.addAll(m_Objects_temp);
				page++;
				lvAdapter.notifyDataSetChanged();

			} else if (result == 1) {
				Toast.makeText(context,
						"No result found, please try again with a different search",
						Toast.LENGTH_LONG).show();

			} else if (result == 2) {
				Toast.makeText(context, "Please check your internet connection",
						Toast.LENGTH_SHORT).show();
			} else if (result == 3) {
				Toast.makeText(context,
						"All your downloaded set will show up here",
						Toast.LENGTH_SHORT).show();
			}else if (result == 4) {
				Toast.makeText(context,
						"No result found, please try again with a different search",
						Toast.LENGTH_LONG).show();
			}

			// Runs for every result that is not dropped, including 5, which shows no message.
			progressbar.setVisibility(View.INVISIBLE);
			loading = false;
			super.onPostExecute(result);
		}
	}

}
