/*
 * JSON model of the high score list response: the items array becomes a list of HighScore through
 * the @Key field.
 */
package com.mellatro.entity.highscoreendpoint.model;

/**
 * Model definition for CollectionResponseHighScore.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the highscoreendpoint.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseHighScore extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<HighScore> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<HighScore> getItems() {
    // null when the response has no items key, so check before iterating.
    return items;
  }
}
