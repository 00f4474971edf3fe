package com.mellatro.entity.packendpoint;

/**
 * Packendpoint request initializer for setting properties like key and userIp.
 */
public class PackendpointRequestInitializer extends
    com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
