/*
 * Carries out one server message on the table screen by switching on its command string. Each
 * branch reads the fields it needs and updates screen state, seats, the score box or dialogs,
 * often through tweens. Flow with the server goes through the socket. Many branches call advance,
 * either at once or from a tween or selection callback. startDealing, startSecondaryDealing and
 * requestBid clear waiting instead, while requestPlay, completeTrick and showGrandResults do
 * neither here. A command matching no case does nothing.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.lorberix.games.belote.cards.Announcement;
import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.cards.Message;
import com.lorberix.games.belote.core.CardData;
import com.lorberix.games.belote.core.CardTable;
import com.lorberix.games.belote.core.PreferenceStore;
import com.lorberix.games.belote.dialog.ContractDialog;
import com.lorberix.games.belote.dialog.ContractListener;
import com.lorberix.games.belote.dialog.InfoTable;
import com.lorberix.games.belote.dialog.HideClickListener;
import com.lorberix.games.belote.dialog.PlayerSeat;
import com.lorberix.games.belote.dialog.SelectionListener;
import com.lorberix.games.belote.dialog.TableDialog;
import com.lorberix.games.belote.dialog.CountdownTask;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.util.Assets;
import com.lorberix.games.belote.util.BundleBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Handles one server message according to its command. */
final class CommandTask implements Runnable {

  final GameTableScreen screen;

  final Message message;

  CommandTask(GameTableScreen screen, Message message) {
    this.screen = screen;
    this.message = message;
  }


