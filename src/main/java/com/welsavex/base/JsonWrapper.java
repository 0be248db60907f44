/*
 * Holds a JSONObject together with a ResponseHandler in two final fields.
 */
package com.welsavex.base;

import org.json.JSONObject;

public final class JsonWrapper {
  public final JSONObject json;
  public final ResponseHandler handler;

  public JsonWrapper(JSONObject json, ResponseHandler handler) {
    this.json = json;
    this.handler = handler;
  }
}
