/*
 * Loads the game's one texture atlas through an AssetManager, then splits it into grouped region
 * holders (ground blocks, mountains, background, character frames, Nandi frames, single images and
 * button pairs), and separately opens three bitmap fonts, looping music and five sound effects.
 * Everything hangs off the single eagerly created instance, so init must run once before any field
 * or play helper is read. dispose releases the manager together with everything that was created
 * outside it. The static play helpers check the "sound" preference, which defaults to on, before
 * playing anything.
 */
package com.talletro.ganeshagame;

import static com.talletro.ganeshagame.Constants.TEXTURE_ATLAS_OBJECTS;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * Serves as its own load-error listener and as the disposable owner of every asset it creates.
 */
public class Assets implements Disposable, AssetErrorListener {
    /**
     * Created when the class is first used, and the prefs initializer below calls Gdx.app at that
     * moment, so the class must not be touched before the application backend has set Gdx.app.
     */
    public static final Assets instance = new Assets();
    /**
     * Kept from init so that dispose can release the atlas the manager loaded; it is null until
     * init runs.
     */
    private AssetManager assetManager;

    // single instance 
    private Assets () {}

    /**
     * The fonts, region holders and audio fields below are all null until init fills them.
     */
    public BitmapFont font;
    public BitmapFont chunkfont;
    public BitmapFont foolfont;
    public Blocks blocks;
    public MountainBlocks mountainBlocks;
    public Environment environment;
    public GaneshaAssets ganeshaAssets;
    public Nandi nandi;
    public Others others;
    public Buttons buttons;

    public Music music;
    public Sound dash;
    public Sound click;
    public Sound jump;
    public Sound modak;
    public Sound coin;


    /**
     * Holds the "sound" flag that the play helpers read; a missing key counts as true.
     */
    public Preferences prefs = Gdx.app.getPreferences("ganeshaprefs");

