package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mellatro.ServerTest;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.PackHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Question;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.entity_display.MTerms;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Search from the main screen's box, then tap a result to download it, against the replacement server. */
public class SearchDownloadTest extends ServerTest {

	private ListView results(String keyword, int tab) throws InterruptedException {
		Robolectric.buildActivity(MainActivity.class).setup();
		SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("keyword", keyword)).setup().get();
		search.getSupportActionBar().selectTab(search.getSupportActionBar().getTabAt(tab));
		ListView list = (ListView) search.list_tab.get(tab).getView().findViewById(R.id.flashcardlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		return list;
	}

	private static void tap(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	@Test
	public void aFoundPackDownloadsWithItsQuestionsAndChoices() throws Exception {
		ListView list = results("SAT", 0);
		assertEquals(2, list.getAdapter().getCount());
		MCardSet pack = (MCardSet) list.getAdapter().getItem(0);
		assertEquals("SAT Vocabulary", pack.getTitle());

		tap(list, 0);
		PackHandler packs = new PackHandler(list.getContext(), "quizworld.db", null, 1);
		waitFor(() -> packs.checkIdExist("101"));
		assertEquals("SAT Vocabulary", packs.getByID("101").getName());
		assertEquals("Single", new QuizHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("PackID=?", new String[] { "101" }, null).get(0).getQuizName());
		List<Question> questions = new QuestionHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("PackID=?", new String[] { "101" }, null);
		assertEquals(32, questions.size());
		List<Choice> choices = new ChoiceHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("QuestionID=?", new String[] { questions.get(0).getQuestionID() }, null);
		assertEquals(4, choices.size());
		assertEquals(1, choices.stream().filter(c -> c.getIsCorrect() == 1).count());
	}

	@Test
	public void aFoundFlashcardSetDownloadsWithItsTerms() throws Exception {
		ListView list = results("Spanish", 1);
		assertEquals(2, list.getAdapter().getCount());
		MCardSet set = (MCardSet) list.getAdapter().getItem(1);
		assertEquals("Spanish Food Vocabulary", set.getTitle());
		assertEquals(8, set.getTerm_count().intValue());

		tap(list, 1);
		SetsHandler sets = new SetsHandler(list.getContext(), "quizworld.db", null, 1);
		waitFor(() -> sets.checkIdExist(5002));
		assertEquals("es", sets.getByID(5002).getLang_terms());
		List<MTerms> terms = new TermsHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("SetsID=?", new String[] { "5002" }, null);
		assertEquals(8, terms.size());
		assertTrue(terms.stream().anyMatch(t -> "manzana".equals(t.getTerm()) && "apple".equals(t.getDefinition())
				&& t.getImage().getUrl().endsWith("/images/cards/manzana.png")));
	}
}
