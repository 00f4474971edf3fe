/*
 * Defines the shared SQLite schema: table and column names as public constants, plus onCreate,
 * which builds eleven tables. CategoryHandler, ChoiceHandler and PackHandler extend this class, so
 * they take their query names and the table creation from it. When SQLiteOpenHelper first creates
 * the database file, onCreate builds the whole schema, whichever handler opened it. Several column
 * names are reused across tables, for example PackID in Packs, Quizzes, Questions and Choices.
 */
package com.mellatro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Abstract, so it is used only through subclasses, which add the per-table reads and writes.
 */
public abstract class DataBaseHandler extends SQLiteOpenHelper {
    /**
     * Subjects table and its columns; each subject also stores a CategoryID.
     */
    public static final String TABLE_SUBJECT_NAME = "Subjects";
    public static final String SUBJECT_ID = "SubjectID";
    public static final String SUBJECT_NAME = "SubjectName";

    public static final String CATEGORY_ID = "CategoryID";
    public static final String CATEGORY_NAME = "CategoryName";
    public static final String CATEGORY_TYPE = "CategoryType";
    
    /**
     * Pack columns. Description and Author are also used in other tables.
     */
    public static final String PACK_ID = "PackID";
    public static final String PACK_NAME = "PackName";
    public static final String PACK_TYPE = "PackType";
    public static final String DESCRIPTION = "Description";
    public static final String AUTHOR = "Author";
    public static final String MORE = "More";
    public static final String PACK_KEYWORD= "PackKeyword";

    /**
     * Quiz columns. QuizID is also stored in Questions to link a question to its quiz.
     */
    public static final String QUIZ_ID = "QuizID";
    public static final String QUIZ_NAME = "QuizName";
    public static final String CREATE_DATE = "CreateDate";

    public static final String MEDIA = "Media";
    /**
     * QUIZ_NOQ and TEST_NOQ both name the column Noq, each in its own table.
     */
    public static final String QUIZ_NOQ = "Noq";

    public static final String QUESTION_ID = "QuestionID";
    public static final String QUESTION_NAME = "QuestionName";

    public static final String CHOICE_ID = "ChoiceID";
    public static final String CHOICE_NAME = "ChoiceName";
    /**
     * IsCorrect is a column both of Choices and of Test_Question.
     */
    public static final String CHOICE_ISCORRECT = "IsCorrect";

    /**
     * Test columns. The pack and quiz references use a Test_ prefix, so in the Test table they are
     * Test_PackID and Test_QuizID, not PackID and QuizID.
     */
    public static final String TEST_ID = "TestID";
    public static final String TEST_STARTTIME = "StartTime";
    public static final String TEST_ENDTIME = "EndTime";
    public static final String TEST_SCORE = "Score";
    public static final String TEST_NOQ = "Noq";
    public static final String TEST_ACTIVITY = "Test_Activity";
    public static final String TEST_UPDATE_STATUS = "Test_Update_Status";
    public static final String TEST_PACK_ID = "Test_PackID";
    public static final String TEST_QUIZ_ID = "Test_QuizID";
    public static final String TEST_MODE = "Test_Mode";

    /**
     * Test_Question has its own key and reuses TestID, QuestionID, ChoiceID and IsCorrect to
     * record per-question results.
     */
    public static final String TESTQUESTION_ID = "Test_Question_ID";
    public static final String TESTQUESTION_ACTIVITY = "Test_Question_Activity";

    public static final String TIME = "Time";
    public static final String DATE = "Date";

    /**
     * Every table built in onCreate includes a Mark INTEGER column.
     */
    public static final String MARK = "Mark";

    public static final String TAG = "tags";

    /*
     * ---sets helper variable---
     */
    public static final String SETS_ID = "SetsID";
    /**
     * Sets columns. SETS_TERMS_COUNT is also a column of Packs, where PackHandler stores a pack's
     * item count.
     */
    public static final String SETS_TITLE= "SetTitle";
    public static final String SETS_KEYWORD = "SetKeyword";
    public static final String SETS_DESCRIPTION= "SetsDescription";
    public static final String SETS_CREATED_BY= "SetsCreatedBy";
    public static final String SETS_TERMS_COUNT= "SetsTermsCount";
    public static final String SETS_URL= "SetsUrl";
    public static final String SETS_HAS_IMAGE= "SetsHasImage";
    public static final String SETS_LANG_TERMS="SetsLangTerms";
    public static final String SETS_LANG_DEF="SetLangDefinitions";
    
    
    