    // This is needed for all loading 
    public void init (AssetManager assetManager) {
        this.assetManager = assetManager;
        // With a listener set, a failed load is passed to error below instead of being thrown from
        // the loading call.
        assetManager.setErrorListener(this);
        assetManager.load(TEXTURE_ATLAS_OBJECTS, TextureAtlas.class);
        // Blocks until the atlas is fully loaded, so the get call that follows can return it at
        // once.
        assetManager.finishLoading();

        // Logging the loaded asset names
        for (String a : assetManager.getAssetNames())
            Gdx.app.debug("Asset Names", "asset: " + a);

        // smooth filtering for the atlas textures
        TextureAtlas atlas = assetManager.get(TEXTURE_ATLAS_OBJECTS);
        // Linear min and mag filtering smooths every page texture of the atlas when its regions
        // are drawn scaled.
        for (Texture t : atlas.getTextures())
            t.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // The fonts are built straight from internal files rather than through the manager, so
        // dispose must free each one itself; false leaves the glyphs unflipped.
        font = new BitmapFont(Gdx.files.internal("roboto.fnt"), false);
        chunkfont = new BitmapFont(Gdx.files.internal("ChunkFive.fnt"), false);
        foolfont = new BitmapFont(Gdx.files.internal("foolfont.fnt"), false);

        // Each holder reads its regions from the same atlas once, and findRegion returns null for
        // a name the atlas lacks, so a missing image only surfaces when that field is used.
        blocks = new Blocks(atlas);
        mountainBlocks = new MountainBlocks(atlas);
        ganeshaAssets = new GaneshaAssets(atlas);
        environment = new Environment(atlas);
        nandi = new Nandi(atlas);
        others = new Others(atlas);
        buttons = new Buttons (atlas);

        // The music is set to half volume and to loop, but it is not started here.
        music = Gdx.audio.newMusic(Gdx.files.internal("music.ogg"));
        music.setVolume(0.5f);
        music.setLooping(true);

        // The sounds are created outside the manager as well, which is why dispose frees each one
        // individually.
        dash = Gdx.audio.newSound(Gdx.files.internal("swoosh.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("click.ogg"));
        jump = Gdx.audio.newSound(Gdx.files.internal("jump.ogg"));
        modak = Gdx.audio.newSound(Gdx.files.internal("modak.ogg"));
        coin = Gdx.audio.newSound(Gdx.files.internal("coin.ogg"));
    }

    @Override
    public void dispose () {
        // Disposing the manager unloads the atlas and its textures, which also invalidates every
        // region held by the holder objects; the fonts and audio follow one by one.
        assetManager.dispose();
        font.dispose();
        chunkfont.dispose();
        foolfont.dispose();
        music.dispose();
        dash.dispose();
        click.dispose();
        jump.dispose();
        modak.dispose();
        coin.dispose();
    }

    @Override
    public void error (AssetDescriptor asset, Throwable throwable) {
        // Logs the failing file name together with the cause under this class's name.
        Gdx.app.error(this.getClass().getName(), "Couldn't load asset '" + asset.fileName + "'", throwable);
    }

    public static void playSound (Sound sound) {
        // The preference is re-read on each call, so a change to "sound" applies to the next play
        // without a restart; a volume of 1 is full volume.
        if (instance.prefs.getBoolean("sound", true)) {
            sound.play(1);
        }
    }

    public static void playClickSound () {
        playSound(instance.click);
    }

    public static void playJumpSound () {
        // Uses the same check as playSound but plays the jump at half volume, which is why it does
        // not go through playSound.
        if (instance.prefs.getBoolean("sound", true)) {
            instance.jump.play(0.5f);
        }
    }

    public static void playDashSound () {
        playSound(instance.dash);
    }

    public static void playModakSound () {
        playSound(instance.modak);
    }

    public static void playCoinSound () {
        playSound(instance.coin);
    }

    public class Environment {
        public final AtlasRegion background_mountains;

        public Environment (TextureAtlas atlas) {
            // A single background region that is read once from the atlas.
            background_mountains = atlas.findRegion("bgier");
        }
    }

    /**
     * Holds single regions whose atlas names differ in places from the field names, such as home
     * read from "main" and ganesh_chat read from "CATCH_ME".
     */
    public class Others {
        public final AtlasRegion best;
        public final AtlasRegion game_over;
        public final AtlasRegion parvati_small;
        public final AtlasRegion mouse_small;
        public final AtlasRegion mor_small;
        public final AtlasRegion tx_small;
        public final AtlasRegion home;
        public final AtlasRegion mantra;
        public final AtlasRegion cloud_top;
        public final AtlasRegion power_coin;
        public final AtlasRegion board;
        public final AtlasRegion ganesh_chat;
        public final AtlasRegion nandi_chat;
        public final AtlasRegion cloud_menu;
        public final AtlasRegion quit;
        public final AtlasRegion powers;
        public final AtlasRegion mor_power_coin;
        public final AtlasRegion mouse_power_coin;
        public final AtlasRegion twox_power_coin;
        public final AtlasRegion fif_power_coin;
        public final AtlasRegion hun_power_coin;
        public final AtlasRegion tf_power_coin;
        public final AtlasRegion parvati_coin_power;


        public Others (TextureAtlas atlas) {
            best = atlas.findRegion("best");
            game_over = atlas.findRegion("game_over");
            parvati_small = atlas.findRegion("parvati_small");
            mouse_small = atlas.findRegion("mouse_small");
            mor_small = atlas.findRegion("mor_small");
            tx_small = atlas.findRegion("2x_small");
            home = atlas.findRegion("main");
            mantra = atlas.findRegion("mantra");
            cloud_top = atlas.findRegion("cloud_top");
            power_coin = atlas.findRegion("gold_coin");
            board = atlas.findRegion("board");
            ganesh_chat = atlas.findRegion("CATCH_ME");
            nandi_chat = atlas.findRegion("NANDI_msg");
            cloud_menu = atlas.findRegion("cloud_menu");
            quit = atlas.findRegion("quit");
            powers = atlas.findRegion("powers");
            mor_power_coin = atlas.findRegion("mor_power_coin");
            mouse_power_coin = atlas.findRegion("mouse_power_coin");
            twox_power_coin = atlas.findRegion("2x_power_coin");
            fif_power_coin = atlas.findRegion("50_power_coin");
            hun_power_coin = atlas.findRegion("100 power coin");
            tf_power_coin = atlas.findRegion("250_power_coin");
            parvati_coin_power = atlas.findRegion("parvati_coin_power");
        }
    }

    /**
     * Every button field holds two regions: index 0 comes from the base name and index 1 from that
     * name with " - Copy" appended, so play[0] is "play_btn" and play[1] is "play_btn - Copy".
     * exit reads the "home" region.
     */
    public class Buttons {
        public final AtlasRegion[] play = new AtlasRegion[2];
        public final AtlasRegion[] equipped;
        public final AtlasRegion[] exit;
        public final AtlasRegion[] resume;
        public final AtlasRegion[] restart;
        public final AtlasRegion[] remove_ads;
        public final AtlasRegion[] start;
        public final AtlasRegion[] yes;
        public final AtlasRegion[] no;
        public final AtlasRegion[] sound_on;
        public final AtlasRegion[] sound_off;
        public final AtlasRegion[] music_on;
        public final AtlasRegion[] music_off;
        public final AtlasRegion[] m2000;
        public final AtlasRegion[] m3000;
        public final AtlasRegion[] m5000;
        public final AtlasRegion[] m9000;
        
        public Buttons (TextureAtlas atlas) {
            play[0] = atlas.findRegion("play_btn");
            play[1] = atlas.findRegion("play_btn - Copy");
            equipped = new AtlasRegion[2];
            equipped[0] = atlas.findRegion("equipped");
            equipped[1] = atlas.findRegion("equipped - Copy");
            exit = new AtlasRegion[2];
            exit[0] = atlas.findRegion("home");
            exit[1] = atlas.findRegion("home - Copy");
            resume = new AtlasRegion[2];
            resume[0] = atlas.findRegion("resumebtn");
            resume[1] = atlas.findRegion("resumebtn - Copy");
            restart = new AtlasRegion[2];
            restart[0] = atlas.findRegion("restart_btn");
            restart[1] = atlas.findRegion("restart_btn - Copy");
            remove_ads = new AtlasRegion[2];
            remove_ads[0] = atlas.findRegion("remove ads");
            remove_ads[1] = atlas.findRegion("remove ads - Copy");
            start = new AtlasRegion[2];
            start[0] = atlas.findRegion("start_it");
            start[1] = atlas.findRegion("start_it - Copy");
            yes = new AtlasRegion[2];
            yes[0] = atlas.findRegion("yes");
            yes[1] = atlas.findRegion("yes - Copy");
            no = new AtlasRegion[2];
            no[0] = atlas.findRegion("no");
            no[1] = atlas.findRegion("no - Copy");
            sound_on = new AtlasRegion[2];
            sound_on[0] = atlas.findRegion("sound_btn");
            sound_on[1] = atlas.findRegion("sound_btn - Copy");
            sound_off = new AtlasRegion[2];
            sound_off[0] = atlas.findRegion("nosound");
            sound_off[1] = atlas.findRegion("nosound - Copy");
            music_on = new AtlasRegion[2];
            music_on[0] = atlas.findRegion("muussic_btn");
            music_on[1] = atlas.findRegion("muussic_btn - Copy");
            music_off = new AtlasRegion[2];
            music_off[0] = atlas.findRegion("nomusic");
            music_off[1] = atlas.findRegion("nomusic - Copy");
            m2000 = new AtlasRegion[2];
            m2000[0] = atlas.findRegion("2000");
            m2000[1] = atlas.findRegion("2000 - Copy");
            m3000 = new AtlasRegion[2];
            m3000[0] = atlas.findRegion("3000");
            m3000[1] = atlas.findRegion("3000 - Copy");
            m5000 = new AtlasRegion[2];
            m5000[0] = atlas.findRegion("5000");
            m5000[1] = atlas.findRegion("5000 - Copy");
            m9000 = new AtlasRegion[2];
            m9000[0] = atlas.findRegion("9000");
            m9000[1] = atlas.findRegion("9000 - Copy");
        }
    }

    public class Nandi {
        public final AtlasRegion[] nandi = new AtlasRegion[5];

        public Nandi (TextureAtlas atlas) {
            for (int i = 0 ; i < 5; i++) {
                // i runs from 0 to 4 and the suffix is i+1, so the names read are nan1 through
                // nan5.
                nandi[i] = atlas.findRegion("nan"+(i+1));
            }
        }
    }

    public class Blocks {
        public final AtlasRegion ground;
        public final AtlasRegion[] grass = new AtlasRegion[3];
        public final AtlasRegion[] grounder = new AtlasRegion[3];

        public Blocks (TextureAtlas atlas) {
            ground = atlas.findRegion("ground");
            // The three grass pieces are stored in the order l_g, m_g, r_g, and grounder follows
            // as gs1 to gs3.
            grass[0] = atlas.findRegion("l_g");
            grass[1] = atlas.findRegion("m_g");
            grass[2] = atlas.findRegion("r_g");
            grounder[0] = atlas.findRegion("gs1");
            grounder[1] = atlas.findRegion("gs2");
            grounder[2] = atlas.findRegion("gs3");
        }
    }

    public class MountainBlocks {
        public final AtlasRegion[] mountain = new AtlasRegion[3];
        public final AtlasRegion[] rockyblock;

        public MountainBlocks (TextureAtlas atlas) {
            // Three mountain side pieces and two rocky path pieces, each addressed by index.
            mountain[0] = atlas.findRegion("mountainside1");
            mountain[1] = atlas.findRegion("mountainside2");
            mountain[2] = atlas.findRegion("mountainside3");
            rockyblock = new AtlasRegion[2];
            rockyblock[0] = atlas.findRegion("rockypath1");
            rockyblock[1] = atlas.findRegion("rockypath2");
        }
    }

    public class GaneshaAssets {
        public final AtlasRegion ganeshadash;
        public final AtlasRegion laddu;
        public final AtlasRegion laddu_sparkle;

        public final AtlasRegion[] ganesha = new AtlasRegion[10];

        public final AtlasRegion[] ganesha_mouse = new AtlasRegion[6];
        public final AtlasRegion[] ganesha_mor = new AtlasRegion[6];
        public final AtlasRegion[] ganesha_mor_dash = new AtlasRegion[2];

        public final AtlasRegion ganesha_mouse_jump;
        
        public final Animation ganeshaMouseAnimation;
        public final Animation ganeshaMorAnimation;
        public final Animation ganeshaAnimation;

        public GaneshaAssets (TextureAtlas atlas) {
            // Read from frame 0011, the frame just after the ten used by the run animation below.
            ganeshadash = atlas.findRegion("Ganesha_fast0011");
            laddu = atlas.findRegion("modak");
            laddu_sparkle = atlas.findRegion("spkle");

            for (int i = 0 ; i < 10 ; i++) {
                // %04d pads the number to four digits, so i=0 reads "Ganesha_fast0001" and i=9
                // reads "Ganesha_fast0010".
                ganesha[i] = atlas.findRegion("Ganesha_fast" + String.format("%04d", i+1));
            }

            // add the 6 mouse and mor images to their arrays
            for (int i = 0 ; i < 6 ; i++) {
                // Both arrays share the loop index, so the mouse and mor frames 0001 to 0006 line
                // up position for position.
                ganesha_mouse[i] = atlas.findRegion("ganesha_mouse" + String.format("%04d", i+1));
                ganesha_mor[i] = atlas.findRegion("mor"+String.format("%04d", i+1));
            }

            // making images for the dash feature of mor
            ganesha_mor_dash[0] = atlas.findRegion("mor_dash" + String.format("%04d", 1));
            // The two dash frames are mor_dash0001 and mor_dash0002.
            ganesha_mor_dash[1] = atlas.findRegion("mor_dash" + String.format("%04d", 2));

            // The seventh mouse frame sits outside the six frames that make up the mouse
            // animation.
            ganesha_mouse_jump = atlas.findRegion("ganesha_mouse0007");
            
            // Each frame lasts 0.06 s, so the six-frame mouse and mor cycles take 0.36 s and the
            // ten-frame run cycle takes 0.6 s; no play mode is set here.
            ganeshaMouseAnimation = new Animation(0.06f, ganesha_mouse);
            ganeshaMorAnimation = new Animation(0.06f, ganesha_mor);
            ganeshaAnimation = new Animation(0.06f, ganesha);
        }
    }
}
