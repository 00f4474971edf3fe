package com.mellatro.entity.questionendpoint;

import com.mellatro.entity.questionendpoint.model.CollectionResponseQuestion;
import com.mellatro.entity.questionendpoint.model.Question;

/**
 * Service definition for Questionendpoint (v1).
 *
 * <p>
 * This service uses {@link QuestionendpointRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 *
 */
public class Questionendpoint extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // Runs once when the class loads. It throws IllegalStateException unless the major version is
    // exactly 1 and the minor version is at least 15: 1.14 fails, 1.16 passes, and 2.0 also fails.
    com.google.api.client.util.Preconditions.checkState(
          com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 &&
          com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
          "You are currently running with version %s of google-api-client. " +
          "You need at least version 1.15 of google-api-client to run version " +
          "1.16.0-rc of the questionendpoint library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://quiz-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "questionendpoint/v1/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Questionendpoint(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // Delegates to Builder so that the default root URL and service path are used; use Builder
    // directly to change them.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Questionendpoint(Builder builder) {
    // Package-private, so instances come only from the public constructor or Builder.build.
    super(builder);
  }

  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    // Only delegates; the superclass applies any request initializer set on the Builder here.
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "question.get".
   *
   * This request holds the parameters needed by the questionendpoint server.  After setting any
   * optional parameters, call the {@link GetQuestion#execute()} method to invoke the remote
   * operation.
   *
   * @param id
   * @return the request
   */
  public GetQuestion getQuestion(java.lang.String id) throws java.io.IOException {
    // initialize runs before the request is returned, so values set by the initializer can still
    // be overwritten by the caller's later setters.
    GetQuestion result = new GetQuestion(id);
    initialize(result);
    return result;
  }

  public class GetQuestion extends QuestionendpointRequest<Question> {

    private static final String REST_PATH = "question/{id}";

    /**
     * Create a request for the method "question.get".
     *
     * @param id
     */
    protected GetQuestion(java.lang.String id) {
      super(Questionendpoint.this, "GET", REST_PATH, null, Question.class);
      // A null id fails here with NullPointerException carrying this message, before any request
      // is built.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    /**
     * In the superclass this is protected; the override makes HEAD public, and only the GET
     * requests (get and list) expose it.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetQuestion setAlt(java.lang.String alt) {
      // Each typed setter narrows the return type for chaining; the cast holds because the
      // superclass setter returns this.
      return (GetQuestion) super.setAlt(alt);
    }

    @Override
    public GetQuestion setFields(java.lang.String fields) {
      return (GetQuestion) super.setFields(fields);
    }

    @Override
    public GetQuestion setKey(java.lang.String key) {
      return (GetQuestion) super.setKey(key);
    }

    @Override
    public GetQuestion setOauthToken(java.lang.String oauthToken) {
      return (GetQuestion) super.setOauthToken(oauthToken);
    }

    @Override
    public GetQuestion setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (GetQuestion) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetQuestion setQuotaUser(java.lang.String quotaUser) {
      return (GetQuestion) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetQuestion setUserIp(java.lang.String userIp) {
      return (GetQuestion) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private java.lang.String id;

    public java.lang.String getId() {
      return id;
    }

    public GetQuestion setId(java.lang.String id) {
      this.id = id;
      return this;
    }

    @Override
    public GetQuestion set(String parameterName, Object value) {
      return (GetQuestion) super.set(parameterName, value);
    }
  }
  /**
   * Create a request for the method "question.insert".
   *
   * This request holds the parameters needed by the questionendpoint server.  After setting any
   * optional parameters, call the {@link InsertQuestion#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.mellatro.entity.questionendpoint.model.Question}
   * @return the request
   */
  public InsertQuestion insertQuestion(com.mellatro.entity.questionendpoint.model.Question content) throws java.io.IOException {
    InsertQuestion result = new InsertQuestion(content);
    initialize(result);
    return result;
  }

  public class InsertQuestion extends QuestionendpointRequest<Question> {

    /**
     * Same path as list; the HTTP method (POST here, GET there) tells the two apart.
     */
    private static final String REST_PATH = "question";

    /**
     * Create a request for the method "question.insert".
     *
     * @param content the {@link com.mellatro.entity.questionendpoint.model.Question}
     */
    protected InsertQuestion(com.mellatro.entity.questionendpoint.model.Question content) {
      // content is serialized as the JSON body and the reply is parsed as a Question.
      super(Questionendpoint.this, "POST", REST_PATH, content, Question.class);
    }

    @Override
    public InsertQuestion setAlt(java.lang.String alt) {
      return (InsertQuestion) super.setAlt(alt);
    }

    @Override
    public InsertQuestion setFields(java.lang.String fields) {
      return (InsertQuestion) super.setFields(fields);
    }

    @Override
    public InsertQuestion setKey(java.lang.String key) {
      return (InsertQuestion) super.setKey(key);
    }

    @Override
    public InsertQuestion setOauthToken(java.lang.String oauthToken) {
      return (InsertQuestion) super.setOauthToken(oauthToken);
    }

    @Override
    public InsertQuestion setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (InsertQuestion) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public InsertQuestion setQuotaUser(java.lang.String quotaUser) {
      return (InsertQuestion) super.setQuotaUser(quotaUser);
    }

    @Override
    public InsertQuestion setUserIp(java.lang.String userIp) {
      return (InsertQuestion) super.setUserIp(userIp);
    }

    @Override
    public InsertQuestion set(String parameterName, Object value) {
      return (InsertQuestion) super.set(parameterName, value);
    }
  }
  /**
   * Create a request for the method "question.list".
   *
   * This request holds the parameters needed by the questionendpoint server.  After setting any
   * optional parameters, call the {@link ListQuestion#execute()} method to invoke the remote
   * operation.
   *
   * @return the request
   */
  public ListQuestion listQuestion() throws java.io.IOException {
    ListQuestion result = new ListQuestion();
    initialize(result);
    return result;
  }

  public class ListQuestion extends QuestionendpointRequest<CollectionResponseQuestion> {

    private static final String REST_PATH = "question";

    /**
     * Create a request for the method "question.list".
     */
    protected ListQuestion() {
      // No body; the reply is parsed into CollectionResponseQuestion.
      super(Questionendpoint.this, "GET", REST_PATH, null, CollectionResponseQuestion.class);
    }

    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public ListQuestion setAlt(java.lang.String alt) {
      return (ListQuestion) super.setAlt(alt);
    }

    @Override
    public ListQuestion setFields(java.lang.String fields) {
      return (ListQuestion) super.setFields(fields);
    }

    @Override
    public ListQuestion setKey(java.lang.String key) {
      return (ListQuestion) super.setKey(key);
    }

    @Override
    public ListQuestion setOauthToken(java.lang.String oauthToken) {
      return (ListQuestion) super.setOauthToken(oauthToken);
    }

    @Override
    public ListQuestion setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (ListQuestion) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ListQuestion setQuotaUser(java.lang.String quotaUser) {
      return (ListQuestion) super.setQuotaUser(quotaUser);
    }

    @Override
    public ListQuestion setUserIp(java.lang.String userIp) {
      return (ListQuestion) super.setUserIp(userIp);
    }

    /**
     * cursor, filter and limit are not in REST_PATH, so non-null ones become query parameters; for
     * example, setLimit(10) adds limit=10, and null ones are left out.
     */
    @com.google.api.client.util.Key
    private java.lang.String cursor;

    public java.lang.String getCursor() {
      return cursor;
    }

    public ListQuestion setCursor(java.lang.String cursor) {
      this.cursor = cursor;
      return this;
    }

    @com.google.api.client.util.Key
    private java.lang.String filter;

    public java.lang.String getFilter() {
      return filter;
    }

    public ListQuestion setFilter(java.lang.String filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Integer rather than int, so leaving it unset sends no limit at all instead of 0.
     */
    @com.google.api.client.util.Key
    private java.lang.Integer limit;

    public java.lang.Integer getLimit() {
      return limit;
    }

    public ListQuestion setLimit(java.lang.Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public ListQuestion set(String parameterName, Object value) {
      return (ListQuestion) super.set(parameterName, value);
    }
  }
  /**
   * Create a request for the method "question.remove".
   *
   * This request holds the parameters needed by the questionendpoint server.  After setting any
   * optional parameters, call the {@link RemoveQuestion#execute()} method to invoke the remote
   * operation.
   *
   * @param id
   * @return the request
   */
  public RemoveQuestion removeQuestion(java.lang.String id) throws java.io.IOException {
    RemoveQuestion result = new RemoveQuestion(id);
    initialize(result);
    return result;
  }

  /**
   * Void means no response body is parsed; execute returns null on success.
   */
  public class RemoveQuestion extends QuestionendpointRequest<Void> {

    private static final String REST_PATH = "question/{id}";

    /**
     * Create a request for the method "question.remove".
     *
     * @param id
     */
    protected RemoveQuestion(java.lang.String id) {
      // No body is sent with DELETE.
      super(Questionendpoint.this, "DELETE", REST_PATH, null, Void.class);
      // A null id fails here, as in GetQuestion.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public RemoveQuestion setAlt(java.lang.String alt) {
      return (RemoveQuestion) super.setAlt(alt);
    }

    @Override
    public RemoveQuestion setFields(java.lang.String fields) {
      return (RemoveQuestion) super.setFields(fields);
    }

    @Override
    public RemoveQuestion setKey(java.lang.String key) {
      return (RemoveQuestion) super.setKey(key);
    }

    @Override
    public RemoveQuestion setOauthToken(java.lang.String oauthToken) {
      return (RemoveQuestion) super.setOauthToken(oauthToken);
    }

    @Override
    public RemoveQuestion setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (RemoveQuestion) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RemoveQuestion setQuotaUser(java.lang.String quotaUser) {
      return (RemoveQuestion) super.setQuotaUser(quotaUser);
    }

    @Override
    public RemoveQuestion setUserIp(java.lang.String userIp) {
      return (RemoveQuestion) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private java.lang.String id;

    public java.lang.String getId() {
      return id;
    }

    public RemoveQuestion setId(java.lang.String id) {
      this.id = id;
      return this;
    }

    @Override
    public RemoveQuestion set(String parameterName, Object value) {
      return (RemoveQuestion) super.set(parameterName, value);
    }
  }
  /**
   * Create a request for the method "question.update".
   *
   * This request holds the parameters needed by the questionendpoint server.  After setting any
   * optional parameters, call the {@link UpdateQuestion#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.mellatro.entity.questionendpoint.model.Question}
   * @return the request
   */
  public UpdateQuestion updateQuestion(com.mellatro.entity.questionendpoint.model.Question content) throws java.io.IOException {
    UpdateQuestion result = new UpdateQuestion(content);
    initialize(result);
    return result;
  }

  public class UpdateQuestion extends QuestionendpointRequest<Question> {

    /**
     * The path has no {id}, unlike get and remove; only the Question body is sent, with PUT.
     */
    private static final String REST_PATH = "question";

    /**
     * Create a request for the method "question.update".
     *
     * @param content the {@link com.mellatro.entity.questionendpoint.model.Question}
     */
    protected UpdateQuestion(com.mellatro.entity.questionendpoint.model.Question content) {
      super(Questionendpoint.this, "PUT", REST_PATH, content, Question.class);
    }

    @Override
    public UpdateQuestion setAlt(java.lang.String alt) {
      return (UpdateQuestion) super.setAlt(alt);
    }

    @Override
    public UpdateQuestion setFields(java.lang.String fields) {
      return (UpdateQuestion) super.setFields(fields);
    }

    @Override
    public UpdateQuestion setKey(java.lang.String key) {
      return (UpdateQuestion) super.setKey(key);
    }

    @Override
    public UpdateQuestion setOauthToken(java.lang.String oauthToken) {
      return (UpdateQuestion) super.setOauthToken(oauthToken);
    }

    @Override
    public UpdateQuestion setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (UpdateQuestion) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public UpdateQuestion setQuotaUser(java.lang.String quotaUser) {
      return (UpdateQuestion) super.setQuotaUser(quotaUser);
    }

    @Override
    public UpdateQuestion setUserIp(java.lang.String userIp) {
      return (UpdateQuestion) super.setUserIp(userIp);
    }

    @Override
    public UpdateQuestion set(String parameterName, Object value) {
      return (UpdateQuestion) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Questionendpoint}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The last argument, false, means JSON responses are parsed as they arrive and are not
      // unwrapped from a "data" envelope.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Questionendpoint}. */
    @Override
    public Questionendpoint build() {
      // Reads everything set on this builder, so setters must be called before build.
      return new Questionendpoint(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // The root URL and service path are joined to form the base URL, with the default root and
      // service path used unless changed.
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      // Skips the pattern checks on path parameters.
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      // Skips the required-parameter checks.
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      // Turns off both kinds of check at once.
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link QuestionendpointRequestInitializer}.
     */
    public Builder setQuestionendpointRequestInitializer(
        QuestionendpointRequestInitializer questionendpointRequestInitializer) {
      // This narrows the parameter type but fills the same slot as
      // setGoogleClientRequestInitializer, so whichever of the two is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(questionendpointRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
