/*
 * Runs one endless side-scrolling run. Each frame, render lays out the pause and game-over
 * buttons, and while not paused calls render_level_maker, moves the camera with Ganesha, updates
 * the distance and steps the Box2D world. render_level_maker builds ground and rock blocks just
 * ahead of the camera from pools and frees passed ones back to them. It also handles modak
 * pickups, Nandi catches, power coins and falling off the screen. The pause, gameover,
 * parvatichandan and modak_doubler flags are shared between the buttons, the key listener and the
 * per-frame logic, and gameOver saves the modak total and best distance to preferences.
 */
package com.talletro.ganeshagame.screens;

import static com.talletro.ganeshagame.Constants.BOX_POSITION_ITERATIONS;
import static com.talletro.ganeshagame.Constants.BOX_STEP;
import static com.talletro.ganeshagame.Constants.BOX_VELOCITY_ITERATIONS;
import static com.talletro.ganeshagame.Constants.EXTRA_ENTITY_DIFF;
import static com.talletro.ganeshagame.Constants.EXTRA_MOUNTAIN_DIFFERENCE;
import static com.talletro.ganeshagame.Constants.EXTRA_ROCK_DIFF;
import static com.talletro.ganeshagame.Constants.EXTRA_ROCK_Y;
import static com.talletro.ganeshagame.Constants.MIN_ENTITY_DIFF;
import static com.talletro.ganeshagame.Constants.MIN_MOUNTAIN_DIFFERENCE;
import static com.talletro.ganeshagame.Constants.MIN_ROCK_DIFF;
import static com.talletro.ganeshagame.Constants.MIN_ROCK_Y;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.GaneshaGame;
import com.talletro.ganeshagame.sprites.AbstractBlock;
import com.talletro.ganeshagame.sprites.Entity;
import com.talletro.ganeshagame.sprites.Ganesha;
import com.talletro.ganeshagame.sprites.GroundBlock;
import com.talletro.ganeshagame.sprites.Laddu;
import com.talletro.ganeshagame.sprites.Mountain;
import com.talletro.ganeshagame.sprites.Nandi;
import com.talletro.ganeshagame.sprites.PowerCoin;
import com.talletro.ganeshagame.sprites.RockyBlock;
import com.talletro.ganeshagame.sprites.TopGameBar;
import com.talletro.ganeshagame.utilities.AbstractScreen;
import com.talletro.ganeshagame.utilities.ActorFast;
import com.talletro.ganeshagame.utilities.Button;
import com.talletro.ganeshagame.utilities.MessageSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Timer;

import java.util.Iterator;

public class LevelScreen extends AbstractScreen {

    /**
     * X positions used by isMountainToDisplay: next_mountain_display is the target x for the next
     * mountain, and previous_mountain_displayed is where the last one was placed, so another can
     * only start more than 200 units past it.
     */
    float previous_mountain_displayed = 0;
    float next_mountain_display = 0;
    /**
     * When true, each laddu taken adds 2 modaks instead of 1; it is set by the constructor flag or
     * a power coin and cleared when a Parvati Chandan revival is used.
     */
    public boolean modak_doubler = false;

    /**
     * While true, render skips level building, camera movement and physics; set by the back key or
     * pause(), and cleared only by the resume button.
     */
    public boolean pause = false;
    /**
     * One extra life: if Ganesha falls off the bottom while this is true, a new Ganesha replaces
     * him at the same x and the flag is cleared.
     */
    public boolean parvatichandan = false;
    public boolean gameover = false;
    private Label showmodaks;
    private Label showscore;

    /**
     * X where the current mountain began; rocks are added until the built edge is 1000 units past
     * it.
     */
    float mountain_start;

    public Ganesha ganesha;
    public Nandi nandi;
    public PowerCoin powerCoin;


