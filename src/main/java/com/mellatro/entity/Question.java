/*
 * Holds one quiz question: ids for the question, its quiz and its pack, plus a name, a
 * description, a media value and a mark. The full constructor sets the mark to 0, while the empty
 * one leaves every string null.
 */
package com.mellatro.entity;

public class Question {

    private String QuestionID;

    public String getPackID() {
        return PackID;
    }

    public void setPackID(String packID) {
        PackID = packID;
    }

    private String PackID;
    private String QuestionName;
    private String Description;
    private String QuizID;
    private String Media;

    public int getMark() {
        return Mark;
    }

    public void setMark(int mark) {
        Mark = mark;
    }

    /**
     * A plain int, so a Question built by either constructor starts with a mark of 0.
     */
    private int Mark;
    public Question() {
    }
    /**
     * The arguments come in a different order from the fields: packID comes last, after media.
     */
    public Question(String questionID, String questionName, String description, String quizID, String media, String packID) {
        super();
        this.QuestionID = questionID;
        this.QuestionName = questionName;
        this.Description = description;
        this.QuizID = quizID;
        this.Media = media;
        this.Mark = 0;
        this.PackID = packID;

    }

    public String getQuizID() {
        return QuizID;
    }

    public void setQuizID(String quizeID) {
        this.QuizID = quizeID;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        this.QuestionID = questionID;
    }

    public String getQuestionName() {
        return QuestionName;
    }
    public void setQuestionName(String questionName) {
        this.QuestionName = questionName;
    }
    public String getDescription() {
        return Description;
    }
    public void setDescription(String description) {
        this.Description = description;
    }
    public String getMedia() {
        // This is the only getter that hides null: unset media reads as an empty string, so
        // callers can test its length without a null check.
        return this.Media != null ? this.Media : "";
    }
    public void setMedia(String media) {
        this.Media = media;
    }
}
