/*
 * Holds a handled exception's id and its optional details, and converts them to and from JSON on
 * top of BaseLog's fields. Reading, writing, equals and hashCode each run the BaseLog version
 * first and then handle the "id" and "exception" keys. getType labels the record "handledError".
 */
package com.welsavex.base;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** Log for an exception that has been handled. */
public final class HandledErrorLog extends BaseLog {

    /** Handled error identifier. */
    public UUID errorId;

    /** Details of the handled exception. */
    public ErrorDetails exception;

    @Override
    public final void readFromJson(JSONObject object) throws JSONException {
        super.readFromJson(object);
        // The id is required: getString throws JSONException if it is absent, and UUID.fromString
        // throws IllegalArgumentException on malformed text.
        errorId = UUID.fromString(object.getString("id"));
        if (object.has("exception")) {
            JSONObject detailsJson = object.getJSONObject("exception");
            ErrorDetails errorDetails = new ErrorDetails();
            errorDetails.readFromJson(detailsJson);
            exception = errorDetails;
        }
    }

    @Override
    public final void writeToJson(JSONStringer writer) throws JSONException {
        super.writeToJson(writer);
        writer.key("id").value(errorId);
        // The exception details are optional in both directions: null details write no key, and a
        // missing key leaves the field untouched on read.
        if (exception != null) {
            writer.key("exception").object();
            exception.writeToJson(writer);
            writer.endObject();
        }
    }

    @Override
    public final String getType() {
        return "handledError";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HandledErrorLog that = (HandledErrorLog) o;
        if (errorId != null 
                ? !errorId.equals(that.errorId) 
                : that.errorId != null) {
            return false;
        }
        // A null field equals only null, which matches the 0 hash that hashCode uses for null.
        return exception != null 
                ? exception.equals(that.exception) 
                : that.exception == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (errorId != null ? errorId.hashCode() : 0);
        result = 31 * result + (exception != null ? exception.hashCode() : 0);
        return result;
    }
}
