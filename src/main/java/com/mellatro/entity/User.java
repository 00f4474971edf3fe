package com.mellatro.entity;

public class User {
    private int UserID;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String categoryName) {
        UserName = categoryName;
    }

    private String UserName;

    public User(){}
    /**
     * Stores the id and name as given. The no-argument constructor leaves them at 0 and null.
     */
    public User(int categoryID, String categoryName) {
        super();
        UserID = categoryID;
        UserName = categoryName;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int categoryID) {
        UserID = categoryID;
    }

}