    /**
     * Card columns. Each card points to its set through SetsID, and an image carries integer width
     * and height.
     */
    public static final String CARD_ID="CardID";
    public static final String CARD_TERM="CardTerm";
    public static final String CARD_DEFINITION="CardDefinition";
    public static final String CARD_IMAGE="CardImage";
    public static final String CARD_IMAGE_WIDTH="CardWidth";
    public static final String CARD_IMAGE_HEIGHT="CardHeight";
    /**
     * Activity columns: a type, a related item ID, a number and a string.
     */
    public static final String ACTIVITY_ID="ActivityID";
    public static final String ACTIVITY_NUMBER_RELATED="Number_Related";
    public static final String ACTIVITY_STRING_RELATED="String_Related";
    public static final String ACTIVITY_ITEMID_RELATED="ItemId_Related";
    public static final String ACTIVITY_TYPE="ActivityType";
  
    /**
     * Table names that the handlers pass to query, insert, update and delete.
     */
    public static final String TABLE_CATEGORY_NAME = "Categories";
    public static final String TABLE_PACK_NAME = "Packs";
    public static final String TABLE_QUIZ_NAME = "Quizzes";
    public static final String TABLE_QUESTION_NAME = "Questions";
    public static final String TABLE_CHOICE_NAME = "Choices";
    public static final String TABLE_TEST_NAME = "Test";
    public static final String TABLE_TESTQUESTION_NAME = "Test_Question";
    public static final String TABLE_SETS_NAME="Sets";
	public static final String TABLE_CARD_NAME ="Cards";
    public static final String TABLE_ACTIVITY_NAME ="Activities";
  

    /**
     * Passes name, factory and version to SQLiteOpenHelper. The file is opened later by
     * getReadableDatabase or getWritableDatabase, not here.
     */
    public DataBaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        

        // SQLiteOpenHelper calls onCreate inside a transaction when it creates the database file.
        // Each statement uses if not exists, so a table that already exists is left alone. Keys
        // declared TEXT store whole numbers as text, so CategoryID 7 is kept as "7".
        String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_CATEGORY_NAME 
                + "("
                + CATEGORY_ID+" TEXT PRIMARY KEY," 
                + CATEGORY_NAME+" TEXT," 
                + CATEGORY_TYPE + " TEXT,"
                + MARK + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
        
        // PackType is declared TEXT, so readers parse it back into an int. SetsTermsCount holds
        // the pack's item count.
        CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_PACK_NAME + "("
                + PACK_ID+" TEXT PRIMARY KEY," 
                + PACK_NAME+" TEXT," 
                + PACK_TYPE + " TEXT,"

                + DESCRIPTION + " TEXT,"

                + MORE + " TEXT,"
                + AUTHOR + " TEXT,"
                + SETS_TERMS_COUNT + " INTEGER,"
                + MARK + " INTEGER,"
                +PACK_KEYWORD+" TEXT" + ")";
        db.execSQL(CREATE_TABLE);


