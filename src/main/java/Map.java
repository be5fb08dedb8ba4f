import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Map
{
 //we draw 20x15 blocks on screen...
 int data[][] = new int[20][20];
 int col[][] = new int[20][20]; //collision type taken from the pixel color (for Collide block linkage)
        
 int gaugex; 
 int width,height; //map bounds used to tell boundaries of level
 int zones; //number of Collide objects in use
 private int tiles; //number of blocks we parsed for the level


 private static Image block[]= new Image[4]; //our main block images for drawing

 private static final boolean debug = false; //debug mode

 public Map()
 {
  try
  {
   URL url1 = getClass().getResource("gfx/platform.gif");
   block[1] = ImageIO.read (url1);

   url1 = getClass().getResource("gfx/platform2.gif");
   block[2] = ImageIO.read (url1);

   url1 = getClass().getResource("gfx/dia_sml2.gif");
   block[3] = ImageIO.read (url1);
  }
  catch (Exception e) {System.out.println("Problem loading the Map sprites...");}
 }

 
 //removes every block of the given number from our map, setting it to 0 (so the blocks disappear)
 //update() then has to rebuild the collision blocks
 public void remove (int a)
 {
  int x,y;
  
  for (y=0; y<height; y++)
   for (x=0; x<width; x++)
   {
    if (data[x][y]==a)
    {
     data[x][y] = 0;
     col[x][y] = 0;
    }
   }
 }
 
 //resets a specific location to being nothing
 public void clear (int tx, int ty)
 {
  data[tx][ty] = 0; 
  col[tx][ty] = 0;
 }


 //counts how many map positions hold the given block value
 public int count (int a)
 {
  int x,y;
  int retval = 0;
  
  for (y=0; y<height; y++)
   for (x=0; x<width; x++) if (data[x][y]==a) retval++;
   
  return retval;
 }


 //builds the Collide blocks from our map data
 //data has 0 = no block, 1 = platform, 2 = platform2, 3 = diamond
 //only non-zero data positions get collision blocks, typed by their col[][] value...
 public void update(Collide collide[])
 {
  int x, y;
  
  // collide needs at least one entry per cell that gets a block here, since zones only grows
  // during the scan.
  zones=0;
  tiles=0;
  
  for (y=0; y<height; y++)
  {
   for (x=0; x<width; x++)
   {
    // Cells with data 0 are skipped, so their col value makes no Collide block here.
    if (data[x][y] > 0)
    {
     tiles++;
     switch (col[x][y])
     {
      case 0:
      case 21: //target outlines - so no collide usage
      case 22:
      case 23: break;
      
      case 3: //diamond
                 collide[zones].mx = x;
                 collide[zones].my = y;
                 // The 16x16 diamond sits 8 pixels in and 16 down, covering x*32+8 to x*32+24 and
                 // the lower half of the tile.
                 collide[zones].set(x*32+8,y*32+16,col[x][y]); zones++; 
                 break;
      
      //these are for the items
      case 11:
      case 12:
      case 13: collide[zones].mx = x;
               collide[zones].my = y;
               collide[zones].set(x*32,y*32,col[x][y]); zones++; break;
      
      // Here mx and my hold pixel coordinates, while the cases above store tile indexes.
      default: collide[zones].mx = x*32; 
               collide[zones].my = y*32;
               collide[zones].set(x*32,y*32,col[x][y]); zones++; break;
     } 
    }
   }
  }
 }

 

 //draw method...
 //just draw the data to the map, with "respective graphics"...

 public void draw (Graphics graph)
 {
  int x,y;

  // Always draws the 20x15 screen area, whatever width and height the level has.
  for (x=0; x<20; x++)
  {
   for (y=0; y<15; y++)
   {
    // Values 4 and above, such as magenta's 7, are not drawn.
    if (data[x][y] < 4) graph.drawImage(block[data[x][y]],x*32, y*32, null);
   }
  }
 }


 //LOADER METHOD
 //reads the level layout from a bitmap, each pixel color gives the block at that position
 public void load (int lvl)
 {
  int x,y;
 
  try
  { 
   int rv,gv,bv; //rgb values 0-255 for each of the colors
   int val;
   int type=0; //1-3, used to figure out which map file to load

   int items=0; //counts the green and purple cells found
   int targets=0;   

  //we substantiate the filename based on what level they went to...
   
   if (lvl==1 || lvl==4 || lvl==7) type=1;
   if (lvl==2 || lvl==5 || lvl==8) type=2;
   if (lvl==3 || lvl==6 || lvl==9) type=3;
   

  // Only IOException is caught below; other exceptions from loading or parsing reach the caller.
  BufferedImage level = ImageIO.read (getClass().getResource("maps/level"+type+".bmp"));

  width=level.getWidth();
  height=level.getHeight();

   for (y=0; y<height; y++)
   {
    for (x=0; x<width; x++)
    {
     val = level.getRGB(x,y);
     bv= val & (255);
     gv = (val & (255<<8)) >> 8;
     rv = (val & (255<<16)) >> 16;

     //-----------------------
     //for unsigned/signed conversion problems
     if (rv<0) rv=(128+rv)+128;
     if (gv<0) gv=(128+gv)+128;
     if (bv<0) bv=(128+bv)+128;
     //-----------------------
       
       //so when nothing exists we're empty
       data[x][y] = 0;
       col[x][y] = 0;
       
       
       //BLACK
       //means solid platform
       if (rv==0 && gv==0 && bv==0) {data[x][y]=1; col[x][y] = 1;}
       
       //BLUE = second platform, also sets the gauge position
       if (rv==0 && gv==0 && bv==255) {data[x][y]=2; col[x][y] = 1; gaugex = x*32+32;}
       

       //GREEN = item positions, numbered in the order they are found

       if (rv==0 && gv==255 && bv==0) {data[x][y]=0; col[x][y]=11+items; items++;}

       
       //PURPLE = target outlines, numbered in the order they are found
       if (rv==128 && gv==0 && bv==255) {col[x][y]=21+targets; data[x][y]=0; targets++;}
              
       //ORANGE = diamond
       if (rv==255 && gv==128 && bv==0) {data[x][y]=3; col[x][y]=3;}

       //MAGENTA
       if (rv==255 && gv==0 && bv==255) {data[x][y]=7;}

       //RED
       if (rv==255 && gv==0 && bv==0) {data[x][y]=0; col[x][y]=10;}


     }
    }
  }
  catch (IOException e) {System.out.println ("Load Map file error caught..."); }
 }

}
