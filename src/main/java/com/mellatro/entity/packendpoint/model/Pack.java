package com.mellatro.entity.packendpoint.model;

/**
 * Model definition for Pack.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over HTTP when working with the packendpoint.
 * </p>
 */
public final class Pack extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String authorID1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private java.lang.Long authorID2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String authorName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer categoryIDLevel1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer categoryIDLevel2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String categoryNameLevel1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String categoryNameLevel2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Text description1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Text description2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Text description3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String language1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer language2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String media1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String media2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String media3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer numberOfItems;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String packID1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String packID2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer packID3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer packID4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer status1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer status2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer status3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String tags;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer type1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer type2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer type3;

  /**
   * @return value or {@code null} for none
   */
  public String getAuthorID1() {
    // authorID1 is a String while authorID2 is a Long; the two are read and written independently,
    // and nothing here keeps them in step.
    return authorID1;
  }

  /**
   * @param authorID1 authorID1 or {@code null} for none
   */
  public Pack setAuthorID1(String authorID1) {
    this.authorID1 = authorID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Long getAuthorID2() {
    // Because of @JsonString on the field, authorID2 travels as a JSON string, e.g. "123" rather
    // than 123, but is still handed out here as a Long.
    return authorID2;
  }

  /**
   * @param authorID2 authorID2 or {@code null} for none
   */
  public Pack setAuthorID2(java.lang.Long authorID2) {
    // Null drops the key; a non-null value is written quoted, so a value like 9007199254740993
    // reaches the other side as exact digits and is not rounded as a JSON number would be.
    this.authorID2 = authorID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getAuthorName() {
    return authorName;
  }

  /**
   * @param authorName authorName or {@code null} for none
   */
  public Pack setAuthorName(String authorName) {
    this.authorName = authorName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getCategoryIDLevel1() {
    // categoryIDLevel1 and categoryNameLevel1 are separate fields; setting one never fills or
    // clears the other.
    return categoryIDLevel1;
  }

  /**
   * @param categoryIDLevel1 categoryIDLevel1 or {@code null} for none
   */
  public Pack setCategoryIDLevel1(Integer categoryIDLevel1) {
    this.categoryIDLevel1 = categoryIDLevel1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getCategoryIDLevel2() {
    return categoryIDLevel2;
  }

  /**
   * @param categoryIDLevel2 categoryIDLevel2 or {@code null} for none
   */
  public Pack setCategoryIDLevel2(Integer categoryIDLevel2) {
    this.categoryIDLevel2 = categoryIDLevel2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCategoryNameLevel1() {
    return categoryNameLevel1;
  }

  /**
   * @param categoryNameLevel1 categoryNameLevel1 or {@code null} for none
   */
  public Pack setCategoryNameLevel1(String categoryNameLevel1) {
    this.categoryNameLevel1 = categoryNameLevel1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCategoryNameLevel2() {
    return categoryNameLevel2;
  }

  /**
   * @param categoryNameLevel2 categoryNameLevel2 or {@code null} for none
   */
  public Pack setCategoryNameLevel2(String categoryNameLevel2) {
    this.categoryNameLevel2 = categoryNameLevel2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getDescription1() {
    // Text resolves to the Text model class in this package, not to String, so the three
    // description fields are nested JSON objects.
    return description1;
  }

  /**
   * @param description1 description1 or {@code null} for none
   */
  public Pack setDescription1(Text description1) {
    // Stored by reference; changing the Text afterwards changes what this Pack serializes.
    this.description1 = description1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getDescription2() {
    return description2;
  }

  /**
   * @param description2 description2 or {@code null} for none
   */
  public Pack setDescription2(Text description2) {
    this.description2 = description2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getDescription3() {
    return description3;
  }

  /**
   * @param description3 description3 or {@code null} for none
   */
  public Pack setDescription3(Text description3) {
    this.description3 = description3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Pack setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLanguage1() {
    // language1 is a String but language2 is an Integer, so the two cannot be swapped or compared
    // directly.
    return language1;
  }

  /**
   * @param language1 language1 or {@code null} for none
   */
  public Pack setLanguage1(String language1) {
    this.language1 = language1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLanguage2() {
    return language2;
  }

  /**
   * @param language2 language2 or {@code null} for none
   */
  public Pack setLanguage2(Integer language2) {
    this.language2 = language2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMedia1() {
    return media1;
  }

  /**
   * @param media1 media1 or {@code null} for none
   */
  public Pack setMedia1(String media1) {
    this.media1 = media1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMedia2() {
    return media2;
  }

  /**
   * @param media2 media2 or {@code null} for none
   */
  public Pack setMedia2(String media2) {
    this.media2 = media2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMedia3() {
    return media3;
  }

  /**
   * @param media3 media3 or {@code null} for none
   */
  public Pack setMedia3(String media3) {
    this.media3 = media3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public Pack setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getNumberOfItems() {
    // Null means the key was absent from the JSON and is kept distinct from 0; callers that unbox
    // must check for null first.
    return numberOfItems;
  }

  /**
   * @param numberOfItems numberOfItems or {@code null} for none
   */
  public Pack setNumberOfItems(Integer numberOfItems) {
    this.numberOfItems = numberOfItems;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPackID1() {
    // packID1 and packID2 are Strings while packID3 and packID4 are Integers; each maps to its own
    // JSON key of the same name.
    return packID1;
  }

  /**
   * @param packID1 packID1 or {@code null} for none
   */
  public Pack setPackID1(String packID1) {
    this.packID1 = packID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPackID2() {
    return packID2;
  }

  /**
   * @param packID2 packID2 or {@code null} for none
   */
  public Pack setPackID2(String packID2) {
    this.packID2 = packID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPackID3() {
    return packID3;
  }

  /**
   * @param packID3 packID3 or {@code null} for none
   */
  public Pack setPackID3(Integer packID3) {
    this.packID3 = packID3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPackID4() {
    return packID4;
  }

  /**
   * @param packID4 packID4 or {@code null} for none
   */
  public Pack setPackID4(Integer packID4) {
    this.packID4 = packID4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStatus1() {
    // Integer rather than int, so an absent status stays null instead of becoming 0.
    return status1;
  }

  /**
   * @param status1 status1 or {@code null} for none
   */
  public Pack setStatus1(Integer status1) {
    this.status1 = status1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStatus2() {
    return status2;
  }

  /**
   * @param status2 status2 or {@code null} for none
   */
  public Pack setStatus2(Integer status2) {
    this.status2 = status2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStatus3() {
    return status3;
  }

  /**
   * @param status3 status3 or {@code null} for none
   */
  public Pack setStatus3(Integer status3) {
    this.status3 = status3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTags() {
    // tags is a single String; this class does not split it into separate values.
    return tags;
  }

  /**
   * @param tags tags or {@code null} for none
   */
  public Pack setTags(String tags) {
    this.tags = tags;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getType1() {
    return type1;
  }

  /**
   * @param type1 type1 or {@code null} for none
   */
  public Pack setType1(Integer type1) {
    this.type1 = type1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getType2() {
    return type2;
  }

  /**
   * @param type2 type2 or {@code null} for none
   */
  public Pack setType2(Integer type2) {
    this.type2 = type2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getType3() {
    return type3;
  }

  /**
   * @param type3 type3 or {@code null} for none
   */
  public Pack setType3(Integer type3) {
    this.type3 = type3;
    return this;
  }

  @Override
  public Pack set(String fieldName, Object value) {
    // A name that matches a declared field sets that field; any other name is kept as an extra key
    // and is still written out. The cast holds because the superclass returns this.
    return (Pack) super.set(fieldName, value);
  }

  @Override
  public Pack clone() {
    // Shallow for the declared fields, so the list-free Text values are shared between the copy
    // and the original.
    return (Pack) super.clone();
  }

}
