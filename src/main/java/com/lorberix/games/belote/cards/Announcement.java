package com.lorberix.games.belote.cards;

import java.util.ArrayList;
import java.util.List;

public final class Announcement {
    public String flat;
    public String suitLetter;
    public String type;
    public int size;
    public List sequence;
    public e.a.a.d_2 source;
    public boolean valid;

    /**
     * Fields are read in order. If one read throws, the later fields keep their defaults and the
     * partial object is still returned. source is assigned last, so a null source marks an
     * incomplete parse.
     */
    private static Announcement fromJson(e.a.a.d_2 jsonObject) {
        Announcement announcement = new Announcement();
        try {
            announcement.size = jsonObject.d("size");
            announcement.flat = jsonObject.e("flat");
            announcement.suitLetter = jsonObject.e("suitLetter");
            announcement.type = jsonObject.e("type");
            announcement.sequence = new ArrayList();
            e.a.a.b_2 array = jsonObject.f("sequence");
            int length = array.a();
            for (int i = 0; i < length; i++) {
                announcement.sequence.add(array.a(i));
            }
            announcement.source = jsonObject;
        } catch (e.a.a.c_2 e) {
            e.printStackTrace();
        }
        return announcement;
    }

    /**
     * An entry that fails to read is logged and skipped; the other entries are still returned in
     * order.
     */
    public static List parseAll(Message message) {
        e.a.a.b_2 array = message.getArray("announcements");
        List announcements = new ArrayList();
        int length = array.a();
        for (int i = 0; i < length; i++) {
            try {
                e.a.a.d_2 jsonObject = array.b(i);
                announcements.add(fromJson(jsonObject));
            } catch (e.a.a.c_2 e) {
                e.printStackTrace();
            }
        }
        return announcements;
    }

    public final boolean isBelote() {
        return "belote".equalsIgnoreCase(type);
    }

    public final boolean isCarre() {
        return "carre".equalsIgnoreCase(type);
    }
}
