/*
 * A Swing panel runs a platform game, with a background thread that repaints at a rate set by
 * fpsdelay. paint() switches on gamestate: in GAME it calls maingame() to advance one tick and
 * then draw_game(), so game logic runs once per repaint. Other states draw text boxes and wait for
 * input. Key and mouse handlers set move flags that maingame() reads, or call setstate(), which
 * resets timing and level data before gamestate changes. Entering READY runs startgame() and
 * setlevel(), which load the map and fill the pools of enemies, shots, explosions and parts.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Armour extends JPanel implements KeyListener,MouseListener,MouseMotionListener {

	/**
	 * Screen size in pixels; the gauges, centred text and random diamond positions are all
	 * computed from these.
	 */
	static final int swidth=640;
	static final int sheight=480;

	public static final int fps=60;
	/**
	 * Milliseconds between repaints, and so between game ticks, because maingame() runs inside
	 * paint(); 1000/60 gives 16 ms. It is static and not final because setstate() changes it and
	 * the repaint thread reads it again on every loop.
	 */
	public static int fpsdelay=1000/fps;

	static final int debug=0;
	static final String title="Armour Ranger : Jet Pac III";
	static final String version="v0.1 (28/05/20)";

	String line[];

	int level;

	/**
	 * Input flags, 1 while the key is held; keyPressed and keyReleased set them and maingame()
	 * reads them once per tick.
	 */
	int moveleft=0;
	int moveright=0;
	int movejump=0;
	int moveup=0;
	int movedown=0;
	int movefire=0;
	/**
	 * Ticks left before the player can fire again; set to 10 after a shot and counted down one per
	 * tick.
	 */
	int firedelay;

	/**
	 * Results of dirclear(): 0 means the probed position is free, 1 means it is blocked.
	 */
	int lclear,rclear,uclear,dclear,onladder,cclear;
	int power,diamonds,score,hiscore,prevscore;
	/**
	 * Index of the next rocket part to deliver, counting down from 2 to 0; -1 means all parts are
	 * home and diamond collection has started.
	 */
	int reqpart;

	//sprites
	Image full_square,empty_square,dia_green,bg_img;

	Map mymap;
	Enemy myenemy[];
	Player myplayer;
	Explosion explo[];
	Collide zone[];
	Item part[];
	Random rand;
	Shot myshot[];

	FontMetrics fmetric;
	final Font fs=new Font("Arial",Font.BOLD,16);
	final Font fb=new Font("Arial",Font.BOLD,18);
	final Font fm=new Font("Arial",Font.BOLD|Font.ITALIC,34);


	public static enum State {

		WELCOME,
		GAME,
		OVER,
		WELLDONE,
		COMPLETED,
		READY;

	};

	State gamestate = State.WELCOME;

	final String green_text="* Collect Green Diamonds! *";

	/**
	 * Calls paint() directly, so the panel is not cleared first; each state redraws the whole
	 * screen itself.
	 */
	public void update(Graphics page) {

		this.paint(page);
	}

	public Armour() {

		this.setFocusable(true);
		this.requestFocus();

		this.setPreferredSize(new Dimension(swidth,sheight));
		//focus stuff
		addKeyListener(this);
		//mouse stuff
		addMouseListener(this);
		addMouseMotionListener(this);

		init();

		// Repaints forever. fpsdelay is read on each pass, so a state change alters the tick rate
		// from the next frame on.
		new Thread() {
			public void run() {

				while (true) {
					repaint();
					try {
						Thread.sleep(fpsdelay);
					}
					catch(InterruptedException ex) {}
				}
			}
		}.start();

	}

	public static void main(String[] args) {

		JFrame frame=new JFrame(title);

		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setContentPane(new Armour());
		frame.pack();
		frame.setVisible(true);

	}

	public void init() {

		rand = new Random();

		// Shared text buffer filled by paint() and read by infobox(); states only write indexes up
		// to 11.
		line=new String[30];

		myplayer = new Player();
		myenemy = new Enemy[20];

		for (int k=0;k<myenemy.length;k++)
		{
			myenemy[k] = new Enemy();
		}

		part=new Item[5];

		for (int k=0;k<part.length;k++)
		{
			part[k] = new Item();
		}

		zone = new Collide[80];
		for (int k=0;k<zone.length;k++)
			zone[k] = new Collide();

		myshot = new Shot[40];
		for (int k=0;k<myshot.length;k++)
		{
			myshot[k] = new Shot();
		}

		explo = new Explosion[20];
		for (int k=0;k<explo.length;k++)
		{
			explo[k] = new Explosion();
		}

		mymap = new Map();
		try
		{
			URL url;

			url = this.getClass().getResource("gfx/square1.gif");
			full_square = new ImageIcon(url).getImage();

			url = this.getClass().getResource("gfx/square2.gif");
			empty_square = new ImageIcon(url).getImage();

			url = this.getClass().getResource("gfx/dia_green.png");
			dia_green = new ImageIcon(url).getImage();

			url = this.getClass().getResource("gfx/background.png");
			bg_img = new ImageIcon(url).getImage();
		}
		catch (Exception e) {
			System.out.println("Problem loading the main sprites...");
		}

		// Starting high score; setstate(WELCOME) replaces it only when score is higher.
		hiscore=10;
		prevscore=0;

		setstate(State.WELCOME);

	}

	public void startgame() {

		// Power is refilled only on level 1, so later levels keep the power left from the previous
		// level.
		if (level==1) {
			power=5;
		}

		diamonds=0;

		firedelay=0;

		setlevel(level);

	}

	/**
	 * Loads a level map and reads its marker codes into the object pools. In mymap.col, 10 spawns
	 * enemies, 11–13 place rocket parts and 21–23 place part targets; each marker is then cleared
	 * from the map. Where mymap.data is 7, the player starts.
	 */
	public void setlevel(int lvl) {

		int x,y;
		int nexttarget=0;

		int enemyair=0;
		int enemyland=0;
		int nextpart,nextenemy;

		mymap.load(lvl);
		myplayer.carry=-1;

		// Pools are reset, not rebuilt, so nothing from the previous level carries over.
		for (int k=0;k<myenemy.length;k++) {
			myenemy[k].active=0;
		}

		for (int k=0;k<myshot.length;k++) {
			myshot[k].clear();
		}

		for (int k=0;k<explo.length;k++) {
			explo[k].clear();
		}

		nextenemy=0;
		nextpart=0;
		nexttarget=0;

		// Levels 1–3 use air enemies (active=2), 4–6 land enemies (active=1) and 7–9 both. On
		// levels 7–9, each spawn marker uses two enemy slots from the pool of 20.
		if ((lvl==1)||(lvl==2)||(lvl==3)) {
			enemyair=1;
		}
		if ((lvl==4)||(lvl==5)||(lvl==6)) {
			enemyland=1;
		}
		if ((lvl==7)||(lvl==8)||(lvl==9)) {
			enemyair=1;
			enemyland=1;
		}

		for (x=0;x<mymap.width;x++) {
			for (y=0;y<mymap.height;y++) {

				if (mymap.data[x][y]==7) {
					// Map cells are 32 pixels wide, so cell (3,5) puts the player at (96,160).
					myplayer.x=x*32;
					myplayer.y=y*32;
				}

				switch(mymap.col[x][y]) {

					case 10:

						if (enemyair==1) {
							myenemy[nextenemy].active=2;
							// Enemies start 16 pixels below the top of their cell.
							myenemy[nextenemy].startpos(x*32,(y*32)+16);
							nextenemy++;
						}

						if (enemyland==1) {
							myenemy[nextenemy].active=1;
							myenemy[nextenemy].startpos(x*32,(y*32)+16);
							nextenemy++;
						}

						mymap.col[x][y]=0;
						break;

					case 21:
					case 22:
					case 23:
						part[nexttarget].settarget(x*32,y*32);
						nexttarget++;
						mymap.data[x][y]=0;
						mymap.col[x][y]=0;
						break;

					case 11:
					case 12:
					case 13:
						// The part's index is passed as its third argument, so the first part
						// found gets 0, the next 1, and so on. This is the same number that
						// reqpart counts down through.
						part[nextpart].set(x*32,y*32,nextpart);
						nextpart++;
						mymap.col[x][y]=0;
						mymap.data[x][y]=0;
						break;
				}//switch
			}//y
		}//x

		// Slot 4 is kept for the diamond; maingame() and keyTyped() set it up later with
		// set(...,3).
		part[4].type=-1;

		mymap.update(zone);
		// Parts must be delivered in the order 2, 1, 0 before diamonds appear.
		reqpart=2;

	}

	//utility

	public void addexplosion(int x,int y) {

		for (int j=0;j<explo.length;j++) {
			if (explo[j].active==0) {
				explo[j].set(x,y);
				break;
			}
		}

	}

	void draw_bg(Graphics g) {

		g.drawImage(bg_img,0,0,null);
	}

	void draw_game(Graphics g) {

		draw_bg(g);

		mymap.draw(g);

		for (Item i:part) {
			i.draw(g);
		}

		for (Shot s:myshot) {
			s.draw(g);
		}

		for (Enemy e:myenemy) {
			e.draw(g);
		}

		myplayer.draw(g);

		for (Explosion exp:explo) {
			exp.draw(g);
		}

		g.setColor(Color.yellow);
		g.setFont(fs);
		g.drawString(String.valueOf(score),2,16);

		// Power squares are drawn right to left from x=620, 16 pixels apart. Slots with index k >=
		// power get full_square and the rest get empty_square; with power 3, slots 3 and 4 show
		// full_square.
		for (int k=0;k<5;k++) {
			if (power<=k) {
				g.drawImage(full_square,620-(k*16),4,null);
			}
			else
			{
				g.drawImage(empty_square,620-(k*16),4,null);
			}
		}

		// The diamond gauge is shown only once every part is home.
		if (reqpart==-1) {

			fmetric=g.getFontMetrics(fs);
			g.drawString(green_text,(swidth-fmetric.stringWidth(green_text))>>1,16);
			int gaugex=mymap.gaugex;

			for (int k=0;k<5;k++) {
				// Diamond slots stack upward from y=432. The source rectangle uses columns 0–16 of
				// dia_green for collected slots (k < diamonds) and columns 16–32 for the rest.
				int y=432-(k*16);

				if (diamonds<=k) {
					g.drawImage(dia_green,gaugex,y,gaugex+16,y+16,16,0,32,16,null);
				}
				else
				{
					g.drawImage(dia_green,gaugex,y,gaugex+16,y+16,0,0,16,16,null);
				}
			}
		}
	}

	public void paint(Graphics g) {

		switch(gamestate)
		{

			case WELCOME:

				for (int k=0;k<line.length;k++) {
					line[k]="";
				}

				// Score is reset on every WELCOME frame. The high score has already been updated
				// from it in setstate(WELCOME).
				score=0; //because we may return to this after game over
				draw_bg(g);
				g.setColor(Color.black);
				g.fillRect(50,100,540,280);
				g.setColor(Color.green);
				g.drawRect(50,100,540,280);

				g.setFont(fs);

				g.setColor(Color.white);
				g.drawString("http://game.example",swidth-122,sheight-5);
				g.drawString(version,2,sheight-5);
				g.drawString("High Score:"+String.valueOf(hiscore),2,18);

				line[0]=title;
				line[1]="";
				line[2]="A cargo ship carrying Alliance rockets was attacked!";
				line[3]="Visit the planets these rockets crashed into and recover them!";
				line[4]="";
				line[5]="Your mission is to:";
				line[6]="- Collect and assemble the rocket";
				line[7]="- Collect green diamonds to power it";
				line[8]="";
				line[9]="Watch out as Enemy forces have been spotted in the area!";
				line[10]="";
				line[11]="Click / Space to Start!";

				int textx=0;

				for (int li=0;li<line.length;li++) {

					Color fc;
					int big;

					switch(li) {

						case 0:
							g.setFont(fm);
							fmetric=g.getFontMetrics(fm);
							fc=Color.yellow;
							big=1;
							break;

						case 11:
							g.setFont(fm);
							fmetric=g.getFontMetrics(fm);
							fc=Color.cyan;
							big=1;
							break;

						default:
							g.setFont(fs);
							fmetric=g.getFontMetrics(fs);
							fc=Color.green;
							big=0;
							break;

					}//switch

					if (line[li].length()>0) {
						// Centres the text: (width − text width) halved by a right shift.
						textx=(swidth-fmetric.stringWidth(line[li]))>>1;
						// Large lines get a black copy offset by 2 pixels as a drop shadow; rows
						// are 32 pixels apart from y=72.
						if (big==1) {
							g.setColor(Color.black);
							g.drawString(line[li],2+textx,72+2+(li*32));
						}
						g.setColor(fc);
						g.drawString(line[li],textx,72+(li*32));
					}
				}
				break;

			case GAME:

				// Logic runs before drawing, so each frame shows the state after this tick.
				maingame();
				draw_game(g);
				break;

			case READY:

				for (int k=0;k<line.length;k++) {
					line[k]="";
				}

				draw_bg(g);
				mymap.draw(g);

				line[0]="Level "+level;
				line[1]="Click / Space to Continue";

				infobox(g);
				break;

			case OVER:

				draw_game(g);

				for (int k=0;k<line.length;k++) {
					line[k]="";
				}

				line[0]="Mission Failed";
				if (score>hiscore) {
					line[1]="New high score!";
				}
				line[2]="Click / Space to Continue";
				infobox(g);
				break;

			case WELLDONE:

				draw_game(g);

				for (int k=0;k<line.length;k++) {
					line[k]="";
				}

				line[0]="Mission "+level+" Completed!";
				line[1]="On to the next mission";
				line[2]="Click / Space to Continue";

				infobox(g);
				break;

			case COMPLETED:

				draw_game(g);

				for (int k=0;k<line.length;k++) {
					line[k]="";
				}

				line[0]="All Missions Completed!";
				if (score>hiscore) {
					line[1]="New high score!";
				}
				line[2]="Click / Space to Continue";

				infobox(g);
				break;

		}

	}

	/**
	 * Advances the game by one tick. In order, it handles shot hits on map zones, part and diamond
	 * pickup, player movement and gravity, firing, part carrying, enemies, enemy shots, and
	 * finally the power check. A state change inside the tick still lets the rest of the tick run.
	 */
	public void maingame() {

		// Only the first mymap.zones entries of zone are live for this map. Hit tests use the
		// shot's centre, 4 pixels in.
		for (int zi=0;zi<mymap.zones;zi++) {

			for (int si=0;si<myshot.length;si++) {
				if (myshot[si].active==1) {

					if (zone[zi].pointhit(myshot[si].x+4,myshot[si].y+4)>0) {

						addexplosion(myshot[si].x+4,myshot[si].y+4);
						myshot[si].clear();

					}

				}
			}
		}

		for (int pi=0;pi<part.length;pi++) {

			part[pi].move(zone);

			// A hit value of 3 means the diamond was touched. It scores 20; the next diamond
			// spawns at a random x from 20 to 619 at the top of the screen.
			if (part[pi].hit(myplayer.x,myplayer.y)==3) {

				part[pi].type=-1;
				score=score+20;
				diamonds++;

				if (diamonds<5) {
					part[4].set(20+rand.nextInt(swidth-40),0,3);
				}

				// The fifth diamond ends the level. Levels below 10 go to READY, which reloads via
				// startgame(); after level 9, the game goes to COMPLETED.
				if (diamonds==5) {
					level++;

					if (level<10) {
						setstate(State.READY);
					}
					else
					{
						setstate(State.COMPLETED);
					}

				}
			}
		}

		if (moveright==1)
		{
			// Keeps the player's right edge within the screen width.
			if (myplayer.x+Player.width<swidth)
			{
				myplayer.xdir=1;
				// Probes 2 pixels ahead before moving. A crouching player cannot walk.
				rclear=dirclear(2,0);
				if ((rclear==0)&&(myplayer.crouch==0))
				{
					myplayer.x=myplayer.x+2;
					myplayer.update();
				}
			}
		}

		if (moveleft==1)
		{
			if (myplayer.x>0)
			{
				myplayer.xdir=-1;
				lclear=dirclear(-2,0);
				if ((lclear==0)&&(myplayer.crouch==0))
				{
					myplayer.x=myplayer.x-2;
					myplayer.update();
				}
			}
		}

		// Climbing moves up 2 pixels when the space above is clear. When the up flag is off, ydir
		// is reset to 0 so shots are not aimed upward.
		if ((moveup==1)&&(myplayer.y>0))
		{
			uclear=dirclear(0,-2);

			if (uclear==0)
			{
				myplayer.ydir=1;
				myplayer.y=myplayer.y-2;
			}
		}
		else
		{
			myplayer.ydir=0;
		}

		// Crouch is recomputed every tick. It holds only while down is held and the space below is
		// blocked, so the player is standing on something.
		myplayer.crouch=0;
		if (movedown==1)
		{
			dclear=dirclear(0,2);
			if (dclear!=0) {
				myplayer.crouch=1;
			}
		}

		// Gravity: without up held, the player falls 2 pixels per tick until dirclear finds
		// something below.
		if (moveup==0)
		{
			dclear=dirclear(0,2);
			if (dclear==0) {
				myplayer.ydir=1;
				myplayer.y=myplayer.y+2;
			}
		}

		if (firedelay==0) {
			if (movefire==1) {

				for (int si=0;si<myshot.length;si++)
				{
					if (myshot[si].active==0)
					{
						// A crouching player's shot starts 8 pixels lower. Fire uses the first
						// free shot slot and starts the 10-tick cooldown.
						if (myplayer.crouch==0)
						{
							myshot[si].fire(myplayer.x,myplayer.y,myplayer.xdir,myplayer.ydir,0);
						}
						else
						{
							myshot[si].fire(myplayer.x,myplayer.y+8,myplayer.xdir,myplayer.ydir,0);
						}
						firedelay=10;
						break;
					}
				}
			}
		}
		else
		{
			firedelay--;
		}

		// Holding fire also drops any carried part.
		if ((movefire==1)&&(myplayer.carry!=-1))
		{
			part[myplayer.carry].carried=0;
			myplayer.carry=-1;
		}

		for (int si=0;si<myshot.length;si++)
		{
			myshot[si].move();
		}

		for (int ei=0;ei<explo.length;ei++) {
			if (explo[ei].active==1) {
				explo[ei].move(mymap);
			}
		}

		// A part can be picked up only while standing, and only the part whose hit value equals
		// reqpart. This keeps delivery in the order 2, 1, 0.
		if (myplayer.carry==-1)
		{
			dclear=dirclear(0,2);
			if (dclear!=0)
			{
				for (int pi=0;pi<part.length;pi++)
				{
					if ((reqpart!=-1)&&(part[pi].hit(myplayer.x,myplayer.y)==reqpart))
					{
						myplayer.carry=pi;
					}
				}
			}
		}

		// When the required part reaches home, the next one becomes required. After part 0,
		// reqpart becomes -1 and the diamond is placed at (0,0).
		if ((reqpart!=-1)&&(part[reqpart].home==1))
		{
			reqpart--;
			if (reqpart==-1) {
				part[4].set(0,0,3);
			}
		}

		// A carried part follows the player each tick and is released as soon as it reports home.
		if (myplayer.carry!=-1)
		{
			part[myplayer.carry].pos(myplayer.x,myplayer.y);
			if (part[myplayer.carry].home==1)
			{
				myplayer.carry=-1;
			}
		}

		for (int ei=0;ei<myenemy.length;ei++)
		{
			if (myenemy[ei].active>0)
			{
				myenemy[ei].move(zone);

				// Enemy bombs take the first free slot in the same pool as player shots. Owner 1
				// marks them as enemy shots.
				if (myenemy[ei].fire()==1)
				{
					for (int si=0;si<myshot.length;si++)
					{
						if (myshot[si].active==0)
						{
							myshot[si].bomb(myenemy[ei].x,myenemy[ei].y,1);
							break;
						}
					}
				}

				for (int si=0;si<myshot.length;si++)
				{
					// Only player-owned shots (owner 0) can destroy enemies. The enemy respawns
					// and the player scores 10.
					if ((myshot[si].owner==0)&&(myshot[si].active==1)&&(myenemy[ei].hit(myshot[si].x+4,myshot[si].y+4)>0))
					{
						addexplosion(myenemy[ei].x+8,myenemy[ei].y+8);
						score=score+10;
						myshot[si].clear();
						myenemy[ei].respawn();
					}
				}

				// Touching an enemy costs one power and drops any carried part. The enemy
				// respawns, so each contact costs power only once.
				if (myenemy[ei].hitplayer(myplayer.x,myplayer.y)==1)
				{
					addexplosion(myenemy[ei].x+8,myenemy[ei].y+8);
					addexplosion(myplayer.x+13,myplayer.y+16);
					myenemy[ei].respawn();

					power--;
					if (myplayer.carry!=-1) {
						part[myplayer.carry].carried=0;
						myplayer.carry=-1;
					}
				}//hit
			}//active
		}//enemy

		// Enemy shots that reach the player cost one power each.
		for (int si=0;si<myshot.length;si++)
		{
			if (myshot[si].owner>0)
			{
				if (myshot[si].playerhit(myplayer.x,myplayer.y)==1)
				{
					addexplosion(myshot[si].x+4,myshot[si].y+4);
					power--;
					myshot[si].clear();
				}
			}
		}

		// Game over triggers once power reaches 0 or less.
		if (power<=0) {
			setstate(State.OVER);
		}
	}

	/**
	 * Does the setup for the new state before assigning gamestate, so paint() never sees the new
	 * state before its data is ready. WELCOME, OVER and COMPLETED slow ticks to 100 ms; READY
	 * restores 1000/fps and starts the level. GAME changes nothing but the state.
	 */
	public void setstate(State newstate) {

		switch(newstate) {

			case WELCOME:
				// prevscore keeps the high score that was just beaten.
				if (score>hiscore) {
					prevscore=hiscore;
					hiscore=score;
				}
				fpsdelay=100; //while reading text
				level=1;
				break;

			case READY:
				fpsdelay=1000/fps;
				startgame();
				break;

			case OVER:
			case WELLDONE:
			case COMPLETED:
				fpsdelay=100;
				break;

		}

		gamestate=newstate; //now change

	}

	//interface stuff

	public void mousePressed(MouseEvent e) {

		//empty
	}

	public void mouseClicked(MouseEvent e) {

		// A click does what Space does, so nothing during play
		keyTyped(new KeyEvent(this,KeyEvent.KEY_TYPED,e.getWhen(),0,KeyEvent.VK_UNDEFINED,' '));
	}

	public void mouseReleased(MouseEvent e) {

		//empty
	}

	public void mouseEntered(MouseEvent e) {

		//empty
	}

	public void mouseExited(MouseEvent e) {

		//empty
	}

	public void mouseDragged(MouseEvent e) {

		//empty
	}

	public void mouseMoved(MouseEvent e) {

		//empty
	}

	//keyboard stuff, constantly repeats

	public void keyPressed(KeyEvent e) {

		switch(e.getKeyCode()) {

			case KeyEvent.VK_DOWN:
				movedown=1;
				break;

			case KeyEvent.VK_LEFT:
				moveleft=1;
				break;

			case KeyEvent.VK_RIGHT:
				moveright=1;
				break;

			case KeyEvent.VK_UP:
				moveup=1;
				break;

			case KeyEvent.VK_Z:
				// Fire is latched only when the cooldown is idle. maingame() checks firedelay
				// again before firing.
				if (firedelay==0) {
					movefire=1;
				}
				break;

		}

		e.consume(); //we've used this event

	}

	public void keyReleased(KeyEvent e) {

		switch(e.getKeyCode()) {

			// Releasing space also clears the climb flag.
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_UP:
				moveup=0;
				break;

			case KeyEvent.VK_LEFT:
				moveleft=0;
				break;

			case KeyEvent.VK_RIGHT:
				moveright=0;
				break;

			case KeyEvent.VK_DOWN:
				movedown=0;
				break;

			case KeyEvent.VK_Z:
				movefire=0;
				break;

		}

	}

	/**
	 * Handles screen changes and in-game shortcuts by character. Escape is compared as its
	 * key-code value against the typed character.
	 */
	public void keyTyped(KeyEvent e) {

		char c=e.getKeyChar();

		switch(gamestate) {

			case GAME:
				if (c==KeyEvent.VK_ESCAPE) {
					setstate(State.OVER);
				}
				if (c=='q') {
					setstate(State.OVER);
				}
				// The 'c' key sends all three parts home, skips to the diamond phase and sets
				// diamonds to 4, so one more diamond ends the level.
				if (c=='c') {
					reqpart=-1;
					part[0].cheat();
					part[1].cheat();
					part[2].cheat();
					part[4].set(20+rand.nextInt(swidth-40),0,3);
					diamonds=4;
				}
				break;

			case WELCOME:
				if (c==' ') { //space
					setstate(State.READY);
				}

				break;

			case READY:
				if (c==' ') { //space
					setstate(State.GAME);
				}
				break;

			case OVER:
				if (c==KeyEvent.VK_ESCAPE) {
					setstate(State.WELCOME);
				}
				if (c==' ') { //space
					setstate(State.WELCOME);
				}
				break;

			case COMPLETED:
				if (c==KeyEvent.VK_ESCAPE) {
					setstate(State.WELCOME);
				}
				if (c==' ') { //space
					setstate(State.WELCOME);
				}
				break;

		}
	}

	private void bar(Graphics g,int mode) {

	}

	/**
	 * Draws a black band from y=192 to 288 with lines along its top and bottom. The line colour
	 * depends on mode: 0 for READY, 1 for OVER and 3 for WELLDONE or COMPLETED.
	 */
	public void infobox(Graphics g) {

		int mode=0;

		g.setColor(Color.black);
		g.fillRect(0,192,swidth,96);

		if (gamestate==State.READY) {
			mode=0;
		}
		if (gamestate==State.OVER) {
			mode=1;
		}
		if ((gamestate==State.WELLDONE)||(gamestate==State.COMPLETED)) {
			mode=3;
		}

		if (mode==0) {
			g.setColor(Color.yellow);
		}
		if (mode==1) {
			g.setColor(Color.red);
		}
		if (mode==2) {
			g.setColor(Color.cyan);
		}
		if (mode==3) {
			g.setColor(Color.green);
		}

		g.drawLine(0,192,swidth,192);
		g.drawLine(0,288,swidth,288);

		g.setFont(fb);
		fmetric=g.getFontMetrics(fb);

		g.setColor(Color.yellow);

		for (int li=0;li<line.length;li++)
		{
			if (line[li].length()>0)
			{
				String text=line[li];

				if (li==0)
				{
					if (gamestate==State.OVER) {
						g.setColor(Color.red);
					}
					if (mode==3) {
						g.setColor(Color.green);
					}
				}

				if (text.charAt(0)=='C') {
					g.setColor(Color.cyan);
				}

				if (text.charAt(0)=='N') {
					g.setColor(Color.orange);
				}

				g.drawString(line[li],(swidth-fmetric.stringWidth(line[li]))/2,220+(li*25));
			}
		}
	}

	/**
	 * Returns 1 if the player offset by (dx,dy) overlaps any solid zone, else 0. It also collects
	 * any pickup zone at that point as a side effect, so each probe direction used during a tick
	 * can collect.
	 */
	public int dirclear(int dx,int dy) {

		int clear;
		int px;
		int py;

		clear=0;

		px=dx+myplayer.x;
		py=dy+myplayer.y;

		for (int zi=0;zi<mymap.zones;zi++) {
			if (zone[zi].collect(px,py,3)==1) {
				mymap.clear(zone[zi].mx,zone[zi].my);

				// A pickup restores one power up to 5; at full power it scores 10 instead.
				if (power<5) {
					power++;
				}
				else
				{
					score=score+10;
				}

			}
		}

		for (int zi=0;zi<mymap.zones;zi++)
		{
			if (zone[zi].hit(px,py)!=0) {
				clear=1;
				break;
			}
		}

		return(clear);

	}

}
