/*
 * Hooks a request initializer into an endpoint client builder that turns off gzip request bodies
 * when the builder's root URL is not https.
 */
package com.mellatro.core;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

import java.io.IOException;

/**
 * Common set-up of the Cloud Endpoints client builders.
 */
public class CloudEndpointUtils {

	/**
	 * Keeps the builder's root URL and sends request bodies gzipped only over https; a plain http
	 * server (a local development server) gets them uncompressed.
	 */
	public static <B extends AbstractGoogleClient.Builder> B updateBuilder(B builder) {
		// Decided once from the root URL at call time; a root URL changed on the builder later
		// does not change this flag.
		final boolean enableGZip = builder.getRootUrl().startsWith("https:");
		builder.setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
			public void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
				// Over https the request is left as the library set it.
				if (!enableGZip) {
					request.setDisableGZipContent(true);
				}
			}
		});
		return builder;
	}
}
