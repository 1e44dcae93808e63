/*
 * Checks how Message reads a server command object: the command name, the nested data object, and
 * typed getters that give defaults instead of failing. Also checks that Announcement.parseAll
 * turns the announcements array into objects.
 */
package com.lorberix.games.belote.cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class MessageTest {
    @Test
    void gettersReadTheDataAndGiveDefaultsForMissingOrWrongValues() {
        // org.json reads the unquoted keys and values here as strings and 800 as a number.
        Message message = new Message(new JSONObject("{command: play, data: {target: left, time: 800, cards: [QS, KS], odd: [7S, {}], word: x}}"));
        assertEquals("play", message.command);
        assertEquals("left", message.getString("target"));
        assertEquals(800, message.getInt("time"));
        assertEquals(List.of("QS", "KS"), message.getList("cards"));
        // getList keeps only the string entries, so the empty object in odd is dropped.
        assertEquals(List.of("7S"), message.getList("odd"));
        // A value that is not a number reads as 0, and a missing key reads as the empty string or
        // as an empty array or list.
        assertEquals(0, message.getInt("word"));
        assertEquals("", message.getString("missing"));
        // getArray on a key that holds a string gives an empty array, not an error.
        assertEquals(0, message.getArray("target").length());
        assertEquals(List.of(), message.getList("missing"));
    }

    @Test
    void aMessageWithoutDataGivesDefaultsAndOneWithoutCommandThrows() {
        Message message = new Message(new JSONObject("{command: clearCards}"));
        // Without data, every getter still answers with its default.
        assertNull(message.data);
        assertEquals("", message.getString("target"));
        assertEquals(0, message.getArray("cards").length());
        // The command key is required, and its absence makes the constructor throw.
        assertThrows(JSONException.class, () -> new Message(new JSONObject("{data: {}}")));
    }

    @Test
    void announcementsKeepPartialEntriesAndSkipOnesThatAreNoObjects() {
        Message message = new Message(new JSONObject("{command: requestAnnounce, data: {announcements: ["
                + "{type: tierce, size: 3, flat: 7H8H9H, suitLetter: H, sequence: [7H, 8H, 9H]}, {type: quint}, x]}}"));
        List<Announcement> announcements = Announcement.parseAll(message);
        // The trailing x is not an object and is skipped, which leaves two entries.
        assertEquals(2, announcements.size());
        Announcement tierce = announcements.get(0);
        assertEquals(List.of("tierce", 3, "H", List.of("7H", "8H", "9H")), List.of(tierce.type, tierce.size, tierce.suitLetter, tierce.sequence));
        // source is the very JSONObject from the array, not a copy of it.
        assertSame(message.getArray("announcements").get(0), tierce.source);
        // The entry with only a type still yields an Announcement, but its type and source are
        // both null.
        assertNull(announcements.get(1).type);
        assertNull(announcements.get(1).source);
    }
}
