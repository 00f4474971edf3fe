package com.mellatro.entity.quizendpoint.model;

/**
 * Model definition for Text, a long string sent as {"value": "..."}.
 */
@SuppressWarnings("javadoc")
public final class Text extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String value;
}
