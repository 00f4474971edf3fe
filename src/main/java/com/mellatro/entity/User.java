/*
 * Pairs a numeric user id with a name; the no-argument constructor leaves the id 0 and the name
 * null, while the other constructor sets both.
 */
package com.mellatro.entity;

public class User {
    private int UserID;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserName;

    public User(){}
    public User(int userID, String userName) {
        super();
        UserID = userID;
        UserName = userName;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

}
