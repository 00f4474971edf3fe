/*
 * JSON model of the comment list response: the library fills items from the items array through
 * the @Key field.
 */
package com.mellatro.entity.commentendpoint.model;

/**
 * Model definition for CollectionResponseComment.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the commentendpoint.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseComment extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Comment> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Comment> getItems() {
    // null, not an empty list, when the response has no items key, so callers check before
    // iterating.
    return items;
  }

}
