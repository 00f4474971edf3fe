package com.mellatro.entity.packendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Packendpoint request.
 *
 */
public abstract class PackendpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public PackendpointRequest(Packendpoint client, String method, String uriTemplate,
      Object content, Class<T> responseClass) {
    // uriTemplate is resolved against the client's base URL. Any @Key field that the template does
    // not consume is sent as a query parameter.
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
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public PackendpointRequest<T> setAlt(String alt) {
    // The setters here return the base request type, and each concrete request overrides them to
    // return its own type for chaining.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public PackendpointRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public PackendpointRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public PackendpointRequest<T> setOauthToken(String oauthToken) {
    // On the wire this field is named "oauth_token", from its @Key annotation, not "oauthToken".
    // Renaming either name changes the query string the server receives.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public PackendpointRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** A string that represents a user for quota purposes. */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** A string that represents a user for quota purposes. */
  public PackendpointRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the end user. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the end user. */
  public PackendpointRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public final Packendpoint getAbstractGoogleClient() {
    // The cast cannot fail, because the constructor accepts only a Packendpoint as the client. The
    // method is final so that subclasses keep this guarantee.
    return (Packendpoint) super.getAbstractGoogleClient();
  }

  @Override
  public PackendpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // This override only narrows the return type so calls can be chained.
    return (PackendpointRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public PackendpointRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (PackendpointRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public PackendpointRequest<T> set(String parameterName, Object value) {
    // Calling set with a name that matches a @Key field writes that field, so for example
    // "oauth_token" fills oauthToken. Any other name is kept as an extra parameter.
    return (PackendpointRequest<T>) super.set(parameterName, value);
  }
}
