/*
 * Checks that seeding the local database yields four categories and 38 subjects linked by
 * CategoryID, and that a second seeding leaves the same counts and order.
 */
package com.mellatro.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mellatro.activity.OfflineData;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Category;
import com.mellatro.entity.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Seeding the drawer's categories and subjects, read back as MainLeftFragment reads them. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {
	@Test
	public void seedsCategoriesWithTheirSubjects() {
		Context context = RuntimeEnvironment.getApplication();
		// The database name is built from this global, so it is set before any handler opens
		// quizworld.db.
		MyGlobal.end_name = "quizworld";
		// The second pass shows that seeding twice adds no duplicates: the counts must still be 4
		// and 38.
		for (int run = 0; run < 2; run++) {
			OfflineData.create_db_file(context);
			CategoryHandler categories = new CategoryHandler(context, MyGlobal.end_name + ".db", null, 1);
			SubjectHandler subjects = new SubjectHandler(context, MyGlobal.end_name + ".db", null, 1);
			List<Category> list = categories.getAll();
			assertEquals(4, list.size());
			assertEquals(38, subjects.getAll().size());
			String[][] expected = { { "Languages", "English", "Japanese" },
					{ "Standardized Tests", "AP Art", "GED" },
					{ "Professional & Careers", "ASVAB", "PMP" }, { "Others", "Bible", "USCIS" } };
			// Subjects per category in list order; 6 + 24 + 4 + 4 = 38, the total asserted above.
			int[] sizes = { 6, 24, 4, 4 };
			for (int i = 0; i < 4; i++) {
				Category category = list.get(i);
				// With a null order the rows come back in the handler's default order, which the
				// first and last names must match.
				List<Subject> children = subjects.getAllBy("CategoryID=?",
						new String[] { category.getCategoryID() + "" }, null);
				assertEquals(expected[i][0], category.getCategoryName());
				// Category types run 1 to 4 in list order.
				assertEquals(i + 1, category.getType());
				assertEquals(sizes[i], children.size());
				assertEquals(expected[i][1], children.get(0).getSubjectName());
				assertEquals(expected[i][2], children.get(children.size() - 1).getSubjectName());
			}
		}
	}
}
