/*
 * Stores one pack with one quiz, one question and two choices through four handlers sharing
 * quizworld.db. It reads each back by keyword or ID, then deletes the pack's rows through every
 * handler and checks that none remain.
 */
package com.mellatro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Question;
import com.mellatro.entity.Quiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A downloaded pack stored and removed the way SetsAdapterView and ListQuestionFlashcardFragment do. */
@RunWith(RobolectricTestRunner.class)
public class PackStoreTest {
	@Test
	public void storeFindAndRemovePack() {
		Context context = RuntimeEnvironment.getApplication();
		MyGlobal.end_name = "quizworld";
		String db = MyGlobal.end_name + ".db";
		PackHandler packs = new PackHandler(context, db, null, 1);
		QuizHandler quizzes = new QuizHandler(context, db, null, 1);
		QuestionHandler questions = new QuestionHandler(context, db, null, 1);
		ChoiceHandler choices = new ChoiceHandler(context, db, null, 1);

		ArrayList<Choice> list_choices = new ArrayList<Choice>();
		// Choice q1-1, Paris, is correct (1) and q1-2 is not (0); both belong to question q1 of
		// pack p1.
		list_choices.add(new Choice("q1-1", "Paris", "", 1, "q1", "", "p1"));
		list_choices.add(new Choice("q1-2", "Rome", "", 0, "q1", "", "p1"));
		ArrayList<Question> list_questions = new ArrayList<Question>();
		list_questions.add(new Question("q1", "Capital of France?", "", "z1", "", "p1"));
		choices.addlist(list_choices);
		questions.addlist(list_questions);
		quizzes.add(new Quiz("Single", "z1", "Single Question", "p1", "Ann"));
		Pack pack = new Pack();
		pack.setID("p1");
		pack.setName("Geography");
		pack.setType(9);
		pack.setDescription("Tutorial");
		pack.setAuthorName("Ann");
		pack.setNumberOfItems(Integer.valueOf(1));
		pack.setKeyword("geo");
		packs.add(pack);

		// The order argument also carries the paging clause Limit 30 offset 0; the one matching
		// row comes back with its item count.
		List<Pack> found = packs.getAllBy("PackKeyword=?", new String[] { "geo" },
				"PackName asc Limit 30 offset 0");
		assertEquals(1, found.size());
		assertEquals(1, found.get(0).getNumberOfItems());
		assertEquals("Geography", packs.getByID("p1").getName());
		assertEquals(9, packs.getByID("p1").getType());
		assertEquals("Single", questions.getQuizByID("z1").getQuizName());
		assertEquals("Capital of France?", questions.getAllQuestionByPackID("p1").get(0).getQuestionName());
		// Ordered by ChoiceID, q1-1 comes first, so index 0 must be the correct choice.
		List<Choice> options = choices.getAllBy("QuestionID=?", new String[] { "q1" }, "ChoiceID");
		assertEquals(2, options.size());
		assertEquals(1, options.get(0).isCorrect());

		// Each handler removes its own p1 rows; the checks below cover all four tables.
		packs.delete("p1");
		quizzes.deletebyPackID("p1");
		questions.deletebyPackID("p1");
		choices.deletebyPackID("p1");
		assertFalse(packs.checkIdExist("p1"));
		assertTrue(quizzes.getAllBy("PackID=?", new String[] { "p1" }, null).isEmpty());
		assertTrue(questions.getAllBy("PackID=?", new String[] { "p1" }, null).isEmpty());
		assertFalse(choices.checkIdExist("q1-1"));
	}
}
