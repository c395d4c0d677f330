/*
 * Runs one game session: init builds a draw engine, a Box2D-backed physics engine and a sound
 * pool. Each frame, step advances physics and passes the spider-man body and rope positions to the
 * draw engine. A touch goes through step(x, y), which toggles the rope. isOver polls both engines
 * and records distance and time once per round, guarded by the overed flag. reset rebuilds physics
 * for a new round, and init must run before any other call because every method uses the engines
 * it creates.
 */
package com.elvavel.spiderman.gameengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;

import com.elvavel.spiderman.R;
import com.elvavel.spiderman.music.BackGroudPlayer;

import java.util.HashMap;

public class SpiderEngine 
{
	private Context mContex;
	/**
	 * Set once the game-over result has been captured; isOver checks it so the sound and result
	 * capture happen once, and only reset clears it.
	 */
	private boolean overed=false;	
	private boolean started=false;
	private boolean firstBegin=true;
	private int mWidth;
	private int mHeight;
	private int mFps;
	private int mSpeed;
	private SpiderDrawEngine mSPB;	
	private SpiderPhysicsEngine2 mSPE2;
	private SpiderManWidget mSMW;	
	private BackGroudPlayer mBackgroundPlayer;
	/**
	 * Both results stay -1 until the first game over records them.
	 */
	private int Result_distance=-1;
	private int Result_time=-1;
	
	//定义声音池 
	private SoundPool soundPool; 
	//定义一个HashMap用于存放声音 
	private HashMap<Integer, Integer> soundPoolMap;
	
	public static int SOUND_ADDLINE=1;
	public static int SOUND_BREAKLINE=2;
	public static int SOUND_GAMEOVER=3;
	public final static int Period = 40;
		
	/**
	 * The engines must exist before backToMain runs at the end, since it calls into the draw
	 * engine. The pool plays at most three sounds at once, and each raw resource is loaded once
	 * with its id stored under its SOUND_ key for playSound.
	 */
	public boolean init(Context c,int width,int height,int fps,int speed)
	{				
		mContex=c;
		mWidth=width;
		mHeight=height;
		mFps=fps;
		mSpeed=speed;	
		mSPB=new SpiderDrawEngine();
		mSPE2=new SpiderPhysicsEngine2();	
		mSMW=new SpiderManWidget();	
		mBackgroundPlayer=new BackGroudPlayer();
		mSPB.init(c, width, height);		
		mSPE2.init(c, fps);	
		mSMW.init(30);		
		//初始化声音池 
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer,Integer>();
        // 初始化HashMap 
		soundPoolMap.put(SOUND_ADDLINE,soundPool.load(c, R.raw.addline, 1));
		soundPoolMap.put(SOUND_BREAKLINE,soundPool.load(c, R.raw.breakline, 1));
		soundPoolMap.put(SOUND_GAMEOVER,soundPool.load(c, R.raw.gameover, 1));		
		backToMain();		
		return true;
	}
	
	public void step()
	{
		mSPE2.step();
		mSPB.step(mSPE2.getSpiderManWorldPosion(), mSPE2.getRopeWorldPosion());		
	}

    /**
     * A tap toggles the rope: while one is attached, any tap releases it. Otherwise the draw
     * engine checks the tap point and returns null where no rope can attach; a returned point
     * still goes through addLine, which may refuse it (game over or rope limit), and then no sound
     * plays. The frame is then advanced as in step().
     */
    public void step(int x,int y)
    {
    	if(mSPE2.isLine())
    	{    		
    		mSPE2.breakLine();
    		playSound(this.SOUND_BREAKLINE);
    	}
    	else
    	{
    		Point wolrdP=mSPB.isValidPoint(x, y);
    		if(wolrdP!=null)
    		{
    			if(mSPE2.addLine(wolrdP.x, wolrdP.y))
    			{   	    		
    				playSound(this.SOUND_ADDLINE);
    			}
    		}       		    		
    	}
    	mSPE2.step();
    	mSPB.step(mSPE2.getSpiderManWorldPosion(), mSPE2.getRopeWorldPosion());        
    }
    
    public void stepForBegining()
    {
    	mSPB.step(2);
    }
    
    public boolean drawTeaching(Canvas canvas)
    {
    	return mSPB.drawTeaching(canvas);    	
    }
    
	public void drawGame(Canvas canvas)
	{		
		mSPB.drawGaming(canvas);            
	}	
	
	public boolean drawResult(Canvas canvas)
	{		
		mSPB.drawBGOnliy(canvas);
		return mSPB.drawResults(canvas);			
	}
	
	public void drawMainMenu(Canvas canvas,int mainBmptype)
	{
		mSPB.drawBGOnliy(canvas);
		mSPB.drawMainMenu(canvas,mainBmptype);
	}	
	
