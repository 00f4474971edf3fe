package com.mellatro.entity.quizendpoint;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.util.Preconditions;

/**
 * Service definition for Quizendpoint (v1).
 *
 * <p>
 * This service uses {@link QuizendpointRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class Quizendpoint extends AbstractGoogleJsonClient {

  static {
    // Runs once when the class loads. If the google-api-client on the classpath is not major
    // version 1 with minor version at least 15, checkState throws IllegalStateException. That
    // surfaces as ExceptionInInitializerError on first use, so no client is ever built against
    // such a runtime. For example, 1.14 fails, 1.20 passes, and 2.0 fails because the major
    // version must equal 1 exactly.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.16.0-rc of the quizendpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://quiz-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "quizendpoint/v1/";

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
   * @param transport HTTP transport, which should normally be:
   *        <ul>
   *        <li>Google App Engine:
   *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
   *        <li>Android: {@code newCompatibleTransport} from
   *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
   *        <li>Java: {@link com.google.api.client.http.javanet.NetHttpTransport}</li>
   *        </ul>
   * @param jsonFactory JSON factory, which may be:
   *        <ul>
   *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
   *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
   *        <li>Android Honeycomb or higher:
   *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
   *        </ul>
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Quizendpoint(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // Routes through Builder so the default root URL and service path are applied exactly as when
    // a caller uses the Builder directly. httpRequestInitializer may be null.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Quizendpoint(Builder builder) {
    super(builder);
  }

  /**
   * Only delegates, but every factory method below calls this right after constructing its
   * request. This is where the library applies the client request initializer, such as a
   * QuizendpointRequestInitializer, to that request.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "getQuiz".
   *
   * This request holds the parameters needed by the quizendpoint server.  After setting any optional
   * parameters, call the {@link GetQuiz#execute()} method to invoke the remote operation.
   *
   * @param id
   * @return the request
   */
  public GetQuiz getQuiz(String id) throws java.io.IOException {
    // The request is initialized before it is returned, so values set by the client initializer
    // are in place first. Any setter the caller invokes afterwards overrides them.
    GetQuiz result = new GetQuiz(id);
    initialize(result);
    return result;
  }

  public class GetQuiz extends QuizendpointRequest<com.mellatro.entity.quizendpoint.model.Quiz> {

    private static final String REST_PATH = "quiz/{id}";

    /**
     * Create a request for the method "getQuiz".
     *
     * This request holds the parameters needed by the the quizendpoint server.  After setting any optional
     * parameters, call the {@link GetQuiz#execute()} method to invoke the remote operation. <p> {@link
     * Quizendpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     *
     * @param id
     */
    protected GetQuiz(String id) {
      // GET with null content, so no body is sent.
      super(Quizendpoint.this, "GET", REST_PATH, null, com.mellatro.entity.quizendpoint.model.Quiz.class);
      // A null id is rejected here with NullPointerException carrying this message. checkNotNull
      // returns its argument, so the check and the assignment are one step.
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    /**
     * Public HEAD variant of this GET, useful when only headers or status are needed. Insert,
     * remove and update do not offer it.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    /**
     * Each setter is repeated only to narrow the return type, so chained calls keep returning
     * GetQuiz.
     */
    @Override
    public GetQuiz setAlt(String alt) {
      return (GetQuiz) super.setAlt(alt);
    }

    @Override
    public GetQuiz setFields(String fields) {
      return (GetQuiz) super.setFields(fields);
    }

    @Override
    public GetQuiz setKey(String key) {
      return (GetQuiz) super.setKey(key);
    }

    @Override
    public GetQuiz setOauthToken(String oauthToken) {
      return (GetQuiz) super.setOauthToken(oauthToken);
    }

    @Override
    public GetQuiz setPrettyPrint(Boolean prettyPrint) {
      return (GetQuiz) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetQuiz setQuotaUser(String quotaUser) {
      return (GetQuiz) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetQuiz setUserIp(String userIp) {
      return (GetQuiz) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String id;

    public String getId() {
      return id;
    }

    /**
     * Replaces the id used to expand the path. It takes effect at the next build or execute.
     */
    public GetQuiz setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public GetQuiz set(String parameterName, Object value) {
      return (GetQuiz) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "insertQuiz".
   *
   * This request holds the parameters needed by the quizendpoint server.  After setting any optional
   * parameters, call the {@link InsertQuiz#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.mellatro.entity.quizendpoint.model.Quiz}
   * @return the request
   */
  public InsertQuiz insertQuiz(com.mellatro.entity.quizendpoint.model.Quiz content) throws java.io.IOException {
    InsertQuiz result = new InsertQuiz(content);
    initialize(result);
    return result;
  }

  /**
   * POST to "quiz" with the Quiz serialized as the JSON body. The Quiz the server returns is
   * parsed back.
   */
  public class InsertQuiz extends QuizendpointRequest<com.mellatro.entity.quizendpoint.model.Quiz> {

    private static final String REST_PATH = "quiz";

    /**
     * Create a request for the method "insertQuiz".
     *
     * This request holds the parameters needed by the the quizendpoint server.  After setting any optional
     * parameters, call the {@link InsertQuiz#execute()} method to invoke the remote operation. <p>
     * {@link Quizendpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be called to initialize this
     * instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.mellatro.entity.quizendpoint.model.Quiz}
     */
    protected InsertQuiz(com.mellatro.entity.quizendpoint.model.Quiz content) {
      // content becomes the request body. The path has no placeholders, so no parameter is
      // required.
      super(Quizendpoint.this, "POST", REST_PATH, content, com.mellatro.entity.quizendpoint.model.Quiz.class);
    }

    @Override
    public InsertQuiz setAlt(String alt) {
      return (InsertQuiz) super.setAlt(alt);
    }

    @Override
    public InsertQuiz setFields(String fields) {
      return (InsertQuiz) super.setFields(fields);
    }

    @Override
    public InsertQuiz setKey(String key) {
      return (InsertQuiz) super.setKey(key);
    }

    @Override
    public InsertQuiz setOauthToken(String oauthToken) {
      return (InsertQuiz) super.setOauthToken(oauthToken);
    }

    @Override
    public InsertQuiz setPrettyPrint(Boolean prettyPrint) {
      return (InsertQuiz) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public InsertQuiz setQuotaUser(String quotaUser) {
      return (InsertQuiz) super.setQuotaUser(quotaUser);
    }

    @Override
    public InsertQuiz setUserIp(String userIp) {
      return (InsertQuiz) super.setUserIp(userIp);
    }

    @Override
    public InsertQuiz set(String parameterName, Object value) {
      return (InsertQuiz) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "listQuiz".
   *
   * This request holds the parameters needed by the quizendpoint server.  After setting any optional
   * parameters, call the {@link ListQuiz#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public ListQuiz listQuiz() throws java.io.IOException {
    ListQuiz result = new ListQuiz();
    initialize(result);
    return result;
  }

  /**
   * GET on "quiz", parsed into CollectionResponseQuiz. The template has no placeholders, so
   * cursor, filter and limit are sent as query parameters. Fields left null are omitted from the
   * query.
   */
  public class ListQuiz extends QuizendpointRequest<com.mellatro.entity.quizendpoint.model.CollectionResponseQuiz> {

    private static final String REST_PATH = "quiz";

    /**
     * Create a request for the method "listQuiz".
     *
     * This request holds the parameters needed by the the quizendpoint server.  After setting any optional
     * parameters, call the {@link ListQuiz#execute()} method to invoke the remote operation. <p> {@link
     * Quizendpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be called to initialize this instance
     * immediately after invoking the constructor. </p>
     */
    protected ListQuiz() {
      super(Quizendpoint.this, "GET", REST_PATH, null, com.mellatro.entity.quizendpoint.model.CollectionResponseQuiz.class);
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
    public ListQuiz setAlt(String alt) {
      return (ListQuiz) super.setAlt(alt);
    }

    @Override
    public ListQuiz setFields(String fields) {
      return (ListQuiz) super.setFields(fields);
    }

    @Override
    public ListQuiz setKey(String key) {
      return (ListQuiz) super.setKey(key);
    }

    @Override
    public ListQuiz setOauthToken(String oauthToken) {
      return (ListQuiz) super.setOauthToken(oauthToken);
    }

    @Override
    public ListQuiz setPrettyPrint(Boolean prettyPrint) {
      return (ListQuiz) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ListQuiz setQuotaUser(String quotaUser) {
      return (ListQuiz) super.setQuotaUser(quotaUser);
    }

    @Override
    public ListQuiz setUserIp(String userIp) {
      return (ListQuiz) super.setUserIp(userIp);
    }

    /**
     * A null cursor is not sent at all, while an empty string is sent as an empty value.
     */
    @com.google.api.client.util.Key
    private String cursor;

    public String getCursor() {
      return cursor;
    }

    public ListQuiz setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }

    @com.google.api.client.util.Key
    private String filter;

    public String getFilter() {
      return filter;
    }

    public ListQuiz setFilter(String filter) {
      this.filter = filter;
      return this;
    }

    /**
     * limit is an Integer rather than an int, so null means the parameter is left out, while 0 is
     * sent as "0".
     */
    @com.google.api.client.util.Key
    private Integer limit;

    public Integer getLimit() {
      return limit;
    }

    public ListQuiz setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public ListQuiz set(String parameterName, Object value) {
      return (ListQuiz) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "removeQuiz".
   *
   * This request holds the parameters needed by the quizendpoint server.  After setting any optional
   * parameters, call the {@link RemoveQuiz#execute()} method to invoke the remote operation.
   *
   * @param id
   * @return the request
   */
  public RemoveQuiz removeQuiz(String id) throws java.io.IOException {
    RemoveQuiz result = new RemoveQuiz(id);
    initialize(result);
    return result;
  }

  /**
   * Void response type: the library reads no body into a result, and execute returns null.
   */
  public class RemoveQuiz extends QuizendpointRequest<Void> {

    private static final String REST_PATH = "quiz/{id}";

    /**
     * Create a request for the method "removeQuiz".
     *
     * This request holds the parameters needed by the the quizendpoint server.  After setting any optional
     * parameters, call the {@link RemoveQuiz#execute()} method to invoke the remote operation. <p>
     * {@link Quizendpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be called to initialize this
     * instance immediately after invoking the constructor. </p>
     *
     * @param id
     */
    protected RemoveQuiz(String id) {
      // DELETE on "quiz/{id}" with no body. The id is expanded into the path exactly as in
      // GetQuiz.
      super(Quizendpoint.this, "DELETE", REST_PATH, null, Void.class);
      this.id = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public RemoveQuiz setAlt(String alt) {
      return (RemoveQuiz) super.setAlt(alt);
    }

    @Override
    public RemoveQuiz setFields(String fields) {
      return (RemoveQuiz) super.setFields(fields);
    }

    @Override
    public RemoveQuiz setKey(String key) {
      return (RemoveQuiz) super.setKey(key);
    }

    @Override
    public RemoveQuiz setOauthToken(String oauthToken) {
      return (RemoveQuiz) super.setOauthToken(oauthToken);
    }

    @Override
    public RemoveQuiz setPrettyPrint(Boolean prettyPrint) {
      return (RemoveQuiz) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RemoveQuiz setQuotaUser(String quotaUser) {
      return (RemoveQuiz) super.setQuotaUser(quotaUser);
    }

    @Override
    public RemoveQuiz setUserIp(String userIp) {
      return (RemoveQuiz) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String id;

    public String getId() {
      return id;
    }

    public RemoveQuiz setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public RemoveQuiz set(String parameterName, Object value) {
      return (RemoveQuiz) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "updateQuiz".
   *
   * This request holds the parameters needed by the quizendpoint server.  After setting any optional
   * parameters, call the {@link UpdateQuiz#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.mellatro.entity.quizendpoint.model.Quiz}
   * @return the request
   */
  public UpdateQuiz updateQuiz(com.mellatro.entity.quizendpoint.model.Quiz content) throws java.io.IOException {
    UpdateQuiz result = new UpdateQuiz(content);
    initialize(result);
    return result;
  }

  /**
   * PUT to "quiz" with no id in the path. Which quiz is replaced can only come from the serialized
   * content.
   */
  public class UpdateQuiz extends QuizendpointRequest<com.mellatro.entity.quizendpoint.model.Quiz> {

    private static final String REST_PATH = "quiz";

    /**
     * Create a request for the method "updateQuiz".
     *
     * This request holds the parameters needed by the the quizendpoint server.  After setting any optional
     * parameters, call the {@link UpdateQuiz#execute()} method to invoke the remote operation. <p>
     * {@link Quizendpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must be called to initialize this
     * instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.mellatro.entity.quizendpoint.model.Quiz}
     */
    protected UpdateQuiz(com.mellatro.entity.quizendpoint.model.Quiz content) {
      // The content is sent as the JSON body, and the returned Quiz is parsed as the response.
      super(Quizendpoint.this, "PUT", REST_PATH, content, com.mellatro.entity.quizendpoint.model.Quiz.class);
    }

    @Override
    public UpdateQuiz setAlt(String alt) {
      return (UpdateQuiz) super.setAlt(alt);
    }

    @Override
    public UpdateQuiz setFields(String fields) {
      return (UpdateQuiz) super.setFields(fields);
    }

    @Override
    public UpdateQuiz setKey(String key) {
      return (UpdateQuiz) super.setKey(key);
    }

    @Override
    public UpdateQuiz setOauthToken(String oauthToken) {
      return (UpdateQuiz) super.setOauthToken(oauthToken);
    }

    @Override
    public UpdateQuiz setPrettyPrint(Boolean prettyPrint) {
      return (UpdateQuiz) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public UpdateQuiz setQuotaUser(String quotaUser) {
      return (UpdateQuiz) super.setQuotaUser(quotaUser);
    }

    @Override
    public UpdateQuiz setUserIp(String userIp) {
      return (UpdateQuiz) super.setUserIp(userIp);
    }

    @Override
    public UpdateQuiz set(String parameterName, Object value) {
      return (UpdateQuiz) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Quizendpoint}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport, which should normally be:
     *        <ul>
     *        <li>Google App Engine:
     *        {@code com.google.api.client.extensions.appengine.http.UrlFetchTransport}</li>
     *        <li>Android: {@code newCompatibleTransport} from
     *        {@code com.google.api.client.extensions.android.http.AndroidHttp}</li>
     *        <li>Java: {@link com.google.api.client.http.javanet.NetHttpTransport}</li>
     *        </ul>
     * @param jsonFactory JSON factory, which may be:
     *        <ul>
     *        <li>Jackson: {@code com.google.api.client.json.jackson2.JacksonFactory}</li>
     *        <li>Google GSON: {@code com.google.api.client.json.gson.GsonFactory}</li>
     *        <li>Android Honeycomb or higher:
     *        {@code com.google.api.client.extensions.android.json.AndroidJsonFactory}</li>
     *        </ul>
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // Root URL and service path are stored separately and joined when requests are built.
      // Changing only the root keeps "quizendpoint/v1/" appended. The trailing false turns off the
      // legacy data wrapper, so bodies are read and written as the bare JSON object.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Quizendpoint}. */
    @Override
    public Quizendpoint build() {
      // Each call creates a new client that takes its settings from this builder.
      return new Quizendpoint(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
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
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    /**
     * In the library this sets both the pattern checks and the required-parameter checks to the
     * given value at once.
     */
    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link QuizendpointRequestInitializer}.
     */
    public Builder setQuizendpointRequestInitializer(
        QuizendpointRequestInitializer quizendpointRequestInitializer) {
      // Stores into the same slot as setGoogleClientRequestInitializer, so whichever of the two is
      // called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(quizendpointRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
