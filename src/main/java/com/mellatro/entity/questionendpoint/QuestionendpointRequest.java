package com.mellatro.entity.questionendpoint;

/**
 * Abstract Questionendpoint request, extended by each request of {@link Questionendpoint}.
 */
public abstract class QuestionendpointRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public QuestionendpointRequest(
      Questionendpoint client,
      String method,
      String uriTemplate,
      Object content,
      Class<T> responseClass) {
    // uriTemplate is relative to the client's base URL; content is null for requests without a
    // body, such as get, list and remove.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private String alt;

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public QuestionendpointRequest<T> setAlt(String alt) {
    // Every @Key field in this class becomes a query parameter when non-null and is omitted when
    // null.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** Selector specifying which fields to include in a partial response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public QuestionendpointRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public QuestionendpointRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    // Sent under the name oauth_token, not oauthToken, because the @Key annotation gives an
    // explicit name.
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public QuestionendpointRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public QuestionendpointRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Arbitrary string assigned to a user, used for quota purposes. */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** Arbitrary string assigned to a user, used for quota purposes. */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Arbitrary string assigned to a user, used for quota purposes. */
  public QuestionendpointRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @com.google.api.client.util.Key
  private String userIp;

  /** IP address of the site where the request originates. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public QuestionendpointRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public final Questionendpoint getAbstractGoogleClient() {
    // final, and the cast holds because the only constructor accepts a Questionendpoint.
    return (Questionendpoint) super.getAbstractGoogleClient();
  }

  @Override
  public QuestionendpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // With true, the request body is sent without gzip compression.
    return (QuestionendpointRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public QuestionendpointRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    // The given headers are used for the request built from this object.
    return (QuestionendpointRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public QuestionendpointRequest<T> set(String parameterName, Object value) {
    // An unknown parameter name is still sent as a query parameter; the cast holds because the
    // superclass returns this.
    return (QuestionendpointRequest<T>) super.set(parameterName, value);
  }
}
