/*
 * Drives the belote game end to end through one shared GameHarness: each test brings the game to a
 * known point (menu, or the table at the bid), acts by clicking widgets or injecting server
 * commands, and then waits on widgets and table fields for the expected result. Every test shares
 * one game, one server connection and one PreferenceStore, so each test resets with toMenu or
 * toBid and does not depend on run order. The helpers hand, playUntil and toPlayersTurn read the
 * player's cards and play on until the table waits for the player's card.
 */
package com.lorberix.games.belote.screens;

import static com.lorberix.games.belote.screens.GameHarness.button;
import static com.lorberix.games.belote.screens.GameHarness.command;
import static com.lorberix.games.belote.screens.GameHarness.find;
import static com.lorberix.games.belote.screens.GameHarness.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mockingDetails;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorberix.games.belote.cards.Announcement;
import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.core.PreferenceStore;
import com.lorberix.games.belote.dialog.PlayerSeat;
import com.lorberix.games.belote.model.Position;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** One test a job, played through the real game and the server stand-in. */
class GameJobsTest {
    /**
     * One harness for all tests in the class. State that one test leaves behind, such as the open
     * screen or whether the server is up, carries into the next test.
     */
    static final GameHarness h = GameHarness.get();

    @AfterAll
    static void leaveTheTable() {
        // Returns to the menu after the last test, so the table and its socket are not left open.
        h.toMenu(true);
    }

    /**
     * Builds the player's hand from the deck's bottom cards, keeping only those still aimed at the
     * bottom seat and still attached to a parent. A card leaves this list once it stops meeting
     * either test, which is why the count drops from 8 to 7 after a play.
     */
    static List<Card> hand(GameTableScreen table) {
        return ((List<Card>) table.deck.getBottomCards()).stream().filter(card -> card.getTarget() == Position.BOTTOM && card.hasParent())
                .collect(Collectors.toList());
    }

    @Test
    void startOpensTheMenuAndRunsItsTweens() {
        h.toMenu(true);
        MainMenuScreen menu = h.game.menuScreen;
        // Reads the current screen and the button's visibility in one call, so both values come
        // from the same moment.
        assertTrue(h.call(() -> h.game.getScreen() == menu && menu.playButton.isVisible()));
        assertEquals("PLAY", h.call(() -> menu.playButton.getText().toString()));
        // Starts a 0.1 s tween of type 1 toward 5 on the game's own tween manager. The wait below
        // passes only if that manager is updated each frame and type 1 drives the button's x.
        h.run(() -> Tween.to(menu.playButton, 1, 0.1f).target(5f).start(h.game.tweenManager));
        // Two seconds is twenty times the tween's length, which leaves room for slow frames.
        h.waitFor("the game's tween manager moves the button", 2, () -> menu.playButton.getX() == 5f);
    }

    @Test
    void playRegistersOnceAndTryAgainRegistersWhenTheServerIsBack() throws IOException {
        // The server goes down first, so its address is free for the plain HTTP server bound
        // below.
        h.serverUp(false);
        // Binds the same host and port the game registers at. Each reply is status 200 with length
        // -1, which HttpServer sends with no body, so the game gets nothing it can parse as JSON.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("game-server.example", 4777), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        notJson.start();
        h.toMenu(false);
        MainMenuScreen menu = h.game.menuScreen;
        try {
            h.click(menu.playButton);
            h.waitFor("an answer that is not JSON shows the network error", 10, () -> h.shown(menu.errorDialog));
        } finally {
            // Stopping in finally releases the address even if the wait fails, so the later steps
            // do not run into a held port.
            notJson.stop(0);
        }

        // A second attempt, this time with nothing listening at all.
        h.toMenu(false);
        h.click(menu.playButton);
        h.waitFor("the network error shows", 10, () -> h.shown(menu.errorDialog));
        // The server comes back before Try again is pressed, so the retry must register and then
        // open the table.
        h.serverUp(true);
        h.click(button(menu.errorDialog, "Try again"));
        h.waitFor("the table opens", 10, () -> h.game.getScreen() == h.table());
        // The uuid saved by that registration, kept to compare after the next round.
        String uuid = PreferenceStore.INSTANCE.getUuid();
        assertNotNull(uuid);

        // With the server down again, play must still reach the table; a player who already has a
        // uuid must not need the register call.
        h.serverUp(false);
        h.toMenu(true);
        h.click(h.game.menuScreen.playButton);
        h.waitFor("a registered player goes straight to the table", 5, () -> h.game.getScreen() == h.table());
        // The uuid is unchanged, so no new registration replaced it.
        assertEquals(uuid, PreferenceStore.INSTANCE.getUuid());
    }

