/*
 * JSON model of one comment record; each @Key field maps to the JSON property of the same name,
 * and every setter returns this so a new comment can be built in one chain. appID, date and kind
 * have setters but no getters here, so they are written but not read back through this class.
 */
package com.mellatro.entity.commentendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for Comment: a comment (kind 0) or a user hint (kind 1) on a question.
 * The list call filters like the high scores do, e.g. "QuestionID=='q1' && Kind==0".
 */
@SuppressWarnings("javadoc")
public final class Comment extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String appID;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Text content;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String date;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer kind;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String questionID;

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
   * @param appID appID or {@code null} for none
   */
  public Comment setAppID(String appID) {
    this.appID = appID;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Text getContent() {
    return content;
  }

  /**
   * @param content content or {@code null} for none
   */
  public Comment setContent(Text content) {
    this.content = content;
    return this;
  }

  /**
   * @param date date or {@code null} for none
   */
  public Comment setDate(String date) {
    this.date = date;
    return this;
  }

  /**
   * @param kind kind or {@code null} for none
   */
  public Comment setKind(Integer kind) {
    // An Integer, so leaving it null omits kind from the JSON instead of sending 0.
    this.kind = kind;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getQuestionID() {
    return questionID;
  }

  /**
   * @param questionID questionID or {@code null} for none
   */
  public Comment setQuestionID(String questionID) {
    this.questionID = questionID;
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
  public Comment setUserID(String userID) {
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
  public Comment setUserName(String userName) {
    this.userName = userName;
    return this;
  }
}
