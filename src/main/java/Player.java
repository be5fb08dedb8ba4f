import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;

public class Player
{
 //these are the size of the image
 static final int width = 26;
 static final int height = 32;
 private final int debug = 0;
 
 private int frame = 0; //which frame is currently being drawn
 private int fstep = 0; //how many updates since the frame last changed
 private Image[] sprite = new Image[16];
 int x = 320, y = 320; //pixel positions (the upper left corner point)
 int xdir, ydir; //direction for the character (xdir -1 = walking left)
 int crouch; //0=false, 1=true
 int carry = -1; //index of the part carried, -1 = nothing
 
 public Player()
 {
  xdir=1; //start facing right
  ydir=0;
  
  int i=0;
  
  try
  {
   URL url1;

   // Sprites 0-6 face left, 7-13 face right, and 14 and 15 are the crouch images.
   for (i=0; i<7; i++)
   {
    url1 = getClass().getResource("gfx/player_left/player_"+(i+1)+".gif");
    sprite[ i] = ImageIO.read (url1);

    url1 = getClass().getResource("gfx/player_right/player_"+(i+1)+".gif");
    sprite[7+i] = ImageIO.read (url1);
   }
   

   //crouch for left/right
   url1 = getClass().getResource("gfx/player_left/crouch_1.gif");
   sprite[14] = ImageIO.read (url1);

   url1 = getClass().getResource("gfx/player_right/crouch_1.gif");
   sprite[15] = ImageIO.read (url1);
   

  }
  catch (Exception e) {System.out.println("Problem loading the Player sprites...");}
 }
 

 //advances the walk animation
 public void update ()
 {
  //walk animation step
  fstep++;
  if (fstep>=4)
  {
   frame++;
   // Walking cycles frames 0-5, one step every 4 updates; the seventh image of each side (6 and
   // 13) is only drawn while ydir is non-zero.
   if (frame > 5) frame = 0; //6 frames
   
   fstep = 0;
  }
 }


 //simple collision detecting
 //tests if the point falls inside our box, which is shorter when crouching
 
 public int hit (int px, int py)
 {
  int gap;
  int retval = 0;
  
  gap=2; //gap at top and bottom
  
  if (crouch == 1) gap=20; //smaller collision box when crouching
  
  // The test box runs from x to x+52 across and from y+gap to y+63-gap down, e.g. standing covers
  // y+2 to y+61 and crouching y+20 to y+43.
  if (px >= x && px <= x+52 && py >= y+gap && py <= y+(63-gap))
  {
   retval++;
  }
  return retval;
 }


 //draws our player onto the screen
 //namely facing in the direction we're going and walking animation...
 public void draw (Graphics graphics)
 {
  if (ydir==0)
  {
   if (crouch == 0)
   {
    if (xdir == -1) graphics.drawImage (sprite[frame],x,y,null);
    else graphics.drawImage (sprite[7+frame],x,y,null); //right animation sequence
   }
   else
   {
    if (xdir == -1) graphics.drawImage (sprite[14],x,y,null); //crouch left
    else graphics.drawImage (sprite[15],x,y,null); //crouch right
   }
  }
  else
  {
   // Any vertical movement shows this frame, even when crouching.
   if (xdir == -1) graphics.drawImage (sprite[6],x,y,null);
   else            graphics.drawImage (sprite[13],x,y,null);
  }

 }
}
