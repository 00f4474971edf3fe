/*
 * Base for requests to the comment endpoint that carries the standard query parameters every call
 * can take. The client library reads the @Key fields and sends each non-null one as a URL query
 * parameter, oauthToken under the name oauth_token. Every setter returns the same request, so
 * parameters can be chained before execute, for example setFields then setQuotaUser.
 */
package com.mellatro.entity.commentendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Commentendpoint request.
 *
 */
public abstract class CommentendpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public CommentendpointRequest(Commentendpoint client, String method, String uriTemplate,
      Object content, Class<T> responseClass) {
    // The client passed in supplies the root URL, service path and JSON parser used to read the
    // response into responseClass.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @Key
  private String alt;

  /** Selector specifying which fields to include in a partial response. */
  @Key
  private String fields;

  /** API key. */
  @Key
  private String key;

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  /** A string that represents a user for quota purposes. */
  @Key
  private String quotaUser;

  /** IP address of the end user. */
  @Key
  private String userIp;

  /** Data format for the response. */
  public CommentendpointRequest<T> setAlt(String alt) {
    this.alt = alt;
    // Returning this lets setters chain; a field left null is not sent.
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  public CommentendpointRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  public CommentendpointRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  public CommentendpointRequest<T> setOauthToken(String oauthToken) {
    // The token travels in the query string as oauth_token, not in a header.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  public CommentendpointRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** A string that represents a user for quota purposes. */
  public CommentendpointRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the end user. */
  public CommentendpointRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public CommentendpointRequest<T> set(String parameterName, Object value) {
    // Narrows the library's return type so a generic parameter can be added without losing the
    // chaining type; the cast holds because super.set returns this same object.
    return (CommentendpointRequest<T>) super.set(parameterName, value);
  }
}
