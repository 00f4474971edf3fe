package com.mellatro.entity.highscoreendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for HighScore.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the highscoreendpoint.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class HighScore extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String appID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String date;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String key;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String packID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer score;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer score2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userName;

  /**
   * @return value or {@code null} for none
   */
  public String getAppID() {
    return appID;
  }

  /**
   * @param appID appID or {@code null} for none
   */
  public HighScore setAppID(String appID) {
    this.appID = appID;
    // Every setter returns this so calls can be chained, and passing null clears the field.
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDate() {
    return date;
  }

  /**
   * @param date date or {@code null} for none
   */
  public HighScore setDate(String date) {
    this.date = date;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getKey() {
    return key;
  }

  /**
   * @param key key or {@code null} for none
   */
  public HighScore setKey(String key) {
    this.key = key;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPackID() {
    return packID;
  }

  /**
   * @param packID packID or {@code null} for none
   */
  public HighScore setPackID(String packID) {
    this.packID = packID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getScore() {
    return score;
  }

  /**
   * @param score score or {@code null} for none
   */
  public HighScore setScore(Integer score) {
    // Score is an Integer rather than an int, so a score that was never set stays null and can be
    // told apart from a real score of zero.
    this.score = score;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getScore2() {
    return score2;
  }

  /**
   * @param score2 score2 or {@code null} for none
   */
  public HighScore setScore2(Integer score2) {
    this.score2 = score2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserID() {
    return userID;
  }

  /**
   * @param userID userID or {@code null} for none
   */
  public HighScore setUserID(String userID) {
    this.userID = userID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserName() {
    return userName;
  }

  /**
   * @param userName userName or {@code null} for none
   */
  public HighScore setUserName(String userName) {
    this.userName = userName;
    return this;
  }

  @Override
  public HighScore set(String fieldName, Object value) {
    // GenericJson.set writes a name declared with @Key into that field and any other name into the
    // map of unknown keys. The cast only narrows the return type so chained calls stay typed as
    // HighScore.
    return (HighScore) super.set(fieldName, value);
  }

  @Override
  public HighScore clone() {
    // The cast holds because super.clone returns an object of the runtime class, which is always
    // HighScore since the class is final.
    return (HighScore) super.clone();
  }

}
