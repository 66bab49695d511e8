/*
 * Player actor driven by a dynamic Box2D body. A stage listener only sets dash flags. Each act
 * frame then works out grounding from the world's contacts, picks an animation frame, applies a
 * constant forward and downward impulse, and handles jump and dash impulses. Last, it moves the
 * actor to the body. The mouse and mor powers swap the animation; mor also allows a second dash
 * per airborne spell. draw resizes the actor from the current frame and refreshes the bounds
 * rectangle.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;

public class Ganesha extends Actor{
	public Body boxbody;
	
	private Fixture playerPhysicsFixture;
	private Fixture playerSensorFixture;
	float stateTime=0;
	private Animation animation = Assets.instance.ganeshaAssets.ganeshaAnimation;
	/**
	 * jump is a one-frame request; js lets the jump sound play only once per ground contact.
	 */
	public boolean jump=false, js=false;
	/**
	 * dash marks the one dash of this airborne spell; dashonce means its impulse is still pending.
	 * mor_dash and mor_dash_once do the same for the mor power's second dash.
	 */
	public boolean grounded=false,dash=false,dashonce=false,mousepower=false,morpower=false,mor_dash;
	public boolean mor_dash_once;
	long lastGroundTime = 0;
	LevelScreen level;
	private AbstractBlock groundedPlatform;
	public TextureRegion currentframe;
	public Rectangle bounds;
	public Ganesha(LevelScreen l) {
		level=l;
		currentframe=Assets.instance.ganeshaAssets.ganesha[0];
		// The initial height is 0.30 of the frame, but draw later resizes to 0.35. The physics
		// body keeps this first size.
		setSize(currentframe.getRegionWidth()*0.35f, currentframe.getRegionHeight()*0.30f);
		
		setPosition(150, 300);
		// The body is built before bounds because both read the size and position just set.
		setBox2dAtPosition(150, 300);
		bounds=new Rectangle(getX(),getY(),getWidth(),getHeight());
		
		// Touch or space while airborne triggers a dash, or a second dash with the mor power
		l.getStage().addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(!grounded && !level.pause)
				{
					// The first airborne tap arms the dash; a second tap with mor power arms
					// mor_dash. Later taps do nothing until landing clears the flags. Taps within
					// the 0.1 s grace after leaving the ground don't count as airborne.
					if(!dash)
					{
					dashonce=true;
					dash=true;
					}
					else if(morpower && dash && !mor_dash)
					{
						mor_dash=true;
						
					}
					
					Gdx.app.log("DA", "DA"+dashonce);
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public boolean keyDown(InputEvent event,int k) {
				if(!level.pause)
				if(!grounded && k==Keys.SPACE)
				{
					if(!dash)
					{
					dashonce=true;
					dash=true;
					}
					else if(morpower && dash && !mor_dash)
					{
						mor_dash=true;
					}
					Gdx.app.log("DA", "DA"+dashonce);
				}
				return super.keyDown(event, k);
			}
		});
	}
	public void setBox2dAtPosition(float x,float y)
	{
		BodyDef bodyDef=new BodyDef();
		// The body origin is the actor's centre.
		bodyDef.position.set((getWidth()/2)+x,(getHeight()/2)+y);
		bodyDef.type=BodyType.DynamicBody;
		boxbody=level.world.createBody(bodyDef);
				
		PolygonShape groundBox = new PolygonShape();
		// The box is full width and half the actor's height, shifted up by a third of the height
		// minus 10.
		groundBox.setAsBox(getWidth()/2, getHeight()/4,new Vector2(0, (getHeight()/3)-10),0);
		
		playerPhysicsFixture = boxbody.createFixture(groundBox,0.0f);
		groundBox.dispose();
		
		CircleShape circle=new CircleShape();
		// isPlayerGrounded matches contacts against this circle, which is centred on the body and
		// as wide as the actor.
		circle.setRadius(getWidth()/2);
		circle.setPosition(new Vector2(0, 0));
		playerSensorFixture= boxbody.createFixture(circle, 0.0f);
		circle.dispose();
		
		// Bullet mode gives continuous collision for the fast player, and fixed rotation keeps it
		// upright.
		boxbody.setBullet(true);
		boxbody.setFixedRotation(true);
	}
	public void mousePower(boolean activate)
	{
		if(activate)
		{
			// Turning the mouse power on clears mor and both mor dash flags, so only one power
			// shape is active.
			morpower=false;
			mor_dash_once=false;
			mor_dash=false;
			animation=Assets.instance.ganeshaAssets.ganeshaMouseAnimation;
			mousepower=true;
		}
		else
		{
			mousepower=false;
			animation=Assets.instance.ganeshaAssets.ganeshaAnimation;
			currentframe=Assets.instance.ganeshaAssets.ganesha[0];
			
		}
	}
	public void morPower(boolean activate)
	{
		if(activate)
		{
			mousepower=false;
			animation=Assets.instance.ganeshaAssets.ganeshaMorAnimation;
			morpower=true;
		}
		else
		{
			morpower=false;
			animation=Assets.instance.ganeshaAssets.ganeshaAnimation;
			currentframe=Assets.instance.ganeshaAssets.ganesha[0];
			
		}
	}
	
	public void paarvatiChandanPower()
	{
		
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(!level.pause)
		{
			stateTime+=delta;
			grounded=isPlayerGrounded(Gdx.graphics.getDeltaTime());
			// Landing clears all four dash flags, which rearms both dashes for the next jump.
			if(grounded)
			{
				currentframe=animation.getKeyFrame(stateTime,true);
				dashonce=false;
				dash=false;
				mor_dash=false;
				mor_dash_once=false;
			}
			else
			{
				// Airborne frame priority: mor dash, then normal dash (per power), then the
				// power's jump frame, then the default frame.
				if(morpower && mor_dash)
				{
					currentframe=Assets.instance.ganeshaAssets.ganesha_mor_dash[0];
					Gdx.app.log("1", "1");
				}
				else if(dash)
				{	
					if(morpower)
						currentframe=Assets.instance.ganeshaAssets.ganesha_mor_dash[1];
					else if(mousepower)
						currentframe=Assets.instance.ganeshaAssets.ganesha_mouse[0];
					else
					currentframe=Assets.instance.ganeshaAssets.ganeshadash;
				}
				else if(morpower)
				{
					currentframe=Assets.instance.ganeshaAssets.ganesha_mor[0];
				}
				else if(mousepower)
				{
					currentframe=Assets.instance.ganeshaAssets.ganesha_mouse_jump;
				}
				else
					currentframe=Assets.instance.ganeshaAssets.ganesha[0];
			}
			Vector2 pos=boxbody.getPosition();
			// Constant push forward and down
			boxbody.applyLinearImpulse(7,-10,pos.x,pos.y,true);
			
			// jump is set on every frame the touch or space is held. Holding on through a landing
			// jumps again once grounded.
			if(Gdx.input.isTouched() || Gdx.input.isKeyPressed(Keys.SPACE))
			{
				jump=true;
			}
			if(grounded)
			{
				lastGroundTime=System.nanoTime();
				js=true;
			}
			else
			{
				// Still counts as grounded for 0.1 s after leaving the ground
				if(System.nanoTime()-lastGroundTime <100000000)
				{
					grounded=true;
				}
			}
			if(!grounded)
			{
				playerPhysicsFixture.setFriction(0f);
				playerSensorFixture.setFriction(0f);
			}
			else
			{
				playerPhysicsFixture.setFriction(0.2f);
				playerSensorFixture.setFriction(0.2f);
			}
			if(jump)
			{
				jump=false;
				if(grounded)
				{
					if(js)
					{
						Assets.playJumpSound();
						js=false;
					}
					System.out.println("jump before: "+ boxbody.getLinearVelocity());
					boxbody.setTransform(pos.x,pos.y+0.05f,0);
					// The jump and both dashes use the same 250, 300 impulse at the body centre.
					boxbody.applyLinearImpulse(250, 300, pos.x, pos.y, true);
					System.out.println("jump, "+boxbody.getLinearVelocity());
				}
			}
			// Clearing dashonce makes the impulse fire once per jump and arms the mor dash.
			if(dash && dashonce)
			{
				Assets.playDashSound();
				System.out.println("DASH before: "+ boxbody.getLinearVelocity());
					boxbody.setTransform(pos.x+0.05f,pos.y+0.05f,0);
					boxbody.applyLinearImpulse(250, 300, pos.x, pos.y, true);
					System.out.println("DASH "+boxbody.getLinearVelocity()); 
					dashonce=false;
					mor_dash_once=true;
			}
			// The second impulse needs mor_dash_once, which only the first dash sets. So the order
			// is always dash, then mor dash.
			if(morpower && mor_dash && mor_dash_once)
			{
				Assets.playDashSound();
				System.out.println("MOR DASH before: "+ boxbody.getLinearVelocity());
					boxbody.setTransform(pos.x+0.05f,pos.y+0.05f,0);
					boxbody.applyLinearImpulse(250, 300, pos.x, pos.y, true);
					System.out.println("MORDASH "+boxbody.getLinearVelocity()); 
					mor_dash_once=false;
			}
			boxbody.setAwake(true);
			// With either power the actor is drawn 20 higher over the body, to fit the power
			// frames.
			if(!morpower && !mousepower)
				setPosition(boxbody.getPosition().x-getWidth()/2,boxbody.getPosition().y-getHeight()/2);
			else
				setPosition(boxbody.getPosition().x-getWidth()/2,boxbody.getPosition().y-getHeight()/2+20);
		}
	}

	

	// Decided by the first touching contact of the sensor fixture
	private boolean isPlayerGrounded(float deltaTime) {
		// Each call clears groundedPlatform, so it holds only the current frame's platform.
		groundedPlatform=null;
		Array<Contact> contactList= level.world.getContactList();
		for(int i=0;i<contactList.size;i++)
		{
			Contact contact = contactList.get(i);
			if(contact.isTouching() && (contact.getFixtureA() == playerSensorFixture || contact.getFixtureB() == playerSensorFixture))
			{
				Vector2 pos= boxbody.getPosition();
				WorldManifold manifold= contact.getWorldManifold();
				boolean below = true;
				for(int j=0;j<manifold.getNumberOfContactPoints();j++)
				{
					// A contact counts as underfoot only if every manifold point lies more than
					// 1.5 below the body centre. With the centre at y 10, a point at 8 qualifies
					// and one at 9 does not. With no points, below stays true.
					below &= (manifold.getPoints()[j].y < pos.y-1.5f);
				}
				
				if(below)
				{
					// The platform is taken from whichever fixture has user data "p", and its
					// body's user data is cast to AbstractBlock.
					if(contact.getFixtureA().getUserData()!=null && contact.getFixtureA().getUserData().equals("p"))
						groundedPlatform=(AbstractBlock) contact.getFixtureA().getBody().getUserData();
					
					if(contact.getFixtureB().getUserData()!=null && contact.getFixtureB().getUserData().equals("p"))
						groundedPlatform=(AbstractBlock) contact.getFixtureB().getBody().getUserData();
					
					return true;
				}
				// A touching contact that is not underfoot returns false at once, without checking
				// later contacts.
				return false;
			}
		}
		
		return false;
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch,parentAlpha);
		// The size follows the current frame at 0.35 scale, so power frames change the drawn size
		// but not the physics body.
		setSize(currentframe.getRegionWidth()*0.35f, currentframe.getRegionHeight()*0.35f);
		batch.draw(currentframe, getX(),getY(),getWidth()/2,getHeight()/2,getWidth(),getHeight(),1f,1f,getRotation());
		// bounds leaves out the leftmost 40 units of the sprite.
		bounds.set(getX()+40, getY(), getWidth()-40, getHeight());
		// toFront keeps the player above actors added to the stage later, such as laddus.
		toFront();
	}
	@Override
	public boolean remove() {
		return super.remove();
	}
	
}
