import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.URL;

import javax.imageio.ImageIO;

public class Item
{
 private static final boolean debug = false;

 private static final Rectangle player = new Rectangle (Player.width,Player.height);
 private final Rectangle block = new Rectangle(32,32);
 private final Rectangle target = new Rectangle(32,32);

 int x,y; //pixel coords
 int type = -1;
 int carried;
 int home=0; //flag for having reached the slot

 private static boolean gfxloaded=false;
 private static Image sprite[]= new Image[15]; //our sprites

 public Item()
 {
  if (gfxloaded == false)
  {
   try
   {
    URL url1 = getClass().getResource("gfx/ship1.png");
    sprite[0] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/ship2.png");
    sprite[1] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/ship3.png");
    sprite[2] = ImageIO.read (url1);
    
    url1 = getClass().getResource("gfx/dia_green.png");
    sprite[3] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/outline1.png");
    sprite[10] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/outline2.png");
    sprite[11] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/outline3.png");
    sprite[12] = ImageIO.read (url1);

    gfxloaded = true;
   }
   catch (Exception e) {System.out.println("Problem loading the Item sprites...");}
  }
 }


 public void set (int a, int b, int t)
 {
  type=t;
  // Only type 3 changes the block size here.
  if (type == 3) {block.width = 16; block.height=16;} //diamond sizes
  pos (a,b);
  home=0;
 }


 //sets the LOCATION OF THE OUTLINED TARGET BLOCK
 public void settarget (int a, int b)
 {
  target.setLocation(a,b);
 }


 //falling items move straight down at a fixed speed until they land on a block...
 public void move (Collide[] collide)
 {
  int i=0;
  int hit=0;

  // Home items and unset items (type -1) stay where they are.
  if (home!=0 || type==-1) return;

  //loop through the Collide objects...
  for (i=0; i<collide.length; i++)
  {
   // Probes 2 pixels below, the same distance one fall step moves, so the item stops before
   // overlapping a block.
   if (type==3) hit = collide[i].diahit(x,y+2);
   else hit = collide[i].nmehit(x,y+2);
   
   if (hit != 0) break;
  }

  //nothing below us, so keep falling
  if (hit == 0)
  {
   y+=2;
   pos(x,y); //adjust image positions and such
  }
 }


 //sets the position of the item, snapping it to the target when it touches it...
 public void pos (int a, int b)
 {
  if (type==-1) return;

  x=a;
  y=b;

  block.setLocation(x,y);

  // Diamonds never snap to a target, so they never become home.
  if (type!=3)
  {
   if (block.intersects(target))
   {
    x=target.x; //once we hit any part of the block, we "snap" to the outline (like the puzzle is correct)
    y=target.y;
    // Once home, move() stops and hit() ignores this item.
    home=1;
    block.setLocation(x,y);
   }
  }
 }
 
 public void cheat() //for debug
 {
  home=1;
  x=target.x;
  y=target.y;
  block.setLocation(x,y);
 }


 //simply draw it, plus its target outline while it isn't home yet...

 public void draw (Graphics graphics)
 {
  if (type==-1) return;
  
  // Scales the top left 16x16 pixels of the diamond image into a 16x16 box.
  if (type==3) graphics.drawImage(sprite[3],x,y,x+16,y+16,0,0,16,16,null);
  else graphics.drawImage (sprite[type],x,y,null);

  //draw target slot
  if (home==0) graphics.drawImage(sprite[type+10],target.x,target.y,null);
 }


 //is this item hit?
 //returns our type when the player overlaps us and we aren't home yet,
 //otherwise -1
 public int hit (int a, int b)
 {
  // -1 means no hit, since 0 is a valid item type.
  int retval = -1;

  if (home==0)
  {
   player.setLocation(a,b);
   if (player.intersects(block)) retval = type;
  }
  return retval;
 }

}
