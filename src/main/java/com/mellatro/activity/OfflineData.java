/*
 * Recreates the offline database from scratch by deleting the file named MyGlobal.end_name +
 * ".db". It then builds fixed category and subject lists in memory and writes them through a
 * CategoryHandler and a SubjectHandler that both open that same file at version 1. MainActivity
 * calls it when the preference under its current PHIENBAN key is not yet set.
 */
package com.mellatro.activity;

import android.content.Context;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.CategoryHandler;
import com.mellatro.database.SubjectHandler;
import com.mellatro.entity.Category;
import com.mellatro.entity.Subject;

import java.util.ArrayList;

public class OfflineData {
	public static void create_db_file(Context context) {
		 
		
		// Any exception from the delete is swallowed, so the rebuild still goes ahead.
		try{
			context.deleteDatabase(MyGlobal.end_name+".db");
		}catch (Exception e) {
			
		}
	
		// Both counters are pre-incremented, so IDs start at 1 and subject IDs keep counting
		// across categories: Languages gets 1–6, Standardized Tests 7–30, Professional & Careers
		// 31–34 and Others 35–38.
		int CategoryID = 0, SubjectID = 0;

		CategoryHandler mCategoryHandler = new CategoryHandler(context,
				MyGlobal.end_name + ".db", null, 1);
		SubjectHandler mSubjectHandler = new SubjectHandler(context,
				MyGlobal.end_name+ ".db", null, 1);

		ArrayList<Category> list_categories = new ArrayList<Category>();
		ArrayList<Subject> list_subjects = new ArrayList<Subject>();

		// Each subject takes the CategoryID that is current when it is added, so a subject must be
		// added after its category and before the next category. The category's third argument is
		// a separate literal that here equals its ID.
		list_categories.add(new Category(++CategoryID, "Languages", 1));

		list_subjects.add(new Subject(++SubjectID, "English", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "French", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Russian", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "German", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Chinese", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Japanese", CategoryID));


		list_categories.add(new Category(++CategoryID, "Standardized Tests", 2));

		list_subjects.add(new Subject(++SubjectID, "AP Art", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "AP English", CategoryID));
	    list_subjects.add(new Subject(++SubjectID,
				"AP History and Social Science", CategoryID));
		list_subjects.add(new Subject(++SubjectID,
				"AP Math and Computer Science", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "AP Sciences", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "AP Psychology", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "AP Statistics", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "ACT", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "CLEP", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "PSAT", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "SAT", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "CFA", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "CPA", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "GMAT", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "GRE", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "LSAT", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "MCAT", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "USMLE", CategoryID));

		list_subjects.add(new Subject(++SubjectID, "SSAT", CategoryID));

		list_subjects.add(new Subject(++SubjectID, "TOEFL", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "TOEIC", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Driver Ed", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Driver Permit",
				CategoryID));
		list_subjects.add(new Subject(++SubjectID, "GED", CategoryID));

		list_categories.add(new Category(++CategoryID, "Professional & Careers", 3));

		list_subjects.add(new Subject(++SubjectID, "ASVAB", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "NCLEX", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "ComptiA", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "PMP", CategoryID));

		list_categories.add(new Category(++CategoryID, "Others", 4));

		list_subjects.add(new Subject(++SubjectID, "Bible", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Csharp", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "Java", CategoryID));
		list_subjects.add(new Subject(++SubjectID, "USCIS", CategoryID));

		// Nothing is written until both lists are complete, and categories are stored before
		// subjects.
		mCategoryHandler.addlist(list_categories);
		mSubjectHandler.addlist(list_subjects);

		
	}	
}