        // A quiz belongs to a pack through PackID. Noq is an integer column.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_QUIZ_NAME + "("
                + QUIZ_ID+" TEXT PRIMARY KEY," 
                + QUIZ_NAME + " TEXT,"
                + PACK_ID + " TEXT,"
                + CREATE_DATE + " TEXT,"
                + DESCRIPTION+ " TEXT,"
                + MEDIA + " TEXT,"
                + AUTHOR + " TEXT,"
                + QUIZ_NOQ+ " INTEGER,"
                + MARK + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);

        // A question is linked to its quiz by QuizID and to its pack by PackID.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_QUESTION_NAME + "("
                + QUESTION_ID + " TEXT PRIMARY KEY,"
                + QUESTION_NAME + " TEXT,"
                + DESCRIPTION+ " TEXT,"
                + QUIZ_ID + " TEXT,"
                + MEDIA + " TEXT,"
                + MARK + " INTEGER,"
                + PACK_ID + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);

        // A choice is linked to its question by QuestionID. Its PackID lets a whole pack's choices
        // be deleted in one statement.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_CHOICE_NAME + "("
                + CHOICE_ID + " TEXT PRIMARY KEY,"
                + CHOICE_NAME + " TEXT,"
                + DESCRIPTION + " TEXT,"
                + CHOICE_ISCORRECT + " INTEGER,"
                + QUESTION_ID + " TEXT,"
                + PACK_ID + " TEXT,"
                + MARK + " INTEGER" + ")";

        db.execSQL(CREATE_TABLE);

        // In SQLite an INTEGER PRIMARY KEY aliases the rowid, so an insert without TestID gets the
        // next number. Higher TestIDs are therefore newer rows, which is what getRecentTakingPacks
        // orders by.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_TEST_NAME + "("
                + TEST_ID + " INTEGER PRIMARY KEY,"
                + TEST_STARTTIME + " TEXT,"
                + TEST_ENDTIME + " TEXT,"
                + TEST_SCORE + " INTEGER,"
                + TEST_NOQ + " INTEGER,"
                + TEST_ACTIVITY + " TEXT,"
                + TEST_UPDATE_STATUS + " INTEGER,"
                + TEST_PACK_ID + " TEXT,"
                + TEST_QUIZ_ID + " TEXT,"
                + TEST_MODE + " INTEGER,"
                + MARK + " INTEGER" + ")";

        db.execSQL(CREATE_TABLE);
        
        // Test_Question_ID is also an INTEGER PRIMARY KEY and is assigned the same way. TestID
        // links each row to its test.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_TESTQUESTION_NAME + "("
                + TESTQUESTION_ID + " INTEGER PRIMARY KEY,"
                + TEST_ID + " INTEGER,"
                + QUESTION_ID + " TEXT,"
                + CHOICE_ID + " INTEGER,"
                + CHOICE_ISCORRECT + " INTEGER,"
                + TESTQUESTION_ACTIVITY + " TEXT,"
                + MARK + " INTEGER" + ")";

        db.execSQL(CREATE_TABLE);
        
        // A subject is grouped under a category through CategoryID.
        CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_SUBJECT_NAME
                + "(" + SUBJECT_ID+" TEXT PRIMARY KEY,"
                + CATEGORY_ID + " TEXT,"
                + SUBJECT_NAME + " TEXT,"
                + MARK + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
        
        
        // Sets keyed by a text SetsID. SetsHasImage and SetsTermsCount are integers.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_SETS_NAME + "("
                + SETS_ID + " TEXT PRIMARY KEY,"
                + SETS_KEYWORD+" TEXT,"
                + SETS_DESCRIPTION + " TEXT,"
                + SETS_TITLE + " TEXT,"
                + SETS_CREATED_BY + " TEXT,"
                + SETS_TERMS_COUNT + " INTEGER,"
                + SETS_URL + " TEXT,"
                 + SETS_HAS_IMAGE + " INTEGER,"
                 +SETS_LANG_TERMS +" TEXT,"
                 +SETS_LANG_DEF+" TEXT,"
                + MARK + " INTEGER" + ")";
              
        db.execSQL(CREATE_TABLE);
        // Cards keyed by a text CardID. SetsID ties each card to a set, and image width and height
        // are integers.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_CARD_NAME + "("
                + CARD_ID + " TEXT PRIMARY KEY,"
                + SETS_ID + " INTEGER,"
                + CARD_TERM + " TEXT,"
                 + CARD_DEFINITION + " TEXT,"
                 + CARD_IMAGE + " TEXT,"                
                + MARK + " INTEGER," 
                + CARD_IMAGE_WIDTH +" INTEGER," 
                + CARD_IMAGE_HEIGHT+" INTEGER" + ")";
              
        db.execSQL(CREATE_TABLE);
        // ActivityID is an INTEGER PRIMARY KEY and is assigned automatically. Date is stored as
        // TEXT and Time as INTEGER.
        CREATE_TABLE = "CREATE TABLE if not exists "
                + TABLE_ACTIVITY_NAME + "("
                + ACTIVITY_ID + " INTEGER PRIMARY KEY,"
                + ACTIVITY_TYPE + " INTEGER,"
                + ACTIVITY_ITEMID_RELATED + " TEXT,"
                + ACTIVITY_NUMBER_RELATED + " INTEGER,"
                 + ACTIVITY_STRING_RELATED + " TEXT,"                 
                + DATE + " TEXT," 
                + TIME + " INTEGER," 
                + MARK + " INTEGER" + ")";
        
      
              
        db.execSQL(CREATE_TABLE);
    }

    // Updating database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
