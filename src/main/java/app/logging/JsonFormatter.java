/*
 * Pretty-prints JSON text with four-space indentation. It chooses object or array parsing from the
 * first character and returns the input unchanged when it cannot format it.
 */
package app.logging;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The formatter that formats a json string(string which starts with { or [) to a pretty print json string.
 */
public class JsonFormatter implements Formatter {

  private static final int INDENT_SPACES = 4;

  @Override
  public String format(String json) {
    // Null or blank input returns an empty string, not the original text.
    if (json == null || json.trim().length() == 0) {
      com.elvishew.xlog.internal.Platform.get().warn("JSON empty.");
      return "";
    }

    try {
      String prettyJson = "";
      // Only the very first character is checked, so " {}" with a leading space falls to the else
      // branch and comes back unformatted.
      if (json.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(json);
        prettyJson = jsonObject.toString(INDENT_SPACES);
      } else if (json.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(json);
        prettyJson = jsonArray.toString(INDENT_SPACES);
      } else {
        com.elvishew.xlog.internal.Platform.get().warn("JSON should start with { or [");
        return json;
      }
      return prettyJson;
    } catch (Exception e) {
      com.elvishew.xlog.internal.Platform.get().warn(e.getMessage());
      return json;
    }
  }
}