    @Test
    void tableSeatsTheBotsMarksTheDealerAndStartsTheGame() {
        GameTableScreen table = h.toBid();
        Map<Position, String> names = new HashMap<>();
        List<Position> dealers = new ArrayList<>();
        // Names and dealer marks are collected inside h.run and asserted afterwards, outside it.
        h.run(() -> {
            for (PlayerSeat seat : table.seats) {
                names.put(seat.position, seat.nameLabel.getText().toString());
                if (seat.dealerMark.isVisible()) {
                    dealers.add(seat.position);
                }
            }
        });
        // Three bots and the player, one name per seat.
        assertEquals(Map.of(Position.LEFT, "Bot left", Position.TOP, "Bot top", Position.RIGHT, "Bot right", Position.BOTTOM, "You"), names);
        // Exactly one seat shows the dealer mark, and it is the seat held in table.dealer.
        assertEquals(List.of(table.dealer), dealers);
        // The start message carries the uuid from registration as its userId.
        assertEquals(PreferenceStore.INSTANCE.getUuid(), table.startMessage.getString("userId"));
        assertTrue(table.startMessage.getString("gameId").startsWith("game"));
        // The socket must still be connected after the deal, and the status panel, which reports
        // lost connections, stays hidden.
        assertTrue(table.socket.socket.connected());
        assertFalse(h.call(table.statusPanel::isVisible));
    }

    @Test
    void aNetworkErrorOffersExitAndAConnectHidesIt() {
        GameTableScreen table = h.toBid();
        // Taking the server down drops the socket, and the table should then show statusPanel.
        h.serverUp(false);
        h.waitFor("the lost connection shows", 10, () -> h.shown(table.statusPanel));
        h.click(button(table.statusPanel, "Exit"));
        h.waitFor("exit goes to the menu", 5, () -> h.game.getScreen() == h.game.menuScreen);

        // With the server still down, play opens the same table object, with the panel showing
        // again.
        h.click(h.game.menuScreen.playButton);
        h.waitFor("a server that is down shows the error", 10, () -> h.game.getScreen() == table && table.statusPanel.isVisible());
        // Calling onConnect directly acts as a reconnect without bringing the server back.
        h.run(table::onConnect);
        h.waitFor("a connect hides it", 5, () -> !table.statusPanel.isVisible());
    }

    @Test
    void dealGivesThePlayerFiveSortedCardsFaceUpAndEachBotFive() {
        GameTableScreen table = h.toBid();
        List<Card> hand = h.call(() -> hand(table));
        // Five cards before bidding; the other three come after a bid.
        assertEquals(5, hand.size());
        // sort(null) orders by Card's natural order. Comparing that list with the hand ordered by
        // depth checks that the cards are laid out in sorted order, left to right.
        List<Card> sorted = new ArrayList<>(hand);
        sorted.sort(null);
        assertEquals(sorted, hand.stream().sorted((a, b) -> Integer.compare(a.getDepth(), b.getDepth())).collect(Collectors.toList()));
        assertTrue(hand.stream().allMatch(card -> card.face.showingFace && card.info.index == 4));
        // Bot cards are counted among the deck's visible cards by their target seat, five for each
        // bot.
        for (Position seat : List.of(Position.LEFT, Position.TOP, Position.RIGHT)) {
            assertEquals(5, h.call(() -> ((List<Card>) table.deck.getVisibleCards()).stream().filter(card -> card.getTarget() == seat).count()));
        }
    }

