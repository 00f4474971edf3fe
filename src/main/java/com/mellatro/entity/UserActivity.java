/*
 * Records one user activity: its id, type, function name and a purpose code, start and end
 * date-times, a date and a time, plus three related slots for an item id, a number and a string.
 * The four-argument constructor fills only the type and the three related slots. It leaves the
 * timing fields null or 0 for the setters to fill. Nothing here checks the values or links them to
 * each other.
 */
package com.mellatro.entity;

public class UserActivity{
    private int ActivityID;
    private String Start_DateTime;
    private String Function_Name;

    public int getUse_For() {
        return Use_For;
    }

    public void setUse_For(int use_For) {
        Use_For = use_For;
    }

    private int Use_For;

    public String getFunction_Name() {
        return Function_Name;
    }

    public void setFunction_Name(String function_Name) {
        Function_Name = function_Name;
    }


    public String getStart_DateTime() {
        return Start_DateTime;
    }

    public void setStart_DateTime(String start_DateTime) {
        Start_DateTime = start_DateTime;
    }

    public String getEnd_DateTime() {
        return End_DateTime;
    }

    public void setEnd_DateTime(String end_DateTime) {
        End_DateTime = end_DateTime;
    }
    private String End_DateTime;

    private int Type;
    private String Date;
    /**
     * Time is an int while Date and the date-time fields are strings, so the two are stored in
     * different forms.
     */
    private int Time;


    /**
     * General-purpose slots; this class does not fix what they mean.
     */
    private String ItemId_Related;
    private int  Number_Related;
    private String String_Related;

    public UserActivity(){}

    /**
     * ActivityID is not set here and stays 0 until setActivityID is called.
     */
    public UserActivity(int type, String itemId_Related, int number_Related, String string_Related) {
        Type = type;
        ItemId_Related = itemId_Related;
        Number_Related = number_Related;
        String_Related = string_Related;
    }


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }


    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }

    public int getActivityID() {
        return ActivityID;
    }

    public void setActivityID(int activityID) {
        ActivityID = activityID;
    }

    public String getItemId_Related() {
        return ItemId_Related;
    }

    public void setItemId_Related(String itemId_Related) {
        ItemId_Related = itemId_Related;
    }

    public int getNumber_Related() {
        return Number_Related;
    }

    public void setNumber_Related(int number_Related) {
        Number_Related = number_Related;
    }

    public String getString_Related() {
        return String_Related;
    }

    public void setString_Related(String string_Related) {
        String_Related = string_Related;
    }


}
