package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data: named tables of JSON rows, kept in memory and seeded from seed.txt (one row
 * a line: the table's name, a space, the row as JSON; '#' starts a comment line).
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int nextId = 9000;

    static Store load() throws IOException {
        Store store = new Store();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int space = line.indexOf(' ');
                store.rows(line.substring(0, space)).add(new JsonParser().parse(line.substring(space + 1)).getAsJsonObject());
            }
        }
        return store;
    }

    /** The table's rows, in the order they were added (the live list). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The rows whose fields hold the given values: where("users", "phone", "138…", …). */
    public synchronized List<JsonObject> where(String table, String... fieldValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length && match; i += 2) {
                match = fieldValues[i + 1].equals(get(row, fieldValues[i]));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row that matches, or null. */
    public synchronized JsonObject one(String table, String... fieldValues) {
        List<JsonObject> found = where(table, fieldValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the row, giving it a new "id" when it has none. */
    public synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        rows(table).add(row);
        return row;
    }

    /** Removes the rows that match; returns how many. */
    public synchronized int remove(String table, String... fieldValues) {
        List<JsonObject> found = where(table, fieldValues);
        rows(table).removeAll(found);
        return found.size();
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The row's field as a string ("" when missing or null). */
    public static String get(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
