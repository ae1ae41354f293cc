/*
 * Callback that receives the JSONArray produced by an AsyncResponse task.
 */
package ixrotec.app.acloud.json;

import org.json.JSONArray;

public interface AsyncResponseI {
    void processFinish(JSONArray result);
}