    public Box2DDebugRenderer debugRenderer;
    private Mountain mountain;
    /**
     * meters is recomputed each unpaused frame as (Ganesha x − start) / 25, clamped at 0, so x =
     * 1100 with start = 100 gives 40 m.
     */
    public long modaks;
    public long meters;
    private ActorFast background;
    private ActorFast backclouds;
    public World world;
    /**
     * Placed blocks; render_level_maker casts every element to AbstractBlock when recycling.
     */
    public Array<Entity> entities;
    /**
     * Laddus checked each frame for pickup and returned to ladduPool when removed from this list.
     */
    public Array<Laddu> laddus;
    public TopGameBar topGameBar;
    private ActorFast best;
    /**
     * Right edge x of the last generated block; 0 means nothing is built yet and triggers the
     * initial 800-wide ground block.
     */
    float rendered_x;
    public MessageSprite menu;
    public MessageSprite game_over;
    /**
     * Ganesha's x at init, the baseline for meters.
     */
    public long start;
    Laddu modak_up;
    Laddu modak_go;

    /**
     * Hides the pause menu, replays music only if the music preference (default true) is on, and
     * lets the game run again.
     */
    private Button resume = new Button(Assets.instance.buttons.resume) {
        @Override
        protected void touchup() {
            menu.hide();
            if(Assets.instance.prefs.getBoolean("music",true)) {
                Assets.instance.music.play();
            }
            pause = false;
        }

        @Override
        protected void touchdown() {
            Assets.playClickSound();
        }
    };

    /**
     * Stops the music, shows an interstitial when an ad loader exists, then opens the powers
     * screen for a new run.
     */
    private Button restart = new Button(Assets.instance.buttons.restart) {
        @Override
        protected void touchup() {
            Assets.instance.music.stop();
            if (game.adLoader != null) game.adLoader.displayInterstitialAdd();
            game.showPowersScreen();
        }

        @Override
        protected void touchdown() {
            Assets.playClickSound();
        }
    };

    private Button home = new Button(Assets.instance.buttons.exit) {
        @Override
        protected void touchup() {
            Assets.instance.music.stop();
            game.showHomeScreen();
        }

        @Override
        protected void touchdown() {
            Assets.playClickSound();
        }
    };

    /**
     * Turning sound off also turns music off and pauses it, saving both preferences; turning sound
     * on restores only sound, so music stays off until its own button is used.
     */
    private Button sound = new Button(Assets.instance.buttons.sound_on){
        @Override
        protected void touchup() {
            if(Assets.instance.prefs.getBoolean("sound",true)){
                sound.setTextures(Assets.instance.buttons.sound_off);
                music.setTextures(Assets.instance.buttons.music_off);
                Assets.instance.music.pause();
                Assets.instance.prefs.putBoolean("sound",false);
                Assets.instance.prefs.putBoolean("music",false);
                Assets.instance.prefs.flush();
            }else{
                sound.setTextures(Assets.instance.buttons.sound_on);
                Assets.instance.prefs.putBoolean("sound",true);
                Assets.instance.prefs.flush();
            }
        }

        @Override
        protected void touchdown() {
            Assets.playClickSound();
        }
    };

    /**
     * Turning music on also turns sound on, while turning music off leaves sound alone, so saved
     * music-on always comes with sound-on.
     */
    private Button music = new Button(Assets.instance.buttons.music_on) {
        @Override
        protected void touchup() {
            if(Assets.instance.prefs.getBoolean("music",true)){
                music.setTextures(Assets.instance.buttons.music_off);
                Assets.instance.music.pause();
                Assets.instance.prefs.putBoolean("music",false);
                Assets.instance.prefs.flush();
            }else{
                music.setTextures(Assets.instance.buttons.music_on);
                sound.setTextures(Assets.instance.buttons.sound_on);
                Assets.instance.prefs.putBoolean("sound",true);
                Assets.instance.prefs.putBoolean("music",true);
                Assets.instance.prefs.flush();
                Assets.instance.music.play();
            }
        }

        @Override
        protected void touchdown() {
            Assets.playClickSound();
        }
    };

