/*
 * Harness for the screen tests: startBackend sets up one headless application per JVM with
 * replaced GL, graphics and input, and newGame builds a fresh game before each test. Helpers
 * render frames, send keys and taps to the installed input processor, and read private fields by
 * reflection. run() chains home(), shop() and press() to reach a level with chosen powers.
 */
package com.talletro.ganeshagame.screens;

import com.talletro.ganeshagame.GaneshaGame;
import com.talletro.ganeshagame.utilities.AbstractScreen;
import com.talletro.ganeshagame.utilities.AdLoader;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the real game on libGDX's headless backend: a GL that accepts every call, 60 frames a
 * second of 800x480, prefs under target/, and Timer tasks run on the test's thread.
 */
public abstract class GameTest {
	/**
	 * Static so the one backend serves every test class in the JVM. programsDeleted is never
	 * reset, so tests compare it before and after a step.
	 */
	static HeadlessApplication app;
	static Preferences prefs;
	static InputProcessor input;
	static boolean spaceHeld;
	static int exits;
	static int programsDeleted;
	int ads;
	GaneshaGame game;

	@BeforeClass
	public static void startBackend() throws InterruptedException {
		if (app != null)
			return;
		final CountDownLatch stopped = new CountDownLatch(1);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// With a negative interval the backend thread creates and disposes the adapter without
		// rendering. dispose releases the latch, so after await only the test thread calls
		// game.render().
		config.renderInterval = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void dispose() {
				stopped.countDown();
			}
		}, config) {
			@Override
			public Preferences getPreferences(String name) {
				return prefs != null ? prefs : (prefs = new HeadlessPreferences(Gdx.files.local("target/" + name)));
			}

			@Override
			public void exit() {
				// Counts instead of stopping, so a quit button leaves the shared backend running.
				exits++;
			}
		};
		stopped.await();
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) {
						String name = m.getName();
						if (name.equals("glDeleteProgram"))
							programsDeleted++;
						if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
							// Writing 1 only for compile and link status makes shaders build;
							// other queried parameters read 0.
							int pname = (Integer) args[1];
							((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						}
						Class<?> type = m.getReturnType();
						if (type == int.class)
							return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
						if (type == boolean.class)
							return false;
						if (type == float.class)
							return 0f;
						return type == String.class ? "" : null;
					}
				});
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				// Each render then advances exactly 1/60 s of game time, however fast the test
				// runs.
				return 1 / 60f;
			}

			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 480;
			}
		};
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor processor) {
				input = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return input;
			}

			@Override
			public boolean isKeyPressed(int key) {
				return spaceHeld && key == Keys.SPACE;
			}
		};
	}

	@Before
	public void newGame() {
		// Same seed in each test so random layouts repeat.
		MathUtils.random.setSeed(7);
		spaceHeld = false;
		exits = 0;
		// Clears the saved best, modaks and settings; on the first test getPreferences also
		// creates prefs.
		app.getPreferences("ganeshaprefs").clear();
		prefs.flush();
		game = new GaneshaGame(new AdLoader() {
			@Override
			public void displayInterstitialAdd() {
				ads++;
			}
		});
		game.create();
	}

	AbstractScreen screen() {
		return (AbstractScreen) game.getScreen();
	}

	void frames(float seconds) {
		// Fractions round up: frames(0.01f) renders one frame since 0 < 0.6, and frames(0.5f)
		// renders 30.
		for (int i = 0; i < seconds * 60; i++)
			game.render();
	}

	/** Waits for the Timer thread, then runs what it posted, as the application loop would. */
	void timers(float seconds) throws InterruptedException {
		Thread.sleep((long) (seconds * 1000));
		app.executeRunnables();
	}

	void key(int keycode) {
		input.keyDown(keycode);
		input.keyUp(keycode);
	}

	/** Taps the centre of the named button of the current screen through the input processor. */
	void press(String button) {
		Actor a = field(screen(), button);
		// The actor's centre, lifted from local to stage to screen coordinates, whose y points
		// down as touch events expect.
		Vector2 p = screen().getStage().stageToScreenCoordinates(
				a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
		// Kept so touchUp reaches the processor that got touchDown, even if the tap switched
		// screens.
		InputProcessor target = input;
		target.touchDown((int) p.x, (int) p.y, 0, 0);
		target.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		// Walks up from the runtime class so private fields of superclasses are found; a name no
		// class declares throws IllegalArgumentException.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	HomeScreen home() {
		// Covers the 2 s splash delay and the 0.5 s fade, with spare frames.
		frames(2.6f);
		return (HomeScreen) screen();
	}

	PowersScreen shop(long modaks) {
		// Stored first so the screens built on the way read this balance.
		prefs.putLong("total_modaks", modaks);
		home();
		press("play");
		return (PowersScreen) screen();
	}

	/** Buys the named powers in the shop, starts the run and lets Ganesha land. */
	LevelScreen run(long modaks, String... powers) {
		shop(modaks);
		for (String power : powers)
			press(power);
		press("start");
		frames(1);
		return (LevelScreen) screen();
	}
}