    @Test
    void bidEnablesTheAllowedBidsAndTheChoiceShowsAndDealsTheLastCards() {
        GameTableScreen table = h.toBid();
        Map<String, Boolean> enabled = new HashMap<>();
        // Maps each named button in the bid panel to whether it is enabled. Unnamed buttons are
        // skipped.
        h.run(() -> find(table.bidPanel, Button.class).stream().filter(button -> button.getName() != null)
                .forEach(button -> enabled.put(button.getName(), !button.isDisabled())));
        // At the opening bid the test expects all six contracts and pass to be enabled, and x2 and
        // x4 to be disabled.
        assertEquals(Map.of("hearts", true, "clubs", true, "spades", true, "diamonds", true, "all-trumps", true,
                "no-trumps", true, "x2", false, "x4", false, "pass", true), enabled);

        h.click(table.bidPanel.findActor("hearts"));
        // The bid's bubble text is in upper case, so the hearts bid shows as "HEARTS".
        h.waitFor("the bid shows as a bubble", 5, () -> texts(table.bubbleLayer).contains("HEARTS"));
        h.waitFor("and in the score box", 5, () -> table.scoreBox.suitImage.getDrawable() != null && texts(table.scoreBox).contains("You"));
        // Gives 30 s for the last three cards to arrive (5 + 3 = 8). Exactly one listener on every
        // card is what the test takes as the hand being clickable.
        h.waitFor("the hand becomes clickable", 30, () -> hand(table).size() == 8
                && hand(table).stream().allMatch(card -> card.getListeners().size == 1));
        // Eight distinct codes means no card was dealt twice.
        assertEquals(8, h.call(() -> hand(table).stream().map(Card::getCode).distinct().count()));
        toPlayersTurn(table);
    }

    @Test
    void playDimsWhatCannotBePlayedAndPlaysTheClickedCard() {
        GameTableScreen table = h.toBid();
        h.click(table.bidPanel.findActor("spades"));
        toPlayersTurn(table);
        // highlightSeat is used here to look up the bottom seat, whose highlight box acts as the
        // turn timer.
        PlayerSeat bottom = h.call(() -> GameTableScreen.highlightSeat(table, Position.BOTTOM));
        assertTrue(h.call(() -> bottom.highlightBox.isVisible() && bottom.highlightBox.progress > 0));
        // Splits the hand by the dimmed flag that marks cards the rules do not allow.
        List<Card> dimmed = h.call(() -> hand(table).stream().filter(card -> card.face.dimmed).collect(Collectors.toList()));
        List<Card> allowed = h.call(() -> hand(table).stream().filter(card -> !card.face.dimmed).collect(Collectors.toList()));
        // Clicking a dimmed card must not play it, so 0.2 s later the table still waits for a
        // card. This step is skipped when every card is allowed.
        if (!dimmed.isEmpty()) {
            h.click(dimmed.get(0));
            GameHarness.sleep(0.2);
            assertTrue(table.busy.get());
        }
        h.click(allowed.get(allowed.size() - 1));
        // Uses playUntil rather than waitFor, because on the first trick the announce dialog can
        // open and must be answered before play goes on.
        playUntil(table, "the card goes to the table", 2, () -> table.playedCards.contains(allowed.get(allowed.size() - 1)));
        // The hand is down to 7, and busy turns false once the player's card is taken.
        playUntil(table, "the gap closes", 5, () -> hand(table).size() == 7 && !table.busy.get());
        // A card played by a bot must end up face up on the table.
        playUntil(table, "a bot's card lands face up", 10, () -> table.playedCards.stream()
                .anyMatch(card -> card.getPosition() != Position.BOTTOM && card.face.showingFace && card.info.faceUp));
        // An empty playedCards means the trick has been collected by its winner.
        playUntil(table, "the trick goes to its winner", 10, () -> table.playedCards.isEmpty());
        toPlayersTurn(table);
    }

    /**
     * Plays on to the player's turn, where the server waits for the card: the next test leaves the
     * table then, not while a command is on its way.
     */
    static void toPlayersTurn(GameTableScreen table) {
        // busy with no announce panel on the stage is the state these tests treat as waiting for
        // the player's card.
        playUntil(table, "the player's turn", 40, () -> table.busy.get() && !table.announcePanel.hasParent());
    }

    /** Waits as a player does, answering the announce dialog (announcements, belote) whenever it asks. */
    static void playUntil(GameTableScreen table, String what, double seconds, Callable<Boolean> condition) {
        // On each poll, answers the announce dialog first with whatever is checked, then tests the
        // condition. This keeps a dialog from stalling the game while the wait runs.
        h.waitFor(what, seconds, () -> {
            if (h.shown(table.announcePanel)) {
                h.touch(button(table.announcePanel, "Announce selected"));
            }
            return condition.call();
        });
    }

