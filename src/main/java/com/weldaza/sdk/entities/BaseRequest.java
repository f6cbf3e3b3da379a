package com.weldaza.sdk.entities;

import com.weldaza.sdk.components.EcmpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Basic class for request entities. Implements json presentation of each ancestors for logging.
 */
public class BaseRequest {

    @Override
    public String toString() {

        // A new pretty-printing Gson is built on each call, so it serializes every non-transient
        // field of the runtime subclass, including those without SerializedName.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        return gson.toJson(this);
    }

    protected void log() {
        // Subclass constructors call this as their last step, so the logged JSON already holds the
        // fields they set.
        EcmpUtils.logOut(toString());


    }
}