    /**
     * obtain reuses a freed block or builds a new one bound to this screen; render_level_maker
     * frees blocks that the camera has passed.
     */
    public Pool<RockyBlock> rockPool = new Pool<RockyBlock>() {
        @Override
        protected RockyBlock newObject() {
            return new RockyBlock(LevelScreen.this);
        }
    };

    public Pool<GroundBlock> groundPool = new Pool<GroundBlock>() {
        @Override
        protected GroundBlock newObject() {
            return new GroundBlock(LevelScreen.this);
        }
    };

    public Pool<Laddu> ladduPool = new Pool<Laddu>() {
        @Override
        protected Laddu newObject() {
            return new Laddu(LevelScreen.this);
        }
    };



    public LevelScreen(GaneshaGame ganeshaGame) {
        super(ganeshaGame);

        init(ganeshaGame);
    }

    /**
     * init runs first so ganesha exists before powers are applied; if both mouse_power and
     * mor_power are true, only the mouse power is given.
     */
    public LevelScreen(GaneshaGame ganeshaGame, boolean mor_power, boolean mouse_power, boolean parvati_chandan, boolean twox) {
        super(ganeshaGame);

        init(game);


        parvatichandan = parvati_chandan;
        modak_doubler= twox;

        if(mouse_power){
            ganesha.mousePower(true);
        }else if(mor_power){
            ganesha.morPower(true);
        }

    }

