package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Firebase Realtime Database's snapshot over a parsed JSON value. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Only JSON objects have children in this stub; the real snapshot also gives a list's
        // elements as children.
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        }
        return children;
    }

    /** Fills the public fields of a new instance of type from the JSON keys of the same names. */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        try {
            T object = type.newInstance();
            for (Field field : type.getFields()) {
                String name = field.getName();
                if (!json.has(name)) {
                    continue;
                }
                // Only public String, long and int fields are set in this stub; the real mapper
                // also uses setters and handles other and nested types.
                if (field.getType() == String.class) {
                    field.set(object, json.getString(name));
                } else if (field.getType() == long.class) {
                    field.setLong(object, json.getLong(name));
                } else if (field.getType() == int.class) {
                    field.setInt(object, json.getInt(name));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }
}
