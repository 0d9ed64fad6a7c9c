package za.co.cysarix.instacopyweb.ctspendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

/**
 * CtspendpointRequest is the base class for the request classes of the Ctspendpoint API methods.
 *
 * You should not need to directly use this class, instead see the subclasses in
 * {@link Ctspendpoint} for the specific API methods.
 *
 * @param <T> The response type corresponding for this particular request.
 */
public abstract class CtspendpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public CtspendpointRequest(Ctspendpoint client, String method,
      String uriTemplate, Object content, Class<T> responseClass) {
    // The client parameter is typed Ctspendpoint, which is what lets getAbstractGoogleClient cast
    // without failing. Each @Key field below becomes a query parameter named after the field,
    // except oauthToken, which is sent as oauth_token. Null fields are left out.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private java.lang.String alt;

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public CtspendpointRequest<T> setAlt(java.lang.String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying a subset of fields to include in the response. */
  @com.google.api.client.util.Key
  private java.lang.String fields;

  /** Selector specifying a subset of fields to include in the response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying a subset of fields to include in the response. */
  public CtspendpointRequest<T> setFields(java.lang.String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private java.lang.String key;

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public CtspendpointRequest<T> setKey(java.lang.String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private java.lang.String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public CtspendpointRequest<T> setOauthToken(java.lang.String oauthToken) {
    // The token travels in the query string under the name oauth_token, not in a header.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public CtspendpointRequest<T> setPrettyPrint(Boolean prettyPrint) {
    // A Boolean rather than a boolean, so that null can leave the parameter out entirely.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. */
  @com.google.api.client.util.Key
  private java.lang.String quotaUser;

  /** Available to use for quota purposes for server-side applications. */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes for server-side applications. */
  public CtspendpointRequest<T> setQuotaUser(java.lang.String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @com.google.api.client.util.Key
  private java.lang.String userIp;

  /** IP address of the site where the request originates. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public CtspendpointRequest<T> setUserIp(java.lang.String userIp) {
    this.userIp = userIp;
    return this;
  }

  @Override
  public final Ctspendpoint getAbstractGoogleClient() {
    // Final, and the cast always holds because the constructor accepts only a Ctspendpoint.
    return (Ctspendpoint) super.getAbstractGoogleClient();
  }

  @Override
  public CtspendpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // These overrides only narrow the return type; the superclass returns this.
    return (CtspendpointRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public CtspendpointRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (CtspendpointRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public CtspendpointRequest<T> set(String parameterName, Object value) {
    // A name that matches a @Key field sets that field. Other names are sent as extra query
    // parameters.
    return (CtspendpointRequest<T>) super.set(parameterName, value);
  }
}
