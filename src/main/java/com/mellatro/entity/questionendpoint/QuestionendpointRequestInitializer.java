package com.mellatro.entity.questionendpoint;

/**
 * Questionendpoint request initializer for setting properties like key and userIp.
 */
public class QuestionendpointRequestInitializer extends
    com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