    @Test
    void announceSendsTheChosenRunsAndADeclinedBeloteAsDenied() {
        GameTableScreen table = h.toBid();
        // A tierce 7-8-9 of hearts and a belote K-Q of hearts, in the JSON shape the game reads
        // announcements in.
        JSONObject tierce = new JSONObject().put("type", "tierce").put("size", 3).put("flat", "7H8H9H").put("suitLetter", "H")
                .put("sequence", new JSONArray(List.of("7H", "8H", "9H")));
        JSONObject belote = new JSONObject().put("type", "belote").put("size", 2).put("flat", "KHQH").put("suitLetter", "H")
                .put("sequence", new JSONArray(List.of("KH", "QH")));
        h.inject(command("requestAnnounce", new JSONObject().put("announcements", new JSONArray(List.of(tierce, belote)))));
        h.waitFor("the announce dialog opens", 5, () -> h.shown(table.announcePanel));
        // Only the tierce gets a checkbox, so a belote offered in requestAnnounce is not shown as
        // a choice.
        assertEquals(List.of("Tierce"), h.call(() -> find(table.announcePanel, CheckBox.class).stream()
                .map(box -> box.getText().toString()).collect(Collectors.toList())));
        h.click(button(table.announcePanel, "Announce selected"));
        h.waitFor("the chosen run shows as the player's bubble", 3, () -> texts(table.bubbleLayer).contains("TIERCE"));
        h.waitFor("the dialog closes", 3, () -> !table.announcePanel.hasParent());

        h.inject(command("askForBelote", new JSONObject().put("announcements", new JSONArray(List.of(belote)))));
        h.waitFor("the belote is asked", 5, () -> h.shown(table.announcePanel));
        // The belote box starts checked, so one click unchecks it and declines the belote.
        CheckBox box = h.call(() -> find(table.announcePanel, CheckBox.class).get(0));
        h.click(box);
        assertFalse(box.isChecked());
        h.click(button(table.announcePanel, "Announce selected"));
        // Declining is recorded as denied=true on the announcement's source JSON, not by leaving
        // it out.
        h.waitFor("the declined belote goes as denied", 3, () -> ((Announcement) box.getUserObject()).source.optBoolean("denied"));

        // The left bot announces a quarte and two tierces. The bubble merges the two tierces into
        // "2 TIERCE".
        h.inject(command("announce", new JSONObject().put("target", "left").put("announcements", new JSONArray(List.of("quarte", "tierce", "tierce")))));
        h.waitFor("a bot's announcements show as its bubble", 3, () -> texts(table.bubbleLayer).stream()
                .anyMatch(text -> text.contains("2 TIERCE") && text.contains("QUARTE")));
        // waiting must be false, so no injected command left the command queue on hold.
        assertFalse(table.socket.waiting.get());
    }

    @Test
    void resultsShowBothTeamsCountDownAndScoreThenTheGrandResultCloses() {
        GameTableScreen table = h.toBid();
        // The values are set so the totals add up: 70 points plus 20 for the belote gives 90 for
        // us, and 50 points plus 12 announced gives 62 for them. The texts asserted below are
        // built from these.
        String line = "70,90,90,50,62,62,20,0,0,12";
        // The line is keyed by the player's uuid. timeToNext is 5000 ms, which shows as "Next deal
        // in 5".
        h.inject(command("showResults", new JSONObject().put(PreferenceStore.INSTANCE.getUuid(), line).put("bid", "hearts")
                .put("timeToNext", 5000).put("winner1", "bottom").put("winner2", "top")));
        h.waitFor("the results show", 3, () -> table.resultsPanel.hasParent());
        assertTrue(h.call(() -> texts(table.resultsPanel)).containsAll(List.of("Hearts", "US", "THEM", "Belotes", "20", "Announcements",
                "12", "Points", "70", "50", "Total score", "90", "62", "Next deal in 5")));
        // The score box is updated to the same totals, 90 and 62.
        assertTrue(h.call(() -> texts(table.scoreBox)).containsAll(List.of("90", "62")));
        // Seven seconds covers the 5 s countdown plus frame delays.
        h.waitFor("the countdown reaches 0", 7, () -> texts(table.resultsPanel).contains("Next deal in 0"));
        // Closing the results must also release the command queue, so play can go on.
        h.waitFor("the results close and the queue goes on", 3, () -> !table.resultsPanel.hasParent() && !table.socket.waiting.get());

        h.inject(command("showGrandResults", new JSONObject().put("us", 160).put("them", 90)));
        h.waitFor("the grand result shows", 3, () -> h.shown(table.grandResultsPanel) && texts(table.grandResultsPanel).containsAll(List.of("160", "90")));
        h.click(button(table.grandResultsPanel, "OK"));
        h.waitFor("OK closes it", 3, () -> !table.grandResultsPanel.hasParent());
    }

