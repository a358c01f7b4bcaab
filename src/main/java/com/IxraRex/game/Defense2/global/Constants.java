/*
 * Compile-time settings shared across the game: debug and version flags, the Intent extra key for
 * the score, the 320 by 480 logical play area, and sizes and speeds for sprites. Fields without
 * final, such as PLANK_SPEED, BALL_SPEED, the direction button sizes and ISAD, can be changed at
 * run time.
 */
package com.IxraRex.game.Defense2.global;

public class Constants {
	public static final boolean DEBUG = true;
	public static final String DEBUG_TAG = "Spider Man Debug";

	public static final boolean ISFULLVERSION = false;
	public static final String TS_EMAIL = "support@app.example";

	public static final int FRAME_LAST_MS = 50;
	/**
	 * GameOverActivity reads the round's score from the Intent extras under this key.
	 */
	public static final String SCORE = "score";


	public static final int MAX_DIFFICULT_LEVEL = 10;
	
	public static final int ROPE_DEFAULT_LENGTH = 150;
	public static final int ROPE_GROWTH_SPEED = 16;
	
	/**
	 * At this value the HP bar's fill in EnduranceTable ends at 65 + 2 + 96 = 163, two pixels
	 * inside the outline's right edge at 165.
	 */
	public static final int HP = 10;
	
	public static final int AIRSTUFF_ROUNDRECT_LEFTX = 65;
	public static final int AIRSTUFF_ROUNDRECT_RIGHTX = 165;
	public static final int AIRSTUFF_ROUNDRECT_BOTTOMY = 443;
	public static final int AIRSTUFF_ROUNDRECT_TOPY = 428;
	
	
	public static final int ACTOR_MOVE_SPEED = 2;
	public static final int SWING_PERIOD = 4000;
	
	public static final int ACTOR_HAND_MARGIN_LEFT = 6;
	public static final int ACTOR_HAND_MARGIN_TOP = 15;	
	
	
	
	public static final int LOGIC_GAME_HEIGHT = 480;
	public static final int LOGIC_GAME_WIDTH = 320;

	public static final double PAI = 3.14159;
	public static double PLANK_SPEED = 3;

	
	public static int BALL_SPEED = 1;
	public static final int O_X = 248;
	public static final int O_Y = 69;
	public static final int O_R = 57;
	public static int BUTTON_DIRECTION_WIDTH = 38;
	public static int BUTTON_DIRECTION_HEIGHT = 38;


	public static final int PLATFORM_WIDTH_MAX = 150;
	public static final int PLATFORM_WIDTH_MIN = 30;
	/**
	 * From the maximum of 150, five steps of 24 reach the minimum of 30.
	 */
	public static final int PLATFORM_WIDTH_STEP = 24;
	
	public static final int PLATFORM_MIN_GAP = 100; 

	public static final int PLATFORM_DEFAULT_MARGIN = 20;
	public static final int PLATFORM_HEIGHT_DROP_MAX = 200;
	public static final int PLATFORM_HEIGHT_DROP_MIN = 100;
	public static final int PLATFORM_MOVE_SPEED = 10;
	public static final int PLATFORM_LEVEL_COUNT = 6;
	
	public static boolean ISAD = false;
	
	
}
