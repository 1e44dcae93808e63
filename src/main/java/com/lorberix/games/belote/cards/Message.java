package com.lorberix.games.belote.cards;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

public final class Message {
  public String command;
  public JSONObject data;

  public Message() {

  }

  /**
   * Unlike the getters, this constructor lets JSONException propagate; data stays null when input.has("data")
   * is false.
   */
  public Message(JSONObject input) throws JSONException {
    this(input.getString("command"), input.has("data") ? input.getJSONObject("data") : null);
  }

  private Message(String command, JSONObject data) {
    this.command = command;
    this.data = data;
  }

  private String readString(String key) {
    String value = "";
    try {
      value = data.getString(key);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return value;
  }

  private int readInt(String key) {
    int value = 0;
    try {
      value = data.getInt(key);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * None of the getters throw. A null data, a false data.has(key) or a caught JSONException gives "", 0, an
   * empty JSONArray or an empty list.
   */
  public final String getString(String key) {
    if (data == null)
      return "";

    if (!data.has(key))
      return "";
    else
      return readString(key);
  }

  public final JSONArray getArray(String key) {
    JSONArray array;

    if (data == null)
      array = new JSONArray();
    else if (!data.has(key))
      array = new JSONArray();
    else {
      try {
        array = data.getJSONArray(key);
      } catch (JSONException e) {
        e.printStackTrace();
        array = new JSONArray();
      }
    }
    return array;
  }

  public final int getInt(String key) {
    if (data == null)
      return 0;

    if (!data.has(key))
      return 0;
    else
      return readInt(key);
  }

  /**
   * If JSONException is thrown partway through, the list keeps the elements added before it.
   */
  public final List getList(String key) {
    List list = new ArrayList();
    if (data != null) {
      if (data.has(key)) {
        try {
          JSONArray array = data.getJSONArray(key);
          for (int i = 0, length = array.length(); i < length; i++) {
            list.add(array.getString(i));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return list;
  }
}
