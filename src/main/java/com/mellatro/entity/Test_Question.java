/*
 * Records one answered question within a test: which test and which question, the chosen choice,
 * whether it was correct, and an activity log string. The class has only the implicit no-argument
 * constructor, so its ints start at 0 and its strings at null.
 */
package com.mellatro.entity;

public class Test_Question {
    private int Test_Question_ID;

    public String getActivity_Log() {
        return Activity_Log;
    }

    public void setActivity_Log(String activity_Log) {
        Activity_Log = activity_Log;
    }

    private String Activity_Log;

    public int getTest_Question_ID() {
        return Test_Question_ID;
    }
    public void setTest_Question_ID(int test_Question_ID) {
        this.Test_Question_ID = test_Question_ID;
    }
    private int TestID;
    public int getTestID() {
        return TestID;
    }
    public void setTestID(int testID) {
        this.TestID = testID;
    }
    private String QuestionID;  //String
    public String getQuestionID() {
        return QuestionID;
    }
    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    private String ChoiceID;        //String

    public String getChoiceID() {
        return ChoiceID;
    }

    public void setChoiceID(String choiceID) {
        ChoiceID = choiceID;
    }

    /**
     * Kept as an int rather than a boolean; this class stores whatever value is set and never
     * reads it.
     */
    private int IsCorrect;

    public int getIsCorrect() {
        return IsCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        IsCorrect = isCorrect;
    }

}
