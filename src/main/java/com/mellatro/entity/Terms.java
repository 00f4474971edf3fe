/*
 * Bean for one card: term, definition and an optional Image.
 */
package com.mellatro.entity;

/**
 * One card of a set; field names are the keys of the set JSON's terms.
 */
public class Terms {
    /**
     * An Integer rather than int, so a card without an id keeps null instead of 0.
     */
    private Integer id;
    private String term;
    private String definition;
    /**
     * Stays null for a card without a picture, so getImage can return null.
     */
    private Image image;

    public Terms() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
