package com.mellatro.entity.packendpoint.model;

/**
 * Model definition for CollectionResponsePack.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over HTTP when working with the packendpoint.
 * </p>
 */
public final class CollectionResponsePack extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Pack> items;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Pack> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponsePack setItems(java.util.List<Pack> items) {
    // The list is stored as given, not copied, so later changes by the caller show up in this
    // response.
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
  public CollectionResponsePack setNextPageToken(String nextPageToken) {
    // Null leaves the key out of the JSON; returns this so setters can be chained.
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public CollectionResponsePack set(String fieldName, Object value) {
    // The cast holds because GenericJson.set returns this; an unknown name is kept as an extra
    // JSON key.
    return (CollectionResponsePack) super.set(fieldName, value);
  }

  @Override
  public CollectionResponsePack clone() {
    // The cast holds because clone keeps the runtime class.
    return (CollectionResponsePack) super.clone();
  }

}
