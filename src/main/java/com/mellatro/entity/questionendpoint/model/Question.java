package com.mellatro.entity.questionendpoint.model;

/**
 * Model definition for Question.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the questionendpoint.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class Question extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String authorID1;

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
  private java.lang.String authorName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice10;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice5;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice6;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice7;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice8;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String choice9;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct10;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct5;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct6;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct7;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct8;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer correct9;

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
   * @see #getId()
   */
  @com.google.api.client.util.Key
  private java.lang.String id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String language1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer language2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer mark;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String media1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String media2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String media3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice10;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice5;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice6;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice7;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice8;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String mediaChoice9;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Text name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String packID1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String packID2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer packID3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer packID4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String questionID1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String questionID2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer questionID3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer questionID4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String quizID1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String quizID2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer quizID3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer quizID4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer status1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer status2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer status3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String tags;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer type1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer type2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer type3;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getAuthorID1() {
    // authorID1 is a String and authorID2 is a Long. They are stored independently, and nothing in
    // this class keeps them in step.
    return authorID1;
  }

  /**
   * @param authorID1 authorID1 or {@code null} for none
   */
  public Question setAuthorID1(java.lang.String authorID1) {
    // Passing null clears the field, and null fields are left out of the JSON that is written. No
    // validation happens here, so empty or blank strings are stored as given.
    this.authorID1 = authorID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Long getAuthorID2() {
    // authorID2 is marked @JsonString, so the Long travels as a quoted JSON string such as
    // "9007199254740993". As a bare number, that value would lose its last digit in a double-based
    // reader and come back as 9007199254740992, because doubles hold integers exactly only up to
    // 2^53.
    return authorID2;
  }

  /**
   * @param authorID2 authorID2 or {@code null} for none
   */
  public Question setAuthorID2(java.lang.Long authorID2) {
    // Keep the @JsonString marking if this field is renamed or retyped. Without it, the wire form
    // changes from a quoted string to a bare JSON number.
    this.authorID2 = authorID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getAuthorName() {
    return authorName;
  }

  /**
   * @param authorName authorName or {@code null} for none
   */
  public Question setAuthorName(java.lang.String authorName) {
    this.authorName = authorName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice1() {
    // choice1 through choice10 are ten separate fields with no array behind them. Code that walks
    // the choices must name each accessor in turn. Nothing here limits how many are set or
    // requires them to be filled in order.
    return choice1;
  }

  /**
   * @param choice1 choice1 or {@code null} for none
   */
  public Question setChoice1(java.lang.String choice1) {
    this.choice1 = choice1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice10() {
    // The members sort choice10 next to choice1 only by name. JSON object key order carries no
    // meaning, so reordering members does not change what the JSON means.
    return choice10;
  }

  /**
   * @param choice10 choice10 or {@code null} for none
   */
  public Question setChoice10(java.lang.String choice10) {
    this.choice10 = choice10;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice2() {
    return choice2;
  }

  /**
   * @param choice2 choice2 or {@code null} for none
   */
  public Question setChoice2(java.lang.String choice2) {
    this.choice2 = choice2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice3() {
    return choice3;
  }

  /**
   * @param choice3 choice3 or {@code null} for none
   */
  public Question setChoice3(java.lang.String choice3) {
    this.choice3 = choice3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice4() {
    return choice4;
  }

  /**
   * @param choice4 choice4 or {@code null} for none
   */
  public Question setChoice4(java.lang.String choice4) {
    this.choice4 = choice4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice5() {
    return choice5;
  }

  /**
   * @param choice5 choice5 or {@code null} for none
   */
  public Question setChoice5(java.lang.String choice5) {
    this.choice5 = choice5;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice6() {
    return choice6;
  }

  /**
   * @param choice6 choice6 or {@code null} for none
   */
  public Question setChoice6(java.lang.String choice6) {
    this.choice6 = choice6;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice7() {
    return choice7;
  }

  /**
   * @param choice7 choice7 or {@code null} for none
   */
  public Question setChoice7(java.lang.String choice7) {
    this.choice7 = choice7;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice8() {
    return choice8;
  }

  /**
   * @param choice8 choice8 or {@code null} for none
   */
  public Question setChoice8(java.lang.String choice8) {
    this.choice8 = choice8;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getChoice9() {
    return choice9;
  }

  /**
   * @param choice9 choice9 or {@code null} for none
   */
  public Question setChoice9(java.lang.String choice9) {
    this.choice9 = choice9;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect1() {
    // correct1 through correct10 are boxed Integers, so a key absent from the JSON stays null
    // instead of becoming 0. Unboxing one into an int without a null check throws
    // NullPointerException.
    return correct1;
  }

  /**
   * @param correct1 correct1 or {@code null} for none
   */
  public Question setCorrect1(java.lang.Integer correct1) {
    // The ten correct fields are separate from the ten choice fields. Setting one never touches,
    // checks or clears any other field.
    this.correct1 = correct1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect10() {
    return correct10;
  }

  /**
   * @param correct10 correct10 or {@code null} for none
   */
  public Question setCorrect10(java.lang.Integer correct10) {
    this.correct10 = correct10;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect2() {
    return correct2;
  }

  /**
   * @param correct2 correct2 or {@code null} for none
   */
  public Question setCorrect2(java.lang.Integer correct2) {
    this.correct2 = correct2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect3() {
    return correct3;
  }

  /**
   * @param correct3 correct3 or {@code null} for none
   */
  public Question setCorrect3(java.lang.Integer correct3) {
    this.correct3 = correct3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect4() {
    return correct4;
  }

  /**
   * @param correct4 correct4 or {@code null} for none
   */
  public Question setCorrect4(java.lang.Integer correct4) {
    this.correct4 = correct4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect5() {
    return correct5;
  }

  /**
   * @param correct5 correct5 or {@code null} for none
   */
  public Question setCorrect5(java.lang.Integer correct5) {
    this.correct5 = correct5;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect6() {
    return correct6;
  }

  /**
   * @param correct6 correct6 or {@code null} for none
   */
  public Question setCorrect6(java.lang.Integer correct6) {
    this.correct6 = correct6;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect7() {
    return correct7;
  }

  /**
   * @param correct7 correct7 or {@code null} for none
   */
  public Question setCorrect7(java.lang.Integer correct7) {
    this.correct7 = correct7;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect8() {
    return correct8;
  }

  /**
   * @param correct8 correct8 or {@code null} for none
   */
  public Question setCorrect8(java.lang.Integer correct8) {
    this.correct8 = correct8;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCorrect9() {
    return correct9;
  }

  /**
   * @param correct9 correct9 or {@code null} for none
   */
  public Question setCorrect9(java.lang.Integer correct9) {
    this.correct9 = correct9;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getDescription1() {
    // description1 through description3 and name are typed as Text, not String. Plain text has to
    // be wrapped in a Text before it can be passed to these setters.
    return description1;
  }

  /**
   * @param description1 description1 or {@code null} for none
   */
  public Question setDescription1(Text description1) {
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
  public Question setDescription2(Text description2) {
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
  public Question setDescription3(Text description3) {
    this.description3 = description3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getId() {
    // The id field has no initializer, so a Question built with new has a null id until one is set
    // or parsed in.
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Question setId(java.lang.String id) {
    // The Java field name is the JSON key, so id is read from and written to the key "id".
    // Renaming the field changes the key.
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getLanguage1() {
    // language1 is a String and language2 an Integer. Setting one leaves the other unchanged.
    return language1;
  }

  /**
   * @param language1 language1 or {@code null} for none
   */
  public Question setLanguage1(java.lang.String language1) {
    this.language1 = language1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLanguage2() {
    return language2;
  }

  /**
   * @param language2 language2 or {@code null} for none
   */
  public Question setLanguage2(java.lang.Integer language2) {
    this.language2 = language2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getMark() {
    // mark is a boxed Integer, so an absent key reads as null, not 0. Unboxing it needs a null
    // check.
    return mark;
  }

  /**
   * @param mark mark or {@code null} for none
   */
  public Question setMark(java.lang.Integer mark) {
    this.mark = mark;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMedia1() {
    // media1 through media3 are plain strings. This class does not check their form or their
    // length.
    return media1;
  }

  /**
   * @param media1 media1 or {@code null} for none
   */
  public Question setMedia1(java.lang.String media1) {
    this.media1 = media1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMedia2() {
    return media2;
  }

  /**
   * @param media2 media2 or {@code null} for none
   */
  public Question setMedia2(java.lang.String media2) {
    this.media2 = media2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMedia3() {
    return media3;
  }

  /**
   * @param media3 media3 or {@code null} for none
   */
  public Question setMedia3(java.lang.String media3) {
    this.media3 = media3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice1() {
    // mediaChoice1 through mediaChoice10 are ten independent strings. Nothing here ties any of
    // them to the choice field with the same number or requires both to be set.
    return mediaChoice1;
  }

  /**
   * @param mediaChoice1 mediaChoice1 or {@code null} for none
   */
  public Question setMediaChoice1(java.lang.String mediaChoice1) {
    this.mediaChoice1 = mediaChoice1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice10() {
    return mediaChoice10;
  }

  /**
   * @param mediaChoice10 mediaChoice10 or {@code null} for none
   */
  public Question setMediaChoice10(java.lang.String mediaChoice10) {
    this.mediaChoice10 = mediaChoice10;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice2() {
    return mediaChoice2;
  }

  /**
   * @param mediaChoice2 mediaChoice2 or {@code null} for none
   */
  public Question setMediaChoice2(java.lang.String mediaChoice2) {
    this.mediaChoice2 = mediaChoice2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice3() {
    return mediaChoice3;
  }

  /**
   * @param mediaChoice3 mediaChoice3 or {@code null} for none
   */
  public Question setMediaChoice3(java.lang.String mediaChoice3) {
    this.mediaChoice3 = mediaChoice3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice4() {
    return mediaChoice4;
  }

  /**
   * @param mediaChoice4 mediaChoice4 or {@code null} for none
   */
  public Question setMediaChoice4(java.lang.String mediaChoice4) {
    this.mediaChoice4 = mediaChoice4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice5() {
    return mediaChoice5;
  }

  /**
   * @param mediaChoice5 mediaChoice5 or {@code null} for none
   */
  public Question setMediaChoice5(java.lang.String mediaChoice5) {
    this.mediaChoice5 = mediaChoice5;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice6() {
    return mediaChoice6;
  }

  /**
   * @param mediaChoice6 mediaChoice6 or {@code null} for none
   */
  public Question setMediaChoice6(java.lang.String mediaChoice6) {
    this.mediaChoice6 = mediaChoice6;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice7() {
    return mediaChoice7;
  }

  /**
   * @param mediaChoice7 mediaChoice7 or {@code null} for none
   */
  public Question setMediaChoice7(java.lang.String mediaChoice7) {
    this.mediaChoice7 = mediaChoice7;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice8() {
    return mediaChoice8;
  }

  /**
   * @param mediaChoice8 mediaChoice8 or {@code null} for none
   */
  public Question setMediaChoice8(java.lang.String mediaChoice8) {
    this.mediaChoice8 = mediaChoice8;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMediaChoice9() {
    return mediaChoice9;
  }

  /**
   * @param mediaChoice9 mediaChoice9 or {@code null} for none
   */
  public Question setMediaChoice9(java.lang.String mediaChoice9) {
    this.mediaChoice9 = mediaChoice9;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public Question setName(Text name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPackID1() {
    // packID1 and packID2 hold strings, while packID3 and packID4 hold Integers. A JSON value for
    // either Integer field is read into an Integer, whose range is -2147483648 to 2147483647.
    return packID1;
  }

  /**
   * @param packID1 packID1 or {@code null} for none
   */
  public Question setPackID1(java.lang.String packID1) {
    this.packID1 = packID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPackID2() {
    return packID2;
  }

  /**
   * @param packID2 packID2 or {@code null} for none
   */
  public Question setPackID2(java.lang.String packID2) {
    this.packID2 = packID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getPackID3() {
    return packID3;
  }

  /**
   * @param packID3 packID3 or {@code null} for none
   */
  public Question setPackID3(java.lang.Integer packID3) {
    this.packID3 = packID3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getPackID4() {
    return packID4;
  }

  /**
   * @param packID4 packID4 or {@code null} for none
   */
  public Question setPackID4(java.lang.Integer packID4) {
    this.packID4 = packID4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getQuestionID1() {
    // questionID1 and questionID2 are strings and questionID3 and questionID4 are Integers. Each
    // of the four is stored and serialized on its own.
    return questionID1;
  }

  /**
   * @param questionID1 questionID1 or {@code null} for none
   */
  public Question setQuestionID1(java.lang.String questionID1) {
    this.questionID1 = questionID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getQuestionID2() {
    return questionID2;
  }

  /**
   * @param questionID2 questionID2 or {@code null} for none
   */
  public Question setQuestionID2(java.lang.String questionID2) {
    this.questionID2 = questionID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getQuestionID3() {
    return questionID3;
  }

  /**
   * @param questionID3 questionID3 or {@code null} for none
   */
  public Question setQuestionID3(java.lang.Integer questionID3) {
    this.questionID3 = questionID3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getQuestionID4() {
    return questionID4;
  }

  /**
   * @param questionID4 questionID4 or {@code null} for none
   */
  public Question setQuestionID4(java.lang.Integer questionID4) {
    this.questionID4 = questionID4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getQuizID1() {
    // quizID1 and quizID2 are strings and quizID3 and quizID4 are Integers. As with the other
    // numbered ID groups, nothing here keeps the four consistent.
    return quizID1;
  }

  /**
   * @param quizID1 quizID1 or {@code null} for none
   */
  public Question setQuizID1(java.lang.String quizID1) {
    this.quizID1 = quizID1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getQuizID2() {
    return quizID2;
  }

  /**
   * @param quizID2 quizID2 or {@code null} for none
   */
  public Question setQuizID2(java.lang.String quizID2) {
    this.quizID2 = quizID2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getQuizID3() {
    return quizID3;
  }

  /**
   * @param quizID3 quizID3 or {@code null} for none
   */
  public Question setQuizID3(java.lang.Integer quizID3) {
    this.quizID3 = quizID3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getQuizID4() {
    return quizID4;
  }

  /**
   * @param quizID4 quizID4 or {@code null} for none
   */
  public Question setQuizID4(java.lang.Integer quizID4) {
    this.quizID4 = quizID4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getStatus1() {
    // status1 through status3 are boxed Integers that stay null when their key is absent. Code
    // comparing them with == against an int unboxes them and throws on null.
    return status1;
  }

  /**
   * @param status1 status1 or {@code null} for none
   */
  public Question setStatus1(java.lang.Integer status1) {
    this.status1 = status1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getStatus2() {
    return status2;
  }

  /**
   * @param status2 status2 or {@code null} for none
   */
  public Question setStatus2(java.lang.Integer status2) {
    this.status2 = status2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getStatus3() {
    return status3;
  }

  /**
   * @param status3 status3 or {@code null} for none
   */
  public Question setStatus3(java.lang.Integer status3) {
    this.status3 = status3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getTags() {
    // tags is one String. Any list structure inside it is the caller's concern, since this class
    // neither splits it nor validates it.
    return tags;
  }

  /**
   * @param tags tags or {@code null} for none
   */
  public Question setTags(java.lang.String tags) {
    this.tags = tags;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getType1() {
    // type1 through type3 are boxed Integers with no range check. Any int value, including
    // negative ones, is stored and sent as given.
    return type1;
  }

  /**
   * @param type1 type1 or {@code null} for none
   */
  public Question setType1(java.lang.Integer type1) {
    this.type1 = type1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getType2() {
    return type2;
  }

  /**
   * @param type2 type2 or {@code null} for none
   */
  public Question setType2(java.lang.Integer type2) {
    this.type2 = type2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getType3() {
    return type3;
  }

  /**
   * @param type3 type3 or {@code null} for none
   */
  public Question setType3(java.lang.Integer type3) {
    this.type3 = type3;
    return this;
  }

  @Override
  public Question set(String fieldName, Object value) {
    // Narrows the return type so chained calls keep this class. A name matching a declared field
    // sets that field. Any other name is kept as an extra JSON key instead of being rejected.
    return (Question) super.set(fieldName, value);
  }

  @Override
  public Question clone() {
    // The cast holds because the inherited clone keeps the runtime class. Calling clone on a
    // Question therefore never yields a different type.
    return (Question) super.clone();
  }
}
