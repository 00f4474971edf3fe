/*
 * Plain holder of a category's id, name and Type, filled through the full constructor or the
 * setters.
 */
package com.mellatro.entity;

public class Category {
    private int CategoryID;
    private String CategoryName;
    private int Type;

    /**
     * Leaves CategoryID and Type at 0 and the name null until setters fill them.
     */
    public Category() {
    }

    public Category(int categoryID, String categoryName, int type) {
        CategoryID = categoryID;
        CategoryName = categoryName;
        Type = type;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
