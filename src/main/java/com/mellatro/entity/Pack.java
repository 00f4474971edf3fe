/*
 * Bean for one pack row: string id and text fields, a Type code and the number of items.
 */
package com.mellatro.entity;

/**
 * A quiz pack as stored in the Packs table. Type 9 makes each test one whole random quiz.
 */
public class Pack {
    private String ID;
    private String Name;
    private int Type;
    private String Description;
    private String More;
    private String AuthorName;
    private int NumberOfItems;
    private String Keyword;

    /**
     * All fields start null or 0; only the setters fill them.
     */
    public Pack() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMore() {
        return More;
    }

    public void setMore(String more) {
        More = more;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public int getNumberOfItems() {
        return NumberOfItems;
    }

    /**
     * Takes any Number, so an Integer, Long or Double from a query or parsed JSON fits; null
     * becomes 0, 12.7 becomes 12, and a Long beyond the int range wraps through intValue.
     */
    public void setNumberOfItems(Number numberOfItems) {
        NumberOfItems = numberOfItems == null ? 0 : numberOfItems.intValue();
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
