/*
 * Java model of the user record that the userendpoint client reads and writes as JSON. Each @Key
 * field maps to the JSON key with the same name, and GenericJson keeps any other keys that arrive,
 * so they are not lost when the object is sent back. Every field may be null, which means the key
 * is absent or unset. Every setter returns the same object, so a record can be built in one
 * chained expression.
 */
package com.mellatro.entity.userendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for User.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the userendpoint.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class User extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String about;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String liveIn;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long score;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userDeviceInformation;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userName;

  /**
   * @return value or {@code null} for none
   */
  public String getAbout() {
    return about;
  }

  /**
   * @param about about or {@code null} for none
   */
  public User setAbout(String about) {
    this.about = about;
    // Returning this allows chaining, e.g. new User().setId(id).setUserName(name).setScore(0L).
    return this;
  }

  /**
   * @param country country or {@code null} for none
   */
  public User setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public User setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLiveIn() {
    return liveIn;
  }

  /**
   * @param liveIn liveIn or {@code null} for none
   */
  public User setLiveIn(String liveIn) {
    this.liveIn = liveIn;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getScore() {
    return score;
  }

  /**
   * @param score score or {@code null} for none
   */
  public User setScore(Long score) {
    // Because of @JsonString the long travels as a JSON string, so a score of 42 is written as
    // "42", and that string is parsed back into a Long on read.
    this.score = score;
    return this;
  }

  /**
   * @param userDeviceInformation userDeviceInformation or {@code null} for none
   */
  public User setUserDeviceInformation(String userDeviceInformation) {
    this.userDeviceInformation = userDeviceInformation;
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
  public User setUserName(String userName) {
    this.userName = userName;
    return this;
  }

}
