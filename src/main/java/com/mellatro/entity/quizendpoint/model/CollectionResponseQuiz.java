package com.mellatro.entity.quizendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseQuiz.
 */
public final class CollectionResponseQuiz extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<Quiz> items;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<Quiz> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseQuiz setItems(List<Quiz> items) {
    // Setters return this so calls can be chained; a null list or token leaves the key out of the
    // serialized JSON.
    this.items = items;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public CollectionResponseQuiz setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  /**
   * Narrows the return type so chained calls keep CollectionResponseQuiz; the cast holds because
   * GenericJson.set returns this.
   */
  @Override
  public CollectionResponseQuiz set(String fieldName, Object value) {
    return (CollectionResponseQuiz) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseQuiz clone() {
    // The cast holds because the clone has the same runtime class as this object.
    return (CollectionResponseQuiz) super.clone();
  }

}
