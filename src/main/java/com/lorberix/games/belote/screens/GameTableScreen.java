package com.lorberix.games.belote.screens;

import a.a.j;

import b.a.b.k$6;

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
  public List seats;
  public CardTable deck;
  /**
   * Cards on the table, filled by moveCardToTable and read by nudgeTableCards and collectTrick.
   */
  List playedCards = new ArrayList();
  public List extraCards = new ArrayList();
  e.a.a.d_2 gameState;
  AtomicBoolean busy = new AtomicBoolean(false);
  InfoTable announceButton;
  ScoreBox menuButton;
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
  e.a.a.d_2 startMessage;

  public GameTableScreen(BeloteGame paramBeloteGame)
  {
    super(paramBeloteGame);
  }

  private a.a.d_2 animateCards(a.a.d_2 paramTimeline, List paramList)
  {
    return animateCardsWithCallbacks(paramTimeline, paramList, 2, 0.3F, 0.4F, true);
  }

  final a.a.d_2 animateCardsWithDelay(a.a.d_2 paramTimeline, List paramList, int paramInt, float paramFloat)
  {
    return animateCardsWithDuration(paramTimeline, paramList, paramInt, paramFloat, 0.4F);
  }

  final a.a.d_2 animateCardsWithDuration(a.a.d_2 paramTimeline, List paramList, int paramInt, float paramFloat1, float paramFloat2)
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
  private a.a.d_2 animateCardsWithCallbacks(a.a.d_2 paramTimeline, List paramList, int paramInt, float paramFloat1, float paramFloat2, boolean paramBoolean)
  {
    int i = paramList.size();
    int j = 1 + paramInt;
    for (int k = 0; k < i; k++)
    {
      Card localCard = (Card)paramList.get(k);
      Position localPosition = localCard.getPosition();
      localCard.info.target = localPosition;
      // The target depends on the owner, the card's depth in that hand and paramInt, so changing
      // any of them moves the card elsewhere.
      Tint localTint = this.layout.getPosition(localCard.getOwner(), localCard.getDepth(), paramInt);
      if (localCard.info == null)
        localCard.info = CardInfo.create();
      // Kept on the card because resize() passes info.index back to CardLayout.getPosition, which
      // puts the card at the same slot after a size change.
      localCard.info.index = paramInt;
      paramTimeline.l();
      a.a.f localCallTween = a.a.f.j();
      localCallTween.g = new GameTableScreen$15(this, localCard);
      paramTimeline.a(localCallTween);
      // The value grows with the card's index. With paramFloat1 at 0.3, the fourth card (k = 3)
      // gets 0.9, so cards go out one after another.
      paramTimeline.d(k * paramFloat1);
      // opens a parallel block inside the current timeline
      if (paramTimeline.p)
        throw new RuntimeException("You can't push anything to a timeline once it is started");
      // The new block is linked both ways: its n is the old current node, it is added to that
      // node's l list, and then it replaces m.
      a.a.d_2 localParallel = (a.a.d_2)a.a.d_2.k.b();
      localParallel.n = paramTimeline.m;
      localParallel.o = a.a.e_2.b;
      paramTimeline.m.l.add(localParallel);
      paramTimeline.m = localParallel;
      a.a.f localMoveTween = a.a.f.a(localCard, 0, paramFloat2).a(localTint.x, localTint.y);
      localMoveTween.k = a.a.a.a_2.b;
      paramTimeline.a(localMoveTween).a(a.a.f.a(localCard, 9, paramFloat2).a(localTint.scale, localTint.scale)).a(a.a.f.a(localCard, 8, paramFloat2).d(localTint.rotation));
      paramTimeline.m();
      // j is paramInt + 1, so with paramInt 2 the sound callback is added for k = 0, 3, 6. Only
      // animateCards passes true.
      if (paramBoolean && ((k == 0) || (k % j == 0)))
      {
        a.a.f localSoundTween = a.a.f.j();
        localSoundTween.g = new GameTableScreen$16(this);
        paramTimeline.a(localSoundTween);
      }
      paramTimeline.m();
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

  private void loadPlayerProfile(Position paramPosition, e.a.a.d_2 paramJson)
  {
    TextLookup.getTextOrEmpty(paramJson, "picture", "http://kiwilandingpad.com/wp-content/uploads/2014/05/avatar-placeholder.png");
    // The name key is "name" plus the language with its first letter capitalised, so "en" reads
    // "nameEn". A missing language falls back to "en", and a missing name to "ERROR!".
    String str = this.game.bundle.getLocale().getLanguage();
    if ((str == null) || (str == ""))
      str = "en";
    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
    str = TextLookup.getTextOrEmpty(paramJson, "name" + str, "ERROR!");
    // The label update is posted to the render thread, since scene2d actors are not thread-safe.
    Gdx.app.postRunnable(new GameTableScreen$13(this, str, paramPosition));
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
    a.a.a_2 localTween = a.a.d_2.k().a(a.a.f.a(paramCard, 0, 0.5F).a(f2, f3)).l().a(a.a.f.a(paramCard, 9, 0.25F).a(1.5F, 1.5F)).a(a.a.f.a(paramCard, 9, 0.25F).a(1.0F, 1.0F)).m().a(a.a.f.a(paramCard, 8, 0.5F).d(f1));
    localTween.g = new GameTableScreen$6(this, paramCard, paramRunnable);
    ((a.a.d_2)localTween).a(this.game.tweenManager);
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
          localPlayerSeat.setActive(true);
        else
          localPlayerSeat.setActive(false);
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
        localCard = localCardTable.pickCard(8, 16);
        break;
      case TOP:
        localCard = localCardTable.pickCard(16, 24);
        break;
      case RIGHT:
        localCard = localCardTable.pickCard(24, 32);
        break;
      default:
        break;
      }
      if ((localCard != null) && (localCard.info != null))
        localCard.info.played = true;
      localCard.copyFace(paramScreen.createCardWithFace(CardInfo.toAssetName(paramString), paramString));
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
   * passed to updateCardEnabled clears highlighted and face.enabled on every bottom card before
   * the turn ends.
   */
  static void sendPlayedCard(GameTableScreen paramScreen, Card paramCard)
  {
    e.a.a.d_2 localJson = BundleBuilder.from(paramScreen.startMessage).put("type", "playedCard").put("card", paramCard.getCode()).json;
    paramScreen.socket.emit("clientEvent", localJson);
    paramScreen.updateCardEnabled(null);
    paramScreen.socket.endTurn();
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
  static void showAnnouncements(GameTableScreen paramScreen, e.a.a.b_2 paramArray, Position paramPosition)
  {
    int i = paramArray.a();
    if (i > 0)
    {
      com.badlogic.gdx.utils.StringBuilder localBuilder = new com.badlogic.gdx.utils.StringBuilder();
      Map localMap = new HashMap();
      for (int j = 0; j < i; j++)
      {
        try
        {
          String str = paramArray.a(j);
          Integer localInteger = (Integer)localMap.get(str);
          localMap.put(str, localInteger == null ? Integer.valueOf(1) : Integer.valueOf(localInteger.intValue() + 1));
        }
        catch (e.a.a.c_2 localJsonException)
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
   * paramRunnable to GameTableScreen$14 for the end.
   */
  static void gatherCards(GameTableScreen paramScreen, List paramList, Runnable paramRunnable)
  {
    // Working on a copy keeps the loop valid when paramList is the same list as deck.activeCards,
    // which the loop adds to.
    List localList = new ArrayList();
    localList.addAll(paramList);
    for (Card localCard : (List<Card>)localList)
    {
      localCard.setOrigin(1);
      localCard.setRotation(MathUtils.random(-4, 4));
      // Centred for the card's own size, with a random tilt of -4 to 4 degrees and a scale of 0.8.
      localCard.setPosition((paramScreen.stage.getWidth() - localCard.getWidth()) * 0.5F, (paramScreen.stage.getHeight() - localCard.getHeight()) * 0.5F);
      localCard.disable();
      localCard.setScale(0.8F, 0.8F);
      CardTable localCardTable = paramScreen.deck;
      Group localGroup = paramScreen.cardLayer;
      if ((localGroup != null) && (localCard != null))
      {
        localGroup.addActor(localCard);
        localCardTable.activeCards.add(localCard);
      }
    }
    a.a.d_2 localSequence = a.a.d_2.j();
    localSequence.d(0.8F);
    a.a.d_2 localParallel = a.a.d_2.k();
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
      localParallel.a(a.a.f.a(localCard, 0, 0.6F).a(f2 + localCard.getX(), f1 + localCard.getY()));
      localParallel.a(a.a.f.a(localCard, 8, 0.6F).d(localCard.getRotation() + f3));
    }
    localSequence.a(localParallel);
    localSequence.d(0.8F);
    localSequence.g = new GameTableScreen$14(paramScreen, paramRunnable);
    localSequence.a(paramScreen.game.tweenManager);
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
    NinePatch localNinePatch = new NinePatch(Assets.texture(str), i, j, k, m);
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
    localLabel.setAlignment(1);
    localLabel.setOrigin(1);
    localLabel.setAlignment(1);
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
    // Starts at scale 0; the first tween targets 1.0. GameTableScreen$8 receives the label and its
    // drawable.
    localLabel.setScale(0.0F);
    this.bubbleLayer.addActor(localLabel);
    a.a.d_2 localSequence = a.a.d_2.j();
    localSequence.a(a.a.f.a(localLabel, 9, 0.6F).a(1.0F, 1.0F));
    localSequence.d(1.0F);
    localSequence.g = new GameTableScreen$8(this, localLabel, localDrawable);
    localSequence.a(this.game.tweenManager);
  }

  /**
   * A bottom card gets highlighted and face.enabled set to true only when paramList is non-null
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
        localCard.face.enabled = bool;
    }
  }

  private Card loadCard(String paramString)
  {
    Texture localTexture = Assets.texture("cardsi/" + paramString + ".png");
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
      e.a.a.d_2 localPlayers = paramScreen.gameState.g("players");
      e.a.a.d_2 localLeft = localPlayers.g("left");
      e.a.a.d_2 localTop = localPlayers.g("top");
      e.a.a.d_2 localRight = localPlayers.g("right");
      e.a.a.d_2 localBottom = localPlayers.g("bottom");
      paramScreen.dealer = Position.fromString(paramScreen.gameState.e("dealer"));
      paramScreen.loadPlayerProfile(Position.LEFT, localLeft);
      paramScreen.loadPlayerProfile(Position.TOP, localTop);
      paramScreen.loadPlayerProfile(Position.RIGHT, localRight);
      paramScreen.loadPlayerProfile(Position.BOTTOM, localBottom);
      paramScreen.startMessage = new e.a.a.d_2(String.format("{userId: %s, gameId: %s}", PreferenceStore.INSTANCE.getUuid(), paramScreen.gameState.e("gameId")));
      paramScreen.socket.emit("startGame", paramScreen.startMessage);
    }
    catch (e.a.a.c_2 localJsonException)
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
      a.a.d_2 localParallel = a.a.d_2.k();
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
          a.a.f localTween = a.a.f.a(localCard, 0, 0.3F).a(f2, f4);
          localTween.k = a.a.a.a_2.b;
          localParallel.a(localTween);
        }
      }
      localParallel.a(paramScreen.game.tweenManager);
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
      e.a.a.b_2 localArray = new e.a.a.b_2();
      com.badlogic.gdx.utils.StringBuilder localBuilder = new com.badlogic.gdx.utils.StringBuilder();
      Map localMap = new HashMap();
      for (Announcement localAnnouncement : (List<Announcement>)paramList)
      {
        if ((localAnnouncement.isDeclinable()) && (localAnnouncement.declined))
        {
          try
          {
            localAnnouncement.json.b.put(e.a.a.d_2.a("denied"), true);
          }
          catch (e.a.a.c_2 localJsonException)
          {
            localJsonException.printStackTrace();
          }
          localArray.a(localAnnouncement.json);
          continue;
        }
        Integer localInteger1 = (Integer)localMap.get(localAnnouncement.type);
        Integer localInteger2 = localInteger1 == null ? Integer.valueOf(1) : Integer.valueOf(localInteger1.intValue() + 1);
        localMap.put(localAnnouncement.type, localInteger2);
        localArray.a(localAnnouncement.json);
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
      paramScreen.socket.emit("clientEvent", BundleBuilder.from(paramScreen.startMessage).put("type", "announced").put("announcements", localArray).json);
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
        localPlayerSeat.setHighlighted(true);
        localResult = localPlayerSeat;
      }
      else
      {
        localPlayerSeat.setHighlighted(false);
      }
    }
    return localResult;
  }

  final void refreshTable()
  {
    Gdx.app.postRunnable(new GameTableScreen$11(this));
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
      for (Card localCard : (List<Card>)localCardTable.activeCards)
      {
        if ((localCard != paramCard) && (!localCard.equals(paramCard)) && (paramCard != null) && (paramCard.getPosition() != null) && (paramCard.getOwner() == localCard.getOwner()))
          localList.add(localCard);
      }
      paramCard.disable();
      int i = localList.size();
      for (Card localCard : (List<Card>)localList)
      {
        if (localCard.getDepth() > paramCard.getDepth())
        {
          int j = localCard.getDepth() - 1;
          if (localCard.info != null)
            localCard.info.moveToSlot(j, true);
        }
      }
      paramScreen.animateCardsWithDuration(a.a.d_2.k(), localList, i - 1, 0.05F, 0.1F).a(paramScreen.game.tweenManager);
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
      a.a.d_2 localParallel = a.a.d_2.k();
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
        CardTable.horizontalOffset();
        f1 = -137.0F;
      }
      float f2;
      if ((paramPosition != Position.LEFT) && (paramPosition != Position.RIGHT))
      {
        f2 = 0.0F;
      }
      else
      {
        CardTable.verticalOffset();
        f2 = -184.5F;
      }
      float f3 = localPlayerSeat.getX() + localPlayerSeat.getWidth() / 2.0F + f1;
      float f4 = localPlayerSeat.getY() + localPlayerSeat.getHeight() / 2.0F + f2;
      float f5 = (paramPosition == Position.BOTTOM) && (paramScreen.stage.getWidth() > paramScreen.stage.getHeight()) ? f4 - 70.0F : f4;
      for (Card localCard : (List<Card>)paramScreen.playedCards)
      {
        localParallel.a(a.a.f.a(localCard, 8, 0.2F).d(0.0F));
        localParallel.a(a.a.f.a(localCard, 0, 0.4F).a(f3, f5));
        localParallel.a(a.a.f.a(localCard, 9, 0.4F).a(0.0F, 0.0F));
        localParallel.a(a.a.f.a(localCard, 10, 0.4F).d(0.0F));
      }
      localParallel.g = new GameTableScreen$5(paramScreen);
      localParallel.a(paramScreen.game.tweenManager);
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
      CardTable.arrange(paramScreen.deck.getBottomCards().subList(0, 5));
      List localList = paramScreen.deck.dealSecondCards(paramScreen.dealer);
      a.a.d_2 localParallel = a.a.d_2.k();
      a.a.d_2 localFirst = a.a.d_2.k();
      a.a.d_2 localSecond = a.a.d_2.k();
      paramScreen.animateCardsWithDelay(localFirst, paramScreen.deck.dealFirstCards(paramScreen.dealer), 4, 0.1F);
      paramScreen.animateCardsWithDelay(localSecond, localList, 4, 0.3F);
      localParallel.a(localFirst);
      localParallel.a(localSecond);
      localParallel.g = new GameTableScreen$2(paramScreen);
      localParallel.a(paramScreen.game.tweenManager);
    }
  }

  static void addCardListeners(GameTableScreen paramScreen)
  {
    for (Card localCard : (List<Card>)paramScreen.deck.getBottomCards())
      localCard.addListener(new GameTableScreen$4(paramScreen, localCard));
  }

  /**
   * dealer must already be set by startGame, or this throws. Sorts the first three bottom cards
   * and deals with the sound-enabled animation at index 2.
   */
  static void dealFirstRound(GameTableScreen paramScreen)
  {
    if (paramScreen.dealer == null)
      throw new RuntimeException("uh oh...");
    CardTable.arrange(paramScreen.deck.getBottomCards().subList(0, 3));
    List localList = paramScreen.deck.dealFirstCards(paramScreen.dealer);
    ArrayList localCopy = new ArrayList(localList);
    a.a.d_2 localParallel = a.a.d_2.k();
    paramScreen.animateCards(localParallel, localCopy);
    localParallel.g = new GameTableScreen$17(paramScreen);
    localParallel.a(paramScreen.game.tweenManager);
  }

  /**
   * The first five cards of each eight-card block are laid out again in dealer order at 0.1, next
   * to the newly dealt cards at 0.3, both at index 7.
   */
  static void dealLastRound(GameTableScreen paramScreen)
  {
    CardTable.arrange(paramScreen.deck.getBottomCards());
    List localList = paramScreen.deck.dealLastCards(paramScreen.dealer);
    a.a.d_2 localParallel = a.a.d_2.k();
    a.a.d_2 localFirst = a.a.d_2.k();
    a.a.d_2 localSecond = a.a.d_2.k();
    CardTable localCardTable = paramScreen.deck;
    Position localDealer = paramScreen.dealer;
    List localDealt = new ArrayList();
    localDealt.addAll(localCardTable.allCards.subList(0, 5));
    localDealt.addAll(localCardTable.allCards.subList(8, 13));
    localDealt.addAll(localCardTable.allCards.subList(16, 21));
    localDealt.addAll(localCardTable.allCards.subList(24, 29));
    paramScreen.animateCardsWithDelay(localFirst, CardTable.orderFromDealer(localDealer, localDealt), 7, 0.1F);
    paramScreen.animateCardsWithDelay(localSecond, localList, 7, 0.3F);
    localParallel.a(localFirst);
    localParallel.a(localSecond);
    localParallel.a(paramScreen.game.tweenManager);
    localParallel.g = new GameTableScreen$3(paramScreen);
  }

  @Override
  public final Object resolve(CardInfo paramCardInfo)
  {
    // Built from the asset name with the back texture applied, and its origin centred (alignment 1
    // is centre in libGDX).
    Card localCard = loadCard(CardInfo.toAssetName(paramCardInfo.name));
    localCard.info = paramCardInfo;
    localCard.setOrigin(1);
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
    Gdx.app.postRunnable(new GameTableScreen$7(this, paramMessage));
  }

  @Override
  public final void onConnect()
  {
    Gdx.app.postRunnable(new GameTableScreen$9(this));
  }

  @Override
  public final void dispose()
  {
    super.dispose();
    j localTweenManager = this.game.tweenManager;
    int i = localTweenManager.a.size();
    for (int k = 0; k < i; k++)
      ((a.a.a_2)localTweenManager.a.get(k)).f_2 = true;
    if (this.socket != null)
    {
      // The listener is cleared before the socket calls so the connection no longer refers to this
      // screen. Exceptions are printed and disposal continues.
      ServerConnection localConnection = this.socket;
      try
      {
        localConnection.listener = null;
        localConnection.socket.c();
        b.a.b.k localSocket = localConnection.socket;
        b.a.i.a_2.a(new k$6(localSocket));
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
    if (this.menuButton != null)
    {
      ScoreBox localScoreBox = this.menuButton;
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
        if (localPlayerSeat.progress != null)
        {
          ProgressImage localProgressImage = localPlayerSeat.progress;
          Assets.disposeDrawable(localProgressImage.backgroundDrawable);
          Assets.disposeDrawable(localProgressImage.fillDrawable);
        }
        if ((localPlayerSeat.nameLabel != null) && (localPlayerSeat.nameLabel.getStyle() != null) && (localPlayerSeat.nameLabel.getStyle().font != null))
          localPlayerSeat.nameLabel.getStyle().font.dispose();
        if (localPlayerSeat.highlightBox != null)
          localPlayerSeat.highlightBox.dispose();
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
    localLayout.layoutSeat(Position.LEFT);
    localLayout.layoutSeat(Position.RIGHT);
    localLayout.layoutSeat(Position.TOP);
    localLayout.layoutSeat(Position.BOTTOM);
    // seatCards was cleared above, so each seat is rebuilt with eight slots, indices 1 to 8, for
    // the new size.
    for (int k = 0; k < 8; k++)
    {
      ((List)localLayout.seatCards.get(Position.BOTTOM)).add(localLayout.getPosition(k + 1, Position.BOTTOM));
      ((List)localLayout.seatCards.get(Position.TOP)).add(localLayout.getPosition(k + 1, Position.TOP));
      ((List)localLayout.seatCards.get(Position.LEFT)).add(localLayout.getPosition(k + 1, Position.LEFT));
      ((List)localLayout.seatCards.get(Position.RIGHT)).add(localLayout.getPosition(k + 1, Position.RIGHT));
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
    this.menuButton.setPosition(this.stage.getWidth() - this.menuButton.getWidth() - 20.0F, this.stage.getHeight() - this.menuButton.getHeight() - 20.0F);
    if (this.deck != null)
    {
      // Cards already on screen jump to their recomputed slots without a tween.
      for (int k = 0; k < this.deck.getVisibleCards().size(); k++)
      {
        Card localCard = (Card)this.deck.getVisibleCards().get(k);
        CardLayout localCardLayout = this.layout;
        if (localCard != null)
        {
          Tint localTint = localCardLayout.getPosition(localCard.getOwner(), localCard.getDepth(), localCard.info == null ? 0 : localCard.info.index);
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
    this.cardBackTexture = Assets.texture("cardsi/backside.png");
    UrlFetcher.fetch("http://bot.game.example:4777/api/v1/game/bots?uuid=" + PreferenceStore.INSTANCE.getUuid(), new GameTableScreen$1(this));
    this.menuButton = new ScoreBox(this.skin, this.game);
    this.uiLayer.addActor(this.menuButton);
    this.backButton = new TextButton(this.game.bundle.get("button_back").toUpperCase(), this.skin);
    this.backButton.setSize(160.0F, 64.0F);
    TextButton.TextButtonStyle localObject = new TextButton.TextButtonStyle();
    localObject.up = Assets.drawable("backButtonNormal.png");
    localObject.down = Assets.drawable("backButtonPressed.png");
    // A 0.75-scaled copy of the 46 font data reuses largeFont's region, so no second font texture
    // is loaded.
    BitmapFont.BitmapFontData localBitmapFontData = new BitmapFont.BitmapFontData(Gdx.files.internal("Roboto-Medium-46.fnt"), false);
    localBitmapFontData.setScale(0.75F);
    localObject.font = new BitmapFont(localBitmapFontData, this.largeFont.getRegion(), true);
    localObject.fontColor = new Color(0.0F, 0.0F, 0.0F, 0.7F);
    this.backButton.setStyle(localObject);
    this.backButton.addListener(new GameTableScreen$12(this));
    this.uiLayer.addActor(this.backButton);
    this.bidPanel = new ContractDialog(this.game.bundle.get("term_bid"), this.skin);
    ContractDialog localContractDialog = this.bidPanel;
    localContractDialog.game = this.game;
    localContractDialog.skin = this.skin;
    this.resultsPanel = new TableDialog(this.game.bundle.get("text_results"), this.skin);
    this.resultsPanel.setGame(this.game).setSkin(this.skin);
    this.announcePanel = new AnnounceDialog(this.game.bundle.get("term_announce"), this.skin);
    this.announcePanel.setGame(this.game).setSkin(this.skin);
    this.statusPanel = new ConfirmDialog("", this.skin);
    this.statusPanel.setGame(this.game).setSkin(this.skin);
    this.statusPanel.setVisible(false);
    this.announceButton = new InfoTable(this.game.bundle.get("term_announce"), this.skin);
    this.announceButton.setGame(this.game).setSkin(this.skin);
  }
}
