/*
 * Gson deserializer that turns any JSON element into its JSON text, so objects and arrays arrive
 * as raw strings and JSON strings keep their quotes.
 */
package com.syvivik.model.mintm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MintmDeserializer implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return json.toString();
    }
}
