package com.mellatro.entity.questionendpoint.model;

/**
 * Model definition for CollectionResponseQuestion.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the questionendpoint.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseQuestion extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Question> items;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Question> getItems() {
    // A response without an items key leaves this null rather than an empty list, so callers must
    // check for null before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseQuestion setItems(java.util.List<Question> items) {
    // The list is stored as passed, with no copy, so later changes the caller makes to it show up
    // when this object is serialized.
    this.items = items;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public CollectionResponseQuestion setNextPageToken(java.lang.String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponseQuestion set(String fieldName, Object value) {
    // Narrows the return type so chained calls keep this class. The cast holds because the
    // inherited set returns this same object.
    return (CollectionResponseQuestion) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseQuestion clone() {
    // The cast holds because the inherited clone keeps the runtime class.
    return (CollectionResponseQuestion) super.clone();
  }
}
