import java.awt.Graphics;
import java.awt.Image;

import javax.imageio.ImageIO;

public class Explosion
{
 int active=0;
 private int dist;
 private int bx,by;

 private static Image sprite; //shared by all explosions
 private static boolean gfxloaded=false;
 
 public Explosion()
 {
  //the static Image only needs loading once
  if (gfxloaded == false)
  {
   try
   {
    sprite = ImageIO.read (getClass().getResource("gfx/explosion.png"));
    gfxloaded = true;
   }
   catch (Exception e) {System.out.println("Problem loading the explosion sprite...");}
  }
 }

 public void clear()
 {
  active=0;
  dist=0;
 }

 public void set (int a, int b)
 {
  active=1;
  dist=0;
  bx=a; by=b;
 }

 public void move (Map map)
 {
  dist++;
  // An explosion lasts 30 moves, spreading up to 29 pixels.
  if (dist >= 30) clear();
 }

 //draw routine to place the explosion on the screen, the pieces spread outwards
 //in eight directions...

 public void draw(Graphics graphics)
 {
  int a;
  if (active==0) return;
  

  graphics.drawImage (sprite,bx,by+dist,null); //south
  graphics.drawImage (sprite,bx+dist,by,null); //east
  graphics.drawImage (sprite,bx,by-dist,null); //north
  graphics.drawImage (sprite,bx-dist,by,null); //west
  
  // Diagonal pieces move 0.75 of dist on each axis, e.g. dist 20 gives 15 and 15, about 21 pixels
  // out, close to the straight pieces.
  a=(int) (dist*0.75);
  
  graphics.drawImage (sprite,bx+a,by+a,null);
  graphics.drawImage (sprite,bx-a,by-a,null);
  graphics.drawImage (sprite,bx+a,by-a,null);
  graphics.drawImage (sprite,bx-a,by+a,null);
  
 }
}
