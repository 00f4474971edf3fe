package com.mellatro.entity.commentendpoint;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.mellatro.entity.commentendpoint.model.CollectionResponseComment;
import com.mellatro.entity.commentendpoint.model.Comment;

import java.io.IOException;

/**
 * Client for the comment service. Each factory method builds a request, runs it through initialize
 * and returns it unsent. Nothing goes over the network until execute is called on the returned
 * request.
 */
public class Commentendpoint extends AbstractGoogleJsonClient {

  static {
    // Runs once when the class loads. If the google-api-client library is not major version 1 with
    // minor version 15 or later, it throws IllegalStateException and the class cannot be used at
    // all.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION.intValue() == 1 && GoogleUtils.MINOR_VERSION.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.16.0-rc of the commentendpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://app-backend.example/_ah/api/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + "commentendpoint/v1/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "commentendpoint/v1/";

  /**
   * Constructor.
   *
   * <p>Use {@link Builder} if you need to specify any of the optional parameters.</p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Commentendpoint(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Delegates to the Builder so both construction routes get the same default root URL, service
    // path and request initializer.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Commentendpoint(Builder builder) {
    super(builder);
  }

  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    // Applies any request initializer set on the builder to each new request. Every factory method
    // calls it before returning, so parameters a caller sets afterwards override what the
    // initializer put there.
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "getComment".
   *
   * This request holds the parameters needed by the commentendpoint server.  After setting any
   * optional parameters, call the {@link GetComment#execute()} method to invoke the remote
   * operation.
   *
   * @param id
   * @return the request
   */
  public GetComment getComment(String id) throws IOException {
    GetComment result = new GetComment(id);
    initialize(result);
    return result;
  }

  /**
   * Sends GET to comment/{id} and parses the response body into a Comment.
   */
  public class GetComment extends CommentendpointRequest<Comment> {

    private static final String REST_PATH = "comment/{id}";

    /**
     * Create a request for the method "getComment".
     *
     * @param id
     */
    protected GetComment(String id) {
      super(Commentendpoint.this, "GET", REST_PATH, null, Comment.class);
      // A null id fails here with NullPointerException and the given message, before any request
      // exists.
      this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public GetComment setAlt(String alt) {
      // Each setter casts the parent's return value so chained calls keep the GetComment type. The
      // other request classes follow the same pattern.
      return (GetComment) super.setAlt(alt);
    }

    @Override
    public GetComment setFields(String fields) {
      return (GetComment) super.setFields(fields);
    }

    @Override
    public GetComment setKey(String key) {
      return (GetComment) super.setKey(key);
    }

    @Override
    public GetComment setOauthToken(String oauthToken) {
      return (GetComment) super.setOauthToken(oauthToken);
    }

    @Override
    public GetComment setPrettyPrint(Boolean prettyPrint) {
      return (GetComment) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetComment setQuotaUser(String quotaUser) {
      return (GetComment) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetComment setUserIp(String userIp) {
      return (GetComment) super.setUserIp(userIp);
    }

    /**
     * The field name must stay id to match the {id} placeholder in REST_PATH. Renaming it breaks
     * the path expansion.
     */
    @Key
    private String id;

    public String getId() {
      return id;
    }

    public GetComment setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public GetComment set(String parameterName, Object value) {
      return (GetComment) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "insertComment".
   *
   * This request holds the parameters needed by the commentendpoint server.  After setting any
   * optional parameters, call the {@link InsertComment#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.mellatro.entity.commentendpoint.model.Comment}
   * @return the request
   */
  public InsertComment insertComment(Comment content) throws IOException {
    InsertComment result = new InsertComment(content);
    initialize(result);
    return result;
  }

  /**
   * Sends POST to comment with the given Comment as the JSON body, and parses the server's reply
   * as a Comment.
   */
  public class InsertComment extends CommentendpointRequest<Comment> {

    private static final String REST_PATH = "comment";

    /**
     * Create a request for the method "insertComment".
     *
     * @param content the {@link com.mellatro.entity.commentendpoint.model.Comment}
     */
    protected InsertComment(Comment content) {
      // content is passed on unchecked. A null content means the request carries no body.
      super(Commentendpoint.this, "POST", REST_PATH, content, Comment.class);
    }

    @Override
    public InsertComment setAlt(String alt) {
      return (InsertComment) super.setAlt(alt);
    }

    @Override
    public InsertComment setFields(String fields) {
      return (InsertComment) super.setFields(fields);
    }

    @Override
    public InsertComment setKey(String key) {
      return (InsertComment) super.setKey(key);
    }

    @Override
    public InsertComment setOauthToken(String oauthToken) {
      return (InsertComment) super.setOauthToken(oauthToken);
    }

    @Override
    public InsertComment setPrettyPrint(Boolean prettyPrint) {
      return (InsertComment) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public InsertComment setQuotaUser(String quotaUser) {
      return (InsertComment) super.setQuotaUser(quotaUser);
    }

    @Override
    public InsertComment setUserIp(String userIp) {
      return (InsertComment) super.setUserIp(userIp);
    }

    @Override
    public InsertComment set(String parameterName, Object value) {
      return (InsertComment) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "listComment".
   *
   * This request holds the parameters needed by the commentendpoint server.  After setting any
   * optional parameters, call the {@link ListComment#execute()} method to invoke the remote
   * operation.
   *
   * @return the request
   */
  public ListComment listComment() throws IOException {
    ListComment result = new ListComment();
    initialize(result);
    return result;
  }

  /**
   * Sends GET to comment. The reply is a CollectionResponseComment page rather than a single
   * Comment.
   */
  public class ListComment extends CommentendpointRequest<CollectionResponseComment> {

    private static final String REST_PATH = "comment";

    /**
     * Create a request for the method "listComment".
     */
    protected ListComment() {
      super(Commentendpoint.this, "GET", REST_PATH, null, CollectionResponseComment.class);
    }

    @Override
    public HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public ListComment setAlt(String alt) {
      return (ListComment) super.setAlt(alt);
    }

    @Override
    public ListComment setFields(String fields) {
      return (ListComment) super.setFields(fields);
    }

    @Override
    public ListComment setKey(String key) {
      return (ListComment) super.setKey(key);
    }

    @Override
    public ListComment setOauthToken(String oauthToken) {
      return (ListComment) super.setOauthToken(oauthToken);
    }

    @Override
    public ListComment setPrettyPrint(Boolean prettyPrint) {
      return (ListComment) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ListComment setQuotaUser(String quotaUser) {
      return (ListComment) super.setQuotaUser(quotaUser);
    }

    @Override
    public ListComment setUserIp(String userIp) {
      return (ListComment) super.setUserIp(userIp);
    }

    /**
     * cursor, filter and limit are sent as query parameters. Any left null is left out of the URL.
     */
    @Key
    private String cursor;

    /** Continuation cursor. */
    public String getCursor() {
      return cursor;
    }

    public ListComment setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }

    @Key
    private String filter;

    /** Filter. */
    public String getFilter() {
      return filter;
    }

    public ListComment setFilter(String filter) {
      this.filter = filter;
      return this;
    }

    @Key
    private Integer limit;

    /** Limit. */
    public Integer getLimit() {
      return limit;
    }

    public ListComment setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public ListComment set(String parameterName, Object value) {
      return (ListComment) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "removeComment".
   *
   * This request holds the parameters needed by the commentendpoint server.  After setting any
   * optional parameters, call the {@link RemoveComment#execute()} method to invoke the remote
   * operation.
   *
   * @param id
   * @return the request
   */
  public RemoveComment removeComment(String id) throws IOException {
    RemoveComment result = new RemoveComment(id);
    initialize(result);
    return result;
  }

  /**
   * Sends DELETE to comment/{id}. The Void response type means no response body is parsed.
   */
  public class RemoveComment extends CommentendpointRequest<Void> {

    private static final String REST_PATH = "comment/{id}";

    /**
     * Create a request for the method "removeComment".
     *
     * @param id
     */
    protected RemoveComment(String id) {
      super(Commentendpoint.this, "DELETE", REST_PATH, null, Void.class);
      // Same null check as GetComment: a null id throws NullPointerException before the request is
      // built.
      this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public RemoveComment setAlt(String alt) {
      return (RemoveComment) super.setAlt(alt);
    }

    @Override
    public RemoveComment setFields(String fields) {
      return (RemoveComment) super.setFields(fields);
    }

    @Override
    public RemoveComment setKey(String key) {
      return (RemoveComment) super.setKey(key);
    }

    @Override
    public RemoveComment setOauthToken(String oauthToken) {
      return (RemoveComment) super.setOauthToken(oauthToken);
    }

    @Override
    public RemoveComment setPrettyPrint(Boolean prettyPrint) {
      return (RemoveComment) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RemoveComment setQuotaUser(String quotaUser) {
      return (RemoveComment) super.setQuotaUser(quotaUser);
    }

    @Override
    public RemoveComment setUserIp(String userIp) {
      return (RemoveComment) super.setUserIp(userIp);
    }

    @Key
    private String id;

    public String getId() {
      return id;
    }

    public RemoveComment setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public RemoveComment set(String parameterName, Object value) {
      return (RemoveComment) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "updateComment".
   *
   * This request holds the parameters needed by the commentendpoint server.  After setting any
   * optional parameters, call the {@link UpdateComment#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.mellatro.entity.commentendpoint.model.Comment}
   * @return the request
   */
  public UpdateComment updateComment(Comment content) throws IOException {
    UpdateComment result = new UpdateComment(content);
    initialize(result);
    return result;
  }

  /**
   * Sends PUT to comment with the Comment as the JSON body. The path has no id placeholder, so
   * nothing identifies the comment outside the body.
   */
  public class UpdateComment extends CommentendpointRequest<Comment> {

    private static final String REST_PATH = "comment";

    /**
     * Create a request for the method "updateComment".
     *
     * @param content the {@link com.mellatro.entity.commentendpoint.model.Comment}
     */
    protected UpdateComment(Comment content) {
      super(Commentendpoint.this, "PUT", REST_PATH, content, Comment.class);
    }

    @Override
    public UpdateComment setAlt(String alt) {
      return (UpdateComment) super.setAlt(alt);
    }

    @Override
    public UpdateComment setFields(String fields) {
      return (UpdateComment) super.setFields(fields);
    }

    @Override
    public UpdateComment setKey(String key) {
      return (UpdateComment) super.setKey(key);
    }

    @Override
    public UpdateComment setOauthToken(String oauthToken) {
      return (UpdateComment) super.setOauthToken(oauthToken);
    }

    @Override
    public UpdateComment setPrettyPrint(Boolean prettyPrint) {
      return (UpdateComment) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public UpdateComment setQuotaUser(String quotaUser) {
      return (UpdateComment) super.setQuotaUser(quotaUser);
    }

    @Override
    public UpdateComment setUserIp(String userIp) {
      return (UpdateComment) super.setUserIp(userIp);
    }

    @Override
    public UpdateComment set(String parameterName, Object value) {
      return (UpdateComment) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Commentendpoint}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // Fixes the default root URL and service path. The final false turns off the legacy data
      // wrapper, so JSON bodies are written and read without an enclosing data object.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Commentendpoint}. */
    @Override
    public Commentendpoint build() {
      // Calls to setRootUrl or setServicePath before build replace the defaults passed in the
      // constructor.
      return new Commentendpoint(this);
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
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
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
      // Only the library's own checks are skipped. The explicit null checks on id in the
      // GetComment and RemoveComment constructors still run.
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      // Sets both the pattern checks and the required-parameter checks at once.
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link CommentendpointRequestInitializer}.
     */
    public Builder setCommentendpointRequestInitializer(
        CommentendpointRequestInitializer commentendpointRequestInitializer) {
      // Stores into the same setting as setGoogleClientRequestInitializer, so whichever of the two
      // is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(commentendpointRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