    /**
     * Creates the actors in stage order, which sets draw order: background, clouds, Ganesha, top
     * bar, then menu buttons and result labels.
     */
    private void init(final GaneshaGame game) {
        entities = new Array<Entity>();
        rendered_x = 0;

        background = new ActorFast(Assets.instance.environment.background_mountains);
        background.setHeight(200);
        stage.addActor(background);

        backclouds = new ActorFast(Assets.instance.others.cloud_top);
        backclouds.setSize(810,110);
        stage.addActor(backclouds);
        laddus = new Array<Laddu>();
        mountain = new Mountain();

        // Gravity of 10 downward on y; the true flag lets resting bodies sleep.
        world = new World(new Vector2(0,-10),true);
        debugRenderer = new Box2DDebugRenderer();
        Gdx.app.log("heap","heap : "+ Gdx.app.getJavaHeap() );


        ganesha = new Ganesha(LevelScreen.this);
        stage.addActor(ganesha);

        powerCoin = new PowerCoin();

        nandi = new Nandi(this);


        topGameBar = new TopGameBar(this);
        stage.addActor(topGameBar);

        modak_up = new Laddu();
        modak_go = new Laddu();


        sound.setSize(64,64);
        music.setSize(64,64);
        home.setSize(64,64);
        restart.setSize(64,64);
        menu = new MessageSprite(Assets.instance.others.cloud_menu);

        // Button textures follow the saved preferences, both defaulting to on, and music only
        // starts when its preference is on.
        if(!Assets.instance.prefs.getBoolean("sound",true)){
            sound.setTextures(Assets.instance.buttons.sound_off);
        }
        if(!Assets.instance.prefs.getBoolean("music",true)){
            music.setTextures(Assets.instance.buttons.music_off);
        }else{
            Assets.instance.music.play();

        }


        stage.addActor(sound);
        stage.addActor(music);
        stage.addActor(resume);
        stage.addActor(home);
        stage.addActor(restart);


        game_over = new MessageSprite(Assets.instance.others.game_over);
        best = new ActorFast(Assets.instance.others.best);

        best.setSize(best.getWidth()*0.5f,best.getHeight()*0.5f);

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = Assets.instance.foolfont;
        ls.fontColor = Color.ORANGE;
        showscore = new Label(meters+" m",ls);


        Label.LabelStyle ls2 = new Label.LabelStyle();
        ls2.font = Assets.instance.chunkfont;
        ls2.fontColor = Color.MAROON;
        showmodaks = new Label(modaks+" Modaks Collected",ls2);

        // Each label is centred on the game-over sprite: sprite x plus half its width minus half
        // the text width.
        showscore.setPosition(game_over.getX()+game_over.getWidth()/2-showscore.getTextBounds().width/2,game_over.getY()+220);
        showmodaks.setPosition(game_over.getX()+game_over.getWidth()/2-showmodaks.getTextBounds().width/2,game_over.getY()+180);
        stage.addActor(showscore);
        stage.addActor(showmodaks);




        // Taken after Ganesha is created, so distance counts from his starting x.
        start = (long) ganesha.getX();


        stage.addListener(new InputListener()
        {

            @Override
            public boolean keyDown(InputEvent event, int keycode) {

                // BACK or ESCAPE pauses a running game and leaves to the powers screen after
                // game over; while paused it does nothing.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {

                    if (!pause && !gameover) {
                        Assets.instance.music.pause();
                        menu.show(stage,camera.position.x);
                        menu.toFront();
                        pause = true;
                    } else if(gameover) {
                        Assets.instance.music.stop();
                        game.showPowersScreen();
                    }

                }

                return super.keyDown(event, keycode);
            }

        });




    }




    /**
     * Buttons are laid out against the menu every frame so they follow it wherever it is shown;
     * with 64-wide buttons, sound sits at centre−138, music at centre−66.5, restart at centre+2.5
     * and home at centre+74, a symmetric row with 7.5 gaps.
     */
    @Override
    public void render(float delta) {
        super.render(delta);



        music.setPosition(menu.getX()+menu.getWidth()/2-music.getWidth()-2.50f,menu.getY()+80);
        sound.setPosition(menu.getX()+menu.getWidth()/2-sound.getWidth()*2-5-5,menu.getY()+80);

        restart.setPosition(menu.getX()+menu.getWidth()/2+2.5f,menu.getY()+80);
        home.setPosition(menu.getX()+menu.getWidth()/2+home.getWidth()+10,menu.getY()+80);

        resume.setPosition(menu.getX()+menu.getWidth()/2-resume.getWidth()/2,menu.getY()+180);

        resume.toFront();
        sound.toFront();
        restart.toFront();
        home.toFront();
        music.toFront();


        // After game over the labels, restart, home and best are moved onto the game-over sprite
        // each frame, overriding the menu layout just above; the labels sit 20 units lower than
        // their init positions.
        if(gameover) {
            showscore.setText(meters+" m");
            showmodaks.setText(modaks+" Modaks Collected");
            showscore.setPosition(game_over.getX()+game_over.getWidth()/2-showscore.getTextBounds().width/2,game_over.getY()+200);
            showmodaks.setPosition(game_over.getX()+game_over.getWidth()/2-showmodaks.getTextBounds().width/2,game_over.getY()+160);

            restart.setPosition(game_over.getX() + game_over.getWidth()/2 + 2.5f, game_over.getY()+80);
            home.setPosition(game_over.getX() + game_over.getWidth()/2 + home.getWidth()+10, game_over.getY()+80);

            best.setPosition(game_over.getX() - 40, game_over.getY() + game_over.getHeight() - 90);


            showscore.toFront();
            showmodaks.toFront();
            restart.toFront();
            home.toFront();
            best.toFront();

        }



        if(!pause){
            render_level_maker(delta);

            // The camera only follows once Ganesha passes x = 100, then keeps him 200 units left
            // of the camera centre.
            if(ganesha.getX() > 100) {
                camera.position.x = ganesha.getX() +  200;
            }

            // Distance is whole units of 25 world units past the start x.
            meters = (long) ((ganesha.getX() - start) / 25);
            meters = meters >= 0 ? meters : 0;

            topGameBar.label.setText("X " + modaks + "   " + meters + "m");

            // Background and clouds are recentred on the camera each frame; the clouds use the
            // background's width, offset a further 5 left.
            background.setPosition(camera.position.x  - background.getWidth()/2, 0);
            backclouds.setPosition(camera.position.x  - background.getWidth()/2 - 5, 420);
            topGameBar.setPosition(camera.position.x  - 400, 400);

            // fixed physics sub-steps; dashing adds extra steps to speed up the simulation
            world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);
            world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);
            world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);

            // With no dash the world steps 3 times per frame, dash adds 1 and mor_dash adds 2, so
            // both give 6; the count does not depend on delta.
            if(ganesha.dash)
                world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);

            if(ganesha.mor_dash){
                world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);
                world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);
            }


        }

    }


    /**
     * Extends the level ahead of the camera, recycles passed blocks and laddus, and resolves
     * falling, Nandi, and power coin contacts for this frame.
     */
    private void render_level_maker(float delta) {




        // Only on the first call: one 800-wide ground block at the origin, leaving rendered_x at
        // 800.
        if(rendered_x == 0) {
            GroundBlock b = groundPool.obtain();
            b.setPosition(0, 0);
            b.setWidth(800);
            b.setBox2dAtPosition(b.getX(), b.getY());
            entities.add(b);
            stage.addActor(b);
            rendered_x = b.getX() + b.getWidth();
        }



        // A mountain starts with one rock placed MIN_ENTITY_DIFF plus 0 to 50 past the edge, at
        // MIN_ROCK_Y plus 0 to 50 high, since MathUtils.random(int) includes both ends.
        if(isMountainToDisplay()) {
            mountain_start = rendered_x;
            mountain.setPosition(rendered_x, 0);
            stage.addActor(mountain);

                RockyBlock rb = rockPool.obtain();
                rb.setPosition(rendered_x   + MIN_ENTITY_DIFF + MathUtils.random(50), MathUtils.random(50) + MIN_ROCK_Y);
                rb.setBox2dAtPosition(rb.getX(), rb.getY());
                stage.addActor(rb);
                rendered_x = rb.getX() + rb.getWidth();
                entities.add(rb);

            // Rocks keep being added until the edge reaches mountain_start + 1000, so the last
            // rock may reach past that mark.
            while(rendered_x < mountain_start + 1000 ) {
                RockyBlock r = rockPool.obtain();
                r.setPosition(rendered_x   + MIN_ROCK_DIFF + MathUtils.random(EXTRA_ROCK_DIFF), MathUtils.random(EXTRA_ROCK_Y) + MIN_ROCK_Y);
                r.setBox2dAtPosition(r.getX(), r.getY());
                stage.addActor(r);
                entities.add(r);
                rendered_x = r.getX() + r.getWidth();

            }
        }
        else {
          // Ground blocks are added while the built edge at y = 10 is inside the camera frustum,
          // so terrain always runs just past the visible right side, with gaps of MIN_ENTITY_DIFF
          // to MIN_ENTITY_DIFF + EXTRA_ENTITY_DIFF.
          while(camera.frustum.pointInFrustum(rendered_x,10,0)){

              GroundBlock b = groundPool.obtain();
              b.setPosition(rendered_x + MIN_ENTITY_DIFF + MathUtils.random(EXTRA_ENTITY_DIFF),0);
              b.setBox2dAtPosition(b.getX(),b.getY());
              stage.addActor(b);
              entities.add(b);
              rendered_x = b.getX() + b.getWidth();
              Gdx.app.log("Heap","Heap :" + Gdx.app.getJavaHeap());

          }
        }




        Iterator<Entity> iter = entities.iterator();

        while (iter.hasNext()) {
            AbstractBlock bl = (AbstractBlock) iter.next();
            // A block is recycled only when it is outside the frustum, still on the stage and
            // wholly left of the camera centre, so blocks ahead of the camera are never freed.
            if (!camera.frustum.boundsInFrustum(bl.getX(),bl.getY(),0,bl.getWidth(),bl.getHeight()/2,0) && bl.hasParent() && camera.position.x > bl.getX() + bl.getWidth() ) {
                iter.remove();
                // Ground blocks go back to the ground pool and rocky blocks to the rock pool.
                if(bl.type == AbstractBlock.GROUNDBLOCK){
                  groundPool.free((GroundBlock) bl);
                }else if(bl.type == AbstractBlock.ROCKBLOCK){
                    rockPool.free((RockyBlock) bl);
                }


                Gdx.app.log("Out of Frustum","Outto" + Gdx.app.getJavaHeap());
            }
        }

        Iterator<Laddu> ladduiter = laddus.iterator();

        while(ladduiter.hasNext()) {
            Laddu l = ladduiter.next();
            // The isAlive check stops a laddu still in the list from being counted on later frames
            // while Ganesha overlaps it.
            if(ganesha.bounds.overlaps(l.bounds) && l.isAlive()){
                Assets.playModakSound();
                Gdx.app.log("TAKEn LADDU", "taken");
                l.setAlive(false);

                if(!modak_doubler)
                    modaks ++;
                else
                    modaks +=2;
            }

            // A laddu is freed once it is more than 450 units left of the camera centre while on
            // the stage, or when flagged toBeRemoved.
            if((l.getX() <camera.position.x-450 && l.hasParent() )|| l.toBeRemoved) {
                ladduPool.free(l);
                ladduiter.remove();
                Gdx.app.log("Laddu_removed","out " + ladduPool.getFree()  );
            }


        }



        // Triggers once Ganesha's top edge is more than 10 units below y = 0.
        if (ganesha.getY() + ganesha.getHeight() + 10 < 0 ) {

            float x = ganesha.getX();
            ganesha.remove();

            Gdx.app.log("REMOVEDDDDDDDD", "GONEEEEEEE");
            if(parvatichandan){
                Ganesha g = new Ganesha(LevelScreen.this);
                // The revived Ganesha is placed through his Box2D body at the same x and y = 480;
                // the revival also ends the modak doubler.
                g.boxbody.setTransform(x,480,0);
                ganesha = g;
                stage.addActor(ganesha);
                parvatichandan = false;
                modak_doubler = false;
            }else {
                // The gameover check makes gameOver run only once even if later frames hit this
                // branch again.
                if (!gameover) {
                    gameover = true;
                    gameOver();
                }
            }
        }


        // Nandi becomes available again only after it has left the frustum to the left of the
        // camera centre while on the stage, the same test used for blocks.
        if(!nandi.available ) {
            if ( !camera.frustum.boundsInFrustum(nandi.getX(),nandi.getY(),0,nandi.getWidth(),nandi.getHeight()/2,0) && nandi.hasParent() && camera.position.x > nandi.getX() + nandi.getWidth() ) {
                nandi.available = true;
            }
        }

        // Pose 4 when Nandi is behind Ganesha; otherwise pose 2 when Ganesha is more than 30 units
        // above Nandi, else pose 1.
        if(nandi.getX() < ganesha.getX()){
            nandi.pose(4);
        }else {
            if(ganesha.getY() > nandi.getY() + 30){
              nandi.pose(2);
            }else{
                nandi.pose(1);
            }

        }

        // Mouse power absorbs one catch: cancatch is cleared for 1 second through the libGDX Timer
        // so the next frames of overlap do not end the game.
        if(ganesha.bounds.overlaps(nandi.bounds) && nandi.cancatch){
            if(ganesha.mousepower){
                nandi.cancatch = false;
                ganesha.mousePower(false);
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        nandi.cancatch = true;
                    }
                },1f);

            }else {
                // Without mouse power a catch removes Ganesha and ends the run once, with Nandi
                // set to pose 3.
                ganesha.remove();
                nandi.pose(3);
                if (!gameover) {
                    gameover = true;
                    gameOver();
                }
            }
        }








        if(!powerCoin.available) {
            if (!camera.frustum.boundsInFrustum(powerCoin.getX(),powerCoin.getY(),0,powerCoin.getWidth(),powerCoin.getHeight()/2,0) && powerCoin.hasParent() && camera.position.x > powerCoin.getX() + powerCoin.getWidth()) {
                powerCoin.available = true;
            }
        }

        // The reward is given only while the coin is not available, and available is set after it,
        // so further overlap frames give nothing; any power type not listed adds 50 modaks.
        if(ganesha.bounds.overlaps(powerCoin.bounds)){
            powerCoin.remove();
            if(!powerCoin.available) {
                Assets.playCoinSound();
                switch (powerCoin.powertype) {
                    case PowerCoin.PAARVATI_CHANDAN: {
                        parvatichandan = true;
                        break;
                    }
                    case PowerCoin.MOR_POWER: {
                        ganesha.morPower(true);
                        break;
                    }
                    case PowerCoin.MOOSAK_POWER: {
                        ganesha.mousePower(true);
                        break;
                    }
                    case PowerCoin.MODAK_DOUBLE_POWER: {
                        modak_doubler = true;
                        break;
                    }
                    case PowerCoin.MODAK250: {
                        modaks += 250;
                        break;
                    }
                    case PowerCoin.MODAK100: {
                        modaks += 100;
                        break;
                    }
                    default: {
                        modaks += 50;
                        break;
                    }
                }
            }
            powerCoin.available = true;
        }

    }


    /**
     * Adds this run's modaks to the saved total, records a new best distance and shows the best
     * badge if meters beat it, then shows the game-over sprite 0.3 seconds later; flush writes the
     * preferences.
     */
    private void gameOver() {

        Assets.instance.prefs.putLong("total_modaks",Assets.instance.prefs.getLong("total_modaks",0)+modaks);

        if(Assets.instance.prefs.getLong("best",0) < meters) {
            Assets.instance.prefs.putLong("best", meters);
            stage.addActor(best);
        }

        // The sprite is first set 800 units left of the camera centre, keeping its y, before the
        // delayed show.
        game_over.setPosition(camera.position.x - 800, game_over.getY());

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                game_over.show(stage,camera.position.x);
                game_over.toFront();
            }
        },0.3f);

        Assets.instance.prefs.flush();
    }








    /**
     * Returns true when the built edge is within 100 of the target and more than 200 past the
     * previous mountain. Once the edge passes the target without that, a new target
     * MIN_MOUNTAIN_DIFFERENCE plus 0 to EXTRA_MOUNTAIN_DIFFERENCE ahead is picked. On the first
     * call the edge is 800 and the target 0, so the first target becomes 800 plus that offset.
     */
    private boolean isMountainToDisplay() {
        if(next_mountain_display - 100 < rendered_x  && next_mountain_display + 100 > rendered_x && previous_mountain_displayed + 200 < rendered_x ) {
            previous_mountain_displayed = next_mountain_display;
            return true;
        }else if(next_mountain_display < rendered_x){
            next_mountain_display = rendered_x + MIN_MOUNTAIN_DIFFERENCE + MathUtils.random(EXTRA_MOUNTAIN_DIFFERENCE);

        }
        return false;
    }



    /**
     * Nothing is undone here, so after pause() the menu stays up until the resume button clears
     * the flag.
     */
    @Override
    public void resume() {
    }

    /**
     * The world and debug renderer are disposed here, so the screen's physics cannot run again
     * after it is hidden.
     */
    @Override
    public void hide() {
        world.dispose();
        debugRenderer.dispose();
    }

    /**
     * Called by the framework when the app loses focus; it shows the pause menu like the back key,
     * but does nothing once the game is over.
     */
    @Override
    public void pause() {
        if(!gameover) {
            Assets.instance.music.pause();
            menu.show(stage, camera.position.x);
            menu.toFront();
            pause = true;
        }
    }
}
