package za.co.cysarix.instacopyweb.ctspendpoint;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Service definition for Ctspendpoint (v1).
 *
 * <p>
 * This service uses {@link CtspendpointRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class Ctspendpoint extends AbstractGoogleJsonClient {

  static {
    // Class loading fails with an IllegalStateException unless google-api-client is 1.x with minor
    // version 15 or more. For example, 1.14 and 2.0 are rejected, while 1.15 and 1.20 pass. Once
    // this initializer has thrown, every later use of the class fails as well.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.18.0-rc of the ctspendpoint library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://push-relay.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "ctspendpoint/v1/";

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
  public Ctspendpoint(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Delegates to the builder, so the root URL, the service path and the data-wrapping choice
    // always come from the Builder defaults. A null initializer means requests get no extra HTTP
    // setup.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Ctspendpoint(Builder builder) {
    super(builder);
  }

  /**
   * Applies the client-wide request initializer, if one was set on the builder, to each new
   * request. Every factory method below calls this right after construction, so settings such as
   * an API key are in place before the caller adds its own.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "pushToDevice".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link PushToDevice#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public PushToDevice pushToDevice(String gcmID, String pushString) throws IOException {
    // The constructor rejects null arguments. initialize must run before the request is handed
    // out, or builder-level initializer settings never reach it.
    PushToDevice result = new PushToDevice(gcmID, pushString);
    initialize(result);
    return result;
  }

  public class PushToDevice extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    private static final String REST_PATH = "pushToDevice/{gcmID}/{pushString}";

    /**
     * Create a request for the method "pushToDevice".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link PushToDevice#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected PushToDevice(String gcmID, String pushString) {
      // POST with null content sends no body; every argument travels in the URL.
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      // A null argument throws NullPointerException with this message. An empty string passes the
      // check and leaves an empty path segment.
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
      this.pushString = Preconditions.checkNotNull(pushString, "Required parameter pushString must be specified.");
    }

    /**
     * These overrides only narrow the return type, so chained calls keep PushToDevice. The
     * superclass setter returns this, so the cast always holds.
     */
    @Override
    public PushToDevice setAlt(String alt) {
      return (PushToDevice) super.setAlt(alt);
    }

    @Override
    public PushToDevice setFields(String fields) {
      return (PushToDevice) super.setFields(fields);
    }

    @Override
    public PushToDevice setKey(String key) {
      return (PushToDevice) super.setKey(key);
    }

    @Override
    public PushToDevice setOauthToken(String oauthToken) {
      return (PushToDevice) super.setOauthToken(oauthToken);
    }

    @Override
    public PushToDevice setPrettyPrint(Boolean prettyPrint) {
      return (PushToDevice) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public PushToDevice setQuotaUser(String quotaUser) {
      return (PushToDevice) super.setQuotaUser(quotaUser);
    }

    @Override
    public PushToDevice setUserIp(String userIp) {
      return (PushToDevice) super.setUserIp(userIp);
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    /**
     * Unlike the constructor, this setter does not check for null.
     */
    public PushToDevice setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    @Key
    private String pushString;

    public String getPushString() {
      return pushString;
    }

    public PushToDevice setPushString(String pushString) {
      this.pushString = pushString;
      return this;
    }

    @Override
    public PushToDevice set(String parameterName, Object value) {
      return (PushToDevice) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "pushToPC".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link PushToPC#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public PushToPC pushToPC(String pcID, String gcmID, String pushString) throws IOException {
    // The arguments follow the path order: pcID, then gcmID, then pushString.
    PushToPC result = new PushToPC(pcID, gcmID, pushString);
    initialize(result);
    return result;
  }

  public class PushToPC extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    /**
     * All three values are path segments, so none can be left out once the request is built.
     */
    private static final String REST_PATH = "pushToPC/{pcID}/{gcmID}/{pushString}";

    /**
     * Create a request for the method "pushToPC".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link PushToPC#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected PushToPC(String pcID, String gcmID, String pushString) {
      // As with the other methods, POST with no body; all three values are checked for null before
      // the request exists.
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      this.pcID = Preconditions.checkNotNull(pcID, "Required parameter pcID must be specified.");
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
      this.pushString = Preconditions.checkNotNull(pushString, "Required parameter pushString must be specified.");
    }

    @Override
    public PushToPC setAlt(String alt) {
      return (PushToPC) super.setAlt(alt);
    }

    @Override
    public PushToPC setFields(String fields) {
      return (PushToPC) super.setFields(fields);
    }

    @Override
    public PushToPC setKey(String key) {
      return (PushToPC) super.setKey(key);
    }

    @Override
    public PushToPC setOauthToken(String oauthToken) {
      return (PushToPC) super.setOauthToken(oauthToken);
    }

    @Override
    public PushToPC setPrettyPrint(Boolean prettyPrint) {
      return (PushToPC) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public PushToPC setQuotaUser(String quotaUser) {
      return (PushToPC) super.setQuotaUser(quotaUser);
    }

    @Override
    public PushToPC setUserIp(String userIp) {
      return (PushToPC) super.setUserIp(userIp);
    }

    @Key
    private String pcID;

    public String getPcID() {
      return pcID;
    }

    public PushToPC setPcID(String pcID) {
      this.pcID = pcID;
      return this;
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    public PushToPC setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    @Key
    private String pushString;

    public String getPushString() {
      return pushString;
    }

    public PushToPC setPushString(String pushString) {
      this.pushString = pushString;
      return this;
    }

    @Override
    public PushToPC set(String parameterName, Object value) {
      return (PushToPC) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "pushToPCFail".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link PushToPCFail#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public PushToPCFail pushToPCFail(String pcID, String gcmID) throws IOException {
    PushToPCFail result = new PushToPCFail(pcID, gcmID);
    initialize(result);
    return result;
  }

  /**
   * Same shape as PushToPC without pushString; only pcID and gcmID are checked and sent.
   */
  public class PushToPCFail extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    /**
     * Two path segments, in the same order as the factory arguments.
     */
    private static final String REST_PATH = "pushToPCFail/{pcID}/{gcmID}";

    /**
     * Create a request for the method "pushToPCFail".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link PushToPCFail#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected PushToPCFail(String pcID, String gcmID) {
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      this.pcID = Preconditions.checkNotNull(pcID, "Required parameter pcID must be specified.");
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
    }

    @Override
    public PushToPCFail setAlt(String alt) {
      return (PushToPCFail) super.setAlt(alt);
    }

    @Override
    public PushToPCFail setFields(String fields) {
      return (PushToPCFail) super.setFields(fields);
    }

    @Override
    public PushToPCFail setKey(String key) {
      return (PushToPCFail) super.setKey(key);
    }

    @Override
    public PushToPCFail setOauthToken(String oauthToken) {
      return (PushToPCFail) super.setOauthToken(oauthToken);
    }

    @Override
    public PushToPCFail setPrettyPrint(Boolean prettyPrint) {
      return (PushToPCFail) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public PushToPCFail setQuotaUser(String quotaUser) {
      return (PushToPCFail) super.setQuotaUser(quotaUser);
    }

    @Override
    public PushToPCFail setUserIp(String userIp) {
      return (PushToPCFail) super.setUserIp(userIp);
    }

    @Key
    private String pcID;

    public String getPcID() {
      return pcID;
    }

    public PushToPCFail setPcID(String pcID) {
      this.pcID = pcID;
      return this;
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    public PushToPCFail setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    @Override
    public PushToPCFail set(String parameterName, Object value) {
      return (PushToPCFail) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "pushToPCFailPost".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link PushToPCFailPost#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public PushToPCFailPost pushToPCFailPost(String gcmID) throws IOException {
    PushToPCFailPost result = new PushToPCFailPost(gcmID);
    initialize(result);
    return result;
  }

  public class PushToPCFailPost extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    /**
     * Only gcmID is a path segment. pcID, declared below, has no placeholder, so it goes out as a
     * query parameter, and only when non-null.
     */
    private static final String REST_PATH = "pushToPCFailPost/{gcmID}";

    /**
     * Create a request for the method "pushToPCFailPost".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link PushToPCFailPost#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected PushToPCFailPost(String gcmID) {
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      // Only gcmID is required here; pcID may stay null and is then omitted from the request.
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
    }

    @Override
    public PushToPCFailPost setAlt(String alt) {
      return (PushToPCFailPost) super.setAlt(alt);
    }

    @Override
    public PushToPCFailPost setFields(String fields) {
      return (PushToPCFailPost) super.setFields(fields);
    }

    @Override
    public PushToPCFailPost setKey(String key) {
      return (PushToPCFailPost) super.setKey(key);
    }

    @Override
    public PushToPCFailPost setOauthToken(String oauthToken) {
      return (PushToPCFailPost) super.setOauthToken(oauthToken);
    }

    @Override
    public PushToPCFailPost setPrettyPrint(Boolean prettyPrint) {
      return (PushToPCFailPost) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public PushToPCFailPost setQuotaUser(String quotaUser) {
      return (PushToPCFailPost) super.setQuotaUser(quotaUser);
    }

    @Override
    public PushToPCFailPost setUserIp(String userIp) {
      return (PushToPCFailPost) super.setUserIp(userIp);
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    public PushToPCFailPost setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    /**
     * Optional, with no constructor argument. Set it through this setter or through set("pcID",
     * value).
     */
    @Key
    private String pcID;

    public String getPcID() {
      return pcID;
    }

    public PushToPCFailPost setPcID(String pcID) {
      this.pcID = pcID;
      return this;
    }

    @Override
    public PushToPCFailPost set(String parameterName, Object value) {
      return (PushToPCFailPost) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "pushToPCPost".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link PushToPCPost#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public PushToPCPost pushToPCPost(String gcmID) throws IOException {
    PushToPCPost result = new PushToPCPost(gcmID);
    initialize(result);
    return result;
  }

  public class PushToPCPost extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    /**
     * Only gcmID is a path segment. pcID and pushString have no placeholders, so each goes out as
     * a query parameter only when set.
     */
    private static final String REST_PATH = "pushToPCPost/{gcmID}";

    /**
     * Create a request for the method "pushToPCPost".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link PushToPCPost#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected PushToPCPost(String gcmID) {
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      // pcID and pushString are optional; a request with neither still builds.
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
    }

    @Override
    public PushToPCPost setAlt(String alt) {
      return (PushToPCPost) super.setAlt(alt);
    }

    @Override
    public PushToPCPost setFields(String fields) {
      return (PushToPCPost) super.setFields(fields);
    }

    @Override
    public PushToPCPost setKey(String key) {
      return (PushToPCPost) super.setKey(key);
    }

    @Override
    public PushToPCPost setOauthToken(String oauthToken) {
      return (PushToPCPost) super.setOauthToken(oauthToken);
    }

    @Override
    public PushToPCPost setPrettyPrint(Boolean prettyPrint) {
      return (PushToPCPost) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public PushToPCPost setQuotaUser(String quotaUser) {
      return (PushToPCPost) super.setQuotaUser(quotaUser);
    }

    @Override
    public PushToPCPost setUserIp(String userIp) {
      return (PushToPCPost) super.setUserIp(userIp);
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    public PushToPCPost setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    @Key
    private String pcID;

    public String getPcID() {
      return pcID;
    }

    public PushToPCPost setPcID(String pcID) {
      this.pcID = pcID;
      return this;
    }

    @Key
    private String pushString;

    public String getPushString() {
      return pushString;
    }

    public PushToPCPost setPushString(String pushString) {
      this.pushString = pushString;
      return this;
    }

    @Override
    public PushToPCPost set(String parameterName, Object value) {
      return (PushToPCPost) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "registerDevice".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link RegisterDevice#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public RegisterDevice registerDevice(String gcmID) throws IOException {
    RegisterDevice result = new RegisterDevice(gcmID);
    initialize(result);
    return result;
  }

  public class RegisterDevice extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    /**
     * One path segment, gcmID, which must be non-null at construction.
     */
    private static final String REST_PATH = "registerDevice/{gcmID}";

    /**
     * Create a request for the method "registerDevice".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link RegisterDevice#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected RegisterDevice(String gcmID) {
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
    }

    @Override
    public RegisterDevice setAlt(String alt) {
      return (RegisterDevice) super.setAlt(alt);
    }

    @Override
    public RegisterDevice setFields(String fields) {
      return (RegisterDevice) super.setFields(fields);
    }

    @Override
    public RegisterDevice setKey(String key) {
      return (RegisterDevice) super.setKey(key);
    }

    @Override
    public RegisterDevice setOauthToken(String oauthToken) {
      return (RegisterDevice) super.setOauthToken(oauthToken);
    }

    @Override
    public RegisterDevice setPrettyPrint(Boolean prettyPrint) {
      return (RegisterDevice) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RegisterDevice setQuotaUser(String quotaUser) {
      return (RegisterDevice) super.setQuotaUser(quotaUser);
    }

    @Override
    public RegisterDevice setUserIp(String userIp) {
      return (RegisterDevice) super.setUserIp(userIp);
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    public RegisterDevice setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    @Override
    public RegisterDevice set(String parameterName, Object value) {
      return (RegisterDevice) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "registerPC".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link RegisterPC#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public RegisterPC registerPC(String code) throws IOException {
    RegisterPC result = new RegisterPC(code);
    initialize(result);
    return result;
  }

  /**
   * Takes a code instead of device or PC identifiers; it is the only method keyed by code.
   */
  public class RegisterPC extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    private static final String REST_PATH = "registerPC/{code}";

    /**
     * Create a request for the method "registerPC".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link RegisterPC#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected RegisterPC(String code) {
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      // The code is required and travels as the single path segment.
      this.code = Preconditions.checkNotNull(code, "Required parameter code must be specified.");
    }

    @Override
    public RegisterPC setAlt(String alt) {
      return (RegisterPC) super.setAlt(alt);
    }

    @Override
    public RegisterPC setFields(String fields) {
      return (RegisterPC) super.setFields(fields);
    }

    @Override
    public RegisterPC setKey(String key) {
      return (RegisterPC) super.setKey(key);
    }

    @Override
    public RegisterPC setOauthToken(String oauthToken) {
      return (RegisterPC) super.setOauthToken(oauthToken);
    }

    @Override
    public RegisterPC setPrettyPrint(Boolean prettyPrint) {
      return (RegisterPC) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RegisterPC setQuotaUser(String quotaUser) {
      return (RegisterPC) super.setQuotaUser(quotaUser);
    }

    @Override
    public RegisterPC setUserIp(String userIp) {
      return (RegisterPC) super.setUserIp(userIp);
    }

    @Key
    private String code;

    public String getCode() {
      return code;
    }

    public RegisterPC setCode(String code) {
      this.code = code;
      return this;
    }

    @Override
    public RegisterPC set(String parameterName, Object value) {
      return (RegisterPC) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "startPushToPC".
   *
   * This request holds the parameters needed by the ctspendpoint server.  After setting any optional
   * parameters, call the {@link StartPushToPC#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public StartPushToPC startPushToPC(String pcID, String gcmID) throws IOException {
    StartPushToPC result = new StartPushToPC(pcID, gcmID);
    initialize(result);
    return result;
  }

  public class StartPushToPC extends CtspendpointRequest<za.co.cysarix.instacopyweb.ctspendpoint.model.Response> {

    /**
     * pcID and gcmID are path segments. pcName, declared below, has no placeholder.
     */
    private static final String REST_PATH = "startPushToPC/{pcID}/{gcmID}";

    /**
     * Create a request for the method "startPushToPC".
     *
     * This request holds the parameters needed by the ctspendpoint server.  After setting any
     * optional parameters, call the {@link StartPushToPC#execute()} method to invoke the remote
     * operation. <p> {@link Ctspendpoint#initialize(AbstractGoogleClientRequest)} must be called to
     * initialize this instance immediately after invoking the constructor. </p>
     */
    protected StartPushToPC(String pcID, String gcmID) {
      super(Ctspendpoint.this, "POST", REST_PATH, null, za.co.cysarix.instacopyweb.ctspendpoint.model.Response.class);
      // Only pcID and gcmID are checked; pcName is optional.
      this.pcID = Preconditions.checkNotNull(pcID, "Required parameter pcID must be specified.");
      this.gcmID = Preconditions.checkNotNull(gcmID, "Required parameter gcmID must be specified.");
    }

    @Override
    public StartPushToPC setAlt(String alt) {
      return (StartPushToPC) super.setAlt(alt);
    }

    @Override
    public StartPushToPC setFields(String fields) {
      return (StartPushToPC) super.setFields(fields);
    }

    @Override
    public StartPushToPC setKey(String key) {
      return (StartPushToPC) super.setKey(key);
    }

    @Override
    public StartPushToPC setOauthToken(String oauthToken) {
      return (StartPushToPC) super.setOauthToken(oauthToken);
    }

    @Override
    public StartPushToPC setPrettyPrint(Boolean prettyPrint) {
      return (StartPushToPC) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public StartPushToPC setQuotaUser(String quotaUser) {
      return (StartPushToPC) super.setQuotaUser(quotaUser);
    }

    @Override
    public StartPushToPC setUserIp(String userIp) {
      return (StartPushToPC) super.setUserIp(userIp);
    }

    @Key
    private String pcID;

    public String getPcID() {
      return pcID;
    }

    public StartPushToPC setPcID(String pcID) {
      this.pcID = pcID;
      return this;
    }

    @Key
    private String gcmID;

    public String getGcmID() {
      return gcmID;
    }

    public StartPushToPC setGcmID(String gcmID) {
      this.gcmID = gcmID;
      return this;
    }

    /**
     * Sent as a query parameter only when non-null. Left unset, the URL holds just the two path
     * segments.
     */
    @Key
    private String pcName;

    public String getPcName() {
      return pcName;
    }

    public StartPushToPC setPcName(String pcName) {
      this.pcName = pcName;
      return this;
    }

    @Override
    public StartPushToPC set(String parameterName, Object value) {
      return (StartPushToPC) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Ctspendpoint}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off legacy data wrapping, so JSON is read and written without an
      // outer "data" object. Root URL and service path start from the constants above.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Ctspendpoint}. */
    @Override
    public Ctspendpoint build() {
      return new Ctspendpoint(this);
    }

    /**
     * The library normalizes the root URL and service path to end in a slash, so joining them with
     * a REST_PATH yields exactly one separator.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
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
     * Set the {@link CtspendpointRequestInitializer}.
     */
    public Builder setCtspendpointRequestInitializer(
        CtspendpointRequestInitializer ctspendpointRequestInitializer) {
      // This writes the same slot as setGoogleClientRequestInitializer below. Whichever of the two
      // is called last replaces the other.
      return (Builder) super.setGoogleClientRequestInitializer(ctspendpointRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
