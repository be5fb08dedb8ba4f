import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

public class Enemy
{
 private static final boolean debug = false;
 
 private final int width = 32;
 private int initialtype=0; //active levels to revert to on respawn 

 private static final Rectangle player = new Rectangle (Player.width,Player.height); 
 private final Rectangle block = new Rectangle(32,32);

 int active=0;
 int type=0;
 int x,y;
 private int startx,starty;
 int xdir;  //the direction we are going for horizontal moves
 int ydir;
 private int frame = 0;
 private int fstep = 0;
 private int firecount;
 private Random rand = new Random();

 private static boolean gfxloaded=false;
 private static Image sprite[] = new Image[4]; //our sprites

 public Enemy()
 {
  // The sprites are shared; if loading fails, gfxloaded stays false and the next Enemy tries
  // again.
  if (gfxloaded == false)
  {
   try
   {
    URL url1 = getClass().getResource("enemy/flyer1.gif");
    sprite[0] = ImageIO.read (url1);

    url1 = getClass().getResource("enemy/flyer2.gif");
    sprite[1] = ImageIO.read (url1);

    url1 = getClass().getResource("enemy/comet2.png");
    sprite[2] = ImageIO.read (url1);

    url1 = getClass().getResource("enemy/comet2.png");
    sprite[3] = ImageIO.read (url1);

    gfxloaded = true;
   }
   catch (Exception e) {System.out.println("Problem loading the enemy sprites...");}
  }
 }

 //allows adjustment of "starting xy" position (so can reset enemy on level restarts)
 public void startpos (int a, int b)
 {
  startx = a;
  starty = b;

  x = startx;
  y = starty;
  xdir = 0;
  if (active == 1) xdir = randdir(); //NPC flier
  if (active == 2) xdir = randdir(); //comets
  ydir = 0;
  
  // Waits 50 to 99 moves before this enemy may first fire.
  firecount = 50 + rand.nextInt(50);
  
  // respawn() restores this value, so active must already hold the enemy kind when startpos is
  // called.
  initialtype = active;
 }


 //can take Collide blocks argument to know where we can move
 public void move(Collide collide[])
 {
  //MONSTER AI
  if (firecount > 0) firecount --;
  
  switch (active)
  {
   case 1: //NPC flier
           //turns around at blocks and at the edges of the screen..
           if (dirclear(xdir,0,collide) == 0) x += xdir; else xdir *= -1;

           if (x<0) xdir=1;
           if (x>608) xdir=-1;
           break;

   case 2: //comets
           //just fall, drifting side to side..
           x += xdir;
           y+=2;

           if (x<0) xdir=1;
           if (x>608) xdir=-1;
           if (y>Armour.sheight) respawn();
           break;
  }

  fstep++;
  // Toggles between frame 0 and 1 every 16 moves.
  if (fstep==16) {frame = 1-frame; fstep=0;}
 }


 //checks the Collide blocks at our position moved by DX DY
 //returns 1 when something is in the way
 private int dirclear (int dx, int dy, Collide collide[])
 {
  int retval=0, i=0;

  for (i=0; i<collide.length; i++)
  {
   if (collide[i].nmehit(x+dx,y+dy)!= 0)
   {
    retval=1;
    break;
   }
  }

  return retval;
 }


 //canonical draw routine to put it on the screen
 public void draw (Graphics graphics)
 {
  if (active==0) return;

  switch (active)
  {
   case 1: graphics.drawImage(sprite[frame],x,y,null); break;
   // Sprites 2 and 3 are loaded from the same file, so comets show no visible animation.
   case 2: graphics.drawImage(sprite[2+frame],x,y,null); break;

   default: break;
  }
  
 }

 public int hit (int a, int b)
 {
  int retval = 0;

  if (active != 0)
  {
   block.setLocation(x,y);
   if (block.contains(a,b))
   {
    retval=1;
    // A hit enemy stays inactive until respawn() restores its initial type.
    active=0;
   }
  }
  return retval;
 }
 
 
 public void respawn()
 {
  active = initialtype;
  switch (active)
  {
   case 1:
           // Rows 0 to 9, so y runs from 0 to 288 in 32 pixel steps.
           y = rand.nextInt(10) * 32; //match 32 pixel grid
           //start on the left or the right at random
           if (randdir() == 1)
           {
            // Starts two blocks off the left edge.
            x = -64;
            xdir = 1;
           }
           else
           {
            x = (Armour.swidth + 32); //one block off the right edge
            xdir = -1;
           }
           break;
         
   case 2:
           xdir=randdir();  
           x = 20+rand.nextInt(600);
           y = -40;
           
           y+=2;
           break;
  }
 }
 
 public int fire()
 {
  int shoot=0;
  
  // Once the countdown reaches 0, each call has a 1 in 100 chance; after a shot, firing waits
  // another 100 moves.
  if (active==1 && firecount==0) //we are a flyer
  {
   if (rand.nextInt(100) == 50)
   {
    shoot=1;
    firecount=100;
   }
  }
  return shoot;
 }
 
 //is this the player?
 //only while we are active
 public int hitplayer (int a, int b)
 {
  if (active != 0)
  {
   player.setLocation(a,b);
   block.setLocation(x,y); //MUST set the location again as NME STILL MOVES...
   
   if (player.intersects(block)) return 1;
  }
  return 0;
 }
 
 
 private int randdir()
 {
  int retval=1;
  // nextInt(9) gives 0-8 and 0-4 maps to -1, so left comes up 5 times in 9 and right 4 times in 9.
  if (rand.nextInt(9) <= 4) retval=-1;
  return retval;
 }

}
