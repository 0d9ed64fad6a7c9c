package za.co.cysarix.instacopyweb.ctspendpoint;

/**
 * Ctspendpoint request initializer for setting properties like key and userIp, handed to
 * {@link Ctspendpoint.Builder#setCtspendpointRequestInitializer}.
 */
public class CtspendpointRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
