package com.mellatro.entity.packendpoint.model;

/**
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over HTTP when working with the packendpoint.
 * </p>
 */
public final class PackCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Pack> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Pack> getItems() {
    // Unlike CollectionResponsePack, this type has no nextPageToken, so it never carries a token
    // for a further page.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public PackCollection setItems(java.util.List<Pack> items) {
    this.items = items;
    return this;
  }

  @Override
  public PackCollection set(String fieldName, Object value) {
    // The cast holds because the superclass set returns this.
    return (PackCollection) super.set(fieldName, value);
  }

  @Override
  public PackCollection clone() {
    return (PackCollection) super.clone();
  }

}
