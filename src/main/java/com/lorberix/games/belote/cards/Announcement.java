/*
 * Turns the "announcements" array of a server Message into Announcement objects, one for each
 * parsable JSON entry. It copies size, flat, suitLetter, type and the sequence strings, and keeps
 * the raw JSON in source. Parse errors are printed and skipped, not thrown.
 */
package com.lorberix.games.belote.cards;

import java.util.ArrayList;
import java.util.List;

public final class Announcement {
    public String flat;
    public String suitLetter;
    public String type;
    public int size;
    public List sequence;
    public org.json.JSONObject source;
    public boolean declined;

    /**
     * Fields are read in order, so a missing key stops the copy at that point. The returned object
     * may then be partly filled, with source still null.
     */
    private static Announcement fromJson(org.json.JSONObject jsonObject) {
        Announcement announcement = new Announcement();
        try {
            announcement.size = jsonObject.getInt("size");
            announcement.flat = jsonObject.getString("flat");
            announcement.suitLetter = jsonObject.getString("suitLetter");
            announcement.type = jsonObject.getString("type");
            announcement.sequence = new ArrayList();
            org.json.JSONArray array = jsonObject.getJSONArray("sequence");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                announcement.sequence.add(array.getString(i));
            }
            announcement.source = jsonObject;
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return announcement;
    }

    /**
     * An entry that is not a JSON object is left out, so the list can be shorter than the array.
     */
    public static List parseAll(Message message) {
        org.json.JSONArray array = message.getArray("announcements");
        List announcements = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                org.json.JSONObject jsonObject = array.getJSONObject(i);
                announcements.add(fromJson(jsonObject));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return announcements;
    }

    /**
     * Type checks ignore case, so "Belote" and "BELOTE" both match.
     */
    public final boolean isBelote() {
        return "belote".equalsIgnoreCase(type);
    }

    public final boolean isCarre() {
        return "carre".equalsIgnoreCase(type);
    }
}