    @Test
    void backClosesTheConnectionAndPlayOpensANewTable() {
        h.serverUp(true);
        h.toMenu(true);
        h.click(h.game.menuScreen.playButton);
        GameTableScreen table = h.table();
        // A non-null deck means the deal has begun and the table has a socket.
        h.waitFor("the deal starts", 20, () -> table.deck != null);
        // Keeps the old socket, to check that it was closed and replaced.
        io.socket.client.Socket socket = table.socket.socket;
        // BACK is searched from the stage root because it is not kept in a field.
        h.click(button(table.stage.getRoot(), "BACK"));
        h.waitFor("back goes to the menu", 3, () -> h.game.getScreen() == h.game.menuScreen);
        assertFalse(socket.connected());
        // toBid reuses the same table object, so a new socket object on it that is connected shows
        // a fresh connection.
        h.toBid();
        assertNotSame(socket, table.socket.socket);
        assertTrue(table.socket.socket.connected());
    }

    @Test
    void resizeToPortraitRelaysOutTheTableAndTheOpenDialog() {
        GameTableScreen table = h.toBid();
        try {
            // h.width and h.height are changed together with each resize, so the harness's window
            // size matches what the game is given.
            h.width = 1080;
            h.height = 1920;
            h.run(() -> h.game.resize(1080, 1920));
            PlayerSeat bottom = h.call(() -> GameTableScreen.highlightSeat(table, Position.BOTTOM));
            // Centring means x = stage width / 2 - seat width / 2, checked after the portrait
            // relayout.
            h.waitFor("the bottom seat is centred", 2, () -> bottom.getX() == table.stage.getWidth() / 2 - bottom.getWidth() / 2);
            assertTrue(h.call(() -> table.stage.getWidth() < table.stage.getHeight()));
            // Each card's x lies between minus its width and the stage width, so some part of
            // every card stays on the stage.
            assertTrue(h.call(() -> hand(table).stream().allMatch(card -> card.getX() > -card.getWidth() && card.getX() < table.stage.getWidth())));
            assertEquals(table.bidPanel, table.dialog);
            // The open bid dialog must be centred in both directions after the resize.
            assertEquals(h.call(() -> (table.stage.getWidth() - table.dialog.getWidth()) / 2), h.call(table.dialog::getX), "x");
            assertEquals(h.call(() -> (table.stage.getHeight() - table.dialog.getHeight()) / 2), h.call(table.dialog::getY), "y");

            // A window twice the world's size: the turn timer's fill is clipped to its box as drawn.
            h.width = 2160;
            h.height = 3840;
            h.run(() -> {
                // Clears the recorded calls on the GL mock first, so only calls made by this
                // resize and the frames after it are checked.
                clearInvocations(h.gl);
                h.game.resize(2160, 3840);
            });
            // glScissor's fourth argument is the clip height in window pixels. With the window
            // twice the world size it must be twice the box's world height, within 1 pixel for
            // rounding: a box 40 high gives a scissor 80 high.
            h.waitFor("the fill's clip is as high as the box on the screen", 2, () -> mockingDetails(h.gl).getInvocations().stream()
                    .anyMatch(call -> call.getMethod().getName().equals("glScissor")
                            && Math.abs((int) call.getArgument(3) - 2 * bottom.highlightBox.getHeight()) <= 1));
        } finally {
            // Restored in finally so later tests run in the 1920×1080 landscape layout, even if an
            // assertion above failed.
            h.width = 1920;
            h.height = 1080;
            h.run(() -> h.game.resize(1920, 1080));
        }
    }
}
