package com.lorberix.games.belote.cards;

import e.a.a.b_2;
import e.a.a.c_2;
import e.a.a.d_2;
import java.util.ArrayList;
import java.util.List;

public final class Message {
  public String command;
  public d_2 data;

  public Message() {

  }

  /**
   * Unlike the getters, this constructor lets c_2 propagate; data stays null when input.b("data")
   * is false.
   */
  public Message(d_2 input) throws c_2 {
    this(input.e("command"), input.b("data") ? input.g("data") : null);
  }

  private Message(String command, d_2 data) {
    this.command = command;
    this.data = data;
  }

  private String readString(String key) {
    String value = "";
    try {
      value = data.e(key);
    } catch (c_2 e) {
      e.printStackTrace();
    }
    return value;
  }

  private int readInt(String key) {
    int value = 0;
    try {
      value = data.d(key);
    } catch (c_2 e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * None of the getters throw. A null data, a false data.b(key) or a caught c_2 gives "", 0, an
   * empty b_2 or an empty list.
   */
  public final String getString(String key) {
    if (data == null)
      return "";

    if (!data.b(key))
      return "";
    else
      return readString(key);
  }

  public final b_2 getArray(String key) {
    b_2 array;

    if (data == null)
      array = new b_2();
    else if (!data.b(key))
      array = new b_2();
    else {
      try {
        array = data.f(key);
      } catch (c_2 e) {
        e.printStackTrace();
        array = new b_2();
      }
    }
    return array;
  }

  public final int getInt(String key) {
    if (data == null)
      return 0;

    if (!data.b(key))
      return 0;
    else
      return readInt(key);
  }

  /**
   * If c_2 is thrown partway through, the list keeps the elements added before it.
   */
  public final List getList(String key) {
    List list = new ArrayList();
    if (data != null) {
      if (data.b(key)) {
        try {
          b_2 array = data.f(key);
          for (int i = 0, length = array.a(); i < length; i++) {
            list.add(array.a(i));
          }
        } catch (c_2 e) {
          e.printStackTrace();
        }
      }
    }
    return list;
  }
}
