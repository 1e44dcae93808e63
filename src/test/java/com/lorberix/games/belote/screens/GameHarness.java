/*
 * Starts the real BeloteGame once per test run on libGDX's headless backend. It supplies a mocked
 * GL20 that reports successful shader compile and link, a graphics view of width by height, and a
 * captured input processor. Tests reach the game through call, run and waitFor, which post work to
 * the render thread and wait for its result. click, touch and find drive and search the scene as a
 * player would. The harness also starts and stops the local GameServerStandIn and moves the game
 * to the menu or to the first bid.
 */
package com.lorberix.games.belote.screens;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorberix.games.belote.BeloteGame;
import com.lorberix.games.belote.core.PreferenceStore;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.GameServerStandIn;

/**
 * Runs the real BeloteGame on libGDX's headless backend, with a GL20 that answers and a screen of
 * the chosen size, and the server stand-in on this machine.
 */
public final class GameHarness {
    /**
     * Shared by every test, and built and started on the first get.
     */
    private static GameHarness instance;
    public final BeloteGame game = new BeloteGame();
    /**
     * Answers every GL call, and any call left unstubbed returns zero or nothing.
     */
    public final GL20 gl = mock(GL20.class);
    /**
     * The graphics mock reads the width and height on each call, so a test can change the screen
     * size.
     */
    public int width = 1920;
    public int height = 1080;
    /**
     * Holds whatever the game passes to setInputProcessor, and touch sends clicks through it.
     */
    private InputProcessor input;
    private GameServerStandIn server;

    /**
     * Synchronized so that parallel callers cannot start two applications.
     */
    public static synchronized GameHarness get() {
        if (instance == null) {
            instance = new GameHarness();
            instance.start();
        }
        return instance;
    }

