/*
 * Client for the high score service. Each public method builds a request bound to this client,
 * runs initialize so the builder's request initializer applies, such as the gzip switch from
 * CloudEndpointUtils, and returns it unsent; the caller must execute it. Insert posts and update
 * puts a HighScore to the same highscore path, and list gets a CollectionResponseHighScore.
 */
package com.mellatro.entity.highscoreendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.mellatro.entity.highscoreendpoint.model.CollectionResponseHighScore;
import com.mellatro.entity.highscoreendpoint.model.HighScore;

import java.io.IOException;

/**
 * Service definition for Highscoreendpoint (v1).
 */
public class Highscoreendpoint extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://quiz-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "highscoreendpoint/v1/";

  /**
   * @param builder builder
   */
  Highscoreendpoint(Builder builder) {
    // Package-private, so instances come only from Builder.build.
    super(builder);
  }

  /**
   * Creates and initializes a request for the method "insertHighScore".
   *
   * @param content the high score to insert
   * @return the request
   */
  public InsertHighScore insertHighScore(HighScore content) throws IOException {
    InsertHighScore result = new InsertHighScore(content);
    // Applies the client's initializer before the caller can adjust the request; a request built
    // without this call would miss those settings.
    initialize(result);
    return result;
  }

  public class InsertHighScore extends AbstractGoogleJsonClientRequest<HighScore> {

    protected InsertHighScore(HighScore content) {
      // Uses Highscoreendpoint.this, so a request exists only through an existing client and
      // targets that client's URL.
      super(Highscoreendpoint.this, "POST", "highscore", content, HighScore.class);
    }
  }

  /**
   * Creates and initializes a request for the method "listHighScore". Parameters such as filter,
   * order, from and limit are given with set().
   *
   * @return the request
   */
  public ListHighScore listHighScore() throws IOException {
    ListHighScore result = new ListHighScore();
    initialize(result);
    return result;
  }

  public class ListHighScore extends AbstractGoogleJsonClientRequest<CollectionResponseHighScore> {

    protected ListHighScore() {
      // A GET with null content, so every parameter added through set travels in the URL.
      super(Highscoreendpoint.this, "GET", "highscore", null, CollectionResponseHighScore.class);
    }

    @Override
    public ListHighScore set(String parameterName, Object value) {
      // Returns ListHighScore instead of the base type, so chained set calls keep the type and
      // execute still yields CollectionResponseHighScore.
      return (ListHighScore) super.set(parameterName, value);
    }
  }

  /**
   * Creates and initializes a request for the method "updateHighScore".
   *
   * @param content the high score to update
   * @return the request
   */
  public UpdateHighScore updateHighScore(HighScore content) throws IOException {
    UpdateHighScore result = new UpdateHighScore(content);
    initialize(result);
    return result;
  }

  public class UpdateHighScore extends AbstractGoogleJsonClientRequest<HighScore> {

    protected UpdateHighScore(HighScore content) {
      // Same path as insert; only the PUT method distinguishes the update.
      super(Highscoreendpoint.this, "PUT", "highscore", content, HighScore.class);
    }
  }

  /**
   * Builder for {@link Highscoreendpoint}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // Root URL and path default to the constants, and the final false turns off the legacy data
      // wrapper so responses are read as the bare JSON object. CloudEndpointUtils.updateBuilder
      // reads the root URL when called, so a root URL change must come before that call.
      super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH,
          httpRequestInitializer, false);
    }

    /** Builds a new instance of {@link Highscoreendpoint}. */
    @Override
    public Highscoreendpoint build() {
      return new Highscoreendpoint(this);
    }
  }
}
