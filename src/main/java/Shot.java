import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.URL;

import javax.imageio.ImageIO;

public class Shot
{
 int x,y;
 int type;
 int owner; //also picks the sprite: 0 = shot, 1 = bomb
 int xdir; //horizontal direction
 int ydir; //vertical direction, 1 when falling
 int active; //slot active

 private static final Rectangle player = new Rectangle (Player.width,Player.height); 
 private final Rectangle bomb = new Rectangle(8,16);

 private static boolean gfxloaded=false;
 private static Image sprite[]= new Image[2]; //our sprites

 public Shot()
 {
  clear();

  if (gfxloaded == false)
  {
   try
   {
    URL url1 = getClass().getResource("gfx/shot.gif");
    sprite[0] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/bomb.gif");
    sprite[1] = ImageIO.read (url1);

    gfxloaded = true;
   }
   catch (Exception e) {System.out.println("Problem loading the shots...");}
  }
 }

 public void clear()
 {
  x=0;
  y=0;
  xdir=0;
  ydir=0;

  active=0;
 }

 public void move()
 {
  if (active==1) //moving shot
  {
   //4 is LAZER SHOT SPEED
   x += (xdir*4);
   y += (ydir*4);

   // Leaving the screen frees the slot.
   if (y<0 || y>Armour.sheight) clear();
   if (x<0 || x>Armour.swidth) clear();
  }
 }


 //use local sprite to draw
 public void draw(Graphics graphics)
 {
  if (active==1)
  {
   // owner indexes the sprite array, so it must be 0 or 1.
   graphics.drawImage(sprite[owner],x,y,null);
  }
 }


 //as long as we're inactive we'll fire...
 public void fire (int a, int b, int c, int d, int own)
 {
  // An active shot is left alone, so the caller needs a free slot to fire.
  if (active==0) 
  {
   owner=own;
   if (c==-1) x=a; //firing left starts at the shooter's left side
   else x=a+24;    //firing right starts at the shooter's right side

   y=b+6; //shot center to player center

   xdir=c; //shot direction matches the shooter's direction

   ydir=0; //no vertical movement

   active=1;
  }
 }

 public void bomb (int a, int b, int own)
 {
  if (active==0) 
  {
   owner=own;

   x=a+12; //start below the middle of the dropper
   y=b+14;

   xdir=0; //bombs fall straight down
   ydir=1;

   active=1;
  }
 }


 //does this shot hit the player?
 public int playerhit (int a, int b)
 {
  if (active==1)
  {
   player.setLocation(a,b);
   // Shots and bombs alike test with the 8x16 bomb rectangle.
   bomb.setLocation(x,y);
   
   if (player.intersects(bomb)) return 1;
  }
  return 0;
 }
}
