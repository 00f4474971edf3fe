package com.mellatro.entity.commentendpoint;

/**
 * Commentendpoint request initializer for setting properties like key and userIp.
 */
public class CommentendpointRequestInitializer extends
    com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
