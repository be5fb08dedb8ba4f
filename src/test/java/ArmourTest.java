/*
 * Drives a real Armour through the same entry points a player uses: synthetic key events, a mouse
 * click at the screen centre, and paint calls on an offscreen image that each count as one game
 * tick. Helpers pass the opening screens, clear the enemies and place the player or a comet
 * directly, so each test starts from a known position. The tests then step a few ticks and check
 * the public fields (gamestate, level, power, score, carry, parts and diamonds) against worked
 * numbers.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

//drives a real Armour as a player does: keys, clicks and one paint a tick
public class ArmourTest
{
 /**
  * JUnit makes a new instance for every test method, so each test starts from a freshly built
  * game.
  */
 private final Armour game = new Armour();
 /**
  * sized to the game's own screen, so painting needs no window
  */
 private final BufferedImage screen = new BufferedImage(Armour.swidth,Armour.sheight,BufferedImage.TYPE_INT_RGB);

 private void type (char c)
 {
  // a typed event carries only the character, and its key code is VK_UNDEFINED
  game.keyTyped(new KeyEvent(game,KeyEvent.KEY_TYPED,0,0,KeyEvent.VK_UNDEFINED,c));
 }

 private void press (int code)
 {
  // pressed and released events carry only the key code, which is what moving and firing read
  game.keyPressed(new KeyEvent(game,KeyEvent.KEY_PRESSED,0,0,code,KeyEvent.CHAR_UNDEFINED));
 }

 private void release (int code)
 {
  game.keyReleased(new KeyEvent(game,KeyEvent.KEY_RELEASED,0,0,code,KeyEvent.CHAR_UNDEFINED));
 }

 private void click ()
 {
  // the event goes straight to the first registered mouse listener, with one click at 320,240
  game.getMouseListeners()[0].mouseClicked(new MouseEvent(game,MouseEvent.MOUSE_CLICKED,0,0,320,240,1,false));
 }

 private void tick (int n)
 {
  // each paint is one tick, so tick(5) with up held lifts the player 5*2 = 10 pixels
  for (int i=0; i<n; i++) game.paint(screen.getGraphics());
 }

 //welcome, ready, then play with the enemies out of the way
 private void play ()
 {
  type(' ');
  type(' ');
  // active 0 takes every enemy out of play, so no hit disturbs the position checks
  for (Enemy e : game.myenemy) e.active=0;
 }

 private void put (int x, int y)
 {
  // placed directly, the next tick applies floors, walls and pickups from here
  game.myplayer.x=x;
  game.myplayer.y=y;
 }

 //a comet falling straight down from x,y
 private void comet (int k, int x, int y)
 {
  Enemy e = game.myenemy[k];
  // active 2 is the comet kind counted in levelsBringTheirEnemiesAndNoCarriedPart, and xdir 0
  // stops sideways drift
  e.active=2;
  e.xdir=0;
  e.x=x;
  e.y=y;
 }

 @Test
 public void spaceAndClickStartLevelOne ()
 {
  // one paint before any key, as in a running game
  tick(1);
  type(' ');
  assertEquals(Armour.State.READY,game.gamestate);
  assertEquals(1,game.level);
  assertEquals(5,game.power);
  assertEquals(128,game.myplayer.x); //magenta cell (4,13)
  assertEquals(416,game.myplayer.y);
  for (int k=0; k<3; k++) assertEquals(k,game.part[k].type);
  type(' ');
  assertEquals(Armour.State.GAME,game.gamestate);

  // escape ends the mission, so the next click goes from OVER back to WELCOME
  type((char) KeyEvent.VK_ESCAPE);
  click();
  assertEquals(Armour.State.WELCOME,game.gamestate);
  click();
  assertEquals(Armour.State.READY,game.gamestate);
  click();
  click(); //nothing in play
  assertEquals(Armour.State.GAME,game.gamestate);
 }

 @Test
 public void walkFlyFallAndCrouch ()
 {
  play();
  press(KeyEvent.VK_RIGHT);
  tick(1);
  // one tick of walking moves 2 pixels: 128 to 130
  assertEquals(130,game.myplayer.x);
  put(612,416);
  tick(3);
  // 612 plus three steps of 2 would be 618, but x stops at 614
  assertEquals(614,game.myplayer.x); //right edge
  release(KeyEvent.VK_RIGHT);
  press(KeyEvent.VK_LEFT);
  put(2,416);
  tick(3);
  // 2 minus three steps of 2 would be -4, but x stops at 0
  assertEquals(0,game.myplayer.x);
  release(KeyEvent.VK_LEFT);

  press(KeyEvent.VK_UP);
  tick(5);
  assertEquals(406,game.myplayer.y);
  release(KeyEvent.VK_UP);
  put(128,300);
  // 100 ticks are more than enough to fall from 300 to the floor
  tick(100);
  assertEquals(416,game.myplayer.y); //held by the floor
  assertEquals(0,game.myplayer.crouch);
  press(KeyEvent.VK_DOWN);
  tick(1);
  assertEquals(1,game.myplayer.crouch);
 }

 @Test
 public void shotsFollowTheFacingAndHitPlatformsAndEnemies ()
 {
  play();
  put(250,344); //shot at the height of the platform at (320,352)
  press(KeyEvent.VK_Z);
  tick(1);
  release(KeyEvent.VK_Z);
  // with no key held since the start, the shot flies right
  assertEquals(1,game.myshot[0].xdir);
  tick(15);
  assertEquals(0,game.myshot[0].active);
  assertEquals(1,game.explo[0].active);
  tick(25); //the player lands

  press(KeyEvent.VK_LEFT);
  tick(1);
  release(KeyEvent.VK_LEFT);
  comet(0,200,400);
  press(KeyEvent.VK_Z);
  tick(1);
  // one tick of left is enough to turn the facing, so the shot flies left
  assertEquals(-1,game.myshot[0].xdir);
  tick(5);
  // the hit comet gives 10 points and leaves power as it was
  assertEquals(10,game.score);
  assertEquals(5,game.power);
 }

 @Test
 public void orangeDiamondsRaisePowerOrScore ()
 {
  play();
  // one below the maximum, so the first diamond goes to power
  game.power=4;
  put(70,224); //on the blue platform, right of the diamond at (1,7)
  press(KeyEvent.VK_LEFT);
  tick(10);
  // a diamond that is taken clears its map cell to 0
  assertEquals(0,game.mymap.data[1][7]);
  assertEquals(5,game.power);
  assertEquals(0,game.score);

  put(420,320); //right of the diamond at (12,10)
  tick(15);
  assertEquals(0,game.mymap.data[12][10]);
  // at full power the second diamond adds 10 to the score instead
  assertEquals(5,game.power);
  assertEquals(10,game.score);
 }

 @Test
 public void partsGoHomeInOrderThenADiamondFalls ()
 {
  play();
  Item part[] = game.part;
  put(part[0].x,part[0].y);
  tick(1);
  assertEquals(-1,game.myplayer.carry); //part 2 is required first
  put(part[2].x,part[2].y);
  tick(1);
  assertEquals(2,game.myplayer.carry);

  put(300,100);
  tick(1);
  // firing while carrying drops the part rather than shooting
  press(KeyEvent.VK_Z);
  tick(1);
  release(KeyEvent.VK_Z);
  assertEquals(-1,game.myplayer.carry);
  tick(60);
  assertEquals(192,part[2].y); //dropped, it falls onto the platform below

  // parts go home in the order 2, 1, 0, each at y 352+k*32, for example 416 for part 2
  for (int k=2; k>=0; k--)
  {
   tick(1);
   put(part[k].x,part[k].y);
   tick(1);
   assertEquals(k,game.myplayer.carry);
   put(512,352+k*32); //its outline
   tick(1);
   assertEquals(1,part[k].home);
   assertEquals(352+k*32,part[k].y);
   assertEquals(-1,game.myplayer.carry);
  }
  // the diamond appears only on the tick after the last part is home
  assertEquals(-1,part[4].type);
  tick(1);
  assertEquals(-1,game.reqpart);
  assertEquals(3,part[4].type);
 }

 @Test
 public void fiveGreenDiamondsFinishALevel ()
 {
  play();
  game.reqpart=0;
  game.part[0].cheat();
  tick(1);
  for (int k=1; k<=5; k++)
  {
   put(game.part[4].x,game.part[4].y);
   // each pickup of part 4 adds 20 points, and the fifth ends the level
   tick(1);
   assertEquals(20*k,game.score);
  }
  assertEquals(Armour.State.READY,game.gamestate);
  assertEquals(2,game.level);
  assertEquals(416,game.myplayer.x); //level 2's magenta cell

  game.level=9;
  game.setstate(Armour.State.READY);
  play();
  type('c');
  put(game.part[4].x,game.part[4].y);
  tick(1);
  // at level 9 the pickup ends in COMPLETED, not in a next level
  assertEquals(Armour.State.COMPLETED,game.gamestate);
 }

 @Test
 public void hitsCostPowerAndEndTheMission ()
 {
  play();
  game.power=2;
  game.score=50;
  put(game.part[2].x,game.part[2].y);
  tick(1);
  assertEquals(2,game.myplayer.carry);
  comet(0,game.myplayer.x,game.myplayer.y-2); //onto the player
  tick(1);
  assertEquals(1,game.power);
  assertEquals(-1,game.myplayer.carry); //the part is dropped
  assertEquals(Armour.State.GAME,game.gamestate);

  comet(1,game.myplayer.x,game.myplayer.y-2); //onto the player
  // a bomb at the player's offset lands a second hit in the same tick, so power goes from 1 to -1
  game.myshot[0].bomb(game.myplayer.x-12,game.myplayer.y-14,1);
  tick(1);
  assertEquals(-1,game.power); //two hits in one tick
  assertEquals(Armour.State.OVER,game.gamestate);
  type(' ');
  assertEquals(Armour.State.WELCOME,game.gamestate);
  // leaving OVER keeps the score of 50 as the high score
  assertEquals(50,game.hiscore);
 }

 @Test
 public void keysEndTheMissionOrCompleteTheRocket ()
 {
  play();
  // 'c' sends all three parts home, clears reqpart, makes part 4 a type 3 diamond and sets
  // diamonds to 4
  type('c');
  for (int k=0; k<3; k++) assertEquals(1,game.part[k].home);
  assertEquals(-1,game.reqpart);
  assertEquals(3,game.part[4].type);
  assertEquals(4,game.diamonds);
  type('q');
  assertEquals(Armour.State.OVER,game.gamestate);
  type(' ');
  play();
  type((char) KeyEvent.VK_ESCAPE);
  assertEquals(Armour.State.OVER,game.gamestate);
 }

 @Test
 public void levelsBringTheirEnemiesAndNoCarriedPart ()
 {
  for (int lvl=1; lvl<=9; lvl++)
  {
   game.level=lvl;
   game.setstate(Armour.State.READY);
   int kind[] = new int[3];
   // counts the enemies of each kind by their active value 0, 1 or 2
   for (Enemy e : game.myenemy) kind[e.active]++;
   assertEquals(lvl<=3 || lvl>=7 ? 3 : 0,kind[2]); //comets
   assertEquals(lvl>=4 ? 3 : 0,kind[1]); //patrols
  }

  game.setstate(Armour.State.WELCOME);
  play();
  put(game.part[2].x,game.part[2].y);
  tick(1);
  assertEquals(2,game.myplayer.carry);
  // escape gives OVER, and the two spaces pass WELCOME and READY, which drops the carried part
  type((char) KeyEvent.VK_ESCAPE);
  type(' ');
  type(' ');
  assertEquals(-1,game.myplayer.carry);
 }
}
