/*
 * Bean for one quiz: string ids tying it to its pack, plus name, creation date text, description,
 * media, author and Noq.
 */
package com.mellatro.entity;

public class Quiz {
    private String QuizID;
    private String QuizName;
    private String PackID;
    /**
     * Kept as text; nothing here parses or checks the date.
     */
    private String Createdate;
    private String Description;
    private String Media;
    private String AuthorName;
    /**
     * Stays 0 unless setNoq is called, since no constructor sets it.
     */
    private int Noq;

    public Quiz() {
    }

    /**
     * Takes the name before the id, unlike the field order, and leaves Createdate, Media and Noq
     * unset; swapping the first two String arguments still compiles.
     */
    public Quiz(String quizName, String quizID, String description, String packID, String authorName) {
        QuizName = quizName;
        QuizID = quizID;
        Description = description;
        PackID = packID;
        AuthorName = authorName;
    }

    public String getQuizID() {
        return QuizID;
    }

    public void setQuizID(String quizID) {
        QuizID = quizID;
    }

    public String getQuizName() {
        return QuizName;
    }

    public void setQuizName(String quizName) {
        QuizName = quizName;
    }

    public String getPackID() {
        return PackID;
    }

    public void setPackID(String packID) {
        PackID = packID;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMedia() {
        return Media;
    }

    public void setMedia(String media) {
        Media = media;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public int getNoq() {
        return Noq;
    }

    public void setNoq(int noq) {
        Noq = noq;
    }
}