	public void drawOption(Canvas canvas)
	{
		mSPB.drawBGOnliy(canvas);
		mSPB.drawOption(canvas);
	}

	public boolean drawSwitchSmooth(Canvas canvas)
	{		
		return mSPB.drawWhiteStepByStep(canvas);
	}
	
	public int whatMenuOnTouched(int px,int py,int cur_select)
	{		
		return mSPB.whatMenu(px, py, cur_select);
	}
	
	public boolean doMenuItemOnSelected(int type,int functiontype)
	{
		return mSPB.doSelectMenuItem(type, functiontype);	
	}
	
	public void stopTimer()
	{
		mSPB.pauseTimer();
	}
	   	
	public void playBackGroundMusic()
	{		
		if(mBackgroundPlayer!=null)
		{
			mBackgroundPlayer.play(mContex,R.raw.background,true,AudioManager.STREAM_MUSIC);
		}
	}
	
	public void stopBackGroundMusic()
	{
		if(mBackgroundPlayer!=null)
		{
			mBackgroundPlayer.stop();
		}
	}
	
	/**
	 * A game over from the draw engine is pushed into physics first, so the rope is dropped and
	 * both engines agree before the check below.
	 */
	public boolean isOver()
	{		
		if(mSPB.isOver())
		{
			mSPE2.breakLine();
			mSPE2.setOver();
		}
		
		if(mSPE2.isOver())
		{
			// The timer stop, sound and result capture run only on the first poll after game over;
			// later polls just return true.
			if(!isOvered())
			{							
				stopTimer();
				playSound(this.SOUND_GAMEOVER);
				Result_distance= mSPB.getDistance();
				Result_time=mSPB.getTime();
				mSPB.setDISTANCE_RESULT(Result_distance);
				mSPB.setTIME_RESULT(Result_time);				
				setOvered();
			}
			return true;
		}
		
		return false;
	}
	
	public boolean isOvered()
	{
		return overed;
	}

	public void setOvered() 
	{	
		overed = true;
	}

	public boolean isPlaying()
	{
		return started;
	}
	public void setPlaying(boolean s)
	{
		started=s;
	}
	
	public int getResultDistance()
	{
		return Result_distance;
	}
	
	public int getResultTime()
	{
		return Result_time;
	}
	
    public boolean isFirstBegin() 
    {    	
    	return firstBegin;
    }
    public void setFirstBegin(boolean firstBegin)
    {    	
    	this.firstBegin = firstBegin;
    }    
    
    /**
     * Releases the physics world and the sound pool and marks play as stopped.
     */
    public void destroy()
    {
    	setPlaying(false);
    	if(mSPE2!=null)mSPE2.destroy();
    	if(soundPool!=null)soundPool.release();
    }
    
    public void backToMain()
    {
    	mSPB.initBegining();
    }
    
    /**
     * Clears the result flag and pushes the current SpiderSetting choices into the draw engine
     * before initReStart. It then restarts the timer and replaces the physics world, which also
     * zeroes the rope count and the physics over flag.
     */
    public void reset()
    {
    	overed = false;
    	setSpiderSetting();
    	mSPB.initReStart();
    	mSPB.resetTimer();
    	mSPB.startTimer();
    	mSPE2.destroy();
    	mSPE2.init(mContex, mFps);		
		mSMW.init(30);   	
    }
    
    /**
     * Volume follows the music stream level as a fraction of its maximum, so level 6 of 15 gives
     * 0.4 on both channels; the sound plays once at normal rate. Only the three SOUND_ constants
     * have ids in the map.
     */
    public void playSound(int sound) { 

        AudioManager mgr = (AudioManager)mContex.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent/streamVolumeMax;
        
        soundPool.play(soundPoolMap.get(sound), volume, volume,      

                1, 0, 1);  
       
   }    
    
    private void setSpiderSetting()
    {
    	mSPB.setWeather(SpiderSetting.GAME_WEATHER);
		mSPB.setCity(SpiderSetting.GAME_CITY);  
		mSPB.setLevelOfFreeMode(SpiderSetting.GAME_MODE);
    }
	
    class SpiderManWidget
    {
    	private long mTime;
    	private long mDistance;
    	
    	void init(long limittime)
    	{
    		mTime=limittime;
    	}
    	
    	void step(long distance)
    	{      		
    		mDistance=distance;
    	}	
    	
    	void draw(Canvas c)
    	{    		
    	}
    	
    	/**
    	 * True once the stored time is zero or below; init sets it to 30.
    	 */
    	boolean isTimeOver()
		{
			if(mTime<=0)
			{
				return true;
			}
			else
				return false;			
		}
    }
	
}
