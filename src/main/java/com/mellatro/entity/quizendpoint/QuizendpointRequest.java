package com.mellatro.entity.quizendpoint;

/**
 * Quizendpoint request base class.
 */
public abstract class QuizendpointRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public QuizendpointRequest(Quizendpoint client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // Base of all five requests. Each non-null @Key field below is sent as a query parameter named
    // after the field unless the annotation gives a name.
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
  public QuizendpointRequest<T> setAlt(String alt) {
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
  public QuizendpointRequest<T> setFields(String fields) {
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
  public QuizendpointRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public QuizendpointRequest<T> setOauthToken(String oauthToken) {
    // The @Key("oauth_token") annotation sends this as "oauth_token", not "oauthToken". Code that
    // sets it through set() must use that name.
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
  public QuizendpointRequest<T> setPrettyPrint(Boolean prettyPrint) {
    // A null value leaves the parameter out, so the server default applies. Only true or false is
    // sent.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Arbitrary string identifying a user for quota purposes. */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** Arbitrary string identifying a user for quota purposes. */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Arbitrary string identifying a user for quota purposes. */
  public QuizendpointRequest<T> setQuotaUser(String quotaUser) {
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
  public QuizendpointRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * Declared final so no subclass can change it. The cast always succeeds because the constructor
   * accepts only a Quizendpoint.
   */
  @Override
  public final Quizendpoint getAbstractGoogleClient() {
    return (Quizendpoint) super.getAbstractGoogleClient();
  }

  @Override
  public QuizendpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (QuizendpointRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public QuizendpointRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    return (QuizendpointRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public QuizendpointRequest<T> set(String parameterName, Object value) {
    return (QuizendpointRequest<T>) super.set(parameterName, value);
  }
}
