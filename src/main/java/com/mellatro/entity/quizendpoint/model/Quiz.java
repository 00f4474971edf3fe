package com.mellatro.entity.quizendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for Quiz.
 */
public final class Quiz extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String authorID1;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long authorID2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String authorName;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Text description1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Text description2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Text description3;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String language1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer language2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String media1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String media2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String media3;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String packID1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String packID2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer packID3;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer packID4;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String quizID1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String quizID2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer quizID3;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer quizID4;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer status1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer status2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer status3;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String tags;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer type1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer type2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer type3;

  /**
   * @return value or {@code null} for none
   */
  public String getAuthorID1() {
    // Getters return the stored reference; a field never set, or absent from the received JSON,
    // reads as null.
    return authorID1;
  }

  /**
   * @param authorID1 authorID1 or {@code null} for none
   */
  public Quiz setAuthorID1(String authorID1) {
    // Setters return this so calls chain, e.g. new Quiz().setName(n).setTags(t). Passing null
    // leaves the key out of the serialized JSON.
    this.authorID1 = authorID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getAuthorID2() {
    // authorID2 carries @JsonString, so it travels as a quoted string such as "123" and is parsed
    // back to Long. This keeps 64-bit values exact for JSON readers that hold numbers as doubles,
    // which lose precision above 2^53.
    return authorID2;
  }

  /**
   * @param authorID2 authorID2 or {@code null} for none
   */
  public Quiz setAuthorID2(Long authorID2) {
    // A Long stored here is written as a JSON string, not a number. Every other numeric field of
    // this class is written as a plain JSON number.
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
  public Quiz setAuthorName(String authorName) {
    this.authorName = authorName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getDescription1() {
    // Unlike name and tags, the three description fields are typed as Text from this package, so a
    // String cannot be assigned to them.
    return description1;
  }

  /**
   * @param description1 description1 or {@code null} for none
   */
  public Quiz setDescription1(Text description1) {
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
  public Quiz setDescription2(Text description2) {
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
  public Quiz setDescription3(Text description3) {
    this.description3 = description3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    // id is its own String key. Nothing in this class keeps it in step with the quizID fields.
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Quiz setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLanguage1() {
    return language1;
  }

  /**
   * @param language1 language1 or {@code null} for none
   */
  public Quiz setLanguage1(String language1) {
    this.language1 = language1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLanguage2() {
    // language1 and language2 are separate keys, one String and one Integer; setting one never
    // changes the other.
    return language2;
  }

  /**
   * @param language2 language2 or {@code null} for none
   */
  public Quiz setLanguage2(Integer language2) {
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
  public Quiz setMedia1(String media1) {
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
  public Quiz setMedia2(String media2) {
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
  public Quiz setMedia3(String media3) {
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
  public Quiz setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPackID1() {
    return packID1;
  }

  /**
   * @param packID1 packID1 or {@code null} for none
   */
  public Quiz setPackID1(String packID1) {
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
  public Quiz setPackID2(String packID2) {
    this.packID2 = packID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPackID3() {
    // packID1 and packID2 are Strings, while packID3 and packID4 are Integers. Each is its own
    // JSON key, set or null on its own.
    return packID3;
  }

  /**
   * @param packID3 packID3 or {@code null} for none
   */
  public Quiz setPackID3(Integer packID3) {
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
  public Quiz setPackID4(Integer packID4) {
    this.packID4 = packID4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getQuizID1() {
    return quizID1;
  }

  /**
   * @param quizID1 quizID1 or {@code null} for none
   */
  public Quiz setQuizID1(String quizID1) {
    this.quizID1 = quizID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getQuizID2() {
    return quizID2;
  }

  /**
   * @param quizID2 quizID2 or {@code null} for none
   */
  public Quiz setQuizID2(String quizID2) {
    this.quizID2 = quizID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getQuizID3() {
    // quizID3 and quizID4 are Integers, while quizID1 and quizID2 are Strings; each is filled
    // independently.
    return quizID3;
  }

  /**
   * @param quizID3 quizID3 or {@code null} for none
   */
  public Quiz setQuizID3(Integer quizID3) {
    this.quizID3 = quizID3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getQuizID4() {
    return quizID4;
  }

  /**
   * @param quizID4 quizID4 or {@code null} for none
   */
  public Quiz setQuizID4(Integer quizID4) {
    this.quizID4 = quizID4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStatus1() {
    // This is a boxed Integer, not an int. An absent status reads as null, so unboxing it into an
    // int throws NullPointerException.
    return status1;
  }

  /**
   * @param status1 status1 or {@code null} for none
   */
  public Quiz setStatus1(Integer status1) {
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
  public Quiz setStatus2(Integer status2) {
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
  public Quiz setStatus3(Integer status3) {
    this.status3 = status3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTags() {
    // tags is held as one String; this class never splits it.
    return tags;
  }

  /**
   * @param tags tags or {@code null} for none
   */
  public Quiz setTags(String tags) {
    this.tags = tags;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getType1() {
    // The type fields are boxed too, so check them for null before unboxing.
    return type1;
  }

  /**
   * @param type1 type1 or {@code null} for none
   */
  public Quiz setType1(Integer type1) {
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
  public Quiz setType2(Integer type2) {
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
  public Quiz setType3(Integer type3) {
    this.type3 = type3;
    return this;
  }

  @Override
  public Quiz set(String fieldName, Object value) {
    return (Quiz) super.set(fieldName, value);
  }

  @Override
  public Quiz clone() {
    // The cast holds because GenericJson.clone produces an instance of the runtime class.
    return (Quiz) super.clone();
  }

}
