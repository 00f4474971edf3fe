package com.mellatro.entity.packendpoint;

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
import com.mellatro.entity.packendpoint.model.CollectionResponsePack;
import com.mellatro.entity.packendpoint.model.Pack;
import com.mellatro.entity.packendpoint.model.PackCollection;

import java.io.IOException;

/**
 * Service definition for Packendpoint (v1).
 *
 * <p>
 * This service uses {@link PackendpointRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 *
 */
public class Packendpoint extends AbstractGoogleJsonClient {

  // Requires google-api-client 1.x with a minor version of at least 15.
  static {
    // This check runs once, when the class loads. If it fails, it throws IllegalStateException,
    // which surfaces as ExceptionInInitializerError, and the class cannot be used at all. Version
    // 1.14 fails, while 1.15 and 1.20 pass. A 2.x client also fails, because the major version
    // must be exactly 1.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 &&
        GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.16.0-rc of the packendpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://quiz-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "packendpoint/v1/";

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
  public Packendpoint(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Delegating to Builder keeps the default root URL and service path defined in one place.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Packendpoint(Builder builder) {
    // This constructor is package-private, so outside code obtains an instance either through the
    // public constructor or through Builder.build.
    super(builder);
  }

  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    // The super call applies any GoogleClientRequestInitializer set on the Builder. An override
    // that skips it would silently drop global parameters such as an API key.
    super.initialize(httpClientRequest);
  }

  /**
   * Creates and initializes a request for the method "getPack".
   *
   * @param id id of the pack to fetch
   * @return the request
   */
  public GetPack getPack(String id) throws IOException {
    GetPack result = new GetPack(id);
    // The request is initialized before it is returned, so the global defaults land first and any
    // setter the caller chains afterwards overrides them.
    initialize(result);
    return result;
  }

  public class GetPack extends PackendpointRequest<Pack> {

    private static final String REST_PATH = "pack/{id}";

    /**
     * Create a request for the method "getPack".
     *
     * This request holds the parameters needed by the packendpoint server.  After setting any
     * optional parameters, call the {@link GetPack#execute()} method to invoke the remote operation.
     */
    protected GetPack(String id) {
      // GetPack is an inner class, so it needs an enclosing Packendpoint instance, which is passed
      // as the client.
      super(Packendpoint.this, "GET", REST_PATH, null, Pack.class);
      // A null id fails here with NullPointerException, when the request is built rather than when
      // it is sent.
      this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public HttpResponse executeUsingHead() throws IOException {
      // The base class declares the HEAD variants as protected. They are made public only on the
      // GET requests, GetPack and ListPack.
      return super.executeUsingHead();
    }

    @Override
    public HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    /**
     * Each covariant override below narrows the return type, so chained setters keep returning
     * GetPack instead of the generic request type.
     */
    @Override
    public GetPack setAlt(String alt) {
      return (GetPack) super.setAlt(alt);
    }

    @Override
    public GetPack setFields(String fields) {
      return (GetPack) super.setFields(fields);
    }

    @Override
    public GetPack setKey(String key) {
      return (GetPack) super.setKey(key);
    }

    @Override
    public GetPack setOauthToken(String oauthToken) {
      return (GetPack) super.setOauthToken(oauthToken);
    }

    @Override
    public GetPack setPrettyPrint(Boolean prettyPrint) {
      return (GetPack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public GetPack setQuotaUser(String quotaUser) {
      return (GetPack) super.setQuotaUser(quotaUser);
    }

    @Override
    public GetPack setUserIp(String userIp) {
      return (GetPack) super.setUserIp(userIp);
    }

    /**
     * Because id is consumed by the path template, it is not also sent as a query parameter.
     */
    @Key
    private String id;

    public String getId() {
      return id;
    }

    public GetPack setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public GetPack set(String parameterName, Object value) {
      return (GetPack) super.set(parameterName, value);
    }
  }

  /**
   * Creates and initializes a request for the method "insertPack".
   *
   * @param content the pack to insert
   * @return the request
   */
  public InsertPack insertPack(Pack content) throws IOException {
    InsertPack result = new InsertPack(content);
    initialize(result);
    return result;
  }

  public class InsertPack extends PackendpointRequest<Pack> {

    private static final String REST_PATH = "pack";

    /**
     * Create a request for the method "insertPack".
     *
     * This request holds the parameters needed by the packendpoint server.  After setting any
     * optional parameters, call the {@link InsertPack#execute()} method to invoke the remote
     * operation.
     *
     * @param content the {@link Pack}
     */
    protected InsertPack(Pack content) {
      // The Pack is serialized as the JSON body of a POST to "pack". The server's reply is parsed
      // back into a Pack.
      super(Packendpoint.this, "POST", REST_PATH, content, Pack.class);
    }

    @Override
    public InsertPack setAlt(String alt) {
      return (InsertPack) super.setAlt(alt);
    }

    @Override
    public InsertPack setFields(String fields) {
      return (InsertPack) super.setFields(fields);
    }

    @Override
    public InsertPack setKey(String key) {
      return (InsertPack) super.setKey(key);
    }

    @Override
    public InsertPack setOauthToken(String oauthToken) {
      return (InsertPack) super.setOauthToken(oauthToken);
    }

    @Override
    public InsertPack setPrettyPrint(Boolean prettyPrint) {
      return (InsertPack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public InsertPack setQuotaUser(String quotaUser) {
      return (InsertPack) super.setQuotaUser(quotaUser);
    }

    @Override
    public InsertPack setUserIp(String userIp) {
      return (InsertPack) super.setUserIp(userIp);
    }

    @Override
    public InsertPack set(String parameterName, Object value) {
      return (InsertPack) super.set(parameterName, value);
    }
  }

  /**
   * Creates and initializes a request for the method "listPack".
   *
   * @return the request
   */
  public ListPack listPack() throws IOException {
    ListPack result = new ListPack();
    initialize(result);
    return result;
  }

  public class ListPack extends PackendpointRequest<CollectionResponsePack> {

    private static final String REST_PATH = "pack";

    /**
     * Create a request for the method "listPack".
     *
     * This request holds the parameters needed by the packendpoint server.  After setting any
     * optional parameters, call the {@link ListPack#execute()} method to invoke the remote operation.
     */
    protected ListPack() {
      // This uses the same "pack" path as insert and update, and only the GET method sets it
      // apart.
      super(Packendpoint.this, "GET", REST_PATH, null, CollectionResponsePack.class);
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
    public ListPack setAlt(String alt) {
      return (ListPack) super.setAlt(alt);
    }

    @Override
    public ListPack setFields(String fields) {
      return (ListPack) super.setFields(fields);
    }

    @Override
    public ListPack setKey(String key) {
      return (ListPack) super.setKey(key);
    }

    @Override
    public ListPack setOauthToken(String oauthToken) {
      return (ListPack) super.setOauthToken(oauthToken);
    }

    @Override
    public ListPack setPrettyPrint(Boolean prettyPrint) {
      return (ListPack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ListPack setQuotaUser(String quotaUser) {
      return (ListPack) super.setQuotaUser(quotaUser);
    }

    @Override
    public ListPack setUserIp(String userIp) {
      return (ListPack) super.setUserIp(userIp);
    }

    /**
     * Neither cursor nor limit appears in the path template, so each is appended as a query
     * parameter when non-null and omitted when null. For example, a limit of 10 with no cursor
     * produces "pack?limit=10".
     */
    @Key
    private String cursor;

    public String getCursor() {
      return cursor;
    }

    public ListPack setCursor(String cursor) {
      this.cursor = cursor;
      return this;
    }

    @Key
    private Integer limit;

    public Integer getLimit() {
      return limit;
    }

    public ListPack setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public ListPack set(String parameterName, Object value) {
      return (ListPack) super.set(parameterName, value);
    }
  }

  /**
   * Creates and initializes a request for the method "removePack".
   *
   * @param id id of the pack to remove
   * @return the request
   */
  public RemovePack removePack(String id) throws IOException {
    RemovePack result = new RemovePack(id);
    initialize(result);
    return result;
  }

  public class RemovePack extends PackendpointRequest<Void> {

    private static final String REST_PATH = "pack/{id}";

    /**
     * Create a request for the method "removePack".
     *
     * This request holds the parameters needed by the packendpoint server.  After setting any
     * optional parameters, call the {@link RemovePack#execute()} method to invoke the remote
     * operation.
     */
    protected RemovePack(String id) {
      // With Void as the response class, no response body is parsed into an object.
      super(Packendpoint.this, "DELETE", REST_PATH, null, Void.class);
      // As with GetPack, a null id is rejected when the request is built.
      this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    @Override
    public RemovePack setAlt(String alt) {
      return (RemovePack) super.setAlt(alt);
    }

    @Override
    public RemovePack setFields(String fields) {
      return (RemovePack) super.setFields(fields);
    }

    @Override
    public RemovePack setKey(String key) {
      return (RemovePack) super.setKey(key);
    }

    @Override
    public RemovePack setOauthToken(String oauthToken) {
      return (RemovePack) super.setOauthToken(oauthToken);
    }

    @Override
    public RemovePack setPrettyPrint(Boolean prettyPrint) {
      return (RemovePack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RemovePack setQuotaUser(String quotaUser) {
      return (RemovePack) super.setQuotaUser(quotaUser);
    }

    @Override
    public RemovePack setUserIp(String userIp) {
      return (RemovePack) super.setUserIp(userIp);
    }

    @Key
    private String id;

    public String getId() {
      return id;
    }

    public RemovePack setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public RemovePack set(String parameterName, Object value) {
      return (RemovePack) super.set(parameterName, value);
    }
  }

  /**
   * Creates and initializes a request for the method "searchPack".
   *
   * @return the request
   */
  public SearchPack searchPack() throws IOException {
    SearchPack result = new SearchPack();
    initialize(result);
    return result;
  }

  public class SearchPack extends PackendpointRequest<PackCollection> {

    private static final String REST_PATH = "searchPack";

    /**
     * Create a request for the method "searchPack".
     *
     * This request holds the parameters needed by the packendpoint server.  After setting any
     * optional parameters, call the {@link SearchPack#execute()} method to invoke the remote
     * operation.
     */
    protected SearchPack() {
      // Although this is a POST, it has no body. The limit, from and keyword values all travel as
      // query parameters.
      super(Packendpoint.this, "POST", REST_PATH, null, PackCollection.class);
    }

    @Override
    public SearchPack setAlt(String alt) {
      return (SearchPack) super.setAlt(alt);
    }

    @Override
    public SearchPack setFields(String fields) {
      return (SearchPack) super.setFields(fields);
    }

    @Override
    public SearchPack setKey(String key) {
      return (SearchPack) super.setKey(key);
    }

    @Override
    public SearchPack setOauthToken(String oauthToken) {
      return (SearchPack) super.setOauthToken(oauthToken);
    }

    @Override
    public SearchPack setPrettyPrint(Boolean prettyPrint) {
      return (SearchPack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public SearchPack setQuotaUser(String quotaUser) {
      return (SearchPack) super.setQuotaUser(quotaUser);
    }

    @Override
    public SearchPack setUserIp(String userIp) {
      return (SearchPack) super.setUserIp(userIp);
    }

    /**
     * A null value leaves the parameter off the URL, so the server's own default applies.
     */
    @Key
    private Integer limit;

    public Integer getLimit() {
      return limit;
    }

    public SearchPack setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Key
    private Integer from;

    public Integer getFrom() {
      return from;
    }

    public SearchPack setFrom(Integer from) {
      this.from = from;
      return this;
    }

    @Key
    private String keyword;

    public String getKeyword() {
      return keyword;
    }

    public SearchPack setKeyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    @Override
    public SearchPack set(String parameterName, Object value) {
      return (SearchPack) super.set(parameterName, value);
    }
  }

  /**
   * Creates and initializes a request for the method "updatePack".
   *
   * @param content the pack to update
   * @return the request
   */
  public UpdatePack updatePack(Pack content) throws IOException {
    UpdatePack result = new UpdatePack(content);
    initialize(result);
    return result;
  }

  public class UpdatePack extends PackendpointRequest<Pack> {

    private static final String REST_PATH = "pack";

    /**
     * Create a request for the method "updatePack".
     *
     * This request holds the parameters needed by the packendpoint server.  After setting any
     * optional parameters, call the {@link UpdatePack#execute()} method to invoke the remote
     * operation.
     *
     * @param content the {@link Pack}
     */
    protected UpdatePack(Pack content) {
      // The path carries no id, so the only thing that identifies which pack to replace is the
      // content of the body.
      super(Packendpoint.this, "PUT", REST_PATH, content, Pack.class);
    }

    @Override
    public UpdatePack setAlt(String alt) {
      return (UpdatePack) super.setAlt(alt);
    }

    @Override
    public UpdatePack setFields(String fields) {
      return (UpdatePack) super.setFields(fields);
    }

    @Override
    public UpdatePack setKey(String key) {
      return (UpdatePack) super.setKey(key);
    }

    @Override
    public UpdatePack setOauthToken(String oauthToken) {
      return (UpdatePack) super.setOauthToken(oauthToken);
    }

    @Override
    public UpdatePack setPrettyPrint(Boolean prettyPrint) {
      return (UpdatePack) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public UpdatePack setQuotaUser(String quotaUser) {
      return (UpdatePack) super.setQuotaUser(quotaUser);
    }

    @Override
    public UpdatePack setUserIp(String userIp) {
      return (UpdatePack) super.setUserIp(userIp);
    }

    @Override
    public UpdatePack set(String parameterName, Object value) {
      return (UpdatePack) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Packendpoint}.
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
      // The last argument is the legacy data-wrapper flag. With false, responses are parsed as
      // plain JSON objects and are not unwrapped from an outer "data" member.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Packendpoint}. */
    @Override
    public Packendpoint build() {
      return new Packendpoint(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // Changing the root URL or the service path changes the base URL that every request path is
      // resolved against.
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
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link PackendpointRequestInitializer}.
     */
    public Builder setPackendpointRequestInitializer(
        PackendpointRequestInitializer packendpointRequestInitializer) {
      // This setter only narrows the parameter type. It stores into the same slot as
      // setGoogleClientRequestInitializer, so whichever of the two is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(packendpointRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
