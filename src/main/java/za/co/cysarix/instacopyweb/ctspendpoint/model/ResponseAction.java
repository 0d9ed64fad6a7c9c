/*
 * Models the optional action nested in a Response as a JSON-mapped code and parameter string, with
 * chaining setters and typed set and clone overrides.
 */
package za.co.cysarix.instacopyweb.ctspendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ResponseAction extends GenericJson {
    @Key
    private Integer actionCode;
    @Key
    private String actionParameters;

    public Integer getActionCode() {
        return actionCode;
    }

    public ResponseAction setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
        return this;
    }

    public String getActionParameters() {
        return actionParameters;
    }

    public ResponseAction setActionParameters(String actionParameters) {
        this.actionParameters = actionParameters;
        return this;
    }

    @Override
    public ResponseAction set(String s, Object o) {
        return (ResponseAction)super.set(s, o);
    }

    @Override
    public ResponseAction clone() {
        return (ResponseAction)super.clone();
    }

    /**
     * Joins code and parameters with "!"; unset fields print as "null". So a code of 5 and
     * parameters "x" give "5!x", and an empty action gives "null!null".
     */
    public String getFullResponseActionString(){
        return getActionCode() + "!" + getActionParameters();
    }
}
