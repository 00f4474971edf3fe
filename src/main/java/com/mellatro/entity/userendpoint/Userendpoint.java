/*
 * Client for the user service with get, insert and update calls. As with the high score client,
 * each method builds a request tied to this client, applies initialize and returns it for the
 * caller to execute. get sends GET user/{id} and parses a User; insert posts and update puts a
 * User body to user.
 */
package com.mellatro.entity.userendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.mellatro.entity.userendpoint.model.User;

import java.io.IOException;

/**
 * Service definition for Userendpoint (v1).
 */
public class Userendpoint extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://quiz-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "userendpoint/v1/";

  /**
   * @param builder builder
   */
  Userendpoint(Builder builder) {
    super(builder);
  }

  /**
   * Creates and initializes a request for the method "getUser".
   *
   * @param id id of the user to fetch
   * @return the request
   */
  public GetUser getUser(String id) throws IOException {
    GetUser result = new GetUser(id);
    initialize(result);
    return result;
  }

  public class GetUser extends AbstractGoogleJsonClientRequest<User> {

    @Key
    private String id;

    protected GetUser(String id) {
      // Null content, so the fetch sends no body.
      super(Userendpoint.this, "GET", "user/{id}", null, User.class);
      // Fails at getUser with a NullPointerException carrying this message, before any request is
      // sent, rather than producing a path with no id.
      this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }
  }

  /**
   * Creates and initializes a request for the method "insertUser".
   *
   * @param content the user to insert
   * @return the request
   */
  public InsertUser insertUser(User content) throws IOException {
    InsertUser result = new InsertUser(content);
    initialize(result);
    return result;
  }

  public class InsertUser extends AbstractGoogleJsonClientRequest<User> {

    protected InsertUser(User content) {
      super(Userendpoint.this, "POST", "user", content, User.class);
    }
  }

  /**
   * Creates and initializes a request for the method "updateUser".
   *
   * @param content the user to update
   * @return the request
   */
  public UpdateUser updateUser(User content) throws IOException {
    UpdateUser result = new UpdateUser(content);
    initialize(result);
    return result;
  }

  public class UpdateUser extends AbstractGoogleJsonClientRequest<User> {

    protected UpdateUser(User content) {
      // Same path as insert; only PUT instead of POST distinguishes the update.
      super(Userendpoint.this, "PUT", "user", content, User.class);
    }
  }

  /**
   * Builder for {@link Userendpoint}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // Same defaults as the high score builder: the constant root URL and path, with the legacy
      // data wrapper off.
      super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH,
          httpRequestInitializer, false);
    }

    /** Builds a new instance of {@link Userendpoint}. */
    @Override
    public Userendpoint build() {
      return new Userendpoint(this);
    }
  }
}
