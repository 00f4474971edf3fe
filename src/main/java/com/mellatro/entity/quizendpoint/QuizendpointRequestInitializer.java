package com.mellatro.entity.quizendpoint;

/**
 * Quizendpoint request initializer for setting properties like key and userIp.
 */
public class QuizendpointRequestInitializer extends
    com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
