/*
 * Holds one test run: the quiz and pack it draws on, the number of questions, start and end times
 * as strings, the score, mode and update status, and a public list of per-question results. The
 * four-argument constructor sets only the start time, pack, question count and quiz. Everything
 * else stays 0 or null until it is set.
 */
package com.mellatro.entity;

import java.util.ArrayList;

public class Test {
    private String Test_Activity;
    private String StartTime;

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        UpdateStatus = updateStatus;
    }

    private int Noq;
    private int Score;
    private String EndTime;

    /**
     * Public and not created here, so it is null until a caller assigns a list.
     */
    public ArrayList<Test_Question> list_test_question;

    public int getTestMode() {
        return TestMode;
    }

    public void setTestMode(int testMode) {
        TestMode = testMode;
    }

    private int UpdateStatus;
    /**
     * Both default to 0, and this class gives no meaning to any value.
     */
    private int TestMode;

    public String getQuizID() {
        return QuizID;
    }

    public void setQuizID(String quizID) {

        QuizID = quizID;
    }

    private String QuizID;

    public String getTest_Activity() {
        return Test_Activity;
    }

    public void setTest_Activity(String test_Activity) {
        Test_Activity = test_Activity;
    }

    private String PackID;
    private int TestId;

    public Test() {
    }

    public String getStartTime() {
        return StartTime;
    }

    /**
     * TestId is not set here and stays 0, so a test built this way has no id until setTestId is
     * called.
     */
    public Test(String startTime, String packID, int noq, String quizID) {
        StartTime = startTime;
        PackID = packID;
        QuizID = quizID;
        Noq = noq;
    }

    public int getNoq() {
        return Noq;
    }

    public void setNoq(int noq) {
        Noq = noq;
    }

    public String getPackID() {
        return PackID;
    }

    public void setPackID(String packID) {
        PackID = packID;
    }

    public int getTestId() {
        return TestId;
    }

    public void setTestId(int testId) {
        TestId = testId;
    }

    public void setStartTime(String startTime) {

        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getScore() {
        return Score;
    }
    public void setScore(int score) {
        Score = score;
    }

}
