/*
 * Reads and writes the Questions table of the app's SQLite database and builds question lists for
 * quizzes, tests and a newsfeed. Most methods take the database from the inherited helper, run one
 * query, map each cursor row into a Question, MQuestion, Quiz or Test_Question, then close the
 * cursor and the database. The pack-level pickers first collect question ID strings, using
 * getQuizIDbyPackID, getRatio and direct queries, and then load each ID through getMQuestionByID,
 * which calls getQuizByID to attach the quiz description. The answer-history queries join
 * Questions with Test_Question and Test to rank questions by how recently or how often they were
 * answered wrong. Most methods are synchronized on the handler, so nested calls re-enter the same
 * lock while other threads wait.
 */
package com.mellatro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Question;
import com.mellatro.entity.Quiz;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity_display.MQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionHandler extends DataBaseHandler implements IdatabaseMethod {

    public QuestionHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Inserts every question inside one transaction. The transaction is marked successful only
     * after the loop ends, so an exception part-way makes endTransaction roll the whole batch
     * back. SQLiteDatabase.insert returns -1 for a rejected row instead of throwing, so such a row
     * is skipped and the rest still commit. Mark is always stored as 0, whatever the object holds.
     */
    public synchronized void addlist(ArrayList<Question> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            for (Question object : list) {
                ContentValues values = new ContentValues();
                values.put("QuestionID", object.getQuestionID());
                values.put("QuestionName", object.getQuestionName());
                values.put("Description", object.getDescription());
                values.put("QuizID", object.getQuizID());
                values.put("Media", object.getMedia());
                values.put("PackID", object.getPackID());
                values.put("Mark", 0);
                db.insert("Questions", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Writes every column except QuestionID, which only selects the row. Unlike addlist, the
     * object's own Mark is kept, so this is the path that sets or clears a mark on one question.
     */
    public synchronized void update(Question object) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("QuestionName", object.getQuestionName());
        values.put("Description", object.getDescription());
        values.put("QuizID", object.getQuizID());
        values.put("Media", object.getMedia());
        values.put("PackID", object.getPackID());
        values.put("Mark", object.getMark());
        db.update("Questions", values, "QuestionID = ?", new String[]{String.valueOf(object.getQuestionID())});
        db.close();
    }

    /**
     * A null where clause makes the update touch every row, setting Mark back to 0 for all
     * questions.
     */
    public synchronized void resetAllMark() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("Mark", 0);
        db.update("Questions", args, null, null);
        db.close();
    }

    /**
     * Returns the logged activity text of the newest answers to one question, highest TestID
     * first. Rows whose IsCorrect is -1 are left out. For example, a limit of 3 yields at most the
     * three rows with the largest TestID. Only Activity_Log is filled on each Test_Question.
     */
    public synchronized List<Test_Question> getRecentAnswers(String QuestionID, int limit) {
        List<Test_Question> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String MY_QUERY = "SELECT a.Test_Question_Activity" +
                " FROM Test_Question a INNER JOIN Questions b on a.QuestionID=b.QuestionID INNER JOIN Test c on a.TestID=c.TestID" +
                " WHERE IsCorrect!=-1  and b.QuestionID=? order by c.TestID desc limit " + limit;
        Cursor cursor = db.rawQuery(MY_QUERY, new String[]{String.valueOf(QuestionID)});

        if (cursor.moveToFirst()) {
            do {
                Test_Question object = new Test_Question();
                object.setActivity_Log(cursor.getString(0));
                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Lists unmarked questions (Mark = 0) that have at least one attempt whose IsCorrect is
     * neither -1 nor 1. GROUP BY gives one row per question, sorted by TestID descending. limit
     * and offset page through the result: limit 10 and offset 20 return the third page of ten.
     * Each item gets status 1 and its quiz description.
     */
    public synchronized List<MQuestion> getByWrongRecently_Question_forNewsfeed(int limit, int offset) {
        List<MQuestion> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String MY_QUERY = "SELECT a.QuestionID,QuestionName,Description,Media,b.Mark,QuizID,PackID" +
                " FROM Test_Question a INNER JOIN Questions b on a.QuestionID=b.QuestionID INNER JOIN Test c on a.TestID=c.TestID" +
                " WHERE IsCorrect!=-1 and IsCorrect!=1 and b.Mark=0" +
                " GROUP BY a.QuestionID order by c.TestID"
                + " desc limit " + limit + " OFFSET " + offset;

        Cursor cursor = db.rawQuery(MY_QUERY, null);

        if (cursor.moveToFirst()) {
            do {
                MQuestion object = new MQuestion();
                object.setQuestionID(cursor.getString(0));
                object.setQuestionName(cursor.getString(1));
                object.setDescription(cursor.getString(2));
                object.setMedia(cursor.getString(3));
                // status 1 tags these items as coming from the recently-wrong list;
                // getByWrongManyTimes_Question_forNewsfeed uses 2.
                object.status = 1;
                object.setMark(Integer.parseInt(cursor.getString(4)));
                // getQuizByID runs its own query and closes the database while this cursor is
                // still being read.
                Quiz quiz = getQuizByID(cursor.getString(5));
                object.setQuizDescription(quiz.getDescription());
                object.setPackID(cursor.getString(6));
                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Ranks unmarked questions by their share of correct attempts, lowest first. IsCorrect = -1
     * rows are excluded. HAVING keeps a question only when SUM(IsCorrect) is below its attempt
     * count. For example, with IsCorrect stored as 0 or 1, four attempts with one correct give 1 <
     * 4 and a ratio of 0.25, which sorts ahead of a question at 0.5. Multiplying by 1.0 forces
     * real division, so ratios don't truncate to 0.
     */
    public synchronized List<MQuestion> getByWrongManyTimes_Question_forNewsfeed(int limit, int offset) {
        List<MQuestion> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String MY_QUERY = "SELECT a.QuestionID,QuestionName,Description,Media,b.Mark,QuizID,PackID" +
                ", SUM(IsCorrect),COUNT(a.QuestionID)" +
                " FROM Test_Question a INNER JOIN Questions b on a.QuestionID=b.QuestionID" +
                " WHERE IsCorrect!=-1 and b.Mark=0" +
                " GROUP BY a.QuestionID HAVING SUM(IsCorrect)<COUNT(a.QuestionID)" +
                " Order by SUM(IsCorrect)*1.0/COUNT(a.QuestionID) asc"
                + " limit " + limit + " OFFSET " + offset;


        Cursor cursor = db.rawQuery(MY_QUERY, null);

        if (cursor.moveToFirst()) {
            do {
                MQuestion object = new MQuestion();
                object.setQuestionID(cursor.getString(0));
                object.setQuestionName(cursor.getString(1));
                object.setDescription(cursor.getString(2));
                object.setMedia(cursor.getString(3));
                object.status = 2;
                object.setMark(Integer.parseInt(cursor.getString(4)));
                Quiz quiz = getQuizByID(cursor.getString(5));
                object.setQuizDescription(quiz.getDescription());
                object.setPackID(cursor.getString(6));
                // Columns 7 and 8 carry SUM(IsCorrect) and the attempt count, stored as
                // done_correct and done.
                object.done_correct = cursor.getInt(7);
                object.done = cursor.getInt(8);
                list.add(object);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Runs a caller-built query on Questions. Only five columns are read, so PackID and Mark stay
     * unset on the returned objects.
     */
    @Override
    public synchronized List<Question> getAllBy(String selection, String[] selectionArgs, String orderBy) {
        List<Question> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "QuizID", "Media"}, selection, selectionArgs, null, null, orderBy);
        if (cursor.moveToFirst()) {
            do {
                Question object = new Question();
                object.setQuestionID(cursor.getString(0));
                object.setQuestionName(cursor.getString(1));
                object.setDescription(cursor.getString(2));
                object.setQuizID(cursor.getString(3));
                object.setMedia(cursor.getString(4));
                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Sizes the array from getCount before reading, so every row fits. IDs are parsed with
     * Integer.parseInt, so each QuestionID value must be numeric text.
     */
    public synchronized int[] getBytoArrayID(String selection, String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, selection, selectionArgs, null, null, orderBy);
        int[] questionIDs = new int[cursor.getCount()];

        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                questionIDs[i] = Integer.parseInt(cursor.getString(0));
                i++;
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return questionIDs;
    }

    /**
     * Picks up to NumberofQuestions random IDs from one quiz. The LIMIT is appended to the ORDER
     * BY text. Math.min sizes the array to the rows actually returned: a quiz with 4 questions
     * asked for 10 yields an array of 4.
     */
    public synchronized int[] getByRandom_Question_toArrayID(String QuizID, int NumberofQuestions) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuizID=?", new String[]{"" + QuizID}, null, null, "RANDOM() LIMIT " + NumberofQuestions);

        int[] questionIDs = new int[Math.min(NumberofQuestions, cursor.getCount())];

        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                questionIDs[i] = Integer.parseInt(cursor.getString(0));
                i++;
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return questionIDs;
    }

    /**
     * No ORDER BY is given, so the IDs come back in whatever order SQLite returns them.
     */
    public synchronized ArrayList<String> getQuizIDbyPackID(String PackID) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> list_ID = new ArrayList<>();

        Cursor cursor = db.query("Quizzes", new String[]{"QuizID"}, "PackID=?", new String[]{"" + PackID}, null, null, null);


        if (cursor.moveToFirst()) {
            do {
                list_ID.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list_ID;
    }

    /**
     * Returns the fraction of a pack's questions that belong to quizzes not named "Single". For
     * example, 30 such questions out of 40 in the pack gives 0.75. Both counts come from getCount
     * on full SELECT * joins.
     */
    public synchronized float getRatio(String PackID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String MY_QUERY = "SELECT * FROM Questions a INNER JOIN Quizzes b ON a.QuizID=b.QuizID WHERE b.PackID=? and b.QuizName<>? ";

        Cursor cursor = db.rawQuery(MY_QUERY, new String[]{PackID, "Single"});
        int multi_question_number = cursor.getCount();
        cursor.close();

        MY_QUERY = "SELECT * FROM Questions a INNER JOIN Quizzes b ON a.QuizID=b.QuizID WHERE b.PackID=?";
        cursor = db.rawQuery(MY_QUERY, new String[]{String.valueOf(PackID)});
        int question_number = cursor.getCount();
        cursor.close();
        db.close();

        return (float) multi_question_number / question_number;
    }

    /**
     * Random sample of questions under a caller-supplied where clause. RANDOM() LIMIT rides in the
     * order-by argument. Unlike the wrong-answer lists, status is left unset.
     */
    public synchronized List<MQuestion> getByRandom_Question_forNewsfeed(String selection, String[] selectionArgs, int NumberofQuestions) {
        List<MQuestion> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "Mark", "QuizID", "PackID"}, selection, selectionArgs, null, null, "RANDOM() LIMIT " + NumberofQuestions);
        if (cursor.moveToFirst()) {
            do {

                MQuestion object = new MQuestion();
                object.setQuestionID(cursor.getString(0));
                object.setQuestionName(cursor.getString(1));
                object.setDescription(cursor.getString(2));
                object.setMedia(cursor.getString(3));
                object.setMark(Integer.parseInt(cursor.getString(4)));
                Quiz quiz = getQuizByID(cursor.getString(5));
                object.setQuizDescription(quiz.getDescription());
                object.setPackID(cursor.getString(6));
                list.add(object);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Builds a mixed set of question IDs for one pack. It treats the first quiz ID returned by
     * getQuizIDbyPackID as the single-answer quiz and shuffles the remaining quizzes. Multi-quiz
     * questions are taken in proportion to getRatio, and the remaining slots are filled from the
     * single quiz. Each ID is then loaded as a full MQuestion.
     */
    public synchronized ArrayList<MQuestion> getByRandom_Question_Complex(String PackID, int NumberofQuestions) {

        ArrayList<String> list_ID = getQuizIDbyPackID(PackID);

        /******** take the Single quiz out and shuffle the rest ****************/
        String Single_quizID = list_ID.get(0);
        // Removing the single quiz before shuffling keeps it out of the multi-question loop below.
        list_ID.remove(0);
        Collections.shuffle(list_ID);
        /***************************************************************************/

        float ratio = getRatio(PackID);

        // Casting truncates, so 10 questions at ratio 0.75 gives 7 multi-quiz questions.
        int number_multi_question = (int) (NumberofQuestions * ratio);
        SQLiteDatabase db = this.getReadableDatabase();


        int i = 0;
        ArrayList<String> list_questionID = new ArrayList<>();

        /*********** get multi choice questions  ***************/
        if (number_multi_question != 0)
            do {
                // Each pass adds every question of the next shuffled quiz, capped at
                // NumberofQuestions in total, not at number_multi_question. So a first quiz of 9
                // questions with a target of 7 adds 9, and the outer loop then stops.
                Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuizID=?", new String[]{"" + list_ID.get(i)}, null, null, null);

                if (cursor.moveToFirst()) {
                    do {
                        list_questionID.add(cursor.getString(0));
                    } while (cursor.moveToNext() && list_questionID.size() < NumberofQuestions);
                }
                cursor.close();
                i++;
            } while ((list_questionID.size() < number_multi_question) && i < list_ID.size());


        /* the remaining slots are filled with single questions */
        int number_single_question = NumberofQuestions - list_questionID.size();


        // x is 1 with probability 1 minus ratio. In that case each single question is inserted at
        // index 0, so the singles lead the list; otherwise they are appended after the multi-quiz
        // questions.
        double k = Math.random();
        // single questions go first or last at random
        int x = (k > ratio) ? 1 : 0;
        // When the multi-quiz loop already filled all NumberofQuestions slots,
        // number_single_question is 0 and no single questions are added.
        if (number_single_question > 0) {
            Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuizID=?", new String[]{Single_quizID}, null, null, "RANDOM() LIMIT " + number_single_question);

            if (cursor.moveToFirst()) {
                do {
                    if (x == 1) list_questionID.add(0, cursor.getString(0));
                    else list_questionID.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The database is closed before the per-ID loads, because each getMQuestionByID call opens
        // and closes it on its own.
        db.close();


        ArrayList<MQuestion> list_Mquestion = new ArrayList<>();

        /*********** get  questions - note here there's questionID not quizID ***************/
        for (String QuestionID : list_questionID) {
            // One query per ID, plus one more inside it for the quiz description.
            list_Mquestion.add(getMQuestionByID(QuestionID));

        }

        return list_Mquestion;
    }

    /**
     * Shuffles the pack's quiz IDs and uses the first, which picks one quiz at random; the single
     * quiz can also be chosen. All of that quiz's questions are returned in database order. The
     * pack must have at least one quiz, or get(0) throws IndexOutOfBoundsException.
     */
    public synchronized ArrayList<MQuestion> getAllQuestion_in_OneQuiz(String PackID) {
        /*********** take all MQuiz in one pack ***************/
        ArrayList<String> list_ID = getQuizIDbyPackID(PackID);

        Collections.shuffle(list_ID);


        String r = list_ID.get(0);
        SQLiteDatabase db = this.getReadableDatabase();


        ArrayList<String> list_questionID = new ArrayList<>();

        /*********** get one random MQuiz ***************/
        Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuizID=?", new String[]{"" + r}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                list_questionID.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        ArrayList<MQuestion> list_Mquestion = new ArrayList<>();

        /*********** get  questions - note here there's questionID not quizID ***************/
        for (String QuestionID : list_questionID) {
            list_Mquestion.add(getMQuestionByID(QuestionID));

        }

        return list_Mquestion;
    }

    /**
     * Gathers every question of every quiz in the pack, quiz by quiz. The do-while reads
     * list_ID.get(0) before checking the size, so the pack must list at least one quiz.
     */
    public synchronized ArrayList<MQuestion> getAllQuestionByPackID(String PackID) {
        ArrayList<String> list_ID = getQuizIDbyPackID(PackID);

        SQLiteDatabase db = this.getReadableDatabase();


        int i = 0;
        ArrayList<String> list_questionID = new ArrayList<>();

        /*********** collect questions of every MQuiz in the pack ***************/
        do {
            Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuizID=?", new String[]{"" + list_ID.get(i)}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list_questionID.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            i++;
        } while (i < list_ID.size());

        db.close();

        ArrayList<MQuestion> list_Mquestion = new ArrayList<>();

        /*********** get  questions - note here there's questionID not quizID ***************/
        for (String QuestionID : list_questionID) {
            list_Mquestion.add(getMQuestionByID(QuestionID));

        }

        return list_Mquestion;
    }

    /**
     * Loads one question with its quiz description. The result of moveToFirst is not checked, so
     * the ID must match a row before the getString calls run. Mark is read as text and parsed to
     * an int.
     */
    public synchronized MQuestion getMQuestionByID(String ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "QuizID", "PackID", "Mark"}, "QuestionID=?", new String[]{"" + ID}, null, null, null);
        cursor.moveToFirst();
        MQuestion object = new MQuestion();
        object.setQuestionID(cursor.getString(0));
        object.setQuestionName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        object.setQuizID(cursor.getString(4));
        object.setPackID(cursor.getString(5));
        object.setMark(Integer.parseInt(cursor.getString(6)));

        Quiz quiz = getQuizByID(cursor.getString(4));
        object.setQuizDescription(quiz.getDescription());
        cursor.close();
        db.close();
        return object;
    }

    /**
     * RANDOM() ordering returns the quiz's question IDs in a new random order on each call; the
     * list is then copied into a plain array.
     */
    public synchronized String[] getAllQuestionByQuizID(String QuizID) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuizID=?", new String[]{"" + QuizID}, null, null, "RANDOM()");
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        String[] questionIDs = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            questionIDs[i] = list.get(i);
        }
        db.close();
        return questionIDs;
    }

    /**
     * Both bounds are inclusive: from 5 and to 8 returns whichever IDs among 5, 6, 7 and 8 exist.
     * The bounds are bound as string arguments.
     */
    public synchronized int[] getGetQuestionFrom_To(int from, int to) {

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<Integer> list = new ArrayList<>();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID"}, "QuestionID>=? and QuestionID<=?", new String[]{"" + from, "" + to}, null, null, "");
        if (cursor.moveToFirst()) {
            do {
                list.add(Integer.parseInt(cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        int[] questionIDs = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            questionIDs[i] = list.get(i);
        }
        db.close();
        return questionIDs;
    }

    /**
     * Same lookup as getMQuestionByID, but returns a plain Question with no quiz description, so
     * only one query runs.
     */
    public synchronized Question getByID(String ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "QuizID", "PackID", "Mark"}, "QuestionID=?", new String[]{"" + ID}, null, null, null);
        cursor.moveToFirst();
        Question object = new Question();
        object.setQuestionID(cursor.getString(0));
        object.setQuestionName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        object.setQuizID(cursor.getString(4));
        object.setPackID(cursor.getString(5));
        object.setMark(Integer.parseInt(cursor.getString(6)));
        cursor.close();
        db.close();
        return object;
    }

    /**
     * Matches with LIKE "%" + ID, so any QuestionID ending in those digits qualifies. For example,
     * ID 7 matches "7", "17" or "107", and only the first row the cursor returns is used.
     */
    public synchronized MQuestion getByID_Import(int ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "QuizID", "PackID", "Mark"}, "QuestionID LIKE ?", new String[]{"%" + ID}, null, null, null);
        cursor.moveToFirst();
        MQuestion object = new MQuestion();
        object.setQuestionID(cursor.getString(0));
        object.setQuestionName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        object.setQuizID(cursor.getString(4));
        object.setPackID(cursor.getString(5));
        object.setMark(Integer.parseInt(cursor.getString(6)));
        cursor.close();
        db.close();
        return object;
    }

    /**
     * The row for the ID must exist, because moveToFirst is not checked before the columns are
     * read.
     */
    public synchronized Quiz getQuizByID(String ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Quizzes", new String[]{"QuizID", "QuizName", "Description", "Media"}, "QuizID=?", new String[]{"" + ID}, null, null, null);
        cursor.moveToFirst();
        Quiz object = new Quiz();
        object.setQuizID(cursor.getString(0));
        object.setQuizName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        cursor.close();
        db.close();
        return object;
    }

    /**
     * In admin mode the ID is matched as a substring with LIKE "%ID%" and the first hit is used.
     * Otherwise only an exact QuestionID match is accepted.
     */
    public synchronized MQuestion getQuestion_WithQuiz_ByID(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        if (MyGlobal.admin_mode)
            cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "Mark", "QuizID", "PackID"}, "QuestionID LIKE ?", new String[]{"%" + ID + "%"}, null, null, null);
        else
            cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "Mark", "QuizID", "PackID"}, "QuestionID=?", new String[]{ID}, null, null, null);
        cursor.moveToFirst();
        MQuestion object = new MQuestion();
        object.setQuestionID(cursor.getString(0));
        object.setQuestionName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        object.setMark(Integer.parseInt(cursor.getString(4)));
        Quiz quiz = getQuizByID(cursor.getString(5));
        object.setQuizDescription(quiz.getDescription());
        object.setPackID(cursor.getString(6));
        cursor.close();
        db.close();
        return object;
    }

    /**
     * Exact-match variant of getQuestion_WithQuiz_ByID that ignores admin mode, for use while
     * taking a test.
     */
    public synchronized MQuestion getQuestion_WithQuiz_ByID_for_test(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        cursor = db.query("Questions", new String[]{"QuestionID", "QuestionName", "Description", "Media", "Mark", "QuizID", "PackID"}, "QuestionID=?", new String[]{ID}, null, null, null);
        cursor.moveToFirst();
        MQuestion object = new MQuestion();
        object.setQuestionID(cursor.getString(0));
        object.setQuestionName(cursor.getString(1));
        object.setDescription(cursor.getString(2));
        object.setMedia(cursor.getString(3));
        object.setMark(Integer.parseInt(cursor.getString(4)));
        Quiz quiz = getQuizByID(cursor.getString(5));
        object.setQuizDescription(quiz.getDescription());
        object.setPackID(cursor.getString(6));
        cursor.close();
        db.close();
        return object;
    }

    /**
     * Counts the rows by reading every QuestionID. A null or empty cursor yields 0.
     */
    public int getNumberOfQuestions() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.query("Questions", new String[]{"QuestionID"}, null, null, null, null, null);
        int count = !(c == null || c.getCount() == 0) ? c.getCount() : 0;
        if (c != null)
            c.close();
        return count;
    }

    /**
     * Removes all questions tagged with the pack; Quizzes rows are left in place.
     */
    public synchronized void deletebyPackID(String PackID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Questions", "PackID = ?", new String[]{PackID});
        db.close();
    }

    /**
     * Deletes every row of Questions through the IdatabaseMethod contract.
     */
    @Override
    public synchronized void DeleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Questions", null, null);
    }
}
