/*
 * Models a JSON reply whose @Key fields GenericJson maps, with setters returning this so a reply
 * can be built in one chain. getFullResponseString flattens it into one pipe-separated line, and
 * set and clone are narrowed to keep the Response type.
 */
package za.co.cysarix.instacopyweb.ctspendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Default message/response
 */
public final class Response extends GenericJson implements Serializable{
    @Key
    private String response;
    @Key
    private ResponseAction responseAction;
    @Key
    private Integer responseCode;
    @Key
    private String responseString;

    public final static int CODE_SUCCESS = 0;
    public final static int CODE_FAIL_GENERAL = 1;
    public final static int CODE_FAIL_BAD_REQUEST = 2;
    public final static int CODE_FAIL_DEVICE_NOT_REGISTERED = 3;

    private static final long serialVersionUID = 8480606801231769419L;

    /**
     * Only this constructor creates an empty ResponseAction, so unless the action is replaced its
     * full string ends with "|null!null". The other two constructors leave the action null, and
     * the third segment is dropped.
     */
    public Response(){
        responseAction = new ResponseAction();
    }

    public Response(String response){
        this.response = response;
    }

    public Response(int responseCode, String response){
        this.responseCode = responseCode;
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public Response setResponse(String response) {
        this.response = response;
        return this;
    }

    public ResponseAction getResponseAction() {
        return responseAction;
    }

    public Response setResponseAction(ResponseAction responseAction) {
        this.responseAction = responseAction;
        return this;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public Response setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public String getResponseString() {
        return responseString;
    }

    public Response setResponseString(String responseString) {
        this.responseString = responseString;
        return this;
    }

    public String getFullResponseString(){
        // String concatenation turns null into "null", so an unset code prints as "null". For
        // example, code 0, text "ok" and an action with code 5 and parameters "x" give "0|ok|5!x".
        String fullResp = "" + getResponseCode() + "|" + getResponse();
        if(responseAction != null)
            fullResp += "|" + responseAction.getFullResponseActionString();
        return fullResp;
    }

    /**
     * Narrows GenericJson's return type so chained set calls keep the Response type.
     */
    @Override
    public Response set(String s, Object o) {
        return (Response)super.set(s, o);
    }

    @Override
    public Response clone() {
        return (Response)super.clone();
    }
}
