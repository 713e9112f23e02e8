/*
 * Part of the backend stand-in (see BackendServer): what the app has sent, kept in memory, and the
 * catalogue read from stubs/server/data.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** One student account and what belongs to it. */
    public static class Account {
        public int id;
        public String phone;
        public String password;
        public String name;
        public String email = "";
        public String avatar = "";
        /** 1 a student who has bought projects, 2 a visitor. */
        public int isStu = 2;
        /** The liked (interest) project id, 0 when none is chosen. */
        public int likePid;
        /** Ids of the projects bought. */
        public List<Integer> bought = new ArrayList<>();
        /** Per-area data the routes keep, by name. */
        public final Map<String, Object> data = new LinkedHashMap<>();
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Store() {
        for (JsonElement e : data("accounts.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Account a = add(o.get("phone").getAsString(), o.get("password").getAsString(), o.get("name").getAsString());
            a.isStu = o.get("is_stu").getAsInt();
            a.likePid = o.get("like_pid").getAsInt();
            for (JsonElement p : o.getAsJsonArray("bought")) {
                a.bought.add(p.getAsInt());
            }
        }
    }

    /** Reads a JSON file of stubs/server/data. */
    public static JsonElement data(String name) {
        Path path = Paths.get("stubs", "server", "data", name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in data " + path.toAbsolutePath(), e);
        }
    }

    public synchronized Account add(String phone, String password, String name) {
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.password = password;
        a.name = name;
        accounts.put(phone, a);
        return a;
    }

    public synchronized Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    public synchronized void revokeTokens(Account a) {
        tokens.values().removeIf(x -> x == a);
    }

    /** Sends an SMS code for a phone and purpose ("case"); the last one sent is the valid one. */
    public synchronized String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + purpose, code);
        return code;
    }

    /** The code a phone last received for a purpose, as the phone would show it; null if none. */
    public synchronized String smsCode(String phone, String purpose) {
        return codes.get(phone + "/" + purpose);
    }

    /** Checks and uses up a code. */
    public synchronized boolean useCode(String phone, String purpose, String code) {
        String key = phone + "/" + purpose;
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    /** A project of the catalogue (projects.json) by id, null if none. */
    public static JsonObject project(int id) {
        for (JsonElement g : data("projects.json").getAsJsonArray()) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("project_list")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public static JsonArray projectGroups() {
        return data("projects.json").getAsJsonArray();
    }
}
