/*
 * Holds mutable startup settings and turns them into a JSON string whose enableAPI entry is always
 * true. An instance made by the copy constructor is marked variant 1 and lists its settings in
 * toString, while a fresh instance prints the default Object form.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitConfig {
    // 0 for a fresh instance, 1 for a copy; only copies describe their settings in toString()
    public final int variant;
    public String socketPath;
    public String logLevel;
    public String version;
    public String agent;
    public String logFilePath;

    public InitConfig() {
        this.variant = 0;
    }

    /**
     * org.json drops a key when put is given a null value, so unset fields are left out of the
     * output instead of appearing as null.
     */
    public String toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("enableAPI", true);
        jSONObject.put("socketPath", this.socketPath);
        jSONObject.put("logLevel", this.logLevel);
        jSONObject.put("version", this.version);
        jSONObject.put("agent", this.agent);
        jSONObject.put("logFilePath", this.logFilePath);
        return jSONObject.toString();
    }

    public String toString() {
        switch (this.variant) {
            case 1:
                return "InitConfig{enableAPI=true, socketPath='" + this.socketPath + "', logLevel='" + this.logLevel + "', version='" + this.version + "', agent='" + this.agent + "', logFilePath='" + this.logFilePath + '\'' + '}';
            default:
                return super.toString();
        }
    }

    /**
     * Copies the five string references one by one. Later reassignments on other do not change
     * this copy.
     */
    public InitConfig(InitConfig other) {
        this.variant = 1;
        this.socketPath = other.socketPath;
        this.logLevel = other.logLevel;
        this.version = other.version;
        this.agent = other.agent;
        this.logFilePath = other.logFilePath;
    }
}
