package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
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
  private CardLayout layout;
  private GlyphLayout glyphLayout;
  private Group tableGroup;
  private Group uiLayer;
  private DialogGroup overlay;
  private TextButton backButton;
  private Image feltImage;
  public Group cardLayer;
  Group bubbleLayer;
  public Image backdrop;
  public List<PlayerSeat> seats;
  public CardTable deck;
  /**
   * Cards on the table, filled by moveCardToTable and read by nudgeTableCards and collectTrick.
   */
  List<Card> playedCards = new ArrayList();
  public List<Card> extraCards = new ArrayList();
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
  Position dealer;
  /**
   * Set by startGame; every clientEvent copies it as its base.
   */
  org.json.JSONObject startMessage;

  public GameTableScreen(BeloteGame paramBeloteGame)
  {
    super(paramBeloteGame);
  }

  private Timeline animateCards(Timeline paramTimeline, List paramList)
  {
    return animateCardsWithCallbacks(paramTimeline, paramList, 2, 0.3F, 0.4F, true);
  }

  final Timeline animateCardsWithDelay(Timeline paramTimeline, List paramList, int paramInt, float paramFloat)
  {
    return animateCardsWithDuration(paramTimeline, paramList, paramInt, paramFloat, 0.4F);
  }

  final Timeline animateCardsWithDuration(Timeline paramTimeline, List paramList, int paramInt, float paramFloat1, float paramFloat2)
  {
    return animateCardsWithCallbacks(paramTimeline, paramList, paramInt, paramFloat1, paramFloat2, false);
  }

  /**
   * Lays out each card of paramList toward its layout slot on paramTimeline. paramInt goes to
   * CardLayout as a layout index and is stored on each card, paramFloat1 scales the per-card
   * stagger, paramFloat2 is the length of each card's tweens, and paramBoolean turns on the
   * periodic sound callback. The timeline is returned without being given to the tween manager;
   * callers do that.
   */
  private Timeline animateCardsWithCallbacks(Timeline paramTimeline, List paramList, int paramInt, float paramFloat1, float paramFloat2, boolean paramBoolean)
  {
    int i = paramList.size();
    int j = 1 + paramInt;
    for (int k = 0; k < i; k++)
    {
      Card localCard = (Card)paramList.get(k);
      Position localPosition = localCard.getPosition();
      if (localCard.info == null)
        localCard.info = CardInfo.create();
      localCard.info.target = localPosition;
      // The target depends on the owner, the card's depth in that hand and paramInt, so changing
      // any of them moves the card elsewhere.
      Tint localTint = this.layout.getPosition(localCard.getTarget(), localCard.getDepth(), paramInt);
      // Kept on the card because resize() passes info.index back to CardLayout.getPosition, which
      // puts the card at the same slot after a size change.
      localCard.info.index = paramInt;
      paramTimeline.beginSequence();
      Tween localCallTween = Tween.call(new ShowFaceCallback(this, localCard));
      paramTimeline.push(localCallTween);
      // The value grows with the card's index. With paramFloat1 at 0.3, the fourth card (k = 3)
      // gets 0.9, so cards go out one after another.
      paramTimeline.pushPause(k * paramFloat1);
      // opens a parallel block inside the current timeline
      paramTimeline.beginParallel();
      Tween localMoveTween = Tween.to(localCard, 0, paramFloat2).target(localTint.x, localTint.y);
      localMoveTween.ease(Back.OUT);
      paramTimeline.push(localMoveTween).push(Tween.to(localCard, 9, paramFloat2).target(localTint.scale, localTint.scale)).push(Tween.to(localCard, 8, paramFloat2).target(localTint.rotation));
      paramTimeline.end();
      // j is paramInt + 1, so with paramInt 2 the sound callback is added for k = 0, 3, 6. Only
      // animateCards passes true.
      if (paramBoolean && ((k == 0) || (k % j == 0)))
      {
        Tween localSoundTween = Tween.call(new PlaySoundCallback(this));
        paramTimeline.push(localSoundTween);
      }
      paramTimeline.end();
    }
    return paramTimeline;
  }

  private Card createCardWithFace(String paramString1, String paramString2)
  {
    Card localObject = loadCard(paramString1);
    ((Card)localObject).info = CardInfo.fromBackendName(paramString2);
    ((Card)localObject).setTexture(this.cardBackTexture);
    return localObject;
  }

  private void loadPlayerProfile(Position paramPosition, org.json.JSONObject paramJson)
  {
    TextLookup.getText(paramJson, "picture", "http://kiwilandingpad.com/wp-content/uploads/2014/05/avatar-placeholder.png");
    // The name key is "name" plus the language with its first letter capitalised, so "en" reads
    // "nameEn". A missing language falls back to "en", and a missing name to "ERROR!".
    String str = this.game.bundle.getLocale().getLanguage();
    if ((str == null) || (str.isEmpty()))
      str = "en";
    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
    str = TextLookup.getText(paramJson, "name" + str, "ERROR!");
    // The label update is posted to the render thread, since scene2d actors are not thread-safe.
    Gdx.app.postRunnable(new AddBotTask(this, str, paramPosition));
  }

  /**
   * Moves a card into cardLayer, records it in playedCards, then tweens it to the trick spot for
   * info.position. paramRunnable goes to the completion callback. Landscape and portrait use
   * separate spots.
   */
  private void moveCardToTable(Card paramCard, Runnable paramRunnable)
  {
    // Rotation on the table: LEFT gets 12 and TOP 3.5. RIGHT and BOTTOM keep this -4.5, and any
    // other position gets a random angle in [-20, 20].
    float f1 = -4.5F;
    float f2 = this.stage.getWidth() * 0.5F - paramCard.getWidth() * 0.5F;
    float f3 = this.stage.getHeight() * 0.5F - paramCard.getHeight() * 0.5F;
    float f4 = MathUtils.random(-20.0F, 20.0F);
    if (this.stage.getWidth() > this.stage.getHeight())
    {
      switch (paramCard.info.position)
      {
      case LEFT:
        f2 = 683.0F;
        // In landscape, y scales with stage height while x stays fixed. On a stage 1080 high this
        // gives 427.
        f3 = this.stage.getHeight() * 0.39537036F;
        f1 = 12.0F;
        break;
      case RIGHT:
        f2 = 987.0F;
        f3 = this.stage.getHeight() * 0.39537036F;
        break;
      case TOP:
        f2 = 848.0F;
        f3 = 0.46944445F * this.stage.getHeight();
        f1 = 3.5F;
        break;
      case BOTTOM:
        f2 = 842.0F;
        f3 = this.stage.getHeight() * 0.32314816F;
        break;
      default:
        f1 = f4;
        break;
      }
    }
    else
    {
      switch (paramCard.info.position)
      {
      case LEFT:
        // In portrait the roles swap: x scales with stage width and y is fixed.
        f2 = this.stage.getWidth() * 0.2712963F;
        f3 = 787.0F;
        f1 = 12.0F;
        break;
      case RIGHT:
        f2 = 0.55277777F * this.stage.getWidth();
        f3 = 787.0F;
        break;
      case TOP:
        f2 = this.stage.getWidth() * 0.42407408F;
        f3 = 927.0F;
        f1 = 3.5F;
        break;
      case BOTTOM:
        f2 = 0.4185185F * this.stage.getWidth();
        f3 = 679.0F;
        break;
      default:
        f1 = f4;
        break;
      }
    }
    // The card leaves its old parent and drops its listeners before joining cardLayer, so the
    // played card no longer carries the hand's listeners. playedCards is what nudgeTableCards and
    // collectTrick later move.
    paramCard.remove();
    paramCard.clearListeners();
    this.cardLayer.addActor(paramCard);
    this.playedCards.add(paramCard);
    BaseTween localTween = Timeline.createParallel().push(Tween.to(paramCard, 0, 0.5F).target(f2, f3)).beginSequence().push(Tween.to(paramCard, 9, 0.25F).target(1.5F, 1.5F)).push(Tween.to(paramCard, 9, 0.25F).target(1.0F, 1.0F)).end().push(Tween.to(paramCard, 8, 0.5F).target(f1));
    localTween.setCallback(new CardLandedCallback(this, paramCard, paramRunnable));
    ((Timeline)localTween).start(this.game.tweenManager);
    BeloteGame localBeloteGame = this.game;
    // cardSound may be null; the move runs either way.
    if (localBeloteGame.cardSound != null)
      localBeloteGame.cardSound.play();
  }

  static void showActiveSeat(GameTableScreen paramScreen, Position paramPosition)
  {
    if ((paramScreen.seats != null) && (!paramScreen.seats.isEmpty()))
    {
      Iterator localIterator = paramScreen.seats.iterator();
      while (localIterator.hasNext())
      {
        PlayerSeat localPlayerSeat = (PlayerSeat)localIterator.next();
        if (localPlayerSeat.position == paramPosition)
          localPlayerSeat.setDealer(true);
        else
          localPlayerSeat.setDealer(false);
      }
    }
  }

  /**
   * Shows an opponent's card. It takes one card from that seat's block, gives it the face named by
   * paramString and sends it to the table. Does nothing when deck is null.
   */
  static void playOpponentCard(GameTableScreen paramScreen, Position paramPosition, String paramString, Runnable paramRunnable)
  {
    if (paramScreen.deck != null)
    {
      CardTable localCardTable = paramScreen.deck;
      Card localCard = null;
      // Each seat owns eight consecutive indices of the table: LEFT 8–15, TOP 16–23, RIGHT 24–31.
      // These are the same blocks dealLastRound slices. Other positions pick no card here.
      switch (paramPosition)
      {
      case LEFT:
        localCard = localCardTable.pickMiddle(8, 16);
        break;
      case TOP:
        localCard = localCardTable.pickMiddle(16, 24);
        break;
      case RIGHT:
        localCard = localCardTable.pickMiddle(24, 32);
        break;
      default:
        break;
      }
      if ((localCard != null) && (localCard.info != null))
        localCard.info.faceUp = true;
      localCard.copyStateFrom(paramScreen.createCardWithFace(CardInfo.toAssetName(paramString), paramString));
      localCard.showFace();
      // LEFT and RIGHT cards are turned 180 degrees from their current rotation; TOP cards keep
      // theirs.
      if (paramPosition != Position.TOP)
        localCard.setRotation(localCard.getRotation() - 180.0F);
      paramScreen.moveCardToTable(localCard, paramRunnable);
    }
  }

  /**
   * Every clientEvent is built from startMessage, so startGame must have run first. The null
   * passed to updateCardEnabled clears highlighted and face.dimmed on every bottom card before
   * the turn ends.
   */
  static void sendPlayedCard(GameTableScreen paramScreen, Card paramCard)
  {
    org.json.JSONObject localJson = BundleBuilder.copyOf(paramScreen.startMessage).put("type", "playedCard").put("card", paramCard.getCode()).bundle;
    paramScreen.socket.emit("clientEvent", localJson);
    paramScreen.updateCardEnabled(null);
    paramScreen.socket.advance();
  }

  static void moveToTable(GameTableScreen paramScreen, Card paramCard, Runnable paramRunnable)
  {
    paramScreen.moveCardToTable(paramCard, paramRunnable);
  }

  /**
   * Shows what a seat announced as one bubble. Equal entries are counted, and each type is shown
   * as its count followed by the upper-cased "term_" text, joined by ", ". The text follows
   * HashMap key order, not array order. An empty array shows nothing, and an entry that fails to
   * read is printed and left out.
   */
  static void showAnnouncements(GameTableScreen paramScreen, org.json.JSONArray paramArray, Position paramPosition)
  {
    int i = paramArray.length();
    if (i > 0)
    {
      com.badlogic.gdx.utils.StringBuilder localBuilder = new com.badlogic.gdx.utils.StringBuilder();
      Map localMap = new HashMap();
      for (int j = 0; j < i; j++)
      {
        try
        {
          String str = paramArray.getString(j);
          Integer localInteger = (Integer)localMap.get(str);
          localMap.put(str, localInteger == null ? Integer.valueOf(1) : Integer.valueOf(localInteger.intValue() + 1));
        }
        catch (org.json.JSONException localJsonException)
        {
          localJsonException.printStackTrace();
        }
      }
      for (String str : (Set<String>)localMap.keySet())
      {
        if (localBuilder.length() != 0)
          localBuilder.append(", ");
        int k = (Integer)localMap.get(str);
        if (k == 1)
        {
          localBuilder.append(paramScreen.game.bundle.get("term_" + str).toUpperCase());
          continue;
        }
        // Example: entries a, a, b give "2 " plus term_a's text, then term_b's text with no count,
        // in either order.
        localBuilder.append(k);
        localBuilder.append(' ');
        localBuilder.append(paramScreen.game.bundle.get("term_" + str).toUpperCase());
      }
      paramScreen.showSpeechBubble(localBuilder.toString(), paramPosition);
    }
  }

  static void showBubble(GameTableScreen paramScreen, String paramString, Position paramPosition)
  {
    paramScreen.showSpeechBubble(paramString, paramPosition);
  }

  static void setPlayableCards(GameTableScreen paramScreen, List paramList)
  {
    paramScreen.updateCardEnabled(paramList);
  }

  /**
   * Piles paramList's cards at the stage centre, slides the pile toward the dealer, and hands
   * paramRunnable to RunnableCallback for the end.
   */
  static void gatherCards(GameTableScreen paramScreen, List paramList, Runnable paramRunnable)
  {
    // Working on a copy keeps the loop valid when paramList is the same list as deck.visibleCards,
    // which the loop adds to.
    List localList = new ArrayList();
    localList.addAll(paramList);
    for (Card localCard : (List<Card>)localList)
    {
      localCard.setOrigin(Align.center);
      localCard.setRotation(MathUtils.random(-4, 4));
      // Centred for the card's own size, with a random tilt of -4 to 4 degrees and a scale of 0.8.
      localCard.setPosition((paramScreen.stage.getWidth() - localCard.getWidth()) * 0.5F, (paramScreen.stage.getHeight() - localCard.getHeight()) * 0.5F);
      localCard.moveToCenter();
      localCard.setScale(0.8F, 0.8F);
      CardTable localCardTable = paramScreen.deck;
      Group localGroup = paramScreen.cardLayer;
      if ((localGroup != null) && (localCard != null))
      {
        localGroup.addActor(localCard);
        localCardTable.visibleCards.add(localCard);
      }
    }
    Timeline localSequence = Timeline.createSequence();
    localSequence.pushPause(0.8F);
    Timeline localParallel = Timeline.createParallel();
    for (Card localCard : (List<Card>)localList)
    {
      float f1;
      float f2;
      float f3;
      // f2 is the x shift, f1 the y shift and f3 extra rotation. LEFT and RIGHT dealers turn the
      // pile by 90 degrees. In landscape, a LEFT dealer moves it 450 left and 40 up.
      if (paramScreen.stage.getWidth() > paramScreen.stage.getHeight())
      {
        switch (paramScreen.dealer)
        {
        case LEFT:
          f2 = -450.0F;
          f1 = 40.0F;
          f3 = 90.0F;
          break;
        case RIGHT:
          f2 = 450.0F;
          f1 = 40.0F;
          f3 = 90.0F;
          break;
        case TOP:
          f1 = 200.0F;
          f2 = 0.0F;
          f3 = 0.0F;
          break;
        case BOTTOM:
          f1 = -115.0F;
          f2 = 0.0F;
          f3 = 0.0F;
          break;
        default:
          f1 = 0.0F;
          f2 = 0.0F;
          f3 = 0.0F;
          break;
        }
      }
      else
      {
        switch (paramScreen.dealer)
        {
        case LEFT:
          f1 = -40.0F;
          f2 = -150.0F;
          f3 = 90.0F;
          break;
        case RIGHT:
          f1 = -40.0F;
          f2 = 150.0F;
          f3 = 90.0F;
          break;
        case TOP:
          f1 = 500.0F;
          f2 = 0.0F;
          f3 = 0.0F;
          break;
        case BOTTOM:
          f1 = -460.0F;
          f2 = 0.0F;
          f3 = 0.0F;
          break;
        default:
          f3 = 0.0F;
          f1 = 0.0F;
          f2 = 0.0F;
          break;
        }
      }
      localParallel.push(Tween.to(localCard, 0, 0.6F).target(f2 + localCard.getX(), f1 + localCard.getY()));
      localParallel.push(Tween.to(localCard, 8, 0.6F).target(localCard.getRotation() + f3));
    }
    localSequence.push(localParallel);
    localSequence.pushPause(0.8F);
    localSequence.setCallback(new RunnableCallback(paramScreen, paramRunnable));
    localSequence.start(paramScreen.game.tweenManager);
  }

  /**
   * Shows paramString upper-cased in a balloon beside the seat at paramPosition. seats must hold a
   * seat for that position, or this throws.
   */
  private void showSpeechBubble(String paramString, Position paramPosition)
  {
    Iterator localIterator = this.seats.iterator();
    PlayerSeat localPlayerSeat;
    while (true)
    {
      if (!localIterator.hasNext())
      {
        localPlayerSeat = null;
        break;
      }
      localPlayerSeat = (PlayerSeat)localIterator.next();
      if (paramPosition == localPlayerSeat.position)
        break;
    }
    if (localPlayerSeat == null)
      throw new RuntimeException("something-really-is-wrong-here-showInfoBubble");
    // NinePatch split sizes, in libGDX order left, right, top, bottom. RIGHT swaps left and right,
    // and TOP swaps top and bottom. BOTTOM uses the left balloon. n and i1 become the drawable's
    // top and bottom padding.
    int i = 62;
    int j = 30;
    int k = 23;
    int m = 44;
    int n;
    String str;
    int i1;
    switch (paramPosition)
    {
    case RIGHT:
      i = 30;
      j = 62;
      n = 8;
      str = "speechBaloonRight.png";
      i1 = 29;
      break;
    case TOP:
      k = 44;
      m = 23;
      n = 24;
      str = "speechBaloonTop.png";
      i1 = 0;
      break;
    default:
      n = 8;
      str = "speechBaloonLeft.png";
      i1 = 29;
      break;
    }
    NinePatch localNinePatch = new NinePatch(Assets.loadTexture(str), i, j, k, m);
    NinePatchDrawable localDrawable = new NinePatchDrawable(localNinePatch);
    this.glyphLayout.setText(this.largeFont, paramString.toUpperCase());
    // The minimum size is 208 by 94. Text wider than 208 gets 92 extra, and text between 156 and
    // 208 ends at 248. So 300 wide gives 392, 180 gives 248, and 100 stays at 208. Text taller
    // than 94 gets k + m added, which is 67 with the default splits.
    float f1 = Math.max(this.glyphLayout.width, 208.0F);
    float f2 = Math.max(this.glyphLayout.height, 94.0F);
    if (f1 > 208.0F)
      f1 += 92.0F;
    else if (this.glyphLayout.width > 156.0F)
      f1 += 40.0F;
    if (f2 > 94.0F)
      f2 += (float)(k + m);
    localDrawable.setMinWidth(f1);
    localDrawable.setMinHeight(f2);
    // Left and right padding are zeroed so the text can use the full width.
    localDrawable.setLeftWidth(0.0F);
    localDrawable.setRightWidth(0.0F);
    localDrawable.setTopHeight(n);
    localDrawable.setBottomHeight(i1);
    Label localLabel = new Label(paramString.toUpperCase(), new Label.LabelStyle(this.largeFont, Color.WHITE));
    localLabel.getStyle().background = localDrawable;
    localLabel.setAlignment(Align.center);
    localLabel.setOrigin(Align.center);
    localLabel.setAlignment(Align.center);
    // Replaces the WHITE given in the style above.
    localLabel.getStyle().fontColor = new Color(1094795775);
    localLabel.setWidth(f1);
    localLabel.setHeight(f2);
    switch (paramPosition)
    {
    case LEFT:
      localLabel.setPosition(localPlayerSeat.getRight() - 20.0F, localPlayerSeat.getY() + 20.0F);
      break;
    case RIGHT:
      localLabel.setPosition(localPlayerSeat.getX() - localLabel.getWidth() + 20.0F, localPlayerSeat.getY() + 20.0F);
      break;
    case TOP:
      localLabel.setPosition(localPlayerSeat.getX() + localPlayerSeat.getWidth() / 2.0F - 25.0F, localPlayerSeat.getY() - localLabel.getHeight() - 20.0F);
      break;
    case BOTTOM:
    {
      float f3 = localPlayerSeat.getY() + localPlayerSeat.getHeight() + 110.0F;
      // In landscape a bottom bubble sits on the top edge of the seat; in portrait it sits 110
      // higher.
      float f4 = this.stage.getWidth() > this.stage.getHeight() ? localPlayerSeat.getY() + localPlayerSeat.getHeight() : f3;
      localLabel.setPosition(localPlayerSeat.getX() + localPlayerSeat.getWidth() / 2.0F - 25.0F, f4);
      break;
    }
    default:
      break;
    }
    // Starts at scale 0; the first tween targets 1.0. LabelFadeCallback receives the label and its
    // drawable.
    localLabel.setScale(0.0F);
    this.bubbleLayer.addActor(localLabel);
    Timeline localSequence = Timeline.createSequence();
    localSequence.push(Tween.to(localLabel, 9, 0.6F).target(1.0F, 1.0F));
    localSequence.pushPause(1.0F);
    localSequence.setCallback(new LabelFadeCallback(this, localLabel, localDrawable));
    localSequence.start(this.game.tweenManager);
  }

  /**
   * A bottom card gets highlighted and face.dimmed set to true only when paramList is non-null
   * and does not contain its code. Listed cards get false, and so does every card when paramList
   * is null. With a list holding one code, that card goes false and the rest of the hand goes
   * true.
   */
  private void updateCardEnabled(List paramList)
  {
    boolean bool;
    Iterator localIterator = this.deck.getBottomCards().iterator();
    while (localIterator.hasNext())
    {
      Card localCard = (Card)localIterator.next();
      if ((paramList != null) && (!paramList.contains(localCard.getCode())))
        bool = true;
      else
        bool = false;
      localCard.highlighted = bool;
      if (localCard.face != null)
        localCard.face.dimmed = bool;
    }
  }

  private Card loadCard(String paramString)
  {
    Texture localTexture = Assets.loadTexture("cardsi/" + paramString + ".png");
    Card localCard = new Card(localTexture);
    localCard.setTexture(this.cardBackTexture);
    return localCard;
  }

  /**
   * Reads the four player profiles and the dealer from gameState, builds startMessage and emits
   * startGame. startMessage is the base of every later clientEvent. A JSON error is printed and
   * skips the remaining steps, including the emit.
   */
  static void startGame(GameTableScreen paramScreen)
  {
    try
    {
      org.json.JSONObject localPlayers = paramScreen.gameState.getJSONObject("players");
      org.json.JSONObject localLeft = localPlayers.getJSONObject("left");
      org.json.JSONObject localTop = localPlayers.getJSONObject("top");
      org.json.JSONObject localRight = localPlayers.getJSONObject("right");
      org.json.JSONObject localBottom = localPlayers.getJSONObject("bottom");
      paramScreen.dealer = Position.fromLabel(paramScreen.gameState.getString("dealer"));
      paramScreen.loadPlayerProfile(Position.LEFT, localLeft);
      paramScreen.loadPlayerProfile(Position.TOP, localTop);
      paramScreen.loadPlayerProfile(Position.RIGHT, localRight);
      paramScreen.loadPlayerProfile(Position.BOTTOM, localBottom);
      paramScreen.startMessage = new org.json.JSONObject(String.format("{userId: %s, gameId: %s}", PreferenceStore.INSTANCE.getUuid(), paramScreen.gameState.getString("gameId")));
      paramScreen.socket.emit("startGame", paramScreen.startMessage);
    }
    catch (org.json.JSONException localJsonException)
    {
      localJsonException.printStackTrace();
    }
  }

  /**
   * Pushes the cards already on the table away from paramCard's side. On each axis the step is 5
   * plus a random 0–15, so 5 to 20 units. i and j only pick the sign, and 0 leaves that axis
   * alone.
   */
  static void nudgeTableCards(GameTableScreen paramScreen, Card paramCard)
  {
    if ((paramScreen.playedCards != null) && (!paramScreen.playedCards.isEmpty()))
    {
      Timeline localParallel = Timeline.createParallel();
      for (Card localCard : (List<Card>)paramScreen.playedCards)
      {
        if (localCard != paramCard)
        {
          Position localPosition1 = localCard.getPosition();
          Position localPosition2 = paramCard.getPosition();
          int i;
          if (localPosition1 != localPosition2)
          {
            // A LEFT card moves left and a RIGHT card moves right. A TOP or BOTTOM card moves away
            // from paramCard's side, for example right when paramCard came from LEFT. Cards from
            // paramCard's own seat stay put.
            if (localPosition1 == Position.LEFT)
              i = -1;
            else if (localPosition1 == Position.RIGHT)
              i = 1;
            else if ((localPosition1 == Position.TOP) || (localPosition1 == Position.BOTTOM))
            {
              if (localPosition2 == Position.LEFT)
                i = 1;
              else if (localPosition2 == Position.RIGHT)
                i = -1;
              else
                i = 0;
            }
            else
              i = 0;
          }
          else
            i = 0;
          Position localPosition3 = localCard.getPosition();
          Position localPosition4 = paramCard.getPosition();
          int j;
          if (localPosition3 != localPosition4)
          {
            if (localPosition3 == Position.TOP)
              j = 1;
            else if (localPosition3 == Position.BOTTOM)
              j = -1;
            else if ((localPosition3 == Position.LEFT) || (localPosition3 == Position.RIGHT))
            {
              if (localPosition4 == Position.TOP)
                j = -1;
              else if (localPosition4 == Position.BOTTOM)
                j = 1;
              else
                j = 0;
            }
            else
              j = 0;
          }
          else
            j = 0;
          float f1 = localCard.getX() + i * 5.0F;
          float f2 = i * MathUtils.random(0.0F, 15.0F) + f1;
          float f3 = localCard.getY() + j * 5.0F;
          float f4 = j * MathUtils.random(0.0F, 15.0F) + f3;
          Tween localTween = Tween.to(localCard, 0, 0.3F).target(f2, f4);
          localTween.ease(Back.OUT);
          localParallel.push(localTween);
        }
      }
      localParallel.start(paramScreen.game.tweenManager);
    }
  }

  /**
   * Declinable announcements that were declined are sent with "denied" set to true but are not
   * counted in the bubble. All others are counted and sent unchanged. If every entry was declined,
   * no bubble appears but the event is still sent. An empty list sends nothing.
   */
  static void sendAnnouncements(GameTableScreen paramScreen, List paramList)
  {
    if (!paramList.isEmpty())
    {
      org.json.JSONArray localArray = new org.json.JSONArray();
      com.badlogic.gdx.utils.StringBuilder localBuilder = new com.badlogic.gdx.utils.StringBuilder();
      Map localMap = new HashMap();
      for (Announcement localAnnouncement : (List<Announcement>)paramList)
      {
        if ((localAnnouncement.isBelote()) && (localAnnouncement.declined))
        {
          try
          {
            localAnnouncement.source.put("denied", true);
          }
          catch (org.json.JSONException localJsonException)
          {
            localJsonException.printStackTrace();
          }
          localArray.put(localAnnouncement.source);
          continue;
        }
        Integer localInteger1 = (Integer)localMap.get(localAnnouncement.type);
        Integer localInteger2 = localInteger1 == null ? Integer.valueOf(1) : Integer.valueOf(localInteger1.intValue() + 1);
        localMap.put(localAnnouncement.type, localInteger2);
        localArray.put(localAnnouncement.source);
      }
      for (String str : (Set<String>)localMap.keySet())
      {
        if (localBuilder.length() != 0)
          localBuilder.append(", ");
        int i = (Integer)localMap.get(str);
        if (i == 1)
        {
          localBuilder.append(paramScreen.game.bundle.get("term_" + str).toUpperCase());
          continue;
        }
        localBuilder.append(i);
        localBuilder.append(' ');
        localBuilder.append(paramScreen.game.bundle.get("term_" + str).toUpperCase());
      }
      if (localBuilder.length() > 0)
        paramScreen.showSpeechBubble(localBuilder.toString(), Position.BOTTOM);
      paramScreen.socket.emit("clientEvent", BundleBuilder.copyOf(paramScreen.startMessage).put("type", "announced").put("announcements", localArray).bundle);
    }
  }

  static PlayerSeat highlightSeat(GameTableScreen paramScreen, Position paramPosition)
  {
    PlayerSeat localResult = null;
    Iterator localIterator = paramScreen.seats.iterator();
    while (localIterator.hasNext())
    {
      PlayerSeat localPlayerSeat = (PlayerSeat)localIterator.next();
      if (localPlayerSeat.position == paramPosition)
      {
        localPlayerSeat.setActive(true);
        localResult = localPlayerSeat;
      }
      else
      {
        localPlayerSeat.setActive(false);
      }
    }
    return localResult;
  }

  final void refreshTable()
  {
    Gdx.app.postRunnable(new NetworkErrorTask(this));
  }

  /**
   * Closes the gap in paramCard's owner's hand. The owner's other active cards that sit deeper
   * than paramCard move up one slot. Then all of them re-animate with paramInt set to their count
   * minus one.
   */
  static void rearrangeHand(GameTableScreen paramScreen, Card paramCard)
  {
    if (paramScreen.deck != null)
    {
      CardTable localCardTable = paramScreen.deck;
      List localList = new ArrayList();
      for (Card localCard : (List<Card>)localCardTable.visibleCards)
      {
        if ((localCard != paramCard) && (!localCard.equals(paramCard)) && (paramCard != null) && (paramCard.getPosition() != null) && (paramCard.getTarget() == localCard.getTarget()))
          localList.add(localCard);
      }
      paramCard.moveToCenter();
      int i = localList.size();
      for (Card localCard : (List<Card>)localList)
      {
        if (localCard.getDepth() > paramCard.getDepth())
        {
          int j = localCard.getDepth() - 1;
          if (localCard.info != null)
            localCard.info.setDepth(j, true);
        }
      }
      paramScreen.animateCardsWithDuration(Timeline.createParallel(), localList, i - 1, 0.05F, 0.1F).start(paramScreen.game.tweenManager);
    }
  }

  private void loadBackground(String paramString)
  {
    // The previous felt texture is disposed before a new one is loaded, because resize calls this
    // every time.
    if (this.feltImage.getDrawable() != null)
      ((TextureRegionDrawable)this.feltImage.getDrawable()).getRegion().getTexture().dispose();
    if (paramString.length() > 0)
    {
      Texture localTexture = new Texture(paramString);
      TextureRegion localRegion = new TextureRegion(localTexture);
      TextureRegionDrawable localDrawable = new TextureRegionDrawable(localRegion);
      this.feltImage.setDrawable(localDrawable);
    }
  }

  final void disposeDeck()
  {
    if (this.deck != null)
      this.deck.disposeCards();
    this.deck = null;
  }

  /**
   * Sends every card in playedCards to the centre of the seat at paramPosition. TOP and BOTTOM
   * targets shift 137 left, LEFT and RIGHT targets shift 184.5 down, and in landscape a BOTTOM
   * target sits a further 70 lower. A missing seat throws.
   */
  static void collectTrick(GameTableScreen paramScreen, Position paramPosition)
  {
    if (paramScreen.deck != null)
    {
      Timeline localParallel = Timeline.createParallel();
      Iterator localIterator = paramScreen.seats.iterator();
      PlayerSeat localPlayerSeat;
      while (true)
      {
        if (!localIterator.hasNext())
        {
          localPlayerSeat = null;
          break;
        }
        localPlayerSeat = (PlayerSeat)localIterator.next();
        if (paramPosition == localPlayerSeat.position)
          break;
      }
      if (localPlayerSeat == null)
        throw new RuntimeException("something's really off...");
      float f1;
      if ((paramPosition != Position.TOP) && (paramPosition != Position.BOTTOM))
      {
        f1 = 0.0F;
      }
      else
      {
        CardTable.getSlotWidth();
        f1 = -137.0F;
      }
      float f2;
      if ((paramPosition != Position.LEFT) && (paramPosition != Position.RIGHT))
      {
        f2 = 0.0F;
      }
      else
      {
        CardTable.getSlotHeight();
        f2 = -184.5F;
      }
      float f3 = localPlayerSeat.getX() + localPlayerSeat.getWidth() / 2.0F + f1;
      float f4 = localPlayerSeat.getY() + localPlayerSeat.getHeight() / 2.0F + f2;
      float f5 = (paramPosition == Position.BOTTOM) && (paramScreen.stage.getWidth() > paramScreen.stage.getHeight()) ? f4 - 70.0F : f4;
      for (Card localCard : (List<Card>)paramScreen.playedCards)
      {
        localParallel.push(Tween.to(localCard, 8, 0.2F).target(0.0F));
        localParallel.push(Tween.to(localCard, 0, 0.4F).target(f3, f5));
        localParallel.push(Tween.to(localCard, 9, 0.4F).target(0.0F, 0.0F));
        localParallel.push(Tween.to(localCard, 10, 0.4F).target(0.0F));
      }
      localParallel.setCallback(new ClearTableCallback(paramScreen));
      localParallel.start(paramScreen.game.tweenManager);
      BeloteGame localBeloteGame = paramScreen.game;
      if (localBeloteGame.collectSound != null)
        localBeloteGame.collectSound.play();
    }
  }

  /**
   * Sorts the first five bottom cards, then runs two staggered deals side by side with layout
   * index 4: the first-deal cards at 0.1 and the second-deal cards at 0.3.
   */
  static void dealSecondRound(GameTableScreen paramScreen)
  {
    if (paramScreen.deck != null)
    {
      CardTable.indexAll(paramScreen.deck.getBottomCards().subList(0, 5));
      List localList = paramScreen.deck.sortGroupB(paramScreen.dealer);
      Timeline localParallel = Timeline.createParallel();
      Timeline localFirst = Timeline.createParallel();
      Timeline localSecond = Timeline.createParallel();
      paramScreen.animateCardsWithDelay(localFirst, paramScreen.deck.sortGroupA(paramScreen.dealer), 4, 0.1F);
      paramScreen.animateCardsWithDelay(localSecond, localList, 4, 0.3F);
      localParallel.push(localFirst);
      localParallel.push(localSecond);
      localParallel.setCallback(new DoneDealingCallback(paramScreen));
      localParallel.start(paramScreen.game.tweenManager);
    }
  }

  static void addCardListeners(GameTableScreen paramScreen)
  {
    for (Card localCard : (List<Card>)paramScreen.deck.getBottomCards())
      localCard.addListener(new CardClickListener(paramScreen, localCard));
  }

  /**
   * dealer must already be set by startGame, or this throws. Sorts the first three bottom cards
   * and deals with the sound-enabled animation at index 2.
   */
  static void dealFirstRound(GameTableScreen paramScreen)
  {
    if (paramScreen.dealer == null)
      throw new RuntimeException("uh oh...");
    CardTable.indexAll(paramScreen.deck.getBottomCards().subList(0, 3));
    List localList = paramScreen.deck.sortGroupA(paramScreen.dealer);
    ArrayList localCopy = new ArrayList(localList);
    Timeline localParallel = Timeline.createParallel();
    paramScreen.animateCards(localParallel, localCopy);
    localParallel.setCallback(new RefreshCallback(paramScreen));
    localParallel.start(paramScreen.game.tweenManager);
  }

  /**
   * The first five cards of each eight-card block are laid out again in dealer order at 0.1, next
   * to the newly dealt cards at 0.3, both at index 7.
   */
  static void dealLastRound(GameTableScreen paramScreen)
  {
    CardTable.indexAll(paramScreen.deck.getBottomCards());
    List localList = paramScreen.deck.sortGroupC(paramScreen.dealer);
    Timeline localParallel = Timeline.createParallel();
    Timeline localFirst = Timeline.createParallel();
    Timeline localSecond = Timeline.createParallel();
    CardTable localCardTable = paramScreen.deck;
    Position localDealer = paramScreen.dealer;
    List localDealt = new ArrayList();
    localDealt.addAll(localCardTable.cards.subList(0, 5));
    localDealt.addAll(localCardTable.cards.subList(8, 13));
    localDealt.addAll(localCardTable.cards.subList(16, 21));
    localDealt.addAll(localCardTable.cards.subList(24, 29));
    paramScreen.animateCardsWithDelay(localFirst, CardTable.orderForSeat(localDealer, localDealt), 7, 0.1F);
    paramScreen.animateCardsWithDelay(localSecond, localList, 7, 0.3F);
    localParallel.push(localFirst);
    localParallel.push(localSecond);
    localParallel.start(paramScreen.game.tweenManager);
    localParallel.setCallback(new DoneSecondaryDealingCallback(paramScreen));
  }

  @Override
  public final Object resolve(CardInfo paramCardInfo)
  {
    // Built from the asset name with the back texture applied, and its origin centred.
    Card localCard = loadCard(CardInfo.toAssetName(paramCardInfo.backendName));
    localCard.info = paramCardInfo;
    localCard.setOrigin(Align.center);
    return localCard;
  }

  @Override
  public final Object resolveName(String paramString)
  {
    return createCardWithFace(CardInfo.toAssetName(paramString), paramString);
  }

  @Override
  public final void onDisconnect()
  {
    refreshTable();
  }

  /**
   * Adds paramImage to cardLayer on top of the cards already there and shows only the BOTTOM seat.
   * It then adds face-up copies of the bottom cards in cardLayer above the image and keeps them in
   * extraCards. A null image does nothing.
   */
  public final void setBackdrop(Image paramImage)
  {
    if (paramImage != null)
    {
      this.cardLayer.addActor(paramImage);
      this.backdrop = paramImage;
      Iterator localIterator = this.seats.iterator();
      while (localIterator.hasNext())
      {
        PlayerSeat localPlayerSeat = (PlayerSeat)localIterator.next();
        if (localPlayerSeat.position != Position.BOTTOM)
          localPlayerSeat.setVisible(false);
        else
          localPlayerSeat.setVisible(true);
      }
      CardTable localCardTable = this.deck;
      ArrayList localObject = new ArrayList();
      localIterator = localCardTable.bottomCards.iterator();
      while (localIterator.hasNext())
      {
        Card localCard = (Card)localIterator.next();
        if ((localCard.hasParent()) && (localCard.info.position == Position.BOTTOM))
          localObject.add(localCard);
      }
      localIterator = this.cardLayer.getChildren().iterator();
      while (localIterator.hasNext())
      {
        Actor localActor = (Actor)localIterator.next();
        if (localObject.contains(localActor))
        {
          Card localCard = new Card((Card)localActor);
          localCard.showFace();
          this.extraCards.add(localCard);
          this.cardLayer.addActor(localCard);
        }
      }
    }
  }

  @Override
  public final void onCommand(Message paramMessage)
  {
    // Posted to the render thread so the handler touches actors only on the thread that draws
    // them.
    Gdx.app.postRunnable(new CommandTask(this, paramMessage));
  }

  @Override
  public final void onConnect()
  {
    Gdx.app.postRunnable(new HideDialogTask(this));
  }

  @Override
  public final void dispose()
  {
    super.dispose();
    TweenManager localTweenManager = this.game.tweenManager;
    int i = localTweenManager.getObjects().size();
    for (int k = 0; k < i; k++)
      ((BaseTween)localTweenManager.getObjects().get(k)).kill();
    if (this.socket != null)
    {
      // The listener is cleared before the socket calls so the connection no longer refers to this
      // screen. Exceptions are printed and disposal continues.
      ServerConnection localConnection = this.socket;
      try
      {
        localConnection.listener = null;
        localConnection.socket.off();
        io.socket.client.Socket localSocket = localConnection.socket;
        localSocket.disconnect();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // All four dialogs are created in show(), so dispose expects show to have run.
    BaseDialog[] localDialogs = { this.bidPanel, this.resultsPanel, this.announcePanel, this.statusPanel };
    for (int k = 0; k < 4; k++)
      localDialogs[k].release();
    disposeDeck();
    Assets.disposeImage(this.feltImage);
    if (this.smallFont != null)
      this.smallFont.dispose();
    if (this.largeFont != null)
      this.largeFont.dispose();
    if (this.scoreBox != null)
    {
      ScoreBox localScoreBox = this.scoreBox;
      Assets.disposeDrawable(localScoreBox.getBackground());
      Assets.disposeImage(localScoreBox.suitImage);
    }
    if (this.seats != null)
    {
      Iterator localIterator = this.seats.iterator();
      while (localIterator.hasNext())
      {
        PlayerSeat localPlayerSeat = (PlayerSeat)localIterator.next();
        Assets.disposeImage(localPlayerSeat.avatar);
        Assets.disposeImage(localPlayerSeat.frame);
        Assets.disposeImage(localPlayerSeat.dealerMark);
        Assets.disposeImage(localPlayerSeat.normalBox);
        if (localPlayerSeat.highlightBox != null)
        {
          ProgressImage localProgressImage = localPlayerSeat.highlightBox;
          Assets.disposeDrawable(localProgressImage.backgroundDrawable);
          Assets.disposeDrawable(localProgressImage.fillDrawable);
        }
        if ((localPlayerSeat.nameLabel != null) && (localPlayerSeat.nameLabel.getStyle() != null) && (localPlayerSeat.nameLabel.getStyle().font != null))
          localPlayerSeat.nameLabel.getStyle().font.dispose();
        if (localPlayerSeat.highlightBox != null)
          localPlayerSeat.font.dispose();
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
  public final void resize(int paramInt1, int paramInt2)
  {
    super.resize(paramInt1, paramInt2);
    if (paramInt1 > paramInt2)
      loadBackground("backgroundBelote.etc1");
    else
      loadBackground("backgroundBelotePortrait.etc1");
    CardLayout localLayout = this.layout;
    float f1 = this.stage.getWidth();
    float f2 = this.stage.getHeight();
    localLayout.width = f1;
    localLayout.height = f2;
    localLayout.seatCards.clear();
    localLayout.initSeat(Position.LEFT);
    localLayout.initSeat(Position.RIGHT);
    localLayout.initSeat(Position.TOP);
    localLayout.initSeat(Position.BOTTOM);
    // seatCards was cleared above, so each seat is rebuilt with eight slots, indices 1 to 8, for
    // the new size.
    for (int k = 0; k < 8; k++)
    {
      ((List)localLayout.seatCards.get(Position.BOTTOM)).add(localLayout.layoutSeat(k + 1, Position.BOTTOM));
      ((List)localLayout.seatCards.get(Position.TOP)).add(localLayout.layoutSeat(k + 1, Position.TOP));
      ((List)localLayout.seatCards.get(Position.LEFT)).add(localLayout.layoutSeat(k + 1, Position.LEFT));
      ((List)localLayout.seatCards.get(Position.RIGHT)).add(localLayout.layoutSeat(k + 1, Position.RIGHT));
    }
    float f3;
    if (this.stage.getWidth() > this.stage.getHeight())
      f3 = 1.7777778F;
    else
      f3 = 0.5625F;
    this.stage.getWidth();
    this.stage.getHeight();
    // Cover fit: the felt keeps a 1.7777778 ratio in landscape or 0.5625 in portrait, fills the
    // whole stage and is centred. A 1920×1200 stage gives 2133.3×1200 at x = -106.7.
    if (this.stage.getWidth() / f3 >= this.stage.getHeight())
      this.feltImage.setSize(this.stage.getWidth(), this.stage.getWidth() / f3);
    else
      this.feltImage.setSize(f3 * this.stage.getHeight(), this.stage.getHeight());
    this.feltImage.setPosition(this.stage.getWidth() * 0.5F - this.feltImage.getWidth() * 0.5F, this.stage.getHeight() * 0.5F - this.feltImage.getHeight() * 0.5F);
    this.backButton.setPosition(20.0F, this.stage.getHeight() - this.backButton.getHeight() - 20.0F);
    this.scoreBox.setPosition(this.stage.getWidth() - this.scoreBox.getWidth() - 20.0F, this.stage.getHeight() - this.scoreBox.getHeight() - 20.0F);
    if (this.deck != null)
    {
      // Cards already on screen jump to their recomputed slots without a tween.
      for (int k = 0; k < this.deck.getVisibleCards().size(); k++)
      {
        Card localCard = (Card)this.deck.getVisibleCards().get(k);
        CardLayout localCardLayout = this.layout;
        if (localCard != null)
        {
          Tint localTint = localCardLayout.getPosition(localCard.getTarget(), localCard.getDepth(), localCard.info == null ? 0 : localCard.info.index);
          localCard.setPosition(localTint.x, localTint.y);
          localCard.setRotation(localTint.rotation);
        }
      }
    }
    if (this.dialog != null)
    {
      this.dialog.setX((this.stage.getWidth() - this.dialog.getWidth()) / 2.0F);
      // The dialog is centred horizontally. In landscape it sits 20 below the top; in portrait it
      // is centred.
      if (this.stage.getWidth() > this.stage.getHeight())
        this.dialog.setY(this.stage.getHeight() - this.dialog.getHeight() - 20.0F);
      else
        this.dialog.setY((this.stage.getHeight() - this.dialog.getHeight()) / 2.0F);
    }
    if (this.backdrop != null)
    {
      this.backdrop.setPosition(0.0F, 0.0F);
      this.backdrop.setSize(this.stage.getWidth(), this.stage.getHeight());
      this.backdrop.setBounds(0.0F, 0.0F, this.stage.getWidth(), this.stage.getHeight());
    }
  }

  @Override
  public final void show()
  {
    super.show();
    this.smallFont = new BitmapFont(Gdx.files.internal("Roboto-Medium-32.fnt"));
    this.smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    this.largeFont = new BitmapFont(Gdx.files.internal("Roboto-Medium-46.fnt"));
    this.largeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    this.glyphLayout = new GlyphLayout();
    this.seats = new ArrayList();
    // The order children are added sets the draw order: felt, cards, bubbles, then UI. overlay is
    // added to the stage after tableGroup, so dialogs draw above the table.
    this.tableGroup = new Group();
    this.cardLayer = new Group();
    this.bubbleLayer = new Group();
    this.uiLayer = new Group();
    this.overlay = new DialogGroup();
    this.feltImage = new Image();
    this.feltImage.setSize(this.stage.getWidth(), this.stage.getHeight());
    this.tableGroup.addActor(this.feltImage);
    this.tableGroup.addActor(this.cardLayer);
    this.tableGroup.addActor(this.bubbleLayer);
    this.tableGroup.addActor(this.uiLayer);
    this.stage.addActor(this.tableGroup);
    this.stage.addActor(this.overlay);
    this.layout = new CardLayout();
    this.cardBackTexture = Assets.loadTexture("cardsi/backside.png");
    UrlFetcher.fetch("http://bot.game.example:4777/api/v1/game/bots?uuid=" + PreferenceStore.INSTANCE.getUuid(), new GameStatusListener(this));
    this.scoreBox = new ScoreBox(this.skin, this.game);
    this.uiLayer.addActor(this.scoreBox);
    this.backButton = new TextButton(this.game.bundle.get("button_back").toUpperCase(), this.skin);
    this.backButton.setSize(160.0F, 64.0F);
    TextButton.TextButtonStyle localObject = new TextButton.TextButtonStyle();
    localObject.up = Assets.loadRegion("backButtonNormal.png");
    localObject.down = Assets.loadRegion("backButtonPressed.png");
    // A 0.75-scaled copy of the 46 font data reuses largeFont's region, so no second font texture
    // is loaded.
    BitmapFont.BitmapFontData localBitmapFontData = new BitmapFont.BitmapFontData(Gdx.files.internal("Roboto-Medium-46.fnt"), false);
    localBitmapFontData.setScale(0.75F);
    localObject.font = new BitmapFont(localBitmapFontData, this.largeFont.getRegion(), true);
    localObject.fontColor = new Color(0.0F, 0.0F, 0.0F, 0.7F);
    this.backButton.setStyle(localObject);
    this.backButton.addListener(new ExitClickListener(this));
    this.uiLayer.addActor(this.backButton);
    this.bidPanel = new ContractDialog(this.game.bundle.get("term_bid"), this.skin);
    ContractDialog localContractDialog = this.bidPanel;
    localContractDialog.game = localContractDialog.beloteGame = this.game;
    localContractDialog.skin = localContractDialog.buttonSkin = this.skin;
    this.resultsPanel = new TableDialog(this.game.bundle.get("text_results"), this.skin);
    this.resultsPanel.setGame(this.game).withSkin(this.skin);
    this.announcePanel = new AnnounceDialog(this.game.bundle.get("term_announce"), this.skin);
    this.announcePanel.setGame(this.game).withSkin(this.skin);
    this.statusPanel = new ConfirmDialog("", this.skin);
    this.statusPanel.setGame(this.game).withSkin(this.skin);
    this.statusPanel.setVisible(false);
    this.grandResultsPanel = new InfoTable(this.game.bundle.get("term_announce"), this.skin);
    this.grandResultsPanel.setGame(this.game).withSkin(this.skin);
  }
}
