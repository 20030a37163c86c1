/*
 * Runs a small mouse-steered pac-man game as an applet over a phone background image. init loads
 * GIFs and sounds and turns each into pixel info of the form {{w, h}, ARGB pixels}, deriving three
 * of pac-man's four facings by rotating and flipping. A worker thread started by start loops about
 * every 8 ms and acts on the phase: 0 for the attract screen, 1 for play, 2 for the win and 100
 * for time up, with setPhase building each phase's state. Each shown frame is composited into a
 * fresh copy of the background pixels, wrapped as an Image, and painted through repaint. mouseMove
 * runs on the AWT event thread, records the pointer for the game thread and starts play.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class KA extends Applet implements Runnable {
	private Thread runner;

	private int iWidth;
	private int iHeight;
	private Image imgBuffer;
	private Graphics gContext;

	private Image imgPhone;
	private Image[] imgCopies;
	private Image[] imgPcman;
	private Image[] imgItems;

	private int[][] infoPhone;

	private int[][] infoSmallFood; // for painting: {{w, h}, pixels}
	private int[][][] infoCopies;
	private int[][][][] infoPcman; // {right, down, left, up} x {opened, closed}
	private int[][][] infoItems;

	// for painting
	private int[][] infoView;

	/**
	 * Set whenever the frame must be recomposited and shown; run clears it after calling
	 * drawImage.
	 */
	private boolean bNeedDraw;

	// real parameters of game play
	int pID; // PacManImages
	/**
	 * Top-left of pac-man in screen pixels; play keeps y within yMinPac..yMaxPac, and horizontal
	 * steps happen only on those two rows.
	 */
	int xPacmen, yPacmen;
	/**
	 * Written by setPhase from both the game thread and the mouse handler, and read on each loop
	 * pass.
	 */
	volatile int phase;

	/**
	 * Milliseconds each mouth frame stays shown, indexed by pID; at 90 ms the mouth toggles about
	 * eleven times a second.
	 */
	int[] delay = { 90, 90 };
	/**
	 * Milliseconds between one-pixel steps, so pac-man takes at most about 100 steps a second.
	 */
	int movePeriod = 10;

	// control of phase(time), move
	long timeSwitch, timeMove;

	Vector vecFood;
	Vector vecWall;

	int wPacmen = 15;
	int hPacmen = 15;

	int yMinPac = 11;
	int yMaxPac = 35;
	int xMinPac = 46;
	int xMaxPac = 316;

	int xMouse, yMouse;

	/**
	 * yBojang holds the target row of a vertical move under way, or -1 for none; once set, the
	 * move goes on even if the mouse leaves pac-man's column.
	 */
	int xBojang, yBojang;

	/**
	 * Time at which play switches to phase 2, or -1 while items remain.
	 */
	long timeChangePhase;
	/**
	 * When positive, run opens the url parameter once this time passes, then resets it to -1.
	 */
	long timeGotoURL;

	// status
	int remainTick = 14;
	long nextCount;
	long tickInterval = 1200;
	int remainItem;

	int[][] infoTick1;
	int[][] infoTick2;

	/**
	 * Phase 100 switches to nextPhase once phaseTimer passes.
	 */
	long phaseTimer;
	int nextPhase;

	// etc
	AudioClip sEat;
	AudioClip sGo;
	/**
	 * Tracks whether the go sound is looping, so loopGo and stopGo act only on a change.
	 */
	boolean bGoLoop;

	public void init() {
		iWidth = size().width;
		iHeight = size().height;

		// Image drawn by paint; run and setPhase later replace it with images built from pixel
		// arrays.
		imgBuffer = createImage(iWidth, iHeight);
		gContext = imgBuffer.getGraphics();

		sGo = getAudioClip(getCodeBase(), "go.au");
		sEat = getAudioClip(getCodeBase(), "eat.au");

		// Must finish before toInfo, which reads the loaded images' widths and heights.
		loadImage();

		// gen resource-independent info
		infoSmallFood = new int[2][];
		infoSmallFood[0] = new int[2];
		infoSmallFood[0][0] = 3;
		infoSmallFood[0][1] = 3;
		infoSmallFood[1] = new int[infoSmallFood[0][0] * infoSmallFood[0][1]];
		for (int i = 0; i < infoSmallFood[1].length; i++) {
			infoSmallFood[1][i] = ~0x00000000;
		}

		toInfo();

		final int w = 8;
		final int h = 2;
		final int pixel = 0xff7a7a7a;
		// Two 8x2 bar pieces: infoTick1 for ticks left, infoTick2 for ticks used.
		infoTick1 = makeInfo(w, h, pixel);
		infoTick2 = makeInfo(w, h, 0xffff6803);

		System.gc();
	}

	/**
	 * Loads every GIF from the code base under one MediaTracker ID and blocks until all are done;
	 * a malformed URL ends loading quietly and leaves the remaining images null.
	 */
	public void loadImage() {
		MediaTracker mt = new MediaTracker(this);
		try {
			String strFilenameSuffix = ".gif";
			imgPhone = getImage(new URL(getCodeBase(), "phone" + strFilenameSuffix));
			mt.addImage(imgPhone, 0);

			imgCopies = new Image[3];
			for (int i = 0; i < 3; i++) {
				imgCopies[i] = getImage(new URL(getCodeBase(), "c" + (i + 1) + strFilenameSuffix));
				mt.addImage(imgCopies[i], 0);
			}

			// p1, p2
			imgPcman = new Image[2];
			for (int i = 0; i < 2; i++) {
				imgPcman[i] = getImage(new URL(getCodeBase(), "p" + (i + 1) + strFilenameSuffix));
				mt.addImage(imgPcman[i], 0);
			}

			// item1 ~ item4
			imgItems = new Image[4];
			for (int i = 0; i < 4; i++) {
				imgItems[i] = getImage(new URL(getCodeBase(), "item" + (i + 1) + strFilenameSuffix));
				mt.addImage(imgItems[i], 0);
			}

			try {
				mt.waitForAll();
			} catch (InterruptedException ie) {
				showStatus(ie.toString());
			}
		} catch (MalformedURLException ue) {
		}
	}

	/**
	 * Only the right-facing pac-man frames are loaded; down comes from rotating them, left from a
	 * horizontal mirror, and up from a vertical mirror of the down frames.
	 */
	void toInfo() {
		infoPhone = toInfo(imgPhone);
		infoCopies = new int[3][][];
		for (int i = 0; i < 3; i++) {
			infoCopies[i] = toInfo(imgCopies[i]);
		}

		infoPcman = new int[4][2][][];

		for (int i = 0; i < 2; i++) {
			infoPcman[0][i] = toInfo(imgPcman[i]);
		}
		infoPcman[1][0] = rotate(infoPcman[0][0]);
		infoPcman[1][1] = rotate(infoPcman[0][1]);
		infoPcman[2][0] = xFlip(infoPcman[0][0]);
		infoPcman[2][1] = xFlip(infoPcman[0][1]);
		infoPcman[3][0] = yFlip(infoPcman[1][0]);
		infoPcman[3][1] = yFlip(infoPcman[1][1]);

		infoItems = new int[4][][];
		for (int i = 0; i < 4; i++) {
			infoItems[i] = toInfo(imgItems[i]);
		}
	}

	/**
	 * Swaps width and height and moves source pixel (src_x, src_y) to row src_x, column h-1-src_y.
	 * Example: a 3x2 source gives a 2x3 result, and source (0,0) lands at index 0*2+1, the
	 * top-right corner.
	 */
	int[][] rotate(int[][] src) {
		int[][] r = new int[2][];
		r[0] = new int[2];

		r[0][0] = src[0][1];
		r[0][1] = src[0][0];

		r[1] = new int[r[0][0] * r[0][1]];

		// rotation, clockwise 90 degree
		int x;
		for (int src_y = 0; src_y < src[0][1]; src_y++) {
			x = -src_y + (src[0][1] - 1);
			for (int src_x = 0; src_x < src[0][0]; src_x++) {
				r[1][src_x * r[0][0] + x] = src[1][src_y * src[0][0] + src_x];
			}
		}
		return r;
	}

	/**
	 * Mirrors left to right: rows keep their order and column src_x goes to w-1-src_x.
	 */
	int[][] xFlip(int[][] src) {
		int[][] r = new int[2][];
		r[0] = new int[2];

		r[0][0] = src[0][0];
		r[0][1] = src[0][1];

		r[1] = new int[r[0][0] * r[0][1]];

		int x, y;
		y = 0;
		for (int src_y = 0; src_y < src[0][1]; src_y++) {
			for (int src_x = 0; src_x < src[0][0]; src_x++) {
				x = src[0][0] - 1 - src_x;
				r[1][y * r[0][0] + x] = src[1][src_y * src[0][0] + src_x];
			}
			y++;
		}
		return r;
	}

	/**
	 * Mirrors top to bottom: source row src_y goes to row h-1-src_y, and columns are unchanged.
	 */
	int[][] yFlip(int[][] src) {
		int[][] r = new int[2][];
		r[0] = new int[2];

		r[0][0] = src[0][0];
		r[0][1] = src[0][1];

		r[1] = new int[r[0][0] * r[0][1]];

		int x, y;
		y = src[0][1] - 1;
		for (int src_y = 0; src_y < src[0][1]; src_y++) {
			x = 0;
			for (int src_x = 0; src_x < src[0][0]; src_x++) {
				r[1][y * r[0][0] + x] = src[1][src_y * src[0][0] + src_x];
				x++;
			}
			y--;
		}
		return r;
	}

	int[][] makeInfo(int w, int h, int pixel) {
		int[][] infoRtn = makeInfo(w, h);
		for (int i = 0; i < infoRtn[1].length; i++) {
			infoRtn[1][i] = pixel;
		}
		return infoRtn;
	}

	int[][] makeInfo(int w, int h) {
		int[][] infoRtn = new int[2][];
		infoRtn[0] = new int[2];
		infoRtn[0][0] = w;
		infoRtn[0][1] = h;
		infoRtn[1] = new int[w * h];
		return infoRtn;
	}

	/**
	 * Starts the game thread only when none exists.
	 */
	public void start() {
		if (runner == null) {
			runner = new Thread(this);
			runner.start();
		}
	}

	public void stop() {
		if (runner != null) {
			if (runner.isAlive()) {
				runner.stop();
			}
		}
		runner = null;
	}

	/**
	 * Loops until the thread is stopped, polling the clock about every 8 ms; a frame flagged by
	 * bNeedDraw is shown at the end of each pass.
	 */
	public void run() {
		timeGotoURL = -1;

		setPhase(0);

		int dx, dy;
		int dir = 0;
		for (;;) {
			long curr = System.currentTimeMillis();

			if ((timeGotoURL > 0) && (curr >= timeGotoURL)) {
				gotoURL();
				timeGotoURL = -1;
			}

			switch (phase) {
			case 0:
				// Adding the delay to timeSwitch, instead of restarting from curr, keeps the mouth
				// rhythm steady when a pass runs late.
				if (curr >= timeSwitch) {
					pID = (pID + 1) % 2;

					bNeedDraw = true;

					timeSwitch += delay[pID];
				}
				if (bNeedDraw) {// need to switch pman
					// Attract screen: the background with an open or closed right-facing pac-man
					// and the first copy image.
					infoView = copyInfo(infoPhone);
					addInfo(infoView, infoPcman[0][pID], 86, 21, 100);

					addInfo(infoView, infoCopies[0], 118, 15, 100);

					imgBuffer = createImage(new MemoryImageSource(infoView[0][0], infoView[0][1], infoView[1], 0, infoView[0][0]));
					waitImage(imgBuffer);
				}
				break;
			case 1:
				// The sign check stops the -1 value, meaning no win yet, from starting phase 2.
				if ((curr >= timeChangePhase) && (timeChangePhase >= 0L)) {
					setPhase(2);
					break;
				} else if (curr >= timeSwitch) {
					pID = (pID + 1) % 2;

					bNeedDraw = true;

					timeSwitch += delay[pID];
				}
				// Each tick interval removes one tick; at zero, play ends through phase 100, and
				// the break skips moving on that pass.
				if (curr >= nextCount) {
					nextCount += tickInterval;
					remainTick--;
					if (remainTick <= 0) {
						setPhase(100);
						break;
					}

					bNeedDraw = true;
				}
				// One step per movePeriod; the mouse fields are copied to locals because mouseMove
				// can change them meanwhile.
				if (curr >= timeMove) {
					dx = 0;
					dy = 0;

					int xMouse = this.xMouse;
					int yMouse = this.yMouse;

					// track bojang
					if ((yMouse >= yPacmen + hPacmen) && (xMouse >= xPacmen) && (xMouse < xPacmen + wPacmen)) {
						dx = 0;
						dy = 1;

						// Mouse below pac-man within its column: start a vertical move to the
						// lower row.
						yBojang = yMaxPac;
					} else if ((yMouse < yPacmen) && (xMouse >= xPacmen) && (xMouse < xPacmen + wPacmen)) {
						dx = 0;
						dy = -1;

						// Mouse above pac-man within its column: head for the upper row.
						yBojang = yMinPac;
					}
					// Continues a move under way when the mouse gives no vertical cue; arriving at
					// the target clears yBojang.
					if ((dy == 0) && (yBojang >= 0)) {
						if (yPacmen < yBojang) {
							dy = 1;
						} else if (yPacmen > yBojang) {
							dy = -1;
						} else {
							yBojang = -1;
						}
					}
					if (yBojang >= 0) {
						// Snaps onto the target when the next step would reach or pass it, then
						// ends the move.
						if (((dy > 0) && ((yPacmen + dy) >= yBojang)) || ((dy < 0) && ((yPacmen + dy) <= yBojang))) {
							yPacmen = yBojang;

							yBojang = -1;
						}
					}

					// -------------- pac-man goes straight -------------
					if (dy == 0) {
						// Horizontal steps happen only when the mouse is to the right or left of
						// pac-man, within its row band.
						if (xMouse >= xPacmen + wPacmen) {
							if ((yMouse >= yPacmen) && (yMouse < yPacmen + hPacmen)) {
								dx = 1;
								dy = 0;
							}
						} else if (xMouse < xPacmen) {
							if ((yMouse >= yPacmen) && (yMouse < yPacmen + hPacmen)) {
								dx = -1;
								dy = 0;
							}
						}
					}

					// --
					// do walls blocking pac-man?
					if (throughWall(xPacmen, yPacmen, dx, dy)) {
						dx = 0;
						dy = 0;
						yBojang = -1; // stop bojang. It's not smart move, but
										// handy. ;)
					}

					// --------------- go-stop of go-sound -------------
					if ((dx == 0) && (dy == 0)) {
						stopGo();
					} else {
						int newX, newY;
						newX = xPacmen + dx;
						newY = yPacmen + dy;

						boolean bIn = true;
						// Keeps the new spot inside x 46..316 and y 11..35.
						if ((newX < xMinPac) || (newX > xMaxPac) || (newY < yMinPac) || (newY > yMaxPac)) {
							bIn = false;
						}

						// Horizontal steps are allowed only on the top or bottom row, so pac-man
						// cannot turn partway through a vertical move.
						if (dx != 0) {
							if ((yPacmen != yMinPac) && (yPacmen != yMaxPac)) {
								bIn = false;
							}
						}

						if (bIn) {
							bNeedDraw = true;

							// dir keeps its last value when pac-man stops, so the sprite still
							// faces the way it last went.
							movePacmenRelative(dx, dy);

							loopGo();

							// dir: 0~3, go right, down, left, up
							if (dx > 0) {
								dir = 0;
							} else if (dx < 0) {
								dir = 2;
							} else if (dy < 0) {
								dir = 3;
							} else if (dy > 0) {
								dir = 1;
							}
						} else {
							stopGo();
						}
					}
					timeMove += movePeriod;
				}
				if (bNeedDraw) {
					// Layers are composited as background, walls, food, pac-man and tick bar, so
					// later layers cover earlier ones.
					infoView = copyInfo(infoPhone);

					drawWalls();

					for (int f = 0; f < vecFood.size(); f++) {
						Food food = (Food) (vecFood.elementAt(f));
						addInfo(infoView, food.info, food.x, food.y, 100);
					}

					addInfo(infoView, infoPcman[dir][pID], xPacmen, yPacmen, 100);

					// Fourteen pieces at x 337 and y 9+3t, so t 0..13 fill rows 9 to 49.
					for (int t = 0; t < 14; t++) {
						int x = 337;
						int y = 9 + 3 * t;
						if (remainTick > t) {
							addInfo(infoView, infoTick1, x, y, 100);
						} else {
							addInfo(infoView, infoTick2, x, y, 100);
						}
					}

					// Wraps the pixels as an image and waits until it is fully produced, so paint
					// never shows it half built.
					imgBuffer = createImage(new MemoryImageSource(infoView[0][0], infoView[0][1], infoView[1], 0, infoView[0][0]));
					waitImage(imgBuffer);
				}
				break;
			case 100:
				// Phase 100 only waits; after 2000 ms it returns to the attract screen.
				if (curr > phaseTimer) {
					setPhase(nextPhase);
				}
				break;
			default:
				break;
			}

			if (bNeedDraw) {
				drawImage();
				bNeedDraw = false;
			}
			try {
				Thread.sleep(8);
			} catch (InterruptedException ex) {
			}
		}
	}

	/**
	 * Moves pac-man, then removes each food it now covers; the index advances only when nothing is
	 * removed, because removal shifts later elements down.
	 */
	void movePacmenRelative(int dx, int dy) {
		xPacmen += dx;
		yPacmen += dy;

		// check whether pac-man eats something
		for (int f = 0; f < vecFood.size();) {
			boolean bCheck = false;
			Food food = (Food) (vecFood.elementAt(f));

			boolean bItem = false;
			// Small food is recognised by sharing infoSmallFood and is eaten only with the mouth
			// open and when pac-man's box strictly encloses the dot.
			if (food.info == infoSmallFood) { // small food
				if (pID == 0) {// eating should be processed in open state
					if ((xPacmen < food.x) && (yPacmen < food.y) && ((xPacmen + wPacmen) > (food.x + food.w)) && ((yPacmen + hPacmen) > (food.y + food.h))) {
						bCheck = true;
					}
				}
			} else {// item
				bItem = true;
				// Items are eaten on any overlap, and touching at pac-man's right or bottom edge
				// counts.
				if ((xPacmen < (food.x + food.w)) && (yPacmen < (food.y + food.h)) && ((xPacmen + wPacmen) >= food.x) && ((yPacmen + hPacmen) >= food.y)) {
					bCheck = true;
				}
			}
			if (bCheck) {
				vecFood.removeElementAt(f);

				if (bItem) { // item
					remainItem--;

					// eat sound
					sEat.play();
				}

				// After the last item, play ends one second later through timeChangePhase.
				if (remainItem == 0) {
					timeChangePhase = System.currentTimeMillis() + 1000; // all items eaten
				}
			} else {
				f++;
			}
		}
	}

	/**
	 * Tests a box ahead of pac-man against each wall. A vertical move tests the whole span to the
	 * far row, so a wall anywhere in between blocks it; horizontal moves look 3 pixels ahead.
	 */
	boolean throughWall(int x, int y, int dx, int dy) {
		int xMin, xMax, yMin, yMax;

		if (dx > 0) { // go right
			xMin = x;
			xMax = xMin + wPacmen + 3; // pre-seeing-gap
			yMin = y;
			yMax = yMin + hPacmen;
		} else if (dx < 0) { // go left
			xMin = x - 3; // pre-seeing-gap
			xMax = xMin + wPacmen + 3;
			yMin = y;
			yMax = yMin + hPacmen;
		} else if (dy > 0) { // go down
			xMin = x;
			xMax = xMin + wPacmen;
			yMin = y;
			yMax = yMaxPac;
		} else if (dy < 0) { // go up
			xMin = x;
			xMax = xMin + wPacmen;
			yMin = yMinPac;
			yMax = y;
		} else {
			xMin = x;
			xMax = x;
			yMin = y;
			yMax = y;
		}

		for (int w = 0; w < vecWall.size(); w++) {
			Wall wall = (Wall) (vecWall.elementAt(w));

			int xMaxW = wall.x + wall.w;
			int yMaxW = wall.y + wall.h;
			// The overlap test is strict at the wall's left and top edges and inclusive at its
			// right and bottom.
			if ((wall.x < xMax) && (wall.y < yMax) && (xMaxW >= xMin) && (yMaxW >= yMin)) {
				return true;
			}
		}
		return false;
	}

	public void drawImage() {
		repaint();
	}

	/**
	 * Calls paint without clearing the background first.
	 */
	public void update(Graphics gc) {
		paint(gc);
	}

	public void paint(Graphics g) {
		g.drawImage(imgBuffer, 0, 0, this);
	}

	/**
	 * The image must already be loaded so that its size is known, which loadImage ensures.
	 */
	int[][] toInfo(Image img) {
		int[][] infoRtn;
		int x = img.getWidth(this);
		int y = img.getHeight(this);

		infoRtn = toInfo(x, y);
		PixelGrabber pg = new PixelGrabber(img, 0, 0, x, y, infoRtn[1], 0, x);

		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
		}
		return infoRtn;
	}

	int[][] toInfo(int x, int y) {
		int[][] infoRtn;

		infoRtn = new int[2][];
		infoRtn[0] = new int[2];
		infoRtn[0][0] = x;
		infoRtn[0][1] = y;
		infoRtn[1] = new int[x * y];
		return infoRtn;
	}

	/**
	 * Deep copy, so each frame draws on a fresh background and infoPhone stays unchanged.
	 */
	int[][] copyInfo(int[][] src) {
		int[][] r = new int[2][];
		r[0] = new int[2];
		r[0][0] = src[0][0];
		r[0][1] = src[0][1];
		r[1] = new int[src[1].length];
		System.arraycopy(src[1], 0, r[1], 0, src[1].length);
		return r;
	}

	/**
	 * Copies imgInfo onto screen at (x, y), keeping the screen pixel wherever the image alpha is 0
	 * and replacing it otherwise. Nothing is clipped, so the image must fit inside the screen.
	 */
	void addInfo(int[][] screen, int[][] imgInfo, int x, int y, int iAlpha) {
		int screen_w = screen[0][0];
		int img_w = imgInfo[0][0];
		int img_h = imgInfo[0][1];

		int adCurrInfo, adCurrScr, cPreInfo, cPreScr, iAlphaImg;
		// operations are in ARGB,
		adCurrInfo = 0;

		// in bounding-rect. base is just for simpler operation
		adCurrScr = x + y * screen_w;

		for (int i = 0; i < img_h; i++) {
			int adCurrScrTemp = adCurrScr;
			int adCurrInfoTemp = adCurrInfo;

			for (int xx = 0; xx < img_w; xx++) {
				cPreScr = screen[1][adCurrScr];
				cPreInfo = imgInfo[1][adCurrInfo];

				// fully transparent image pixels keep the screen pixel
				int dColor;
				iAlphaImg = (cPreInfo >> 24) & 0xff;
				if (iAlphaImg == 0) {
					dColor = cPreScr;
				} else {
					dColor = cPreInfo;
				}

				screen[1][adCurrScr] = dColor;

				adCurrInfo++;
				adCurrScr++;
			}
			adCurrScr = adCurrScrTemp + screen_w;
			adCurrInfo = adCurrInfoTemp + img_w;
		}
	}

	/**
	 * Blocks until img is fully produced; an interruption makes it return early.
	 */
	void waitImage(Image img) {
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);

		try {
			mt.waitForID(0);// img needs to be matched into the code and
							// displayed.
		} catch (InterruptedException ie) {
		}
	}

	/**
	 * Resets shared flags and stops the go sound before setting up the requested phase.
	 */
	void setPhase(int phase) {
		bNeedDraw = true;
		timeChangePhase = -1;

		stopGo();
		sGo.stop();

		switch (phase) {
		case 0:
			pID = 0;
			timeSwitch = System.currentTimeMillis() + delay[pID];
			break;
		case 1:
			xBojang = -1;
			yBojang = -1;

			vecWall = new Vector(10, 5);
			addWall(70, 29, 63, 3);
			addWall(117, 29, 3, 26);
			addWall(163, 5, 3, 27);
			addWall(196, 29, 45, 3);
			addWall(219, 29, 3, 26);
			addWall(268, 5, 3, 24);
			addWall(303, 29, 33, 3);

			vecFood = new Vector(30, 5);

			// small foods
			addSmallFoods(69, 18, 4);
			addSmallFoods(135, 18, 4);
			addSmallFoods(181, 17, 14);
			addSmallFoods(169, 41, 3);
			addSmallFoods(271, 41, 10);
			// items
			addFood(94, 11, infoItems[0]);
			addFood(75, 34, infoItems[1]);
			addFood(189, 34, infoItems[2]);
			addFood(303, 11, infoItems[3]);

			// Must match the four items added above, because reaching 0 ends play.
			remainItem = 4;

			// Pac-man starts at x 48 on the top row with the mouth open.
			setPacmen(48, yMinPac, 0);

			long currTime = System.currentTimeMillis();
			timeSwitch = currTime + delay[pID];
			timeMove = currTime + movePeriod;
			nextCount = currTime + tickInterval;

			remainTick = 14;
			break;
		case 2: // all items eaten: show the copy, then go to the URL
			// Win screen with the second copy image; the run loop opens the url 2500 ms later.
			infoView = copyInfo(infoPhone);
			addInfo(infoView, infoCopies[1], 55, 23, 100);
			imgBuffer = createImage(new MemoryImageSource(infoView[0][0], infoView[0][1], infoView[1], 0, infoView[0][0]));
			waitImage(imgBuffer);

			timeGotoURL = System.currentTimeMillis() + 2500;
			break;
		case 100: // time is up
			// Time up: opens the url at once, shows the third copy image, then returns to phase 0
			// after 2000 ms.
			gotoURL();

			infoView = copyInfo(infoPhone);
			addInfo(infoView, infoCopies[2], 140, 22, 100);
			imgBuffer = createImage(new MemoryImageSource(infoView[0][0], infoView[0][1], infoView[1], 0, infoView[0][0]));
			waitImage(imgBuffer);

			phaseTimer = System.currentTimeMillis() + 2000;
			nextPhase = 0;
			break;
		default:
			break;
		}
		// Set last, so the game thread sees the new phase only once its walls and food are built.
		this.phase = phase;
	}

	/**
	 * On the attract screen, moving into x 45..339 and y 10..51 starts play; during play the
	 * handler only records the pointer.
	 */
	public boolean mouseMove(Event evt, int x, int y) {
		switch (phase) {
		case 0:
			if ((x > 44) && (x < 340) && (y > 9) && (y < 52)) {
				xMouse = x;
				yMouse = y;

				setPhase(1);
			}
			break;
		case 1:
			xMouse = x;
			yMouse = y;
			break;
		default:
			break;
		}

		return true;
	}

	void drawWalls() {
		for (int i = 0; i < vecWall.size(); i++) {
			Wall wall = (Wall) (vecWall.elementAt(i));
			addInfo(infoView, wall.info, wall.x, wall.y, 100);
		}
	}

	void addWall(int x, int y, int w, int h) {
		vecWall.addElement(new Wall(x, y, w, h));
	}

	/**
	 * Packs four 0..255 channels into one int; for example, argb(255, 0, 0, 0) gives 0xff000000.
	 */
	public static int argb(int a, int r, int g, int b) {
		// In the mapping, the left-most value shows alpha channel(blending)
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	// ------------------------- processing of wall and food ----------
	void addSmallFoods(int x, int y, int n) {
		// Places n dots 6 pixels apart on one row; for example, (69, 18, 4) gives x 69, 75, 81 and
		// 87.
		for (int i = 0; i < n; i++) {
			addFood(x + i * 6, y, infoSmallFood);
		}
	}

	void addFood(int x, int y, int[][] info) {
		vecFood.addElement(new Food(x, y, info));
	}

	void setPacmen(int x, int y, int ID) {
		xPacmen = x;
		yPacmen = y;
		pID = ID;
	}

	// ---------------------------------------------------------------
	public void gotoURL() {
		// Opens the url applet parameter in a named window; a malformed value is reported in the
		// status bar.
		String str = getParameter("url");
		try {
			URL url = new URL(str);
			getAppletContext().showDocument(url, "_PROMO_TARGET_");
		} catch (MalformedURLException e) {
			showStatus("Error" + e);
		}
	}

	/**
	 * Starts the looping go sound only if it is not already looping.
	 */
	void loopGo() {
		if (!bGoLoop) {
			sGo.loop();
			bGoLoop = true;
		}
	}

	void stopGo() {
		if (bGoLoop) {
			sGo.stop();
			bGoLoop = false;
		}
	}

}
