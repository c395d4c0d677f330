/*
 * Draws a side-scrolling SpiderMan scene on an Android Canvas with parallax layers, and also draws
 * the main menu, option screen, result screen and a white fade transition. init must run first
 * because it loads every bitmap, menu item, body sprite and layer list that the other methods use.
 * After that, each frame passes the physics bodies and rope to step, which turns the upper arm's
 * movement into a camera shift and moves the layers. One of the draw methods then paints from that
 * shared state. A Handler counts seconds, isOver checks time or distance against the mode in
 * SpiderSetting, and the touch methods map screen points to menu actions, option changes or world
 * anchor points.
 */
package com.elvavel.spiderman.gameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.math.Vector2;
import com.elvavel.spiderman.Menu.MenuContants;
import com.elvavel.spiderman.Menu.MenuFactory;
import com.elvavel.spiderman.Menu.MenuItem;
import com.elvavel.spiderman.Menu.MenuSelecteItem;
import com.elvavel.spiderman.PhysicsObjects.PhysicsContants;
import com.elvavel.spiderman.PhysicsObjects.SpiderManBody;
import com.elvavel.spiderman.R;
import com.elvavel.spiderman.SMObject.BuildingShadow;
import com.elvavel.spiderman.SMObject.Cloud;
import com.elvavel.spiderman.SMObject.Factory.BuildingShadowFactory;
import com.elvavel.spiderman.SMObject.Factory.CloudFactory;
import com.elvavel.spiderman.SMObject.Factory.Contants;
import com.elvavel.spiderman.SMObject.Factory.RealBuildingFactory;
import com.elvavel.spiderman.SMObject.Factory.SpiderManFactory;
import com.elvavel.spiderman.SMObject.RealBuilding;
import com.elvavel.spiderman.SMObject.SpiderManPart;
import com.elvavel.spiderman.android.game.Draws.DrawObj_Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpiderDrawEngine
{
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// SpiderMan 界面常数定义
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private final static int[] ALL_REALBUILDING_KINDS		= { Contants.REALBUILDING_KIND1, Contants.REALBUILDING_KIND2,
			Contants.REALBUILDING_KIND3, Contants.REALBUILDING_KIND4, Contants.REALBUILDING_KIND5 };
	/**
	 * Not final: setLevelOfFreeMode replaces this array and the two gap bounds below. Because they
	 * are static, the change holds for every instance until the next call.
	 */
	private static int[] ALL_REALBUILDING_KINDS_RATES		= { 30, 25, 20, 15, 10 };
	/**
	 * Gap bounds for RANDOMCITY buildings. birthOneRealBuilding draws a gap from MIN up to MAX-1,
	 * so 50 and 130 give 50..129 px.
	 */
	private static int REALBUILDING_MAX_DISTANCE			= 130;
	private static int REALBUILDING_MIN_DISTANCE			= 50;
	private final static int[] ALL_BUILDINGSHADOW_I_KINDS		= { Contants.BUILDINGSHADOW_I_KIND1, Contants.BUILDINGSHADOW_I_KIND2,
			Contants.BUILDINGSHADOW_I_KIND3, Contants.BUILDINGSHADOW_I_KIND4, Contants.BUILDINGSHADOW_I_KIND5 };
	/**
	 * Read by getKindByRate as percentages. 30+25+20+15+10 = 100, so each kind gets that share of
	 * the draws.
	 */
	private final static int[] ALL_BUILDINGSHADOW_I_KINDS_RATES	= { 30, 25, 20, 15, 10 };
	private final static int BUILDINGSHADOW_I_MAX_DISTANCE		= 100;
	private final static int BUILDINGSHADOW_I_MIN_DISTANCE		= 20;
	private final static int[] ALL_BUILDINGSHADOW_II_KINDS		= { Contants.BUILDINGSHADOW_II_KIND1, Contants.BUILDINGSHADOW_II_KIND2,
			Contants.BUILDINGSHADOW_II_KIND3, Contants.BUILDINGSHADOW_II_KIND4, Contants.BUILDINGSHADOW_II_KIND5 };
	private final static int[] ALL_BUILDINGSHADOW_II_KINDS_RATES	= { 30, 25, 20, 15, 10 };
	private final static int BUILDINGSHADOW_II_MAX_DISTANCE		= 80;
	private final static int BUILDINGSHADOW_II_MIN_DISTANCE		= 10;
	/**
	 * Cloud sizes are drawn as height 10..49 px and width 30..179 px.
	 */
	private final static int CLOUD_MAX_HEIGHT				= 50;
	private final static int CLOUD_MIN_HEIGHT				= 10;
	private final static int CLOUD_MAX_WIDTH				= 180;
	private final static int CLOUD_MIN_WIDTH				= 30;
	/**
	 * Horizontal gaps of 80..179 px between clouds.
	 */
	private final static int CLOUD_MAX_DISTANCE_X			= 180;
	/**
	 * The Y bounds give a cloud top of -350..-81, above the screen's top edge. Clouds only come
	 * into view after upward scrolling shifts the layers down.
	 */
	private final static int CLOUD_MAX_DISTANCE_Y			= -80;
	private final static int CLOUD_MIN_DISTANCE_X			= 80;
	private final static int CLOUD_MIN_DISTANCE_Y			= -350;
	/**
	 * Fixed building sequence for BCCITY. It is read with the same step index as
	 * BC_CITY_DISTANCE and is the same length (34), so kind i pairs with gap i.
	 */
	private final static int[] BC_CITY_KINDS				= { 0, 1, 1, 0, 0, 3, 2, 0, 4, 1, 0, 0, 1, 2, 0, 3, 1, 0, 0, 0, 1, 1, 4, 3, 1,
			2, 2, 2, 1, 0, 1, 2, 3, 4 };
	/**
	 * Gaps in px added after the previous building's right edge. For example, entry 1 puts 40 px
	 * between two buildings.
	 */
	private final static int[] BC_CITY_DISTANCE			= { 30, 40, 40, 50, 30, 20, 10, 20, 40, 30, 100, 10, 100, 50, 80, 40, 30, 20, 20, 100,
			120, 30, 20, 30, 10, 20, 20, 20, 100, 10, 10, 20, 30, 40 };

	private DrawObj_Bitmap	mTeachingImage				= null;
	private DrawObj_Bitmap	mResultImage				= null;
	private DrawObj_Bitmap	mBackgroundImage_Day		= null;
	private DrawObj_Bitmap	mBackgroundImage_Night		= null;
	private DrawObj_Bitmap	mGroundImage				= null;

	/**
	 * Set by init and used for every layout and centering calculation, so it must match the Canvas
	 * that is drawn on.
	 */
	private int				m_int_screenWidth			= 0;
	private int				m_int_screenHeight			= 0;
	/**
	 * Only written and read inside stepCloud, which sets it to a fifth of the horizontal scroll.
	 */
	private int				m_int_cloudSpeed			= 0;
	/**
	 * Engine copies set through setWeather and setCity. They are separate from the SpiderSetting
	 * statics that doSelectMenuItem changes, so a new choice only shows once a caller passes it
	 * in.
	 */
	private int				m_int_weather			= SpiderSetting.DAY;
	private int				m_int_city				= SpiderSetting.RANDOMCITY;

	// BC_CITY_KINDS[] 和 BC_CITY_DISTANCE 相对应
	private int				kindIndex				= 0;
	/**
	 * Reset together in initReStart and advanced together in birthOneRealBuilding, so it always
	 * equals kindIndex.
	 */
	private int				distanceIndex			= 0;

	// 用画布画图用的偏移量
	private int				mMovedX					= 0;
	/**
	 * Total vertical scroll. Any frame in which private step scrolls vertically leaves it at or
	 * below 0, and stepGround plus every birth method offset new items by it.
	 */
	private int				mMovedY					= 0;
	/**
	 * Per-frame camera shift returned by private step and added into offsetX and offsetY.
	 */
	private Point			m_physiceObject_OffsetXY	= null;	// 利用的物理世界传递过来的偏移量
	/**
	 * Accumulated camera shift. Draw methods subtract it from world-derived positions, and
	 * isValidPoint adds it back. After init or initReStart, private step keeps offsetX equal to
	 * -mMovedX and offsetY equal to mMovedY.
	 */
	private int				offsetX					= 0;
	private int				offsetY					= 0;
	/**
	 * World x of the upper arm. It is shown on the HUD and compared by isOver in the distance
	 * modes.
	 */
	private int				mDistance				= Math.round(PhysicsContants.MAN_STARTX * PhysicsContants.WORLDSCALE);
	/**
	 * Seconds counted by myHandler. It is read by the HUD and by isOver, and zeroed by resetTimer.
	 */
	private int				mTime					= 0;
	/**
	 * Final values that drawResults counts up to. They must be set through the setters before the
	 * result screen is drawn.
	 */
	private int				DISTANCE_RESULT			= 0;
	private int				TIME_RESULT				= 0;
	private myHandler			timer					= new myHandler();

	// Building
	private List<BuildingShadow>	m_list_BuildingShadowII		= null;
	private List<BuildingShadow>	m_list_BuildingShadowI			= null;
	/**
	 * Kept ordered left to right: births append on the right and removals take index 0.
	 */
	private List<RealBuilding>	m_list_realBuildings		= null;
	private List<Cloud>		m_list_Clouds				= null;

	// SpiderMan
	private SpiderManPart[] 	mSpidermanpart			= null;
	/**
	 * Body list from the last step call. Entry i is drawn with mSpidermanpart[i]. When it is null,
	 * both draw methods skip the figure.
	 */
	private ArrayList<SpiderManBody>		m_list_manParts			= null;
	/**
	 * Rope points in world coordinates, joined in order by line segments in drawGaming.
	 */
	private ArrayList<Vector2>			m_list_rope				= null;

	// Menu
	private DrawObj_Bitmap 	mTitle					= null;
	/**
	 * Swapped into mVolumn by drawVolumn depending on the type passed in.
	 */
	private Bitmap			mVolumnImage				= null;
	private Bitmap			mNoVolumnIamge				= null;
	private MenuItem			mResult					= null;
	private MenuItem			mBackToMain				= null;
	private MenuItem			mReStart					= null;
	private MenuItem			mStart					= null;
	private MenuItem			mOption					= null;
	private MenuItem			mHighScore				= null;
	private MenuItem			mHelp					= null;
	private MenuItem			mVolumn					= null;
	/**
	 * Arrow selectors whose left and right halves are hit-tested by doSelectMenuItem.
	 */
	private MenuSelecteItem 	mMode					= null;
	private MenuSelecteItem 	mWeather					= null;
	private MenuSelecteItem 	mCity					= null;
	private MenuItem			mBackMainFromOption		= null;
	private MenuItem			mEditProfile				= null;
	private MenuItem			mSubmit 					= null;

	/**
	 * Reused for the rope and the HUD text, so drawGaming sets its color before each use.
	 */
	private Paint			myPaint					= new Paint();
	private Typeface 			mTF 						= null;

	/**
	 * Upper arm screen positions from the previous and current step calls. Their difference is the
	 * per-frame motion that drives the camera.
	 */
	private Point			prePoint					= new Point(0, 0);
	private Point			curPoint					= new Point(0, 0);

	// 用于教学模式
	private int				teachCount				= 0;

	// 用于游戏结果
	private int				resultY					= 360;
	/**
	 * Per-frame increase of the title's upward slide; it grows by 2 each frame so the slide speeds
	 * up.
	 */
	private int				acc						= 10;
	/**
	 * Fade level of the result buttons, raised by 20 per frame up to 255.
	 */
	private int				alpha					= 0;
	/**
	 * Number of frames the result count-up aims for. Each frame adds total/125, at least 1.
	 */
	private int				drawResultCOUNTS			= 125;
	/**
	 * Values currently shown on the result screen. They climb toward DISTANCE_RESULT and
	 * TIME_RESULT.
	 */
	private int				m_int_drawDistance 		= 0;
	private int				m_int_drawTime			= 0;

	// 用于游戏结果提示
	private int				drawTimeUpCOUNTS			= 30;
	/**
	 * Frames the "Times Up" text has been shown so far, out of drawTimeUpCOUNTS.
	 */
	private int				mTimeup					= 0;

	// 转场白屏
	private int				whiteAlpha				= 0;

	// 游戏结束的提示
	private boolean			isShowTimesup			= false;
	private boolean			isShowDistanceup		= false;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// SpiderMan 初始化
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	Map<Integer, Integer> result	= new LinkedHashMap<Integer, Integer>();

	/**
	 * The factory map calls must come before any produce call, because the produce calls read the
	 * tables they fill. Always returns true.
	 */
	public boolean init(Context c, int screenWidth, int screenHeight)
	{
		m_int_screenWidth = screenWidth;
		m_int_screenHeight = screenHeight;

		mMovedX = 0;
		mMovedY = 0;
		offsetX = 0;
		offsetY = 0;
		mDistance = Math.round(PhysicsContants.MAN_STARTX * PhysicsContants.WORLDSCALE);
		mTime = 0;
		// Starting vertical scroll: the man's start height in pixels, moved from world to screen
		// space by subtracting WORLDHEIGHT - screenHeight, plus 160. This overwrites the 0 set
		// just above.
		mMovedY = Math.round(PhysicsContants.MAN_STARTY * PhysicsContants.WORLDSCALE)
				- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) + 160;
		// offsetY starts equal to mMovedY, so the figure and rope are shifted the same amount as
		// the layers.
		offsetY = offsetY + mMovedY;

		// Setup Builings Shadow,Cloud...
		m_list_realBuildings = Collections.synchronizedList(new LinkedList<RealBuilding>());
		m_list_BuildingShadowII = Collections.synchronizedList(new LinkedList<BuildingShadow>());
		m_list_BuildingShadowI = Collections.synchronizedList(new LinkedList<BuildingShadow>());
		m_list_Clouds = Collections.synchronizedList(new LinkedList<Cloud>());

		Bitmap bmtitle = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.spiderman));
		// Centered 220 px title. On a 480 px wide screen, x = (480-220)/2 = 130.
		mTitle = new DrawObj_Bitmap((m_int_screenWidth - 220) / 2, 30, 220, 45, null, bmtitle);

		Bitmap bmteach = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.teaching));
		mTeachingImage = new DrawObj_Bitmap(0, 0, -1, -1, null, bmteach);
		// Scaled to the full screen so that, drawn at 0,0, it covers the whole view.
		mTeachingImage.Resize(screenWidth, screenHeight);

		mVolumnImage = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.ring01));
		mNoVolumnIamge = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.ring02));

		Bitmap bmres = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.result));
		mResultImage = new DrawObj_Bitmap(0, 0, -1, -1, null, bmres);
		// Panel drawn behind the time and distance lines on the result screen.
		mResultImage.Resize(140, 53);

		Bitmap bmnight = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.bg1));
		Bitmap bmday = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.bg0));
		mBackgroundImage_Day = new DrawObj_Bitmap(0, 0, -1, -1, null, bmday);
		mBackgroundImage_Day.Resize(screenWidth, screenHeight);
		mBackgroundImage_Night = new DrawObj_Bitmap(0, 0, -1, -1, null, bmnight);
		mBackgroundImage_Night.Resize(screenWidth, screenHeight);

		Bitmap bmg = Bitmap.createBitmap(BitmapFactory.decodeResource(c.getResources(), R.drawable.ground));
		// A 10 px ground strip at the bottom, moved by the starting scroll. stepGround later
		// shifts it by each vertical scroll, so its y stays at screenHeight - 10 - mMovedY.
		mGroundImage = new DrawObj_Bitmap(0, m_int_screenHeight - 10 - mMovedY, -1, -1, null, bmg);
		mGroundImage.Resize(screenWidth, 10);

		// Builings Shadow,Cloud Calibrate.
		CloudFactory.mapAllKindsOfCloud(c);
		RealBuildingFactory.mapAllKindsOfRealBuiding(c);
		BuildingShadowFactory.mapAllKindsOfBuildingShadow(c);

		// SpiderMan Calibrate.
		SpiderManFactory.mapAllUnitOfSpiderMan(c);

		// Menus Calibrate.
		MenuFactory.mapAllKindsOfMenuItem(c);

		// Sizes: result title 180 wide, result buttons 120, main-menu buttons 150, volume 35
		// square, all 35 tall. The option-screen buttons below are 120x30 of a second kind.
		mResult = MenuFactory.produceMenuItemByKindsID(180, 35, MenuContants.MENU_KIND1);
		mBackToMain = MenuFactory.produceMenuItemByKindsID(120, 35, MenuContants.MENU_KIND1);
		mReStart = MenuFactory.produceMenuItemByKindsID(120, 35, MenuContants.MENU_KIND1);
		mSubmit = MenuFactory.produceMenuItemByKindsID(120, 35, MenuContants.MENU_KIND1);
		mStart = MenuFactory.produceMenuItemByKindsID(150, 35, MenuContants.MENU_KIND1);
		mOption = MenuFactory.produceMenuItemByKindsID(150, 35, MenuContants.MENU_KIND1);
		mHighScore = MenuFactory.produceMenuItemByKindsID(150, 35, MenuContants.MENU_KIND1);
		mHelp = MenuFactory.produceMenuItemByKindsID(150, 35, MenuContants.MENU_KIND1);
		mVolumn = MenuFactory.produceMenuItemByKindsID(35, 35, MenuContants.MENU_KIND1);
		mMode = MenuFactory.produceSelectedMenuItemByKindsID(MenuContants.MENU_KIND3);
		mWeather = MenuFactory.produceSelectedMenuItemByKindsID(MenuContants.MENU_KIND3);
		mCity = MenuFactory.produceSelectedMenuItemByKindsID(MenuContants.MENU_KIND3);
		mBackMainFromOption = MenuFactory.produceMenuItemByKindsID(120, 30, MenuContants.MENU_KIND2);
		mEditProfile = MenuFactory.produceMenuItemByKindsID(120, 30, MenuContants.MENU_KIND2);

		// Building.
		initFirstBackGround();

		// SpiderMan.
		mSpidermanpart = new SpiderManPart[SpiderManFactory.SPIDERMAN_UNIT_COUNT];
		// 上半身
		mSpidermanpart[0] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_UPPERBODY_WIDTH
				* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_UPPERBODY_HEIGHT * PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT1);
		// 头
		mSpidermanpart[1] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_HEAD_WIDTH * PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_HEAD_HEIGHT * PhysicsContants.WORLDSCALE), Contants.SPIDERMAN_UNIT2);
		// 下半身
		mSpidermanpart[2] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_LOWERBODY_WIDTH
				* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_LOWERBODY_HEIGHT * PhysicsContants.WORLDSCALE), Contants.SPIDERMAN_UNIT3);
		// 大腿
		mSpidermanpart[3] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_THIGH_WIDTH * PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_THIGH_HEIGHT * PhysicsContants.WORLDSCALE), Contants.SPIDERMAN_UNIT4);
		// 小腿
		mSpidermanpart[4] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_SHANK_WIDTH * PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_SHANK_HEIGHT * PhysicsContants.WORLDSCALE), Contants.SPIDERMAN_UNIT5);
		// 大臂
		mSpidermanpart[5] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_UPPERARM_WIDTH * PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_UPPERARM_HEIGHT * PhysicsContants.WORLDSCALE), Contants.SPIDERMAN_UNIT6);
		// 小臂
		mSpidermanpart[6] = SpiderManFactory.produceSpiderManPart(Math.round(PhysicsContants.MAN_FOREARM_WIDTH * PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_FOREARM_HEIGHT * PhysicsContants.WORLDSCALE), Contants.SPIDERMAN_UNIT7);

		// Typeface shared by the HUD, menu texts and result texts.
		mTF = Typeface.createFromAsset(c.getAssets(), "fonts/comic.ttf");
		return true;
	}

	public void initReStart()
	{
		// Rewinds the result-screen animation, the BCCITY walk and the camera. mTime and the timer
		// are left alone; resetTimer handles those.
		isShowTimesup = false;
		isShowDistanceup = false;
		mTimeup = 0;
		m_int_drawDistance = 0;
		m_int_drawTime = 0;
		resultY = 360;
		acc = 10;
		alpha = 0;
		kindIndex = 0;
		distanceIndex = 0;
		mMovedX = 0;
		mMovedY = 0;
		offsetX = 0;
		offsetY = 0;
		// Fresh points at 0,0, so the first step after a restart measures the arm's whole screen
		// position as its motion.
		prePoint = new Point(0, 0);
		curPoint = new Point(0, 0);
		mDistance = Math.round(PhysicsContants.MAN_STARTX * PhysicsContants.WORLDSCALE);
		mTime = 0;
		// Same starting scroll as in init, so a restart begins from the same view.
		mMovedY = Math.round(PhysicsContants.MAN_STARTY * PhysicsContants.WORLDSCALE)
				- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) + 160;
		offsetY = offsetY + mMovedY;
		// Puts the ground back at screenHeight - 10 - mMovedY to match the new scroll.
		mGroundImage.Move(0, m_int_screenHeight - 10 - mMovedY);
		// The lists must be empty before initFirstBackGround, so that the first item of each layer
		// is placed at its fixed start x.
		m_list_realBuildings.clear();
		m_list_Clouds.clear();
		m_list_BuildingShadowII.clear();
		m_list_BuildingShadowI.clear();
		initFirstBackGround();
	}

	public void initBegining()
	{
		// Rebuilds an unscrolled backdrop: ground at the bottom and layers at their baseline.
		// offsetX, offsetY, mMovedX and the BCCITY indexes keep their values.
		mMovedY = 0;
		mGroundImage.Move(0, m_int_screenHeight - 10);
		m_list_realBuildings.clear();
		m_list_Clouds.clear();
		m_list_BuildingShadowII.clear();
		m_list_BuildingShadowI.clear();
		// Clears the figure so draw methods skip it until step supplies bodies again.
		m_list_manParts = null;
		initFirstBackGround();
	}

	// 根据物理世界的身体和绳子更新画面偏移
	public void step(ArrayList<SpiderManBody> spiderman, ArrayList<Vector2> rope)
	{
		// Needs at least six bodies, since index 5 is read.
		m_list_manParts = spiderman;
		m_list_rope = rope;
		// The previous position is saved before it is overwritten, so private step sees only this
		// frame's motion. On the first call after init, prePoint is 0,0, so the motion equals the
		// arm's full position.
		prePoint.x = curPoint.x;
		prePoint.y = curPoint.y;
		curPoint.x = Math.round(spiderman.get(5).center.x);	//用大臂中心点为准
		// World y becomes screen y by subtracting WORLDHEIGHT - screenHeight, the same conversion
		// the draw methods use.
		curPoint.y = Math.round(spiderman.get(5).center.y) - (PhysicsContants.WORLDHEIGHT - m_int_screenHeight);
		m_physiceObject_OffsetXY = step(prePoint, curPoint);
		// Accumulates only the shift actually applied, which can be zero or clamped, not the raw
		// motion.
		offsetX += m_physiceObject_OffsetXY.x;
		offsetY += m_physiceObject_OffsetXY.y;
		mDistance = (int) spiderman.get(5).center.x;
	}

	public void step(int speedX)
	{
		// Scrolls all four layers horizontally by speedX, without the camera clamps, the ground or
		// the offsets. The figure and rope keep their previous shift.
		stepBuildingShadowII(speedX, 0);
		stepBuildingShadowI(speedX, 0);
		stepCloud(speedX, 0);
		stepRealBuilding(speedX, 0);
	}

	private Point step(Point preP, Point curP)
	{
		Point offsetXY = new Point();
		// Per-frame motion of the arm in screen pixels; positive y is downward.
		int speedX = curP.x - preP.x;
		int speedY = curP.y - preP.y;
		// 纵向移动
		if ((mMovedY >= 0 && curP.y > (m_int_screenHeight / 2) && speedY <= 0) || (mMovedY >= 0 && speedY > 0))
		{
			offsetXY.y = 0;
			speedY = 0;
		}
		else
		{
			// Clamp: with mMovedY = -30 and speedY = 50, the sum 20 is above 0, so speedY becomes
			// 30 and mMovedY ends at exactly 0.
			if ((mMovedY + speedY) > 0)
			{
				speedY = -mMovedY;
			}
			offsetXY.y = speedY;
		}
		// 横向移动
		if ((mMovedX >= 0 && curP.x < (m_int_screenWidth / 2) && speedX >= 0) || (mMovedX >= 0 && speedX < 0))
		{
			offsetXY.x = 0;
			speedX = 0;
		}
		else
		{
			// Stops the view from scrolling back past its start. With mMovedX = -8 and speedX =
			// -20, the test 12 > 0 sets speedX to -8, and mMovedX returns to 0. Since it starts at
			// 0, mMovedX never goes positive.
			if ((mMovedX - speedX) > 0)
			{
				speedX = mMovedX;
			}
			offsetXY.x = speedX;
		}

		// mMovedX holds the negative of the total horizontal scroll, and mMovedY holds the total
		// vertical scroll.
		mMovedX += -speedX;
		mMovedY += speedY;

		// Step
		stepBuildingShadowII(speedX, speedY);
		stepBuildingShadowI(speedX, speedY);
		stepCloud(speedX, speedY);
		stepGround(speedY);
		stepRealBuilding(speedX, speedY);

		// Zero on an axis where the view held still, so the caller's offsets only change by what
		// the layers actually moved.
		return offsetXY;
	}

	public boolean drawTeaching(Canvas c)
	{
		mTeachingImage.DrawBitmap(c);
		// teachCount keeps counting across calls, so once it reaches 50, every later call returns
		// true as well.
		teachCount++;
		if (teachCount >= 50)
		{
			return true;
		}
		return false;
	}

	public void drawGaming(Canvas c)
	{
		// Only DAY selects the day image; any other weather value gets the night image.
		if (m_int_weather == SpiderSetting.DAY)
		{
			mBackgroundImage_Day.DrawBitmap(c);
		}
		else
		{
			mBackgroundImage_Night.DrawBitmap(c);
		}

		// Back-to-front order: far shadows at alpha 100, near shadows at 120, ground, buildings,
		// clouds, figure, rope, night tint, HUD. Later items cover earlier ones.
		for (int i = 0; i < m_list_BuildingShadowII.size(); i++)
		{
			Paint p = new Paint();
			p.setAlpha(100);
			m_list_BuildingShadowII.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowII.get(i).DrawBitmap(c);
		}
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++)
		{
			Paint p = new Paint();
			p.setAlpha(120);
			m_list_BuildingShadowI.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowI.get(i).DrawBitmap(c);
		}

		mGroundImage.DrawBitmap(c);
		for (int i = 0; i < m_list_realBuildings.size(); i++)
		{
			m_list_realBuildings.get(i).DrawBitmap(c);
		}
		// Clouds are painted after the buildings, so they cover any building they overlap.
		for (int i = 0; i < m_list_Clouds.size(); i++)
		{
			m_list_Clouds.get(i).DrawBitmap(c);
		}
		if (m_list_manParts != null)
		{
			// Assumes the body list is no longer than mSpidermanpart, since it indexes the sprite
			// array by the body index.
			for (int i = 0; i < m_list_manParts.size(); i++)
			{
				int m_int_w = mSpidermanpart[i].getIMAGE_INT_W();
				int m_int_h = mSpidermanpart[i].getIMAGE_INT_H();
				// Top-left corner: body center minus half the sprite size, with y converted from
				// world to screen.
				int x = (int) (m_list_manParts.get(i).center.x) - m_int_w / 2;
				int y = (int) (m_list_manParts.get(i).center.y) - (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) - m_int_h / 2;

				Matrix mx = m_list_manParts.get(i).matrix;
				// Moving first, then applying the body's matrix, places each sprite before its
				// rotation is set.
				mSpidermanpart[i].Move(x - offsetX, y - offsetY);
				mSpidermanpart[i].ChangeByMatrix(mx);
				mSpidermanpart[i].DrawBitmap(c);
			}
		}
		if (m_list_rope != null)
		{
			for (int i = 0; i < m_list_rope.size(); i++)
			{
				float x1 = m_list_rope.get(i).x;
				float y1 = m_list_rope.get(i).y - (PhysicsContants.WORLDHEIGHT - m_int_screenHeight);

				float x2 = x1;
				float y2 = y1;
				// The last point has no successor, so its segment has zero length. The others join
				// point i to point i+1.
				if (i < (m_list_rope.size() - 1))
				{
					x2 = m_list_rope.get(i + 1).x;
					y2 = m_list_rope.get(i + 1).y - (PhysicsContants.WORLDHEIGHT - m_int_screenHeight);
				}
				myPaint.setColor(Color.WHITE);
				c.drawLine(x1 - offsetX, y1 - offsetY, x2 - offsetX, y2 - offsetY, myPaint);
			}
		}
		// NIGHT draws a translucent tint over the night background. DAY uses the day background.
		if (m_int_weather == SpiderSetting.NIGHT)
		{
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			// The color has no alpha byte, so setAlpha(70) must come after setColor. In the
			// opposite order the tint would be fully transparent.
			p.setColor(0x41447a);
			p.setAlpha(70);
			c.drawRect(new Rect(0, 0, m_int_screenWidth, m_int_screenHeight), p);
		}
		myPaint.setColor(Color.WHITE);
		myPaint.setTextSize(12);
		myPaint.setTypeface(mTF);
		// Text baselines at y = 20. The distance text starts 100 px from the right edge.
		c.drawText("Time:" + mTime + "s", 25, 20, myPaint);
		c.drawText("Distance:" + mDistance, m_int_screenWidth - 100, 20, myPaint);
	}

	/**
	 * Same layer order as drawGaming but with no rope, HUD or text. The figure is drawn through a
	 * matrix instead.
	 */
	public void drawBGOnliy(Canvas c)
	{
		if (m_int_weather == SpiderSetting.DAY)
		{
			mBackgroundImage_Day.DrawBitmap(c);
		}
		else
		{
			mBackgroundImage_Night.DrawBitmap(c);
		}

		for (int i = 0; i < m_list_BuildingShadowII.size(); i++)
		{
			Paint p = new Paint();
			p.setAlpha(100);
			m_list_BuildingShadowII.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowII.get(i).DrawBitmap(c);
		}
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++)
		{
			Paint p = new Paint();
			p.setAlpha(120);
			m_list_BuildingShadowI.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowI.get(i).DrawBitmap(c);
		}

		mGroundImage.DrawBitmap(c);
		for (int i = 0; i < m_list_realBuildings.size(); i++)
		{
			m_list_realBuildings.get(i).DrawBitmap(c);
		}
		for (int i = 0; i < m_list_Clouds.size(); i++)
		{
			m_list_Clouds.get(i).DrawBitmap(c);
		}
		if (m_list_manParts != null)
		{
			for (int i = 0; i < m_list_manParts.size(); i++)
			{
				int m_int_w = mSpidermanpart[i].getIMAGE_INT_W();
				int m_int_h = mSpidermanpart[i].getIMAGE_INT_H();
				int x = (int) (m_list_manParts.get(i).center.x) - m_int_w / 2;
				int y = (int) (m_list_manParts.get(i).center.y) - (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) - m_int_h / 2;

				Matrix mx = m_list_manParts.get(i).matrix;
				// setTranslate replaces everything in the body's matrix with a pure translation.
				// The change is made to the body's own Matrix object.
				mx.setTranslate(x - offsetX, y - offsetY);
				mSpidermanpart[i].DrawBitmap(c, mx);
			}
		}
		
		if (m_int_weather == SpiderSetting.NIGHT)
		{
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(0x41447a);
			p.setAlpha(70);
			c.drawRect(new Rect(0, 0, m_int_screenWidth, m_int_screenHeight), p);
		}
	}

	public boolean drawResults(Canvas c)
	{
		Paint paint = new Paint();
		Rect rect = new Rect();
		paint.setTypeface(mTF);

		// In time modes, isOver sets isShowTimesup, and the first 30 calls here only show centered
		// "Times Up" text and return false.
		if (isShowTimesup && mTimeup < drawTimeUpCOUNTS)
		{
			paint.setColor(Color.WHITE);
			paint.setTextSize(26);
			String timeup = "Times Up";
			paint.getTextBounds(timeup, 0, timeup.length(), rect);
			int timeupWidth = rect.width();
			paint.getTextBounds("s", 0, 1, rect);
			int timeupHight = rect.height();
			c.drawText(timeup, (m_int_screenWidth - timeupWidth) / 2, (m_int_screenHeight - timeupHight) / 2, paint);
			mTimeup++;
			return false;
		}

		// Count-up steps are total/125 with a minimum of 1. A distance of 1000 rises by 8 per
		// frame and fills in 125 frames; a time of 30 rises by 1 and fills in 30.
		int step_dis = DISTANCE_RESULT / drawResultCOUNTS;
		if (step_dis == 0)
		{
			step_dis = 1;
		}
		int step_time = TIME_RESULT / drawResultCOUNTS;
		if (step_time == 0)
		{
			step_time = 1;
		}

		// Draw RESULT
		if (resultY > 100)
		{
			acc = acc + 2;
			resultY = resultY - acc;
		}
		Paint p = new Paint();
		// Everything below hangs off resultY, so the panel, texts and buttons slide up with the
		// title.
		mResult.Move((m_int_screenWidth - mResult.getIMAGE_INT_W()) / 2, resultY);
		mResult.setIMAGE_PAINT(p);
		mResult.DrawMenuWithOneText(c, "Result", mTF, 255);
		paint.setColor(Color.WHITE);
		paint.setTextSize(13);
		String time = "Time:";
		String distance = "Distance:";
		// Widths center each label. The height of "s" serves as the line height for both lines.
		paint.getTextBounds(time, 0, time.length(), rect);
		int timeWidth = rect.width();
		paint.getTextBounds("s", 0, 1, rect);
		int timeHight = rect.height();
		paint.getTextBounds(distance, 0, distance.length(), rect);
		int distanceWidth = rect.width();
		paint.getTextBounds("s", 0, 1, rect);
		int distanceHight = rect.height();
		Paint pp = new Paint();
		pp.setAlpha(180);
		mResultImage.Move((m_int_screenWidth - mResult.getIMAGE_INT_W()) / 2 + 20,
				resultY + mResult.getIMAGE_INT_H() + 30 - 10);
		mResultImage.setIMAGE_PAINT(pp);
		mResultImage.DrawBitmap(c);
		c.drawText(time + m_int_drawTime + "s",
				(m_int_screenWidth - timeWidth) / 2 - 15,
				resultY + mResult.getIMAGE_INT_H() + timeHight + 30,
				paint);
		c.drawText(distance + m_int_drawDistance,
				(m_int_screenWidth - distanceWidth) / 2 - 15,
				resultY + mResult.getIMAGE_INT_H() + timeHight + 30 + 20 + distanceHight,
				paint);
		// Three buttons in a row with 20 px gaps, centered: Back, Submit, Restart. With widths of
		// 120 on a 480 px screen, they start at x = 40, 180 and 320.
		mBackToMain.Move((m_int_screenWidth
				- (mBackToMain.getIMAGE_INT_W() + mReStart.getIMAGE_INT_W() + mSubmit.getIMAGE_INT_W() + 40)) / 2,
				resultY + mResult.getIMAGE_INT_H() + timeHight + 35 + 20 + distanceHight + 30);
		mSubmit.Move((m_int_screenWidth
				- (mBackToMain.getIMAGE_INT_W() + mReStart.getIMAGE_INT_W() + mSubmit.getIMAGE_INT_W() + 40)) / 2
				+ mBackToMain.getIMAGE_INT_W() + 20,
				resultY + mResult.getIMAGE_INT_H() + timeHight + 35 + 20 + distanceHight + 30);
		mReStart.Move((m_int_screenWidth
				- (mBackToMain.getIMAGE_INT_W() + mReStart.getIMAGE_INT_W() + mSubmit.getIMAGE_INT_W() + 40)) / 2
				+ mBackToMain.getIMAGE_INT_W() + 20 + mSubmit.getIMAGE_INT_W() + 20,
				resultY + mResult.getIMAGE_INT_H() + timeHight + 35 + 20 + distanceHight + 30);
		// Buttons appear only after both counts reach their targets; until then each frame
		// advances the counts.
		if (m_int_drawDistance >= DISTANCE_RESULT && m_int_drawTime >= TIME_RESULT)
		{
			Paint p2 = new Paint();
			// Above 200, the image paint keeps its default alpha, so the button images are fully
			// opaque for the last two fade frames while the text alpha still rises.
			if (alpha <= 200)
			{
				p2.setAlpha(alpha);
			}
			mBackToMain.setIMAGE_PAINT(p2);
			mBackToMain.DrawMenuWithOneText(c, "Back to menu", mTF, alpha);
			mSubmit.setIMAGE_PAINT(p2);
			mSubmit.DrawMenuWithOneText(c, "Submit", mTF, alpha);
			mReStart.setIMAGE_PAINT(p2);
			mReStart.DrawMenuWithOneText(c, "Restart", mTF, alpha);
			// Alpha 0, 20, ..., 240 over 13 frames. On the 13th it passes 255, is clamped and true
			// is returned. Later calls keep returning true.
			alpha = alpha + 20;
			if (alpha >= 255)
			{
				alpha = 255;
				return true;
			}
		}
		else
		{
			// Each count is clamped, so the last step cannot overshoot its target.
			m_int_drawDistance += step_dis;
			if (m_int_drawDistance > DISTANCE_RESULT)
			{
				m_int_drawDistance = DISTANCE_RESULT;
			}
			m_int_drawTime += step_time;
			if (m_int_drawTime > TIME_RESULT)
			{
				m_int_drawTime = TIME_RESULT;
			}
		}
		return false;
	}

	private void drawVolumn(Canvas c, int type)
	{
		// Top-right corner with a 20 px margin.
		mVolumn.Move(m_int_screenWidth - mVolumn.getIMAGE_INT_W() - 20, 20);
		// 0 selects the no-volume image; any other value selects the volume image.
		if (type == 0)
		{
			mVolumn.setBITMAP(mNoVolumnIamge);
		}
		else
		{
			mVolumn.setBITMAP(mVolumnImage);
		}
		mVolumn.DrawBitmap(c);
	}

	public void drawMainMenu(Canvas c, int type)
	{
		mTitle.DrawBitmap(c);
		// One paint at alpha 200 is shared by all four buttons.
		Paint p = new Paint();
		p.setAlpha(200);
		// Buttons stacked 50 px apart, starting 210 px above the bottom edge, each centered.
		mStart.Move((m_int_screenWidth - mStart.getIMAGE_INT_W()) / 2, m_int_screenHeight - 210);
		mStart.setIMAGE_PAINT(p);
		mStart.DrawMenuWithOneText(c, "Start", mTF, 255);
		mOption.Move((m_int_screenWidth - mOption.getIMAGE_INT_W()) / 2, m_int_screenHeight - 160);
		mOption.setIMAGE_PAINT(p);
		mOption.DrawMenuWithOneText(c, "Option", mTF, 255);
		mHighScore.Move((m_int_screenWidth - mHighScore.getIMAGE_INT_W()) / 2, m_int_screenHeight - 110);
		mHighScore.setIMAGE_PAINT(p);
		mHighScore.DrawMenuWithOneText(c, "HighScore", mTF, 255);
		mHelp.Move((m_int_screenWidth - mHelp.getIMAGE_INT_W()) / 2, m_int_screenHeight - 60);
		mHelp.setIMAGE_PAINT(p);
		mHelp.DrawMenuWithOneText(c, "Help", mTF, 255);
		drawVolumn(c, type);
	}

	public void drawOption(Canvas c)
	{
		Paint p = new Paint();
		p.setAlpha(200);
		mMode.Move((m_int_screenWidth - mMode.getIMAGE_INT_W()) / 2, 20);
		mMode.setIMAGE_PAINT(p);
		mMode.DrawBitmap(c);
		mMode.DrawTitle(c, "Select game mode", mTF);
		// The content and description texts are looked up in the SpiderSetting maps using the
		// current value of each setting.
		mMode.DrawContent(c, SpiderSetting.map_content.get(SpiderSetting.GAME_MODE), mTF);
		mMode.DrawDescribe(c, SpiderSetting.map_describe.get(SpiderSetting.GAME_MODE), mTF);
		mWeather.Move((m_int_screenWidth - mWeather.getIMAGE_INT_W()) / 2, 100);
		mWeather.setIMAGE_PAINT(p);
		mWeather.DrawBitmap(c);
		mWeather.DrawTitle(c, "Select weather", mTF);
		mWeather.DrawContent(c, SpiderSetting.map_content.get(SpiderSetting.GAME_WEATHER), mTF);
		mWeather.DrawDescribe(c, SpiderSetting.map_describe.get(SpiderSetting.GAME_WEATHER), mTF);
		mCity.Move((m_int_screenWidth - mCity.getIMAGE_INT_W()) / 2, 180);
		mCity.setIMAGE_PAINT(p);
		mCity.DrawBitmap(c);
		mCity.DrawTitle(c, "Select city", mTF);
		mCity.DrawContent(c, SpiderSetting.map_content.get(SpiderSetting.GAME_CITY), mTF);
		mCity.DrawDescribe(c, SpiderSetting.map_describe.get(SpiderSetting.GAME_CITY), mTF);
		// Two bottom buttons centered as a pair, with 100 px between them, 20 px above the bottom
		// edge.
		mBackMainFromOption.Move((m_int_screenWidth
				- (mBackMainFromOption.getIMAGE_INT_W() + mEditProfile.getIMAGE_INT_W() + 100)) / 2, m_int_screenHeight
				- mBackMainFromOption.getIMAGE_INT_H() - 20);
		mBackMainFromOption.setIMAGE_PAINT(p);
		mBackMainFromOption.DrawMenuWithOneText(c, "Back to main", mTF, 255);
		mEditProfile.Move((m_int_screenWidth
				- (mBackMainFromOption.getIMAGE_INT_W() + mEditProfile.getIMAGE_INT_W() + 100)) / 2
				+ mBackMainFromOption.getIMAGE_INT_W() + 100,
				m_int_screenHeight - mEditProfile.getIMAGE_INT_H() - 20);
		mEditProfile.setIMAGE_PAINT(p);
		mEditProfile.DrawMenuWithOneText(c, "Edit profile", mTF, 255);
	}

	public boolean drawWhiteStepByStep(Canvas c)
	{
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		// Each call paints at the current alpha and then adds 15. The 17th call paints at 240 and
		// reaches 255, then resets to 0 and returns true, so the next transition starts from
		// clear.
		p.setAlpha(whiteAlpha);
		whiteAlpha = whiteAlpha + 15;
		c.drawRect(0, 0, m_int_screenWidth, m_int_screenHeight, p);
		if (whiteAlpha >= 255)
		{
			whiteAlpha = 0;
			return true;
		}
		else
		{
			return false;
		}

	}

	// 按下屏幕
	public Point isValidPoint(int x, int y)
	{
		Point wolrdPoint = null;
		// Hit-tests the touch against each building's screen rectangle. If several overlap, the
		// last one in the list wins; if none is hit, the result is null.
		for (int i = 0; i < m_list_realBuildings.size(); i++)
		{
			int left = m_list_realBuildings.get(i).getIMAGE_INT_X();
			int right = left + m_list_realBuildings.get(i).getIMAGE_INT_W();
			int top = m_list_realBuildings.get(i).getIMAGE_INT_Y();
			int bottom = top + m_list_realBuildings.get(i).getIMAGE_INT_H();
			if (x >= left && x <= right && y >= top && y <= bottom)
			{
				wolrdPoint = new Point();
				// Undoes the draw transform: screen x plus offsetX, and screen y plus WORLDHEIGHT
				// - screenHeight plus offsetY.
				wolrdPoint.x = offsetX + x;
				wolrdPoint.y = (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) + y + offsetY;
			}
		}
		return wolrdPoint;
	}

	/**
	 * Maps a touch to an action code for the given screen: MENU_MAIN, MENU_OPTION or MENU_RESULT.
	 * It returns NOMENUTOUCHED when nothing is hit or the screen is unknown.
	 */
	public int whatMenu(int x, int y, int type)
	{
		switch (type)
		{
		// Checks run in this order, so where two items overlap, the earlier one takes the touch.
		case MenuContants.MENU_MAIN:	// 主菜单
			if (mStart.isOnTouched(x, y))
			{
				return MenuContants.START_ONTOUCH;
			}
			if (mOption.isOnTouched(x, y))
			{
				return MenuContants.OPTION_ONTOUCH;
			}
			if (mHighScore.isOnTouched(x, y))
			{
				return MenuContants.HIGHSCORE_ONTOUCH;
			}
			if (mHelp.isOnTouched(x, y))
			{
				return MenuContants.HELP_ONTOUCH;
			}
			if (mVolumn.isOnTouched(x, y))
			{
				return MenuContants.VOLUMN_ONTOUCH;
			}
			break;
		case MenuContants.MENU_OPTION:	// 选项菜单
			if (mBackMainFromOption.isOnTouched(x, y))
			{
				return MenuContants.BACKMAINFROMOPTION_ONTOUCH;
			}
			if (mEditProfile.isOnTouched(x, y))
			{
				return MenuContants.EDITPROFILE_ONTOUCH;
			}
			break;
		case MenuContants.MENU_RESULT:	// 游戏结果菜单
			if (mBackToMain.isOnTouched(x, y))
			{
				return MenuContants.BACKTOMAIN_ONTOUCH;
			}
			if (mReStart.isOnTouched(x, y))
			{
				return MenuContants.RESTART_ONTOUCH;
			}
			if (mSubmit.isOnTouched(x, y))
			{
				return MenuContants.SUBMIT_ONTOUCH;
			}
			break;
		default:
			return MenuContants.NOMENUTOUCHED;
		}
		return MenuContants.NOMENUTOUCHED;
	}

	/**
	 * Each arrow cycles a setting within its range with wraparound: mode rope_1..free_hard,
	 * weather DAY..NIGHT, city RANDOMCITY..BCCITY. It returns true if any arrow was hit, and at most one is handled
	 * per touch.
	 */
	public boolean doSelectMenuItem(int x, int y)
	{
		if (mMode.isLeftTouched(x, y))
		{
			// Stepping with ++ and -- treats every int between the two bounds as a valid setting.
			// For example, left of rope_1 wraps to free_hard.
			if (SpiderSetting.GAME_MODE - 1 < SpiderSetting.rope_1)
			{
				SpiderSetting.GAME_MODE = SpiderSetting.free_hard;
			}
			else
			{
				SpiderSetting.GAME_MODE--;
			}
			return true;
		}
		if (mMode.isRightTouched(x, y))
		{
			if (SpiderSetting.GAME_MODE + 1 > SpiderSetting.free_hard)
			{
				SpiderSetting.GAME_MODE = SpiderSetting.rope_1;
			}
			else
			{
				SpiderSetting.GAME_MODE++;
			}
			return true;
		}
		if (mWeather.isLeftTouched(x, y))
		{
			if (SpiderSetting.GAME_WEATHER - 1 < SpiderSetting.DAY)
			{
				SpiderSetting.GAME_WEATHER = SpiderSetting.NIGHT;
			}
			else
			{
				SpiderSetting.GAME_WEATHER--;
			}
			return true;
		}
		if (mWeather.isRightTouched(x, y))
		{
			if (SpiderSetting.GAME_WEATHER + 1 > SpiderSetting.NIGHT)
			{
				SpiderSetting.GAME_WEATHER = SpiderSetting.DAY;
			}
			else
			{
				SpiderSetting.GAME_WEATHER++;
			}
			return true;
		}
		if (mCity.isLeftTouched(x, y))
		{
			if (SpiderSetting.GAME_CITY - 1 < SpiderSetting.RANDOMCITY)
			{
				SpiderSetting.GAME_CITY = SpiderSetting.BCCITY;
			}
			else
			{
				SpiderSetting.GAME_CITY--;
			}
			return true;
		}
		if (mCity.isRightTouched(x, y))
		{
			if (SpiderSetting.GAME_CITY + 1 > SpiderSetting.BCCITY)
			{
				SpiderSetting.GAME_CITY = SpiderSetting.RANDOMCITY;
			}
			else
			{
				SpiderSetting.GAME_CITY++;
			}
			return true;
		}
		return false;
	}

	public int getTime()
	{
		return this.mTime;
	}

	public int getDistance()
	{
		return this.mDistance;
	}

	/**
	 * Must be set before drawResults runs, since its count-up step is derived from this value.
	 */
	public void setDISTANCE_RESULT(int distance_result)
	{
		this.DISTANCE_RESULT = distance_result;
	}

	public void setTIME_RESULT(int time_result)
	{
		this.TIME_RESULT = time_result;
	}

	/**
	 * Chooses which background is drawn and whether the night tint is painted.
	 */
	public void setWeather(int m_int_weather)
	{
		this.m_int_weather = m_int_weather;
	}

	public void setCity(int city)
	{
		this.m_int_city = city;
	}

	public void startTimer()
	{
		// The first tick comes 1000 ms after the call, so mTime reads 1 one second after starting.
		timer.start(1000);
	}

	public void pauseTimer()
	{
		// Stops the ticks but keeps mTime, so a later startTimer continues the count.
		if (timer != null)
		{
			timer.stop();
		}
	}

	public void resetTimer()
	{
		mTime = 0;
		if (timer != null)
		{
			timer.stop();
		}
	}

	/**
	 * Counts seconds on the handler's thread by posting a delayed message to itself. stop clears
	 * the flag and the pending message, so a start after it runs a single chain.
	 */
	class myHandler extends Handler
	{
		/**
		 * Checked on every tick. Clearing it stops the chain even if a message is already queued.
		 */
		private boolean	run;
		private long	timeslot;

		@Override
		public void handleMessage(Message msg)
		{
			if (run)
			{
				mTime++;
				// Each tick queues the next one, so ticks continue for as long as run stays true.
				sleep(timeslot);
			}
		}

		private void sleep(long delayMillis)
		{
			this.sendEmptyMessageDelayed(0, delayMillis);
		}

		/**
		 * Stores the period so that each later tick can requeue with the same delay.
		 */
		public void start(long delayMillis)
		{
			timeslot = delayMillis;
			run = true;
			sleep(delayMillis);
		}

		public void stop()
		{
			// removeMessages drops the pending tick, so no stale message remains after a stop.
			run = false;
			removeMessages(0);
		}
	}

	/**
	 * Levels free_easy to free_hard set building mix and spacing for free mode, and any other value
	 * falls back to the free_easy values. Each rates array sums to 100 as getKindByRate requires.
	 */
	public void setLevelOfFreeMode(int level)
	{
		switch (level)
		{
		case SpiderSetting.free_easy:
			// For example, easy gives kind 1 a 34% share and gaps of 50..129 px, while hard gives
			// the last two kinds 70% together and gaps of 120..219 px.
			ALL_REALBUILDING_KINDS_RATES	= new int[]{34,25,25,10,6};
			REALBUILDING_MAX_DISTANCE		= 130;
			REALBUILDING_MIN_DISTANCE		= 50;
			break;
		case SpiderSetting.free_normal:
			ALL_REALBUILDING_KINDS_RATES	= new int[]{15,15,25,30,15};
			REALBUILDING_MAX_DISTANCE		= 150;
			REALBUILDING_MIN_DISTANCE		= 80;
			break;
		case SpiderSetting.free_hard:
			ALL_REALBUILDING_KINDS_RATES	= new int[]{10,10,10,40,30};
			REALBUILDING_MAX_DISTANCE		= 220;
			REALBUILDING_MIN_DISTANCE		= 120;
			break;
		default:
			ALL_REALBUILDING_KINDS_RATES	= new int[]{34,25,25,10,6};
			REALBUILDING_MAX_DISTANCE		= 130;
			REALBUILDING_MIN_DISTANCE		= 50;
			break;
		}
	}

	/**
	 * The time_* modes end on time (10, 30 or 60 s) and show "Times Up". The distance_* modes end
	 * on distance (1000, 3000 or 10000). Other modes never end here.
	 */
	public boolean isOver()
	{
		// Only the current mode is checked. Once true, the timer is paused, so mTime stays at the
		// limit.
		if (SpiderSetting.GAME_MODE == SpiderSetting.time_10)
		{
			if (mTime >= 10)
			{
				pauseTimer();
				// Read by drawResults to show "Times Up" before the results.
				isShowTimesup = true;
				return true;
			}
		}
		else if (SpiderSetting.GAME_MODE == SpiderSetting.time_30)
		{
			if (mTime >= 30)
			{
				pauseTimer();
				isShowTimesup = true;
				return true;
			}
		}
		else if (SpiderSetting.GAME_MODE == SpiderSetting.time_60)
		{
			if (mTime >= 60)
			{
				pauseTimer();
				isShowTimesup = true;
				return true;
			}
		}
		else if (SpiderSetting.GAME_MODE == SpiderSetting.distance_1000)
		{
			// Compares the upper arm's world x, which starts at MAN_STARTX*WORLDSCALE rather than
			// 0.
			if (mDistance >= 1000)
			{
				pauseTimer();
				return true;
			}
		}
		else if (SpiderSetting.GAME_MODE == SpiderSetting.distance_3000)
		{
			if (mDistance >= 3000)
			{
				pauseTimer();
				return true;
			}
		}
		else if (SpiderSetting.GAME_MODE == SpiderSetting.distance_10000)
		{
			if (mDistance >= 10000)
			{
				pauseTimer();
				return true;
			}
		}
		return false;
	}

	private int initFirstBackGround()
	{
		// Fills every layer: 5 clouds, 8 buildings, 7 near shadows and 9 far shadows. The first of
		// each goes at its fixed start x, and the rest are chained to its right. Always returns 0.
		birthOneCloud();
		birthOneCloud();
		birthOneCloud();
		birthOneCloud();
		birthOneCloud();

		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();

		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();

		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		return 0;
	}

	private void stepRealBuilding(int speedX, int speedY)
	{
		for (int i = 0; i < m_list_realBuildings.size(); i++)
		{
			// Speeds are negated so the layer moves opposite to the arm's motion; the vertical
			// speed is not scaled.
			m_list_realBuildings.get(i).setIMAGE_INT_SPEEDX(-speedX);
			m_list_realBuildings.get(i).setIMAGE_INT_SPEEDY(-speedY);
			m_list_realBuildings.get(i).MoveBySpeed();
		}
		// Reads index 0 without a size check, so the list must already hold buildings, as
		// initFirstBackGround ensures.
		int firstBuilding_X = m_list_realBuildings.get(0).getIMAGE_INT_X();
		int firstBuildingWidth = m_list_realBuildings.get(0).getIMAGE_INT_W();
		// Once the leftmost building's right edge is 100 px past the left edge, one is added on
		// the right and the head is removed, so the count stays at 8.
		if ((firstBuilding_X + firstBuildingWidth) <= -100)
		{
			birthOneRealBuilding();
			removeOneRealBuilding();
		}
	}

	private void stepBuildingShadowI(int speedX, int speedY)
	{
		// Parallax at 0.6. A scroll of 10 moves near shadows by 6; a scroll of 1 rounds 0.6 up to
		// 1.
		int shadowSpeedX = Math.round(speedX * 0.6f);
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++)
		{
			m_list_BuildingShadowI.get(i).setIMAGE_INT_SPEEDX(-shadowSpeedX);
			m_list_BuildingShadowI.get(i).setIMAGE_INT_SPEEDY(-speedY);
			m_list_BuildingShadowI.get(i).MoveBySpeed();
		}
		// Every item is tested, but removal always takes index 0. That is the leftmost item,
		// because each new item is placed right of the last.
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++)
		{
			int BuildingShadow_X = m_list_BuildingShadowI.get(i).getIMAGE_INT_X();
			int BuildingShadow_Width = m_list_BuildingShadowI.get(i).getIMAGE_INT_W();
			if ((BuildingShadow_X + BuildingShadow_Width) <= -50)
			{
				birthOneBuildingShadowI();
				removeOneBuildingShadowI();
			}
		}
	}

	private void stepBuildingShadowII(int speedX, int speedY)
	{
		// Parallax at 0.4. A scroll of 10 moves far shadows by 4, and a scroll of 1 rounds 0.4
		// down to 0, so they stay still.
		int shadowSpeedX = Math.round(speedX * 0.4f);
		for (int i = 0; i < m_list_BuildingShadowII.size(); i++)
		{
			m_list_BuildingShadowII.get(i).setIMAGE_INT_SPEEDX(-shadowSpeedX);
			m_list_BuildingShadowII.get(i).setIMAGE_INT_SPEEDY(-speedY);
			m_list_BuildingShadowII.get(i).MoveBySpeed();
		}
		for (int i = 0; i < m_list_BuildingShadowII.size(); i++)
		{
			int BuildingShadow_X = m_list_BuildingShadowII.get(i).getIMAGE_INT_X();
			int BuildingShadow_Width = m_list_BuildingShadowII.get(i).getIMAGE_INT_W();
			if ((BuildingShadow_X + BuildingShadow_Width) <= -50)
			{
				birthOneBuildingShadowII();
				removeOneBuildingShadowII();
			}
		}
	}

	private void stepCloud(int speedX, int speedY)
	{
		// Parallax at 0.2, the slowest layer. A scroll of 10 moves clouds by 2.
		m_int_cloudSpeed = Math.round(speedX * 0.20f);
		for (int i = 0; i < m_list_Clouds.size(); i++)
		{
			m_list_Clouds.get(i).setIMAGE_INT_SPEEDX(-m_int_cloudSpeed);
			m_list_Clouds.get(i).setIMAGE_INT_SPEEDY(-speedY);
			m_list_Clouds.get(i).MoveBySpeed();
		}
		for (int i = 0; i < m_list_Clouds.size(); i++)
		{
			int Cloud_X = m_list_Clouds.get(i).getIMAGE_INT_X();
			int CloudWidth = m_list_Clouds.get(i).getIMAGE_INT_W();
			if ((Cloud_X + CloudWidth) <= -100)
			{
				birthOneCloud();
				removeOneCloud();
			}
		}
	}

	private void stepGround(int speedY)
	{
		// The ground moves only vertically, so it stays spanning the screen width.
		mGroundImage.setIMAGE_INT_SPEEDY(-speedY);
		mGroundImage.MoveBySpeed();
	}

	/**
	 * Appends one building to the right of the last one. In RANDOMCITY the kind and gap are random,
	 * with the gap in MIN..MAX-1. In BCCITY it walks the fixed BC_CITY_KINDS and
	 * BC_CITY_DISTANCE arrays in step. Any other city gives kind 0 and a 10 px gap.
	 */
	private int birthOneRealBuilding()
	{
		int kind = 0;
		int distance = 10;
		if (m_int_city == SpiderSetting.RANDOMCITY)
		{
			kind = getKindByRate(ALL_REALBUILDING_KINDS, ALL_REALBUILDING_KINDS_RATES);
			// Math.random is below 1, so the gap ranges from MIN to MAX-1; on easy settings that
			// is 50..129 px.
			distance = (int) (Math.random() * (REALBUILDING_MAX_DISTANCE - REALBUILDING_MIN_DISTANCE)) + REALBUILDING_MIN_DISTANCE;
		}
		else if (m_int_city == SpiderSetting.BCCITY)
		{
			// The index advances before it is read, so after a restart the first building uses
			// entry 1. Entry 0 is only used after the walk wraps past the last entry.
			if (kindIndex == (BC_CITY_KINDS.length - 1))
			{
				kindIndex = 0;
			}
			else
			{
				kindIndex++;
			}
			kind = BC_CITY_KINDS[kindIndex];

			if (distanceIndex == (BC_CITY_DISTANCE.length - 1))
			{
				distanceIndex = 0;
			}
			else
			{
				distanceIndex++;
			}
			distance = BC_CITY_DISTANCE[distanceIndex];
		}

		// The first building sits at x = 10, and the gap drawn above is not used for it.
		if (m_list_realBuildings.size() == 0)
		{
			RealBuilding newBuilding = RealBuildingFactory.produceRealBuildingByKindsID(kind);
			newBuilding.Move(10, m_int_screenHeight - newBuilding.getIMAGE_INT_H());
			// Applies the vertical scroll built up so far, so the new building sits level with
			// those already on screen.
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_realBuildings.add(newBuilding);
		}
		else
		{
			if (m_list_realBuildings.size() <= 0)
			{
				return -1;
			}
			RealBuilding lastBuilding = m_list_realBuildings.get(m_list_realBuildings.size() - 1);
			if (lastBuilding == null)
			{
				return -1;
			}
			// Placed the chosen gap to the right of the last building's right edge, with its
			// bottom on the screen's bottom edge.
			int x = lastBuilding.getIMAGE_INT_X() + lastBuilding.getIMAGE_INT_W() + distance;
			RealBuilding newBuilding = RealBuildingFactory.produceRealBuildingByKindsID(kind);
			newBuilding.Move(x, m_int_screenHeight - newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_realBuildings.add(newBuilding);
		}
		return 0;
	}

	private int removeOneRealBuilding()
	{
		// Returns -1 on an empty list, 0 after removing the head.
		if (m_list_realBuildings.size() > 0)
		{
			m_list_realBuildings.remove(0);
			return 0;
		}
		return -1;
	}

	private int birthOneBuildingShadowI()
	{
		int kind = getKindByRate(ALL_BUILDINGSHADOW_I_KINDS, ALL_BUILDINGSHADOW_I_KINDS_RATES);
		// Gap of 20..99 px. It is only used when the list already has items.
		int distance = (int) (Math.random() * (BUILDINGSHADOW_I_MAX_DISTANCE - BUILDINGSHADOW_I_MIN_DISTANCE)) + BUILDINGSHADOW_I_MIN_DISTANCE;

		if (m_list_BuildingShadowI.size() == 0)
		{
			BuildingShadow newBuilding = BuildingShadowFactory.produceBuildingShadowByKindsID(kind);
			// The first near shadow starts at x = 20, bottom-aligned, and is shifted by the
			// current vertical scroll.
			newBuilding.Move(20, m_int_screenHeight - newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_BuildingShadowI.add(newBuilding);
		}
		else
		{
			if (m_list_BuildingShadowI.size() <= 0)
			{
				return -1;
			}
			BuildingShadow lastBuilding = m_list_BuildingShadowI.get(m_list_BuildingShadowI.size() - 1);
			if (lastBuilding == null)
			{
				return -1;
			}
			int x = lastBuilding.getIMAGE_INT_X() + lastBuilding.getIMAGE_INT_W() + distance;
			BuildingShadow newBuilding = BuildingShadowFactory.produceBuildingShadowByKindsID(kind);
			newBuilding.Move(x, m_int_screenHeight - newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_BuildingShadowI.add(newBuilding);
		}
		return 0;
	}

	private int removeOneBuildingShadowI()
	{
		if (m_list_BuildingShadowI.size() > 0)
		{
			m_list_BuildingShadowI.remove(0);
			return 0;
		}
		return -1;
	}

	private int birthOneBuildingShadowII()
	{
		int kind = getKindByRate(ALL_BUILDINGSHADOW_II_KINDS, ALL_BUILDINGSHADOW_II_KINDS_RATES);
		int distance = (int) (Math.random() * (BUILDINGSHADOW_II_MAX_DISTANCE - BUILDINGSHADOW_II_MIN_DISTANCE)) + BUILDINGSHADOW_II_MIN_DISTANCE;

		if (m_list_BuildingShadowII.size() == 0)
		{
			BuildingShadow newBuilding = BuildingShadowFactory.produceBuildingShadowByKindsID(kind);
			// The first far shadow starts at x = 30, so the three layers do not begin at the same
			// edge.
			newBuilding.Move(30, m_int_screenHeight - newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_BuildingShadowII.add(newBuilding);
		}
		else
		{
			if (m_list_BuildingShadowII.size() <= 0)
			{
				return -1;
			}
			BuildingShadow lastBuilding = m_list_BuildingShadowII.get(m_list_BuildingShadowII.size() - 1);
			if (lastBuilding == null)
			{
				return -1;
			}
			int x = lastBuilding.getIMAGE_INT_X() + lastBuilding.getIMAGE_INT_W() + distance;
			BuildingShadow newBuilding = BuildingShadowFactory.produceBuildingShadowByKindsID(kind);
			newBuilding.Move(x, m_int_screenHeight - newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_BuildingShadowII.add(newBuilding);
		}
		return 0;
	}

	private int removeOneBuildingShadowII()
	{
		if (m_list_BuildingShadowII.size() > 0)
		{
			m_list_BuildingShadowII.remove(0);
			return 0;
		}
		return -1;
	}

	private int birthOneCloud()
	{
		int width = (int) (Math.random() * (CLOUD_MAX_WIDTH - CLOUD_MIN_WIDTH)) + CLOUD_MIN_WIDTH;
		int height = (int) (Math.random() * (CLOUD_MAX_HEIGHT - CLOUD_MIN_HEIGHT)) + CLOUD_MIN_HEIGHT;
		// Picks a kind uniformly from 0 to CLOUD_KINDS_COUNT-1.
		int kind = (int) (Math.random() * CloudFactory.CLOUD_KINDS_COUNT);
		int distance_x = (int) (Math.random() * (CLOUD_MAX_DISTANCE_X - CLOUD_MIN_DISTANCE_X)) + CLOUD_MIN_DISTANCE_X;
		// The range is -80 - (-350) = 270, so y falls in -350..-81.
		int distance_y = (int) (Math.random() * (CLOUD_MAX_DISTANCE_Y - CLOUD_MIN_DISTANCE_Y)) + CLOUD_MIN_DISTANCE_Y;

		if (m_list_Clouds.size() == 0)
		{
			Cloud newCloud = CloudFactory.produceCloudByKindsID(width, height, kind);
			// The first cloud starts at x = 20; later clouds are chained to the right of the last
			// one with a gap of 80..179 px.
			newCloud.Move(20, distance_y);
			newCloud.setIMAGE_INT_SPEEDY(-mMovedY);
			newCloud.MoveBySpeed();
			m_list_Clouds.add(newCloud);
		}
		else
		{
			if (m_list_Clouds.size() <= 0)
			{
				return -1;
			}
			Cloud lastCloud = m_list_Clouds.get(m_list_Clouds.size() - 1);
			if (lastCloud == null)
			{
				return -1;
			}
			int x = lastCloud.getIMAGE_INT_X() + lastCloud.getIMAGE_INT_W() + distance_x;
			Cloud newCloud = CloudFactory.produceCloudByKindsID(width, height, kind);
			newCloud.Move(x, distance_y);
			newCloud.setIMAGE_INT_SPEEDY(-mMovedY);
			newCloud.MoveBySpeed();
			m_list_Clouds.add(newCloud);
		}
		return 0;
	}

	private int removeOneCloud()
	{
		if (m_list_Clouds.size() > 0)
		{
			m_list_Clouds.remove(0);
			return 0;
		}
		return -1;
	}

	private int getKindByRate(final int[] kinds, final int[] rates)
	{
		// The map is a shared field, so it is cleared before each rebuild.
		result.clear();
		if (kinds.length == rates.length)
		{
			for (int i = 0; i < rates.length; i++)
			{
				int min = 0;
				for (int k = 0; k < i; k++)
				{
					min = min + rates[k];
				}
				// Assigns each kind a run of keys by cumulative rate. With 30,25,20,15,10, keys
				// 0..29 map to the first kind, 30..54 to the second, 55..74, 75..89 and 90..99 to
				// the rest.
				for (int j = min; j < min + rates[i]; j++)
				{
					result.put(j, kinds[i]);
				}
			}
			// Draws a key from 0..99. The rates must cover all 100 keys: if a drawn key has no
			// entry, get returns null, and unboxing it into int throws NullPointerException.
			return result.get((int) (100 * Math.random()));
		}
		return -1;
	}
}
