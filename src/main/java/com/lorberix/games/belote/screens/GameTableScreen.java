/*
 * Runs the card table for a four-seat game. show builds the layered scene, and resize rebuilds the
 * felt, seat slots and card spots whenever the stage changes shape. Cards are tweened on the
 * game's shared tween manager through each phase: dealing in three rounds, play, nudging,
 * collecting the trick and closing gaps in a hand. Network, connection and command events are
 * posted to the render thread. Many static helpers take the screen as an argument so the callback
 * and task classes it creates can drive it. startGame must run after gameState is filled and
 * before any clientEvent goes out, because every event is copied from startMessage.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.BeloteGame;
import com.lorberix.games.belote.core.CardLayout;
import com.lorberix.games.belote.core.CardResolver;
import com.lorberix.games.belote.core.CardTable;
import com.lorberix.games.belote.core.PreferenceStore;
import com.lorberix.games.belote.core.ServerConnection;
import com.lorberix.games.belote.core.UrlFetcher;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.listeners.CommandListener;
import com.lorberix.games.belote.listeners.ConnectionListener;
import com.lorberix.games.belote.cards.Announcement;
import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.cards.CardInfo;
import com.lorberix.games.belote.cards.Message;
import com.lorberix.games.belote.cards.Tint;
import com.lorberix.games.belote.dialog.AnnounceDialog;
import com.lorberix.games.belote.dialog.BaseDialog;
import com.lorberix.games.belote.dialog.ConfirmDialog;
import com.lorberix.games.belote.dialog.ContractDialog;
import com.lorberix.games.belote.dialog.DialogGroup;
import com.lorberix.games.belote.dialog.InfoTable;
import com.lorberix.games.belote.dialog.PlayerSeat;
import com.lorberix.games.belote.dialog.ProgressImage;
import com.lorberix.games.belote.dialog.ScoreBox;
import com.lorberix.games.belote.dialog.TableDialog;
import com.lorberix.games.belote.util.Assets;
import com.lorberix.games.belote.util.BundleBuilder;
import com.lorberix.games.belote.util.TextLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameTableScreen extends MenuScreen
  implements CardResolver, CommandListener, ConnectionListener
{
  /**
   * Gives target spots per seat, depth and layout index; resize clears and refills its sizes and
   * seat slot lists.
   */
  private CardLayout layout;
  /**
   * Reused for every speech bubble to measure the upper-cased text before the balloon is sized.
   */
  private GlyphLayout glyphLayout;
  /**
   * Children are added in show as felt, cardLayer, bubbleLayer, uiLayer, so each draws above the
   * ones before it.
   */
  private Group tableGroup;
  private Group uiLayer;
  /**
   * Added to the stage after tableGroup, so dialogs draw above the whole table.
   */
  private DialogGroup overlay;
  private TextButton backButton;
  /**
   * Its texture is disposed and reloaded on every resize, picked by orientation.
   */
  private Image feltImage;
  public Group cardLayer;
  Group bubbleLayer;
  public Image backdrop;
  public List<PlayerSeat> seats;
  public CardTable deck;
  /**
   * Cards on the table for the current trick, in play order; nudgeTableCards and collectTrick walk
   * this list.
   */
  List<Card> playedCards = new ArrayList();
  /**
   * Face-up copies of the bottom cards made by setBackdrop and drawn above the backdrop image.
   */
  public List<Card> extraCards = new ArrayList();
  /**
   * startGame reads players.left/top/right/bottom, dealer and gameId from it.
   */
  org.json.JSONObject gameState;
  AtomicBoolean busy = new AtomicBoolean(false);
  InfoTable grandResultsPanel;
  ScoreBox scoreBox;
  ConfirmDialog statusPanel;
  AnnounceDialog announcePanel;
  TableDialog resultsPanel;
  ContractDialog bidPanel;
  Texture cardBackTexture;
  ServerConnection socket;
  BitmapFont smallFont;
  private BitmapFont largeFont;
  /**
   * Set by startGame; the deal rounds and gatherCards pick groups and directions from it, and
   * dealFirstRound throws when it is still null.
   */
  Position dealer;
  /**
   * Holds userId and gameId; each clientEvent and startGame payload is built from it.
   */
  org.json.JSONObject startMessage;

  public GameTableScreen(BeloteGame game)
  {
    super(game);
  }

  /**
   * Uses layout index 2, stagger 0.3 and duration 0.4, and is the one path with the card sound;
   * dealFirstRound uses it.
   */
  private Timeline animateCards(Timeline timeline, List cards)
  {
    return animateCardsWithCallbacks(timeline, cards, 2, 0.3F, 0.4F, true);
  }

  /**
   * Fixed 0.4 duration with no sound; the later deal rounds use it with stagger 0.1 or 0.3.
   */
  final Timeline animateCardsWithDelay(Timeline timeline, List cards, int layoutIndex, float stagger)
  {
    return animateCardsWithDuration(timeline, cards, layoutIndex, stagger, 0.4F);
  }

  final Timeline animateCardsWithDuration(Timeline timeline, List cards, int layoutIndex, float stagger, float duration)
  {
    return animateCardsWithCallbacks(timeline, cards, layoutIndex, stagger, duration, false);
  }

  /**
   * Lays out each of cards toward its layout slot on timeline. layoutIndex goes to
   * CardLayout as a layout index and is stored on each card, stagger scales the per-card
   * stagger, duration is the length of each card's tweens, and withSound turns on the
   * periodic sound callback. The timeline is returned without being given to the tween manager;
   * callers do that.
   */
  private Timeline animateCardsWithCallbacks(Timeline timeline, List cards, int layoutIndex, float stagger, float duration, boolean withSound)
  {
    int count = cards.size();
    int soundStep = 1 + layoutIndex;
    for (int index = 0; index < count; index++)
    {
      Card card = (Card)cards.get(index);
      Position position = card.getPosition();
      // A card without info gets a fresh one here so the target and index below have somewhere to
      // go.
      if (card.info == null)
        card.info = CardInfo.create();
      card.info.target = position;
      // The target depends on the owner, the card's depth in that hand and layoutIndex, so changing
      // any of them moves the card elsewhere.
      Tint tint = this.layout.getPosition(card.getTarget(), card.getDepth(), layoutIndex);
      // Stored so resize can snap the card back to the same spot with the same layout index.
      card.info.index = layoutIndex;
      // Each card gets its own nested sequence on the outer timeline, so with a parallel outer
      // timeline the cards run together and only their pauses space them out.
      timeline.beginSequence();
      // The face callback comes first in the sequence, before the pause and the move.
      Tween showTween = Tween.call(new ShowFaceCallback(this, card));
      timeline.push(showTween);
      // The value grows with the card's index. With stagger at 0.3, the fourth card (index = 3)
      // gets 0.9, so cards go out one after another.
      timeline.pushPause(index * stagger);
      // opens a parallel block inside the current timeline
      timeline.beginParallel();
      Tween moveTween = Tween.to(card, 0, duration).target(tint.x, tint.y);
      moveTween.ease(Back.OUT);
      // Type 0 gets the (x, y) target, 9 a pair of equal scale values and 8 one rotation value;
      // all three run in the parallel block for duration seconds.
      timeline.push(moveTween).push(Tween.to(card, 9, duration).target(tint.scale, tint.scale)).push(Tween.to(card, 8, duration).target(tint.rotation));
      timeline.end();
      // soundStep is layoutIndex + 1, so with layoutIndex 2 the sound callback is added for index = 0, 3, 6. Only
      // animateCards passes true.
      if (withSound && ((index == 0) || (index % soundStep == 0)))
      {
        Tween soundTween = Tween.call(new PlaySoundCallback(this));
        timeline.push(soundTween);
      }
      // Closes the per-card sequence opened above, so the next card starts a new one.
      timeline.end();
    }
    return timeline;
  }

  /**
   * The asset name picks the texture and the backend name becomes the card's info; the back
   * texture is set so the card starts face down.
   */
  private Card createCardWithFace(String assetName, String backendName)
  {
    Card card = loadCard(assetName);
    card.info = CardInfo.fromBackendName(backendName);
    card.setTexture(this.cardBackTexture);
    return card;
  }

  private void loadPlayerProfile(Position position, org.json.JSONObject profile)
  {
    TextLookup.getText(profile, "picture", "http://kiwilandingpad.com/wp-content/uploads/2014/05/avatar-placeholder.png");
    // Builds the localized name key: language "fr" gives "nameFr", and a null or empty language
    // falls back to "en", so "nameEn".
    String str = this.game.bundle.getLocale().getLanguage();
    if ((str == null) || (str.isEmpty()))
      str = "en";
    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
    // A profile without that key gets "ERROR!" as the seat name.
    str = TextLookup.getText(profile, "name" + str, "ERROR!");
    // The seat is added by AddBotTask on the render thread, not inline here.
    Gdx.app.postRunnable(new AddBotTask(this, str, position));
  }

  /**
   * Moves a card into cardLayer, records it in playedCards, then tweens it to the trick spot for
   * info.position. callback goes to the completion callback. Landscape and portrait use
   * separate spots.
   */
  private void moveCardToTable(Card card, Runnable callback)
  {
    // The defaults centre the card on the stage; the switch then replaces them with fixed trick
    // spots.
    float rotation = -4.5F;
    float x = this.stage.getWidth() * 0.5F - card.getWidth() * 0.5F;
    float y = this.stage.getHeight() * 0.5F - card.getHeight() * 0.5F;
    float randomRotation = MathUtils.random(-20.0F, 20.0F);
    // In landscape x is fixed and y scales with stage height; in portrait it is the other way
    // round. With a landscape height of 1080, a LEFT card lands at y 427.0; with a portrait width
    // of 1080 it lands at x 293.0.
    if (this.stage.getWidth() > this.stage.getHeight())
    {
      switch (card.info.position)
      {
      case LEFT:
        x = 683.0F;
        y = this.stage.getHeight() * 0.39537036F;
        rotation = 12.0F;
        break;
      case RIGHT:
        x = 987.0F;
        y = this.stage.getHeight() * 0.39537036F;
        break;
      case TOP:
        x = 848.0F;
        y = 0.46944445F * this.stage.getHeight();
        rotation = 3.5F;
        break;
      case BOTTOM:
        x = 842.0F;
        y = this.stage.getHeight() * 0.32314816F;
        break;
      // Any other position keeps the centred spot and gets a random tilt between -20 and 20
      // degrees.
      default:
        rotation = randomRotation;
        break;
      }
    }
    else
    {
      switch (card.info.position)
      {
      case LEFT:
        x = this.stage.getWidth() * 0.2712963F;
        y = 787.0F;
        rotation = 12.0F;
        break;
      case RIGHT:
        x = 0.55277777F * this.stage.getWidth();
        y = 787.0F;
        break;
      case TOP:
        x = this.stage.getWidth() * 0.42407408F;
        y = 927.0F;
        rotation = 3.5F;
        break;
      case BOTTOM:
        x = 0.4185185F * this.stage.getWidth();
        y = 679.0F;
        break;
      default:
        rotation = randomRotation;
        break;
      }
    }
    // The card leaves its old parent and loses its click listeners, so it can't be played twice.
    // Added last to cardLayer, it draws above the earlier trick cards.
    card.remove();
    card.clearListeners();
    this.cardLayer.addActor(card);
    this.playedCards.add(card);
    // The move and rotation take 0.5 seconds. Over the same time the scale pops to 1.5 and back to
    // 1.0 in two 0.25-second steps.
    Timeline tween = Timeline.createParallel().push(Tween.to(card, 0, 0.5F).target(x, y)).beginSequence().push(Tween.to(card, 9, 0.25F).target(1.5F, 1.5F)).push(Tween.to(card, 9, 0.25F).target(1.0F, 1.0F)).end().push(Tween.to(card, 8, 0.5F).target(rotation));
    tween.setCallback(new CardLandedCallback(this, card, callback));
    tween.start(this.game.tweenManager);
    // Plays only when the game has a card sound loaded.
    if (this.game.cardSound != null)
      this.game.cardSound.play();
  }

  /**
   * Puts the dealer mark on the seat at position and clears it on the others; null or empty seats
   * do nothing.
   */
  static void showActiveSeat(GameTableScreen screen, Position position)
  {
    if ((screen.seats != null) && (!screen.seats.isEmpty()))
    {
      Iterator iterator = screen.seats.iterator();
      while (iterator.hasNext())
      {
        PlayerSeat seat = (PlayerSeat)iterator.next();
        if (seat.position == position)
          seat.setDealer(true);
        else
          seat.setDealer(false);
      }
    }
  }

  /**
   * Shows an opponent's card. It takes one card from that seat's block, gives it the face named by
   * backendName and sends it to the table. Does nothing when deck is null.
   */
  static void playOpponentCard(GameTableScreen screen, Position position, String backendName, Runnable callback)
  {
    if (screen.deck != null)
    {
      CardTable cardTable = screen.deck;
      Card card = null;
      // Each opponent owns an 8-card block of the deck: LEFT 8–16, TOP 16–24, RIGHT 24–32.
      // pickMiddle takes a card from that range.
      switch (position)
      {
      case LEFT:
        card = cardTable.pickMiddle(8, 16);
        break;
      case TOP:
        card = cardTable.pickMiddle(16, 24);
        break;
      case RIGHT:
        card = cardTable.pickMiddle(24, 32);
        break;
      default:
        break;
      }
      if ((card != null) && (card.info != null))
        card.info.faceUp = true;
      // A fresh card is built for the named face, and its state is copied onto the picked card so
      // that card keeps its place in the scene.
      card.copyStateFrom(screen.createCardWithFace(CardInfo.toAssetName(backendName), backendName));
      card.showFace();
      // LEFT and RIGHT cards turn a further 180 degrees; TOP keeps its rotation.
      if (position != Position.TOP)
        card.setRotation(card.getRotation() - 180.0F);
      screen.moveCardToTable(card, callback);
    }
  }

  /**
   * Every clientEvent is built from startMessage, so startGame must have run first. The null
   * passed to updateCardEnabled clears highlighted and face.dimmed on every bottom card before
   * the turn ends.
   */
  static void sendPlayedCard(GameTableScreen screen, Card card)
  {
    org.json.JSONObject event = BundleBuilder.copyOf(screen.startMessage).put("type", "playedCard").put("card", card.getCode()).bundle;
    screen.socket.emit("clientEvent", event);
    screen.updateCardEnabled(null);
    screen.socket.advance();
  }

  static void moveToTable(GameTableScreen screen, Card card, Runnable callback)
  {
    screen.moveCardToTable(card, callback);
  }

  /**
   * Groups repeated announcement types into one part, upper-cases each bundle term and shows them
   * in one bubble at position. Two of one type and one of another give "2 X, Y", where X and Y are
   * the bundle terms. HashMap order decides the order of the parts. Entries that fail to read are
   * logged and skipped, and an empty array shows nothing.
   */
  static void showAnnouncements(GameTableScreen screen, org.json.JSONArray announcements, Position position)
  {
    int length = announcements.length();
    if (length > 0)
    {
      com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
      Map counts = new HashMap();
      for (int index = 0; index < length; index++)
      {
        try
        {
          String type = announcements.getString(index);
          Integer previous = (Integer)counts.get(type);
          counts.put(type, previous == null ? Integer.valueOf(1) : Integer.valueOf(previous.intValue() + 1));
        }
        catch (org.json.JSONException e)
        {
          e.printStackTrace();
        }
      }
      for (String type : (Set<String>)counts.keySet())
      {
        if (builder.length() != 0)
          builder.append(", ");
        int count = (Integer)counts.get(type);
        if (count == 1)
        {
          builder.append(screen.game.bundle.get("term_" + type).toUpperCase());
          continue;
        }
        builder.append(count);
        builder.append(' ');
        builder.append(screen.game.bundle.get("term_" + type).toUpperCase());
      }
      screen.showSpeechBubble(builder.toString(), position);
    }
  }

  static void showBubble(GameTableScreen screen, String text, Position position)
  {
    screen.showSpeechBubble(text, position);
  }

  static void setPlayableCards(GameTableScreen screen, List allowedCards)
  {
    screen.updateCardEnabled(allowedCards);
  }

  /**
   * Piles the cards at the stage centre, slides the pile toward the dealer, and hands
   * callback to RunnableCallback for the end.
   */
  static void gatherCards(GameTableScreen screen, List cards, Runnable callback)
  {
    // Working on a copy keeps the loop valid when cards is the same list as deck.visibleCards,
    // which the loop adds to.
    List copy = new ArrayList();
    copy.addAll(cards);
    for (Card card : (List<Card>)copy)
    {
      // Each card is centred on the stage with a random tilt of -4 to 4 degrees and scale 0.8,
      // forming one pile.
      card.setOrigin(Align.center);
      card.setRotation(MathUtils.random(-4, 4));
      card.setPosition((screen.stage.getWidth() - card.getWidth()) * 0.5F, (screen.stage.getHeight() - card.getHeight()) * 0.5F);
      card.moveToCenter();
      card.setScale(0.8F, 0.8F);
      CardTable cardTable = screen.deck;
      Group layer = screen.cardLayer;
      if ((layer != null) && (card != null))
      {
        // Cards go back into cardLayer and into visibleCards, so resize will lay them out again.
        layer.addActor(card);
        cardTable.visibleCards.add(card);
      }
    }
    // A 0.8-second pause, then a 0.6-second slide of the whole pile, then another 0.8-second pause
    // before the callback, about 2.2 seconds in all.
    Timeline sequence = Timeline.createSequence();
    sequence.pushPause(0.8F);
    Timeline parallel = Timeline.createParallel();
    for (Card card : (List<Card>)copy)
    {
      float dy;
      float dx;
      float turn;
      // dx is the x shift, dy the y shift and turn extra rotation. LEFT and RIGHT dealers turn the
      // pile by 90 degrees. In landscape, a LEFT dealer moves it 450 left and 40 up.
      if (screen.stage.getWidth() > screen.stage.getHeight())
      {
        switch (screen.dealer)
        {
        case LEFT:
          dx = -450.0F;
          dy = 40.0F;
          turn = 90.0F;
          break;
        case RIGHT:
          dx = 450.0F;
          dy = 40.0F;
          turn = 90.0F;
          break;
        case TOP:
          dy = 200.0F;
          dx = 0.0F;
          turn = 0.0F;
          break;
        case BOTTOM:
          dy = -115.0F;
          dx = 0.0F;
          turn = 0.0F;
          break;
        default:
          dy = 0.0F;
          dx = 0.0F;
          turn = 0.0F;
          break;
        }
      }
      else
      {
        switch (screen.dealer)
        {
        case LEFT:
          dy = -40.0F;
          dx = -150.0F;
          turn = 90.0F;
          break;
        case RIGHT:
          dy = -40.0F;
          dx = 150.0F;
          turn = 90.0F;
          break;
        case TOP:
          dy = 500.0F;
          dx = 0.0F;
          turn = 0.0F;
          break;
        case BOTTOM:
          dy = -460.0F;
          dx = 0.0F;
          turn = 0.0F;
          break;
        default:
          turn = 0.0F;
          dy = 0.0F;
          dx = 0.0F;
          break;
        }
      }
      // Targets are relative to the position and rotation each card has when the tween is built,
      // which is the centred pile. In portrait a BOTTOM dealer moves the pile 460 down.
      parallel.push(Tween.to(card, 0, 0.6F).target(dx + card.getX(), dy + card.getY()));
      parallel.push(Tween.to(card, 8, 0.6F).target(card.getRotation() + turn));
    }
    sequence.push(parallel);
    sequence.pushPause(0.8F);
    sequence.setCallback(new RunnableCallback(screen, callback));
    sequence.start(screen.game.tweenManager);
  }

  /**
   * Shows text upper-cased in a balloon beside the seat at position. seats must hold a
   * seat for that position, or this throws.
   */
  private void showSpeechBubble(String text, Position position)
  {
    // Finds the first seat at position; seat stays null when none matches.
    Iterator iterator = this.seats.iterator();
    PlayerSeat seat;
    while (true)
    {
      if (!iterator.hasNext())
      {
        seat = null;
        break;
      }
      seat = (PlayerSeat)iterator.next();
      if (position == seat.position)
        break;
    }
    if (seat == null)
      throw new RuntimeException("something-really-is-wrong-here-showInfoBubble");
    // NinePatch split sizes, in libGDX order left, right, top, bottom. RIGHT swaps left and right,
    // and TOP swaps top and bottom. BOTTOM uses the left balloon. padTop and padBottom become the drawable's
    // top and bottom padding.
    int leftSplit = 62;
    int rightSplit = 30;
    int topSplit = 23;
    int bottomSplit = 44;
    int padTop;
    String balloonFile;
    int padBottom;
    switch (position)
    {
    case RIGHT:
      leftSplit = 30;
      rightSplit = 62;
      padTop = 8;
      balloonFile = "speechBaloonRight.png";
      padBottom = 29;
      break;
    case TOP:
      topSplit = 44;
      bottomSplit = 23;
      padTop = 24;
      balloonFile = "speechBaloonTop.png";
      padBottom = 0;
      break;
    default:
      padTop = 8;
      balloonFile = "speechBaloonLeft.png";
      padBottom = 29;
      break;
    }
    NinePatch ninePatch = new NinePatch(Assets.loadTexture(balloonFile), leftSplit, rightSplit, topSplit, bottomSplit);
    NinePatchDrawable drawable = new NinePatchDrawable(ninePatch);
    // The upper-cased text is measured because that is what the label shows.
    this.glyphLayout.setText(this.largeFont, text.toUpperCase());
    // The minimum size is 208 by 94. Text wider than 208 gets 92 extra, and text between 156 and
    // 208 ends at 248. So 300 wide gives 392, 180 gives 248, and 100 stays at 208. Text taller
    // than 94 gets topSplit + bottomSplit added, which is 67 with the default splits.
    float width = Math.max(this.glyphLayout.width, 208.0F);
    float height = Math.max(this.glyphLayout.height, 94.0F);
    if (width > 208.0F)
      width += 92.0F;
    else if (this.glyphLayout.width > 156.0F)
      width += 40.0F;
    if (height > 94.0F)
      height += (float)(topSplit + bottomSplit);
    drawable.setMinWidth(width);
    drawable.setMinHeight(height);
    drawable.setLeftWidth(0.0F);
    drawable.setRightWidth(0.0F);
    drawable.setTopHeight(padTop);
    drawable.setBottomHeight(padBottom);
    Label label = new Label(text.toUpperCase(), new Label.LabelStyle(this.largeFont, Color.WHITE));
    label.getStyle().background = drawable;
    label.setAlignment(Align.center);
    label.setOrigin(Align.center);
    label.setAlignment(Align.center);
    // Replaces the WHITE given to the style with a packed colour value.
    label.getStyle().fontColor = new Color(1094795775);
    label.setWidth(width);
    label.setHeight(height);
    // LEFT bubbles overlap the seat's right edge by 20, RIGHT bubbles end 20 past its left edge,
    // TOP bubbles hang below the seat, and BOTTOM bubbles sit above it, 110 higher in portrait.
    switch (position)
    {
    case LEFT:
      label.setPosition(seat.getRight() - 20.0F, seat.getY() + 20.0F);
      break;
    case RIGHT:
      label.setPosition(seat.getX() - label.getWidth() + 20.0F, seat.getY() + 20.0F);
      break;
    case TOP:
      label.setPosition(seat.getX() + seat.getWidth() / 2.0F - 25.0F, seat.getY() - label.getHeight() - 20.0F);
      break;
    case BOTTOM:
    {
      float portraitY = seat.getY() + seat.getHeight() + 110.0F;
      float y = this.stage.getWidth() > this.stage.getHeight() ? seat.getY() + seat.getHeight() : portraitY;
      label.setPosition(seat.getX() + seat.getWidth() / 2.0F - 25.0F, y);
      break;
    }
    default:
      break;
    }
    // Starts at scale 0; the first tween targets 1.0. LabelFadeCallback receives the label and its
    // drawable.
    label.setScale(0.0F);
    this.bubbleLayer.addActor(label);
    Timeline sequence = Timeline.createSequence();
    sequence.push(Tween.to(label, 9, 0.6F).target(1.0F, 1.0F));
    sequence.pushPause(1.0F);
    // After the 0.6-second grow and the 1.0-second hold, LabelFadeCallback handles the rest.
    sequence.setCallback(new LabelFadeCallback(this, label, drawable));
    sequence.start(this.game.tweenManager);
  }

  /**
   * A bottom card gets highlighted and face.dimmed set to true only when allowedCards is non-null
   * and does not contain its code. Listed cards get false, and so does every card when allowedCards
   * is null. With a list holding one code, that card goes false and the rest of the hand goes
   * true.
   */
  private void updateCardEnabled(List allowedCards)
  {
    boolean disabled;
    Iterator iterator = this.deck.getBottomCards().iterator();
    while (iterator.hasNext())
    {
      Card card = (Card)iterator.next();
      if ((allowedCards != null) && (!allowedCards.contains(card.getCode())))
        disabled = true;
      else
        disabled = false;
      card.highlighted = disabled;
      if (card.face != null)
        card.face.dimmed = disabled;
    }
  }

  /**
   * The face texture comes from "cardsi/<assetName>.png". The back texture is set on top, so the
   * card stays face down until showFace.
   */
  private Card loadCard(String assetName)
  {
    Texture texture = Assets.loadTexture("cardsi/" + assetName + ".png");
    Card card = new Card(texture);
    card.setTexture(this.cardBackTexture);
    return card;
  }

  /**
   * Each of the four player objects, dealer and gameId must be present. A missing key throws
   * JSONException, which is logged. Profiles requested before the failing key have already been
   * posted, but startMessage is not built and startGame is not sent.
   */
  static void startGame(GameTableScreen screen)
  {
    try
    {
      org.json.JSONObject players = screen.gameState.getJSONObject("players");
      org.json.JSONObject left = players.getJSONObject("left");
      org.json.JSONObject top = players.getJSONObject("top");
      org.json.JSONObject right = players.getJSONObject("right");
      org.json.JSONObject bottom = players.getJSONObject("bottom");
      screen.dealer = Position.fromLabel(screen.gameState.getString("dealer"));
      screen.loadPlayerProfile(Position.LEFT, left);
      screen.loadPlayerProfile(Position.TOP, top);
      screen.loadPlayerProfile(Position.RIGHT, right);
      screen.loadPlayerProfile(Position.BOTTOM, bottom);
      // The user id comes from the stored preference uuid and the game id from gameState. Both are
      // placed into JSON text before it is parsed.
      screen.startMessage = new org.json.JSONObject(String.format("{userId: %s, gameId: %s}", PreferenceStore.INSTANCE.getUuid(), screen.gameState.getString("gameId")));
      screen.socket.emit("startGame", screen.startMessage);
    }
    catch (org.json.JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Pushes the cards already on the table away from the played card's side. On each axis the step is 5
   * plus a random 0–15, so 5 to 20 units. dirX and dirY only pick the sign, and 0 leaves that axis
   * alone.
   */
  static void nudgeTableCards(GameTableScreen screen, Card card)
  {
    if ((screen.playedCards != null) && (!screen.playedCards.isEmpty()))
    {
      Timeline parallel = Timeline.createParallel();
      for (Card other : screen.playedCards)
      {
        if (other != card)
        {
          Position otherPosition = other.getPosition();
          Position cardPosition = card.getPosition();
          int dirX;
          if (otherPosition != cardPosition)
          {
            // A LEFT card moves left and a RIGHT card moves right. A TOP or BOTTOM card moves away
            // from the played card's side, for example right when it came from LEFT. Cards from
            // its own seat stay put.
            if (otherPosition == Position.LEFT)
              dirX = -1;
            else if (otherPosition == Position.RIGHT)
              dirX = 1;
            else if ((otherPosition == Position.TOP) || (otherPosition == Position.BOTTOM))
            {
              if (cardPosition == Position.LEFT)
                dirX = 1;
              else if (cardPosition == Position.RIGHT)
                dirX = -1;
              else
                dirX = 0;
            }
            else
              dirX = 0;
          }
          else
            dirX = 0;
          int dirY;
          if (otherPosition != cardPosition)
          {
            if (otherPosition == Position.TOP)
              dirY = 1;
            else if (otherPosition == Position.BOTTOM)
              dirY = -1;
            else if ((otherPosition == Position.LEFT) || (otherPosition == Position.RIGHT))
            {
              if (cardPosition == Position.TOP)
                dirY = -1;
              else if (cardPosition == Position.BOTTOM)
                dirY = 1;
              else
                dirY = 0;
            }
            else
              dirY = 0;
          }
          else
            dirY = 0;
          // The fixed 5 step plus the random amount share the sign of dirX; for example dirX 1
          // with a random 10 moves the card 15 right.
          float x = other.getX() + dirX * 5.0F;
          float newX = dirX * MathUtils.random(0.0F, 15.0F) + x;
          float y = other.getY() + dirY * 5.0F;
          float newY = dirY * MathUtils.random(0.0F, 15.0F) + y;
          Tween tween = Tween.to(other, 0, 0.3F).target(newX, newY);
          tween.ease(Back.OUT);
          parallel.push(tween);
        }
      }
      // Every tween here is 0.3 seconds with Back.OUT easing, and all start together.
      parallel.start(screen.game.tweenManager);
    }
  }

  /**
   * Counts non-declined announcements by type for the bottom player's bubble, then sends all of
   * them in one clientEvent. A declined belote is still sent, with "denied" set to true, but
   * leaves out of the bubble. An empty list sends nothing.
   */
  static void sendAnnouncements(GameTableScreen screen, List announcements)
  {
    if (!announcements.isEmpty())
    {
      org.json.JSONArray announced = new org.json.JSONArray();
      com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
      Map counts = new HashMap();
      for (Announcement announcement : (List<Announcement>)announcements)
      {
        if ((announcement.isBelote()) && (announcement.declined))
        {
          try
          {
            announcement.source.put("denied", true);
          }
          catch (org.json.JSONException e)
          {
            e.printStackTrace();
          }
          announced.put(announcement.source);
          continue;
        }
        Integer previous = (Integer)counts.get(announcement.type);
        Integer updated = previous == null ? Integer.valueOf(1) : Integer.valueOf(previous.intValue() + 1);
        counts.put(announcement.type, updated);
        announced.put(announcement.source);
      }
      for (String type : (Set<String>)counts.keySet())
      {
        if (builder.length() != 0)
          builder.append(", ");
        int count = (Integer)counts.get(type);
        if (count == 1)
        {
          builder.append(screen.game.bundle.get("term_" + type).toUpperCase());
          continue;
        }
        builder.append(count);
        builder.append(' ');
        builder.append(screen.game.bundle.get("term_" + type).toUpperCase());
      }
      // When every entry is a declined belote, no bubble shows but the event is still sent.
      if (builder.length() > 0)
        screen.showSpeechBubble(builder.toString(), Position.BOTTOM);
      screen.socket.emit("clientEvent", BundleBuilder.copyOf(screen.startMessage).put("type", "announced").put("announcements", announced).bundle);
    }
  }

  /**
   * Marks only the seats at position as active and clears the rest; returns the last matching
   * seat, or null when none matches.
   */
  static PlayerSeat highlightSeat(GameTableScreen screen, Position position)
  {
    PlayerSeat result = null;
    Iterator iterator = screen.seats.iterator();
    while (iterator.hasNext())
    {
      PlayerSeat seat = (PlayerSeat)iterator.next();
      if (seat.position == position)
      {
        seat.setActive(true);
        result = seat;
      }
      else
      {
        seat.setActive(false);
      }
    }
    return result;
  }

  /**
   * NetworkErrorTask runs on the render thread; onDisconnect calls this.
   */
  final void refreshTable()
  {
    Gdx.app.postRunnable(new NetworkErrorTask(this));
  }

  /**
   * Closes the gap in the card owner's hand. The owner's other active cards that sit deeper
   * than the card move up one slot. Then all of them re-animate with the layout index set to their count
   * minus one.
   */
  static void rearrangeHand(GameTableScreen screen, Card card)
  {
    if (screen.deck != null)
    {
      CardTable cardTable = screen.deck;
      List handCards = new ArrayList();
      for (Card other : (List<Card>)cardTable.visibleCards)
      {
        // Keeps only the other cards with the same target as card, which is the rest of its
        // owner's hand.
        if ((other != card) && (!other.equals(card)) && (card != null) && (card.getPosition() != null) && (card.getTarget() == other.getTarget()))
          handCards.add(other);
      }
      card.moveToCenter();
      int count = handCards.size();
      for (Card other : (List<Card>)handCards)
      {
        if (other.getDepth() > card.getDepth())
        {
          int depth = other.getDepth() - 1;
          if (other.info != null)
            other.info.setDepth(depth, true);
        }
      }
      // The layout index is the remaining count minus one, so 6 remaining cards use index 5. The
      // tweens are short, with stagger 0.05 and duration 0.1.
      screen.animateCardsWithDuration(Timeline.createParallel(), handCards, count - 1, 0.05F, 0.1F).start(screen.game.tweenManager);
    }
  }

  /**
   * Disposes the current felt texture before loading the new one, so each resize reads the file
   * again. It expects the drawable to be a TextureRegionDrawable.
   */
  private void loadBackground(String fileName)
  {
    if (this.feltImage.getDrawable() != null)
      ((TextureRegionDrawable)this.feltImage.getDrawable()).getRegion().getTexture().dispose();
    if (fileName.length() > 0)
    {
      Texture texture = new Texture(fileName);
      TextureRegion region = new TextureRegion(texture);
      TextureRegionDrawable drawable = new TextureRegionDrawable(region);
      this.feltImage.setDrawable(drawable);
    }
  }

  /**
   * Nulling deck makes helpers that check it, such as playOpponentCard, collectTrick and
   * rearrangeHand, do nothing.
   */
  final void disposeDeck()
  {
    if (this.deck != null)
      this.deck.disposeCards();
    this.deck = null;
  }

  /**
   * Sends every card in playedCards to the centre of the seat at position. TOP and BOTTOM
   * targets shift 137 left, LEFT and RIGHT targets shift 184.5 down, and in landscape a BOTTOM
   * target sits a further 70 lower. A missing seat throws.
   */
  static void collectTrick(GameTableScreen screen, Position position)
  {
    if (screen.deck != null)
    {
      Timeline parallel = Timeline.createParallel();
      Iterator iterator = screen.seats.iterator();
      PlayerSeat seat;
      while (true)
      {
        if (!iterator.hasNext())
        {
          seat = null;
          break;
        }
        seat = (PlayerSeat)iterator.next();
        if (position == seat.position)
          break;
      }
      if (seat == null)
        throw new RuntimeException("something's really off...");
      float dx;
      if ((position != Position.TOP) && (position != Position.BOTTOM))
      {
        dx = 0.0F;
      }
      else
      {
        dx = -CardTable.getSlotWidth();
      }
      float dy;
      if ((position != Position.LEFT) && (position != Position.RIGHT))
      {
        dy = 0.0F;
      }
      else
      {
        dy = -CardTable.getSlotHeight();
      }
      float x = seat.getX() + seat.getWidth() / 2.0F + dx;
      float y = seat.getY() + seat.getHeight() / 2.0F + dy;
      // In landscape, a BOTTOM target is moved a further 70 lower.
      float targetY = (position == Position.BOTTOM) && (screen.stage.getWidth() > screen.stage.getHeight()) ? y - 70.0F : y;
      for (Card card : screen.playedCards)
      {
        // Each card straightens in 0.2 seconds while it flies to the seat and shrinks to scale 0
        // over 0.4 seconds. Type 10 is also driven to 0.
        parallel.push(Tween.to(card, 8, 0.2F).target(0.0F));
        parallel.push(Tween.to(card, 0, 0.4F).target(x, targetY));
        parallel.push(Tween.to(card, 9, 0.4F).target(0.0F, 0.0F));
        parallel.push(Tween.to(card, 10, 0.4F).target(0.0F));
      }
      // ClearTableCallback runs once all the trick's tweens end.
      parallel.setCallback(new ClearTableCallback(screen));
      parallel.start(screen.game.tweenManager);
      if (screen.game.collectSound != null)
        screen.game.collectSound.play();
    }
  }

  static void dealSecondRound(GameTableScreen screen)
  {
    if (screen.deck != null)
    {
      // Indexes the first five bottom cards, the ones held after the second deal.
      CardTable.indexAll(screen.deck.getBottomCards().subList(0, 5));
      List secondCards = screen.deck.sortGroupB(screen.dealer);
      Timeline parallel = Timeline.createParallel();
      Timeline first = Timeline.createParallel();
      Timeline second = Timeline.createParallel();
      // Group A and group B animate at once with layout index 4. B's larger stagger of 0.3 spaces
      // its cards wider than A's 0.1.
      screen.animateCardsWithDelay(first, screen.deck.sortGroupA(screen.dealer), 4, 0.1F);
      screen.animateCardsWithDelay(second, secondCards, 4, 0.3F);
      parallel.push(first);
      parallel.push(second);
      parallel.setCallback(new DoneDealingCallback(screen));
      parallel.start(screen.game.tweenManager);
    }
  }

  /**
   * Adds one CardClickListener per bottom card. moveCardToTable clears them when a card is played,
   * and a second call here would add a second listener to each card.
   */
  static void addCardListeners(GameTableScreen screen)
  {
    for (Card card : (List<Card>)screen.deck.getBottomCards())
      card.addListener(new CardClickListener(screen, card));
  }

  static void dealFirstRound(GameTableScreen screen)
  {
    if (screen.dealer == null)
      throw new RuntimeException("uh oh...");
    // After the first deal only the first three bottom cards are indexed.
    CardTable.indexAll(screen.deck.getBottomCards().subList(0, 3));
    List firstCards = screen.deck.sortGroupA(screen.dealer);
    // The copy is a separate list, so changes to the group list do not affect the animation loop.
    ArrayList copy = new ArrayList(firstCards);
    Timeline parallel = Timeline.createParallel();
    screen.animateCards(parallel, copy);
    parallel.setCallback(new RefreshCallback(screen));
    parallel.start(screen.game.tweenManager);
  }

  static void dealLastRound(GameTableScreen screen)
  {
    CardTable.indexAll(screen.deck.getBottomCards());
    List lastCards = screen.deck.sortGroupC(screen.dealer);
    Timeline parallel = Timeline.createParallel();
    Timeline first = Timeline.createParallel();
    Timeline second = Timeline.createParallel();
    CardTable cardTable = screen.deck;
    Position dealer = screen.dealer;
    List dealt = new ArrayList();
    // The first five cards of each 8-card seat block are the ones already dealt. They re-animate
    // with layout index 7 while the last cards arrive.
    dealt.addAll(cardTable.cards.subList(0, 5));
    dealt.addAll(cardTable.cards.subList(8, 13));
    dealt.addAll(cardTable.cards.subList(16, 21));
    dealt.addAll(cardTable.cards.subList(24, 29));
    screen.animateCardsWithDelay(first, CardTable.orderForSeat(dealer, dealt), 7, 0.1F);
    screen.animateCardsWithDelay(second, lastCards, 7, 0.3F);
    parallel.push(first);
    parallel.push(second);
    parallel.start(screen.game.tweenManager);
    parallel.setCallback(new DoneSecondaryDealingCallback(screen));
  }

  @Override
  public final Object resolve(CardInfo info)
  {
    // Built from the asset name with the back texture applied, and its origin centred.
    Card card = loadCard(CardInfo.toAssetName(info.backendName));
    // Keeps the given info as it is, unlike resolveName, which builds info from the backend name.
    card.info = info;
    card.setOrigin(Align.center);
    return card;
  }

  @Override
  public final Object resolveName(String backendName)
  {
    return createCardWithFace(CardInfo.toAssetName(backendName), backendName);
  }

  @Override
  public final void onDisconnect()
  {
    // Posts NetworkErrorTask through refreshTable.
    refreshTable();
  }

  /**
   * Adds image to cardLayer on top of the cards already there and shows only the BOTTOM seat.
   * It then adds face-up copies of the bottom cards in cardLayer above the image and keeps them in
   * extraCards. A null image does nothing.
   */
  public final void setBackdrop(Image image)
  {
    if (image != null)
    {
      this.cardLayer.addActor(image);
      this.backdrop = image;
      Iterator iterator = this.seats.iterator();
      while (iterator.hasNext())
      {
        PlayerSeat seat = (PlayerSeat)iterator.next();
        if (seat.position != Position.BOTTOM)
          seat.setVisible(false);
        else
          seat.setVisible(true);
      }
      CardTable cardTable = this.deck;
      ArrayList bottomCards = new ArrayList();
      iterator = cardTable.bottomCards.iterator();
      while (iterator.hasNext())
      {
        Card card = (Card)iterator.next();
        // Only bottom cards that are still attached to a parent are copied.
        if ((card.hasParent()) && (card.info.position == Position.BOTTOM))
          bottomCards.add(card);
      }
      iterator = this.cardLayer.getChildren().iterator();
      while (iterator.hasNext())
      {
        Actor actor = (Actor)iterator.next();
        if (bottomCards.contains(actor))
        {
          // Each copy is added after the image, so it draws above the backdrop while the original
          // stays beneath it.
          Card card = new Card((Card)actor);
          card.showFace();
          this.extraCards.add(card);
          this.cardLayer.addActor(card);
        }
      }
    }
  }

  @Override
  public final void onCommand(Message message)
  {
    // Commands may arrive off the render thread, so CommandTask handles them on it.
    Gdx.app.postRunnable(new CommandTask(this, message));
  }

  @Override
  public final void onConnect()
  {
    // HideDialogTask runs on the render thread once the connection is up.
    Gdx.app.postRunnable(new HideDialogTask(this));
  }

  @Override
  public final void dispose()
  {
    super.dispose();
    TweenManager tweenManager = this.game.tweenManager;
    // The tween manager belongs to the game, so this kills every tween it holds, not just this
    // screen's.
    int count = tweenManager.getObjects().size();
    for (int index = 0; index < count; index++)
      tweenManager.getObjects().get(index).kill();
    if (this.socket != null)
    {
      ServerConnection connection = this.socket;
      try
      {
        // The listener is cleared before the socket is shut, so late events don't reach the
        // disposed screen. Errors here are logged and disposal goes on.
        connection.listener = null;
        connection.socket.off();
        connection.socket.disconnect();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // These four dialogs are released here; the rest of the screen's resources are freed after
    // them.
    BaseDialog[] dialogs = { this.bidPanel, this.resultsPanel, this.announcePanel, this.statusPanel };
    for (int index = 0; index < 4; index++)
      dialogs[index].release();
    // Frees the cards and nulls deck before the shared textures and fonts are disposed.
    disposeDeck();
    Assets.disposeImage(this.feltImage);
    if (this.smallFont != null)
      this.smallFont.dispose();
    if (this.largeFont != null)
      this.largeFont.dispose();
    if (this.scoreBox != null)
    {
      Assets.disposeDrawable(this.scoreBox.getBackground());
      Assets.disposeImage(this.scoreBox.suitImage);
    }
    if (this.seats != null)
    {
      Iterator iterator = this.seats.iterator();
      while (iterator.hasNext())
      {
        PlayerSeat seat = (PlayerSeat)iterator.next();
        Assets.disposeImage(seat.avatar);
        Assets.disposeImage(seat.frame);
        Assets.disposeImage(seat.dealerMark);
        Assets.disposeImage(seat.normalBox);
        if (seat.highlightBox != null)
        {
          ProgressImage progressImage = seat.highlightBox;
          Assets.disposeDrawable(progressImage.backgroundDrawable);
          Assets.disposeDrawable(progressImage.fillDrawable);
        }
        if ((seat.nameLabel != null) && (seat.nameLabel.getStyle() != null) && (seat.nameLabel.getStyle().font != null))
          seat.nameLabel.getStyle().font.dispose();
        if (seat.highlightBox != null)
          seat.font.dispose();
      }
    }
    if (this.cardBackTexture != null)
      this.cardBackTexture.dispose();
    if (this.skin != null)
      this.skin.dispose();
    if (this.backdrop != null)
      Assets.disposeImage(this.backdrop);
  }

  @Override
  public final void resize(int width, int height)
  {
    super.resize(width, height);
    // The felt is picked by orientation: landscape when width > height, portrait otherwise.
    if (width > height)
      loadBackground("backgroundBelote.etc1");
    else
      loadBackground("backgroundBelotePortrait.etc1");
    this.layout.width = this.stage.getWidth();
    this.layout.height = this.stage.getHeight();
    // Seat slots are rebuilt from nothing. Each of the four seats gets 8 spots, laid out with slot
    // numbers 1 to 8.
    this.layout.seatCards.clear();
    this.layout.initSeat(Position.LEFT);
    this.layout.initSeat(Position.RIGHT);
    this.layout.initSeat(Position.TOP);
    this.layout.initSeat(Position.BOTTOM);
    for (int index = 0; index < 8; index++)
    {
      ((List)this.layout.seatCards.get(Position.BOTTOM)).add(this.layout.layoutSeat(index + 1, Position.BOTTOM));
      ((List)this.layout.seatCards.get(Position.TOP)).add(this.layout.layoutSeat(index + 1, Position.TOP));
      ((List)this.layout.seatCards.get(Position.LEFT)).add(this.layout.layoutSeat(index + 1, Position.LEFT));
      ((List)this.layout.seatCards.get(Position.RIGHT)).add(this.layout.layoutSeat(index + 1, Position.RIGHT));
    }
    // The felt keeps a 16:9 ratio, or 9:16 in portrait, and covers the stage. On a 1920 by 1200
    // landscape stage, 1920 / 1.7777778 = 1080 is less than 1200, so the felt becomes about 2133
    // by 1200 and is centred, spilling past the sides.
    float ratio;
    if (this.stage.getWidth() > this.stage.getHeight())
      ratio = 1.7777778F;
    else
      ratio = 0.5625F;
    if (this.stage.getWidth() / ratio >= this.stage.getHeight())
      this.feltImage.setSize(this.stage.getWidth(), this.stage.getWidth() / ratio);
    else
      this.feltImage.setSize(ratio * this.stage.getHeight(), this.stage.getHeight());
    this.feltImage.setPosition(this.stage.getWidth() * 0.5F - this.feltImage.getWidth() * 0.5F, this.stage.getHeight() * 0.5F - this.feltImage.getHeight() * 0.5F);
    this.backButton.setPosition(20.0F, this.stage.getHeight() - this.backButton.getHeight() - 20.0F);
    this.scoreBox.setPosition(this.stage.getWidth() - this.scoreBox.getWidth() - 20.0F, this.stage.getHeight() - this.scoreBox.getHeight() - 20.0F);
    // Visible cards jump to their new spots with no tween, using the stored layout index or 0 when
    // a card has no info.
    if (this.deck != null)
    {
      for (int index = 0; index < this.deck.getVisibleCards().size(); index++)
      {
        Card card = (Card)this.deck.getVisibleCards().get(index);
        if (card != null)
        {
          Tint tint = this.layout.getPosition(card.getTarget(), card.getDepth(), card.info == null ? 0 : card.info.index);
          card.setPosition(tint.x, tint.y);
          card.setRotation(tint.rotation);
        }
      }
    }
    // An open dialog is centred across the stage. In landscape it sits 20 below the top; in
    // portrait it is also centred vertically.
    if (this.dialog != null)
    {
      this.dialog.setX((this.stage.getWidth() - this.dialog.getWidth()) / 2.0F);
      if (this.stage.getWidth() > this.stage.getHeight())
        this.dialog.setY(this.stage.getHeight() - this.dialog.getHeight() - 20.0F);
      else
        this.dialog.setY((this.stage.getHeight() - this.dialog.getHeight()) / 2.0F);
    }
    if (this.backdrop != null)
    {
      // The backdrop is stretched to cover the whole stage after each resize.
      this.backdrop.setPosition(0.0F, 0.0F);
      this.backdrop.setSize(this.stage.getWidth(), this.stage.getHeight());
      this.backdrop.setBounds(0.0F, 0.0F, this.stage.getWidth(), this.stage.getHeight());
    }
  }

  @Override
  public final void show()
  {
    super.show();
    // Linear filtering on both font textures keeps the glyphs smooth when scaled.
    this.smallFont = new BitmapFont(Gdx.files.internal("Roboto-Medium-32.fnt"));
    this.smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    this.largeFont = new BitmapFont(Gdx.files.internal("Roboto-Medium-46.fnt"));
    this.largeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    this.glyphLayout = new GlyphLayout();
    this.seats = new ArrayList();
    this.tableGroup = new Group();
    this.cardLayer = new Group();
    this.bubbleLayer = new Group();
    this.uiLayer = new Group();
    this.overlay = new DialogGroup();
    this.feltImage = new Image();
    // The felt starts at stage size; resize later sets its size and position for the orientation.
    this.feltImage.setSize(this.stage.getWidth(), this.stage.getHeight());
    this.tableGroup.addActor(this.feltImage);
    this.tableGroup.addActor(this.cardLayer);
    this.tableGroup.addActor(this.bubbleLayer);
    this.tableGroup.addActor(this.uiLayer);
    this.stage.addActor(this.tableGroup);
    this.stage.addActor(this.overlay);
    this.layout = new CardLayout();
    // Loaded once and shared as the back of every card made by loadCard.
    this.cardBackTexture = Assets.loadTexture("cardsi/backside.png");
    // The request carries the stored uuid as a query parameter, and GameStatusListener gets the
    // response.
    UrlFetcher.fetch("http://bot.game.example:4777/api/v1/game/bots?uuid=" + PreferenceStore.INSTANCE.getUuid(), new GameStatusListener(this));
    this.scoreBox = new ScoreBox(this.skin, this.game);
    this.uiLayer.addActor(this.scoreBox);
    this.backButton = new TextButton(this.game.bundle.get("button_back").toUpperCase(), this.skin);
    this.backButton.setSize(160.0F, 64.0F);
    TextButton.TextButtonStyle backStyle = new TextButton.TextButtonStyle();
    backStyle.up = Assets.loadRegion("backButtonNormal.png");
    backStyle.down = Assets.loadRegion("backButtonPressed.png");
    // The back button font reuses largeFont's texture region with its own glyph data scaled to
    // 0.75, so no extra texture is loaded.
    BitmapFont.BitmapFontData fontData = new BitmapFont.BitmapFontData(Gdx.files.internal("Roboto-Medium-46.fnt"), false);
    fontData.setScale(0.75F);
    backStyle.font = new BitmapFont(fontData, this.largeFont.getRegion(), true);
    backStyle.fontColor = new Color(0.0F, 0.0F, 0.0F, 0.7F);
    this.backButton.setStyle(backStyle);
    this.backButton.addListener(new ExitClickListener(this));
    this.uiLayer.addActor(this.backButton);
    this.bidPanel = new ContractDialog(this.game.bundle.get("term_bid"), this.skin);
    // Chained assignments set both game fields and both skin fields of the bid panel.
    this.bidPanel.game = this.bidPanel.beloteGame = this.game;
    this.bidPanel.skin = this.bidPanel.buttonSkin = this.skin;
    this.resultsPanel = new TableDialog(this.game.bundle.get("text_results"), this.skin);
    this.resultsPanel.setGame(this.game).withSkin(this.skin);
    this.announcePanel = new AnnounceDialog(this.game.bundle.get("term_announce"), this.skin);
    this.announcePanel.setGame(this.game).withSkin(this.skin);
    this.statusPanel = new ConfirmDialog("", this.skin);
    this.statusPanel.setGame(this.game).withSkin(this.skin);
    // The status panel starts hidden, and the connection and command tasks decide when it shows.
    this.statusPanel.setVisible(false);
    this.grandResultsPanel = new InfoTable(this.game.bundle.get("term_announce"), this.skin);
    this.grandResultsPanel.setGame(this.game).withSkin(this.skin);
  }
}