    private void start() {
        // Shader status queries write 1 for compile or link status and 0 for anything else, so
        // shaders build as if a GPU had accepted them.
        doAnswer(call -> {
            int name = call.getArgument(1);
            ((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // Programs likewise report only a successful link.
        doAnswer(call -> {
            int name = call.getArgument(1);
            ((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        // The handles are non-zero, since GL uses 0 for failure.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Set before the application starts, so the game's create already sees the mock.
        Gdx.gl = Gdx.gl20 = gl;
        CompletableFuture<Void> created = new CompletableFuture<>();
        // Preferences live under the home folder, as the desktop game's do: the tests keep theirs in target/.
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // The headless backend takes this directory relative to the home folder, so the path is
        // made relative from home to target/prefs.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(Paths.get("target", "prefs").toAbsolutePath()).toString();
        new HeadlessApplication(new ApplicationListener() {
            public void create() {
                // Everything except the size and the GL comes from the headless graphics.
                Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
                doAnswer(call -> width).when(graphics).getWidth();
                doAnswer(call -> height).when(graphics).getHeight();
                doAnswer(call -> width).when(graphics).getBackBufferWidth();
                doAnswer(call -> height).when(graphics).getBackBufferHeight();
                doAnswer(call -> gl).when(graphics).getGL20();
                Gdx.graphics = graphics;
                Input mockInput = mock(Input.class);
                // Records the processor instead of installing it, so touch can call it directly.
                doAnswer(call -> input = call.getArgument(0)).when(mockInput).setInputProcessor(any());
                Gdx.input = mockInput;
                // Runs on the application's thread, like every later render.
                game.create();
                created.complete(null);
            }

            public void resize(int width, int height) {
                game.resize(width, height);
            }

            public void render() {
                game.render();
            }

            public void pause() {
            }

            public void resume() {
            }

            public void dispose() {
            }
        }, config);
        // Blocks until create has finished, so get never returns a half-built game.
        created.join();
    }

    /**
     * Runs the task on the render thread and waits up to 20 seconds; a thrown exception or a
     * timeout becomes an AssertionError.
     */
    public <T> T call(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public void run(Runnable task) {
        call(() -> {
            task.run();
            return null;
        });
    }

    /**
     * Polls the condition on the render thread every 50 ms until the deadline, then asserts it
     * once more so the failure names what was awaited.
     */
    public void waitFor(String what, double seconds, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            if (call(condition)) {
                return;
            }
            sleep(0.05);
        }
        assertTrue(call(condition), what);
    }

    public static void sleep(double seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Touches the actor as a player does: once the stage hits it at one of its points on the screen,
     * the middle first, so not while a dialog or another actor covers it.
     */
    public void click(Actor actor) {
        // touch runs on the render thread through waitFor and is retried for up to ten seconds.
        waitFor("the stage hits " + actor, 10, () -> touch(actor));
    }

    /** On the render thread: touches the actor at a point where the stage hits it, if it has one now. */
    public boolean touch(Actor actor) {
        List<Vector2> points = new ArrayList<>();
        // The middle comes first, then a nine-by-nine grid at tenths of the width and height,
        // which never reaches the edges.
        points.add(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (int i = 1; i < 10; i++) {
            for (int j = 1; j < 10; j++) {
                points.add(new Vector2(actor.getWidth() * i / 10, actor.getHeight() * j / 10));
            }
        }
        Stage stage = actor.getStage();
        for (Vector2 point : points) {
            // Converts the point in place to stage coordinates.
            actor.localToStageCoordinates(point);
            // Points outside the stage, and every point of an actor on no stage, are skipped
            // before hit testing.
            boolean onScreen = stage != null && point.x > 0 && point.y > 0 && point.x < stage.getWidth() && point.y < stage.getHeight();
            Actor hit = onScreen ? stage.hit(point.x, point.y, true) : null;
            // The hit must be the actor or one of its children, because anything else on top means
            // the actor is covered.
            if (hit != null && hit.isDescendantOf(actor)) {
                // The input processor expects screen coordinates, whose y runs the other way.
                stage.stageToScreenCoordinates(point);
                input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
                input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
                return true;
            }
        }
        return false;
    }

    /**
     * Assumes the current screen is a MenuScreen, and the cast fails otherwise.
     */
    public MenuScreen screen() {
        return (MenuScreen) game.getScreen();
    }

    /**
     * Returns the table screen the game holds next, whether or not it is shown.
     */
    public GameTableScreen table() {
        return game.nextScreen;
    }

    /**
     * Starts the server only if none is running and stops it only if one is, so repeated calls
     * change nothing.
     */
    public void serverUp(boolean up) {
        if (up && server == null) {
            try {
                server = GameServerStandIn.start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        } else if (!up && server != null) {
            server.stop();
            server = null;
        }
    }

    /** Opens the menu, registered or not. */
    public void toMenu(boolean registered) {
        run(() -> {
            if (!registered) {
                // Dropping the stored UUID and flushing makes the menu act as unregistered.
                PreferenceStore.INSTANCE.preferences.remove("UUID");
                PreferenceStore.INSTANCE.preferences.flush();
            }
            game.setScreen(game.menuScreen);
        });
    }

    /** Plays from the menu to the contract dialog of the first deal, where the server waits. */
    public GameTableScreen toBid() {
        serverUp(true);
        toMenu(true);
        click(game.menuScreen.playButton);
        // Allows up to a minute for the table to become the screen and for the bid panel to finish
        // appearing.
        waitFor("the contract dialog opens", 60, () -> game.getScreen() == table() && shown(table().bidPanel));
        return table();
    }

    /** Hands a batch of commands to the connection as the server's gameCommands event does. */
    public void inject(JSONObject... commands) {
        // The batch goes to the first gameCommands listener of the table's connection as one JSON
        // array string.
        table().socket.socket.listeners("gameCommands").get(0).call(new JSONArray(commands).toString());
    }

    public static JSONObject command(String name, JSONObject data) {
        return new JSONObject().put("command", name).put("data", data);
    }

    /** On the stage, visible, and done with its tweens. */
    public boolean shown(Actor actor) {
        // An actor that is still being tweened counts as not yet shown.
        return actor.hasParent() && actor.isVisible() && !game.tweenManager.containsTarget(actor);
    }

    /** Every actor of the type under the group, in drawing order. */
    public static <T extends Actor> List<T> find(Group group, Class<T> type) {
        // Searches depth first, so a group comes before its own children, and those come before
        // the group's later siblings.
        List<T> found = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Group) {
                found.addAll(find((Group) child, type));
            }
        }
        return found;
    }

    public static List<String> texts(Group group) {
        List<String> texts = new ArrayList<>();
        for (Label label : find(group, Label.class)) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    public static TextButton button(Group group, String text) {
        for (TextButton button : find(group, TextButton.class)) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        // The failure lists every label text in the group to show what was there.
        throw new AssertionError("no button " + text + " in " + texts(group));
    }
}
