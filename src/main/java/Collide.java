import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class Collide
{
 //These are just some "about the same size" rectangles we use for collision testing...
 private static final Rectangle player = new Rectangle (Player.width,Player.height); 
 private static final Rectangle enemy = new Rectangle (32,32);
 private static final Rectangle gdiamond = new Rectangle (16,16);

 private final Rectangle block = new Rectangle(32,32);
 
 int type; //tells us what type of collision block we are
 int mx;   //map position this block was made from
 int my;
 private int x,y; //position (for drawing)


 public Collide()
 {
  // A 32x32 block at -40 spans -40 to -9, so it overlaps nothing at non-negative coordinates until
  // set() is called.
  block.x = -40; //start off screen
  block.y = -40;
 }


 //set type for the new block 
 public void set (int a, int b, int t)
 {
  type = t;
  
  x=a;
  y=b;
  block.setLocation(a,b);

  //block sizes depend on what the block stands for
  switch (type)
  {
   case 1: block.width=32; block.height=6; break; //the platform
   
   
   case 3: block.width = 16; block.height = 16; break; //diamond
   
   default: block.width = 32; block.height = 32; break; //items
  }
 }
 
 public int collect (int a, int b, int t)
 {
  int retval=0;
  
  // Collected blocks have type 0, so they never match a non-zero t again.
  if (type != t) return 0;
  
  //if it's the same type of item we desire to collect, test for hit
  player.setLocation(a,b);
  if (player.intersects(block))
  {
   retval = 1;
   
   type=0; //in this method - kill the active block as it has been collected
             //therefore - these are single use collision blocks
  }
  
  return retval;
 }
 
 
 
 //collision testing methods...
 //takes the character positions and tests for overlap with respective rectangle
 
 //these methods return 0 when nothing was hit, otherwise they return our type,
 //so the caller can tell what TYPE of collision happened
 
 //test to see if a given rectangle (upper left corner position) has hit us...
 public int hit (int a, int b)
 {
  int retval = 0;
  
  player.setLocation(a,b);
  // A collected block keeps its rectangle but has type 0, so a hit on it reads the same as a miss.
  if (player.intersects(block)) retval = type;
  
  return retval;
 }
 
 public int nmehit (int a, int b)
 {
  int retval = 0;
  
  enemy.setLocation(a,b);
  if (enemy.intersects(block)) retval = type;
  
  return retval;
 }
 
 public int diahit (int a, int b)
 {
  int retval = 0;
  
  gdiamond.setLocation(a,b);
  if (gdiamond.intersects(block)) retval = type;
  
  return retval;
 }
 
 
 //just checks if the point falls inside us
 public int pointhit (int a, int b)
 {
  int retval = 0;
  
  if (type != 0)
  {
   // Unlike the other tests, this returns 1 rather than our type.
   if (block.contains(a,b)) retval=1;
  }
  
  return retval;
 }

 
 //prints a text type number on us and outlines the block, so we can tell how the numbers relate to the original
 //pixel colors...
 public void show (Graphics graph)
 {
  Graphics2D g2 = (Graphics2D) graph;
  
  graph.setColor(Color.white);
  graph.drawString(""+type,x+2,y+12);
  g2.draw(block);
 }

}
