/*
 * Bean for a subject and the CategoryID of the Category it belongs to.
 */
package com.mellatro.entity;

public class Subject {
    private int SubjectID;
    private String SubjectName;
    /**
     * Matches Category's CategoryID by value only; nothing here checks that such a category
     * exists.
     */
    private int CategoryID;

    /**
     * Leaves both ids at 0 and the name null until setters fill them.
     */
    public Subject() {
    }

    public Subject(int subjectID, String subjectName, int categoryID) {
        SubjectID = subjectID;
        SubjectName = subjectName;
        CategoryID = categoryID;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }
}
