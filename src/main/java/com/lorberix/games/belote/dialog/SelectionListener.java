/*
 * Callback through which AnnounceDialog passes the chosen announcements when its button is
 * clicked.
 */
package com.lorberix.games.belote.dialog;

import com.lorberix.games.belote.cards.Announcement;

import java.util.List;

public interface SelectionListener {
    void onSelected(List<Announcement> list);
}
