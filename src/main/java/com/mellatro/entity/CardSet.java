/*
 * Holds one card set as a mutable bean: metadata such as title, creator, languages, counts and
 * timestamps, the list of terms, plus two fields the app adds, a mark counter and a public list of
 * display cards. Every accessor reads or writes its field directly with no checks or copying, so
 * any list handed in or out is shared with the caller. Fields use snake_case names, and boolean
 * getters use the get prefix rather than is.
 */
package com.mellatro.entity;

import com.mellatro.entity_display.MTerms;

import java.util.List;

public class CardSet {
    private String created_by;
    /**
     * Dates are kept as Number, so the caller picks the numeric type when reading, for example
     * longValue(); this class fixes no unit.
     */
    private Number created_date;
    private Creator creator;
    private String description;
    private String editable;
    private boolean has_access;
    private boolean has_discussion;
    private boolean has_images;
    private Integer id;
    private String lang_definitions;
    private String lang_terms;
    private Number modified_date;
    /**
     * Raw List: no element type is declared, so callers must cast the items themselves.
     */
    private List subjects;
    private Number term_count;
    /**
     * Declared as List<Terms>, but its accessors take and return a raw List, so setTerms stores
     * whatever list is passed without checking its elements.
     */
    private List<Terms> terms;
    private String title;
    private String url;
    private String visibility;
    /**
     * Starts at 0 and changes only through setMark; nothing else in this class reads it.
     */
    private int mark = 0;
    /**
     * Public and never assigned by this class, so it stays null until a caller sets it directly.
     */
    public List<MTerms> list_card;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getCreated_by() {
        return this.created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public Number getCreated_date() {
        return this.created_date;
    }

    public void setCreated_date(Number created_date) {
        this.created_date = created_date;
    }

    public Creator getCreator() {
        return this.creator;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEditable() {
        return this.editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public boolean getHas_access() {
        return this.has_access;
    }

    public void setHas_access(boolean has_access) {
        this.has_access = has_access;
    }

    public boolean getHas_discussion() {
        return this.has_discussion;
    }

    public void setHas_discussion(boolean has_discussion) {
        this.has_discussion = has_discussion;
    }

    public boolean getHas_images() {
        return this.has_images;
    }

    public void setHas_images(boolean has_images) {
        this.has_images = has_images;
    }

    /**
     * Integer rather than int, so an unset id reads as null, and unboxing it to int throws
     * NullPointerException.
     */
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLang_definitions() {
        return this.lang_definitions;
    }

    public void setLang_definitions(String lang_definitions) {
        this.lang_definitions = lang_definitions;
    }

    public String getLang_terms() {
        return this.lang_terms;
    }

    public void setLang_terms(String lang_terms) {
        this.lang_terms = lang_terms;
    }

    public Number getModified_date() {
        return this.modified_date;
    }

    public void setModified_date(Number modified_date) {
        this.modified_date = modified_date;
    }

    public List getSubjects() {
        return this.subjects;
    }

    public void setSubjects(List subjects) {
        this.subjects = subjects;
    }

    public Number getTerm_count() {
        return this.term_count;
    }

    public void setTerm_count(Number term_count) {
        this.term_count = term_count;
    }

    public List getTerms() {
        return this.terms;
    }

    public void setTerms(List terms) {
        this.terms = terms;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