  @Override public final void run() {
    switch (this.message.command) {
      case "startDealing": {
        // The old deck and card-back texture are disposed before new ones are loaded, so a
        // repeated deal does not keep the previous textures.
        this.screen.disposeDeck();
        if (this.screen.cardBackTexture != null) {
          this.screen.cardBackTexture.dispose();
        }
        this.screen.cardBackTexture = Assets.loadTexture("cardsi/backside.png");
        this.screen.deck = new CardTable(this.message.getList("cards"), this.screen);
        // dealer must be set before showActiveSeat and the group sorting, because both use it as
        // the start position.
        this.screen.dealer = Position.fromLabel(this.message.getString("dealer"));
        GameTableScreen.showActiveSeat(this.screen, screen.dealer);

        CardTable cardTable = screen.deck;
        Position startPosition = screen.dealer;

        // Each group is reversed, and the groups are dealt last to first.
        List<Card> cards = new ArrayList<Card>();
        // Each group is copied into a new ArrayList before reversing, so the lists returned by
        // sortGroupA/B/C are left unchanged. Example: A=[a1,a2], B=[b1], C=[c1,c2] gives
        // [c2,c1,b1,a2,a1].
        ArrayList<Card> groupA = new ArrayList<Card>(cardTable.sortGroupA(startPosition));
        Collections.reverse(groupA);
        ArrayList<Card> groupB = new ArrayList<Card>(cardTable.sortGroupB(startPosition));
        Collections.reverse(groupB);
        ArrayList<Card> groupC = new ArrayList<Card>(cardTable.sortGroupC(startPosition));
        Collections.reverse(groupC);
        cards.addAll(groupC);
        cards.addAll(groupB);
        cards.addAll(groupA);
        // gatherCards gets the ordered list and the follow-up that deals the first round.
        GameTableScreen.gatherCards(screen, cards, new Runnable() {

          @Override public final void run() {
            GameTableScreen.dealFirstRound(CommandTask.this.screen);
            // waiting is cleared only after the deal animation calls back and dealFirstRound has
            // run.
            CommandTask.this.screen.socket.waiting.set(false);
          }
        });
        break;
      }
      case "startSecondaryDealing":
        // Without a deck, which only startDealing creates, this command does nothing and waiting
        // stays set.
        if (this.screen.deck != null) {
          this.screen.deck.assignResolved(this.message.getList("cards"));
          // Unlike startDealing, waiting is cleared before the last round is dealt, not after an
          // animation.
          this.screen.socket.waiting.set(false);
          GameTableScreen.dealLastRound(this.screen);
        }
        break;
      case "animateWaiting": {
        Position target = Position.fromLabel(this.message.getString("target"));
        PlayerSeat seat = GameTableScreen.highlightSeat(this.screen, target);
        // The duration is divided by 1000 for the tween, so 15000 gives a tween length of 15.0.
        int duration = this.message.getInt("duration");

        if (seat != null) {
          // Stops any tween still running on this seat, so a new countdown does not overlap an old
          // one.
          this.screen.game.tweenManager.killTarget(seat);
          // The seat starts at full progress, and target(0.0F) runs it down to zero.
          seat.setProgress(100.0F);
          Tween tween = Tween.to(seat, 3, duration / 1000.0F);
          tween = tween.target(0.0F);

          // For seats other than BOTTOM, the socket advances from the tween callback. BOTTOM advances
          // at once below.
          if (seat.position != Position.BOTTOM) {
            tween.setCallback(new TweenCallback() {

              @Override public final void onEvent(int type, BaseTween<?> source) {
                CommandTask.this.screen.socket.advance();
              }
            });
          }

          tween.start(this.screen.game.tweenManager);
        }

        // If no seat was found, nothing is tweened and the socket does not advance in this branch.
        if (seat != null && seat.position == Position.BOTTOM) {
          this.screen.socket.advance();
        }
        break;
      }
      case "showBidResult": {
        Position position = Position.fromLabel(this.message.getString("target"));
        String bid = this.message.getString("result");


        // The bundle key is "term_" plus the bid with hyphens turned into underscores, so
        // "all-trumps" looks up term_all_trumps.
        String term = this.screen.game.bundle.get("term_" + bid.replace("-", "_"));

        // Tweens are killed on every seat, which ends any running countdown. Only the seat at the
        // bid's position, and only for a bid other than pass (ignoring case), updates the score
        // box's bid and bidder.
        for (PlayerSeat playerSeat : this.screen.seats) {
          this.screen.game.tweenManager.killTarget(playerSeat);

          if (playerSeat.position == position && !bid.equalsIgnoreCase("pass")) {
            this.screen.scoreBox.setBid(bid);
            this.screen.scoreBox.setBidder(playerSeat.nameLabel.getText().toString(), playerSeat.position);
          }
        }

        GameTableScreen.showBubble(this.screen, term, position);
        this.screen.socket.advance();
        break;
      }
      case "requestBid": {

        List<String> allowedBids = this.message.getList("allowedBids");

        ContractDialog contractDialog =
            this.screen.bidPanel.populate(allowedBids, new ContractListener() {
              // After a choice, all seats are shown again and the extra cards are removed from the
              // stage and dropped. Then a clientEvent is sent, copied from startMessage, with type
              // bid and the chosen value.
              @Override public final void onSelect(String bid) {
                GameTableScreen screen = CommandTask.this.screen;

                for (PlayerSeat playerSeat : screen.seats) {
                  playerSeat.setVisible(true);
                }

                for (Card card : screen.extraCards) {
                  card.remove();
                }

                screen.extraCards.clear();
                CommandTask.this.screen.socket.emit("clientEvent",
                    BundleBuilder.copyOf(CommandTask.this.screen.startMessage)
                        .put("type", "bid")
                        .put("value", bid)
                        .bundle);
              }
            });
        Stage stage = this.screen.stage;
        contractDialog.tableScreen = this.screen;
        // The backdrop covers the whole stage, sized from the stage's current width and height.
        contractDialog.backdrop.setBounds(0.0F, 0.0F, stage.getWidth(), stage.getHeight());
        contractDialog.backdrop.setSize(stage.getWidth(), stage.getHeight());
        this.screen.setBackdrop(contractDialog.backdrop);
        this.screen.dialog = contractDialog;
        contractDialog.pack();
        contractDialog.setOrigin(Align.center);
        // The dialog is centred across the width. For a 1280x720 stage and a 400x300 dialog, x =
        // 640 - 200 = 440. Because the stage is landscape, y = 720 - 300 - 20 = 400. On a portrait
        // or square stage, y would be the centred value.
        float x = stage.getWidth() * 0.5F - contractDialog.getWidth() * 0.5F;
        contractDialog.setX(x);
        float y = (stage.getHeight() - contractDialog.getHeight()) * 0.5F;
        if (stage.getWidth() > stage.getHeight()) {
          y = stage.getHeight() - contractDialog.getHeight() - 20.0F;
        }

        // Starts above the stage and slides down to y.
        contractDialog.setY(this.screen.stage.getHeight() + contractDialog.getHeight());
        stage.addActor(contractDialog);
        // The backdrop's value is set to 0 at once and then tweened to 0.5 over 0.4 s, alongside
        // the dialog's slide. Both tweens run on the dialog's game tween manager.
        Tween.set(contractDialog.backdrop, 10).target(0.0F);
        Tween alphaTween = Tween.to(contractDialog.backdrop, 10, 0.4F);
        alphaTween = alphaTween.target(0.5F);
        alphaTween.ease(Quad.IN);
        alphaTween.start(contractDialog.game.tweenManager);
        Tween tween = Tween.to(contractDialog, 2, 0.4F);
        tween = tween.target(y);
        tween.ease(Quad.IN);
        tween.start(contractDialog.game.tweenManager);
        // waiting is cleared as soon as the dialog is shown. The answer leaves later through
        // onSelect's emit.
        this.screen.socket.waiting.set(false);
        break;
      }
      case "play": {
        Position position = Position.fromLabel(this.message.getString("target"));
        // The seat is highlighted before the opponent's card moves. The socket advances only when
        // playOpponentCard runs the follow-up.
        GameTableScreen.highlightSeat(this.screen, position);

        String identifier = this.message.getString("card");
        GameTableScreen.playOpponentCard(this.screen, position, identifier, new Runnable() {

          @Override public final void run() {
            CommandTask.this.screen.socket.advance();
          }
        });
        break;
      }
      case "requestPlay":
        // This branch neither advances nor clears waiting. Setting busy enables CardClickListener,
        // and a click then moves and sends the chosen card.
        GameTableScreen.setPlayableCards(this.screen, this.message.getList("allowedCards"));
        this.screen.busy.set(true);
        break;
      case "completeTrick": {
        String target = this.message.getString("target");
        Position position = Position.fromLabel(target);

        // Holds only when the target is non-empty, parses to a position, and equals that
        // position's label ignoring case. A null or empty target, or one whose parsed position has
        // a different label, skips highlighting and collecting.
        if (position != null && target != null && target.length() != 0
            ? target.equalsIgnoreCase(position.label)
            : false) {
          GameTableScreen.highlightSeat(this.screen, position);
          GameTableScreen.collectTrick(this.screen, position);
        }
        break;
      }
      case "showResults": {
        final String userId = PreferenceStore.INSTANCE.getUuid();
        // The user's own result data is stored in the message under the stored UUID.
        String order = this.message.getString(userId);
        String code = this.message.getString("bid");
        // Integer division gives whole seconds, so 5999 becomes 5.
        int delay = this.message.getInt("timeToNext") / 1000;
        final String winnerId1 = this.message.getString("winner1");
        final String winnerId2 = this.message.getString("winner2");
        // CardData.parse provides both teams' scores and the values for each row of the results
        // table.
        final CardData data = CardData.parse(order, winnerId1, winnerId2);
        this.screen.scoreBox.setFirstScore(data.ourScore);
        this.screen.scoreBox.setSecondScore(data.theirScore);
        // The bid and bidder are reset for the next deal, with the bidder position set back to
        // BOTTOM.
        this.screen.scoreBox.setBid(null);
        this.screen.scoreBox.setBidder(null, Position.BOTTOM);
        TableDialog resultsDialog = this.screen.resultsPanel;
        Runnable runnable = new Runnable() {

          @Override public final void run() {
            CommandTask.this.screen.socket.advance();
          }
        };
        // The results dialog is reused, so its tracked resources, rows and children are cleared
        // before it is rebuilt.
        resultsDialog.clearResources();
        resultsDialog.rows.clear();
        resultsDialog.clearChildren();
        resultsDialog.setVisible(true);

        Table header = new Table();
        // Spades is the fallback icon for any code not matched below. The checks ignore case.
        String iconPath = "suit_spades.png";
        if ("diamonds".equalsIgnoreCase(code)) {
          iconPath = "suit_diamonds.png";
        } else if ("clubs".equalsIgnoreCase(code)) {
          iconPath = "suit_clubs.png";
        } else if ("hearts".equalsIgnoreCase(code)) {
          iconPath = "suit_hearts.png";
        } else if ("all-trumps".equalsIgnoreCase(code)) {
          iconPath = "suit_all_trumps.png";
        } else if ("no-trumps".equalsIgnoreCase(code)) {
          iconPath = "suit_no_trumps.png";
        }

        header.add(new Image(resultsDialog.trackDrawable(Assets.loadRegion(iconPath))));
        header.add(new Label(resultsDialog.game.bundle.get("term_" + code.replace("-", "_")),
            resultsDialog.skin)).padLeft(30.0F);
        header.pack();
        resultsDialog.add(header).colspan(3).align(Align.center);
        resultsDialog.row();

        // Rows follow a fixed order: column titles, belotes, announcements, points, then the total
        // row with its extra true flag.
        resultsDialog.addRow(new String[] { "", resultsDialog.game.bundle.get("label_us")
            .toUpperCase(), resultsDialog.game.bundle.get("label_them").toUpperCase() });
        resultsDialog.addRow(new String[] { resultsDialog.game.bundle.get("text_belotes"),
            data.ourBelotes, data.theirBelotes });
        resultsDialog.addRow(new String[] { resultsDialog.game.bundle.get("text_announcements"),
            data.ourAnnouncements, data.theirAnnouncements });
        resultsDialog.addRow(new String[] { resultsDialog.game.bundle.get("text_points"),
            data.ourPoints, data.theirPoints });
        resultsDialog.addRow(true,
            new String[] { resultsDialog.game.bundle.get("text_total_score"), data.ourTotal,
                data.theirTotal });
        // The start time is passed to CountdownTask together with the status label and the advance
        // runnable.
        long nextShowTime = System.currentTimeMillis();

        Label status = new Label(resultsDialog.game.bundle.format("text_time_to_next", delay),
            resultsDialog.skin);
        status.setFontScale(1.0F);
        resultsDialog.add(status).colspan(3).expandX();
        resultsDialog.row();

        // Ticks once a second for the countdown.
        Timer.schedule(new CountdownTask(resultsDialog, nextShowTime, status, runnable), 0.0F, 1.0F,
            delay);

        resultsDialog.show();
        break;
      }
      case "showGrandResults": {
        InfoTable infoTable = this.screen.grandResultsPanel;
        int us = this.message.getInt("us");
        int them = this.message.getInt("them");
        // Like the results dialog, the grand-results table is cleared of resources, labels and
        // children before two rows and an OK button are added.
        infoTable.clearResources();
        infoTable.labels.clear();
        infoTable.clearChildren();

        infoTable.addRow(infoTable.game.bundle.get("label_us").toUpperCase(),
            infoTable.game.bundle.get("label_them").toUpperCase());
        infoTable.addRow(String.valueOf(us), String.valueOf(them));

        String label = infoTable.game.bundle.get("button_ok");
        TextButton closeButton = new TextButton(label, infoTable.skin);
        // A new button style is built each time, using the skin's default font with linear
        // filtering and the tracked big-button images for up and down.
        TextButtonStyle buttonStyle = new TextButtonStyle();
        buttonStyle.font = infoTable.skin.getFont("default-font");
        buttonStyle.font.getRegion()
            .getTexture()
            .setFilter(TextureFilter.Linear, TextureFilter.Linear);
        buttonStyle.up = infoTable.trackDrawable(Assets.loadRegion("bigButton.png"));
        buttonStyle.down = infoTable.trackDrawable(Assets.loadRegion("bigButtonPressed.png"));
        closeButton.setStyle(buttonStyle);
        closeButton.getStyle().font.getData().setScale(1.3F);
        // The OK button only hides this table. The socket does not advance in this branch.
        closeButton.addListener(new HideClickListener(infoTable));
        infoTable.add(closeButton).colspan(2);
        infoTable.show();
        break;
      }
      case "requestAnnounce":
        // populate gets the parsed announcements and false. The panel is shown only if it ends up
        // with announcements; otherwise the socket advances at once. After a selection, the
        // listener sends the chosen options before advancing.
        this.screen.announcePanel.populate(Announcement.parseAll(this.message), new SelectionListener() {

          @Override @SuppressWarnings(
              value = "rawtypes") public final void onSelected(List options) {
            GameTableScreen.sendAnnouncements(CommandTask.this.screen, options);
            CommandTask.this.screen.socket.advance();
          }
        }, false);
        if (this.screen.announcePanel.hasAnnouncements) {
          this.screen.announcePanel.show();
        } else {
          this.screen.socket.advance();
        }
        break;
      case "askForBelote":
        // Unlike requestAnnounce, this passes true to populate and always shows the panel. The socket
        // advances only after a selection.
        this.screen.announcePanel.populate(Announcement.parseAll(this.message), new SelectionListener() {

          @Override @SuppressWarnings(
              value = "rawtypes") public final void onSelected(List options) {
            GameTableScreen.sendAnnouncements(CommandTask.this.screen, options);
            CommandTask.this.screen.socket.advance();
          }
        }, true);

        this.screen.announcePanel.show();
        break;
      case "announce": {
        final Position target = Position.fromLabel(this.message.getString("target"));
        // The announcements are shown for the target seat and the socket advances at once, without
        // waiting for them to finish.
        GameTableScreen.showAnnouncements(this.screen, this.message.getArray("announcements"), target);
        this.screen.socket.advance();
        break;
      }
      case "clearCards": {
        // Every seat is made inactive before the deck's cards are tweened away.
        if (this.screen.seats != null) {
          for (PlayerSeat seat : this.screen.seats) {
            seat.setActive(false);
          }
        }
        Timeline multiTween = Timeline.createParallel();

        for (Card card : this.screen.deck.cards) {
          // Each card gets a type-9 tween to (0, 0) over 0.5 s, and all of them run in parallel.
          Tween cardTween = Tween.to(card, 9, 0.5F);
          cardTween = cardTween.target(0.0F, 0.0F);
          multiTween.push(cardTween);
        }

        // Disposal and advance run once, from the callback set on multiTween after all cards are added.
        // deck and socket are null-checked at that point.
        multiTween.setCallback(new TweenCallback() {

          @Override public final void onEvent(int type, BaseTween<?> source) {
            if (CommandTask.this.screen.deck != null) {
              CommandTask.this.screen.deck.disposeCards();
            }

            if (CommandTask.this.screen.socket != null) {
              CommandTask.this.screen.socket.advance();
            }
          }
        });
        multiTween.start(this.screen.game.tweenManager);
        break;
      }
    }
  }
}
