/*
 * Builds the rows a finished quiz leaves, a test row plus one answer row per question, and checks
 * the figures read from them. These are a pack's statistics score, the user's total across packs
 * and the learning feed, and the ranking of questions most often answered wrong. Tests are added
 * first and scored later through update; a test never updated counts as unfinished.
 */
package com.mellatro.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Question;
import com.mellatro.entity.Quiz;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity_display.MQuestion;
import com.mellatro.others.MyFunc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tests stored as BaseDoQuizActivity stores them, scored as the statistics screen scores them. */
@RunWith(RobolectricTestRunner.class)
public class TestScoreTest {
	@Test
	public void storedTestsGiveStatisticsScore() {
		Context context = RuntimeEnvironment.getApplication();
		MyGlobal.end_name = "quizworld";
		MyGlobal.app_mode = 0;
		String db = MyGlobal.end_name + ".db";
		TestHandler tests = new TestHandler(context, db, null, 1);
		Test_QuestionHandler answers = new Test_QuestionHandler(context, db, null, 1);

		// add returns the new test's ID, which links each answer row to it.
		int testID = tests.add(new com.mellatro.entity.Test("2024-01-01", "p1", 3, null));
		int[] correct = { 1, 0, 1 };
		for (int i = 0; i < 3; i++) {
			Test_Question answer = new Test_Question();
			answer.setTestID(testID);
			answer.setQuestionID("q" + i);
			answer.setChoiceID("q" + i + "-1");
			answer.setIsCorrect(correct[i]);
			answers.add(answer);
		}
		// A fresh entity carrying only the ID, score and question count overwrites the stored
		// test: 2 of 3 correct.
		com.mellatro.entity.Test finished = new com.mellatro.entity.Test();
		finished.setTestId(testID);
		finished.setScore(2);
		finished.setNoq(3);
		tests.update(finished);
		// Never updated, this second test stays unfinished.
		tests.add(new com.mellatro.entity.Test("2024-01-02", "p1", 3, null));

		// Sorted by QuestionID the answers are q0, q1, q2, so index 1 is q1's wrong answer.
		List<Test_Question> stored = answers.getAllBy("TestID=?", new String[] { "" + testID }, "QuestionID");
		assertEquals(3, stored.size());
		assertEquals("q1-1", stored.get(1).getChoiceID());
		assertEquals(0, stored.get(1).getIsCorrect());

		int times = 0, times_uncomplete = 0;
		float total = 0;
		// Mirrors how the statistics screen sums a pack: a finished test adds its score over its
		// question count, here 2 / 3 = 0.667, and each -1 counts as unfinished.
		for (com.mellatro.entity.Test test : tests.getAllBy("Test_PackID=?", new String[] { "p1" }, "TestID DESC")) {
			times++;
			if (test.getScore() != -1)
				total += (float) test.getScore() / test.getNoq();
			else
				times_uncomplete++;
		}
		assertEquals(2, times);
		assertEquals(1, times_uncomplete);
		// one finished test at 66%: 1 * (66 - 25) + 1
		assertEquals(42, MyFunc.calculatescore(times, times_uncomplete, total));

		// p1 gets a pack row of type 0 before the total is read; the expected sum includes p1's 42
		// points.
		Pack pack = new Pack();
		pack.setID("p1");
		pack.setType(0);
		new PackHandler(context, db, null, 1).add(pack);
		int feedTest = tests.add(new com.mellatro.entity.Test("2024-01-03", MyGlobal.learning_feed_name, 4, null));
		com.mellatro.entity.Test feed = new com.mellatro.entity.Test();
		feed.setTestId(feedTest);
		feed.setScore(3);
		feed.setNoq(4);
		tests.update(feed);
		// learning feed: 4 answers at 75% give 4 * (75 - 25) + 4 = 204
		assertEquals(42 + 204, MyFunc.getUserScore(context));
	}

	@Test
	public void questionsAnsweredWrongComeWorstFirstWithAllTheirAnswers() {
		Context context = RuntimeEnvironment.getApplication();
		MyGlobal.app_mode = 0;
		String db = "quizworld.db";
		ArrayList<Question> questions = new ArrayList<Question>();
		for (String id : new String[] { "q1", "q2", "q3" })
			questions.add(new Question(id, "Question " + id, "", "z1", "", "p1"));
		new QuestionHandler(context, db, null, 1).addlist(questions);
		new QuizHandler(context, db, null, 1).add(new Quiz("Single", "z1", "Single Question", "p1", "Ann"));
		TestHandler tests = new TestHandler(context, db, null, 1);
		Test_QuestionHandler answers = new Test_QuestionHandler(context, db, null, 1);
		// q1 is wrong once in three tests, q2 wrong both times, q3 always right
		int[][] correct = { { 0, 0, 1 }, { 1, 0, 1 }, { 1, -1, 1 } };
		for (int[] test : correct) {
			int testID = tests.add(new com.mellatro.entity.Test("2024-01-01", "p1", 3, null));
			for (int q = 0; q < 3; q++) {
				Test_Question answer = new Test_Question();
				answer.setTestID(testID);
				answer.setQuestionID("q" + (q + 1));
				answer.setIsCorrect(test[q]);
				answers.add(answer);
			}
		}

		// Only questions with a wrong answer come back, so q3 is left out; q2, wrong in all its
		// counted answers, ranks before q1, right in 2 of 3.
		List<MQuestion> wrong = new QuestionHandler(context, db, null, 1).getByWrongManyTimes_Question_forNewsfeed(5, 0);
		assertEquals(2, wrong.size());
		assertEquals("q2", wrong.get(0).getQuestionID());
		assertEquals(2, wrong.get(0).done);
		assertEquals(0, wrong.get(0).done_correct);
		assertEquals("q1", wrong.get(1).getQuestionID());
		assertEquals(3, wrong.get(1).done);
		assertEquals(2, wrong.get(1).done_correct);
	}
}
