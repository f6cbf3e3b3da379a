package com.weldaza.sdk.entities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Base class for response entities. Implements json presentation of every ancestors for debug.
 */
public class BaseResponse {

    @Override
    public String toString() {

        // Pretty-printed JSON of the runtime subclass, nested response objects included, for debug
        // output only.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        return gson.toJson(this);
    }
}
