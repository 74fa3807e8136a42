/*
 * Base Application that watches each activity's lifecycle and turns it into app-level events for
 * subclasses. A list of created-but-not-destroyed activities drives onStarted when the first one
 * is created and onFinish when the list empties. A counter of started-minus-stopped activities
 * drives onForeground and onBackground. Callbacks begin only once onCreate registers this
 * instance. When the list empties or the process terminates, release finishes any listed
 * activities and sets the list to null; the next onActivityCreated builds a new one.
 */
package com.dorravel.smartcaddie.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class ApplicationContext extends Application implements Application.ActivityLifecycleCallbacks {
	
	/**
	 * Null until the first onActivityCreated and again after release, so the accessors below can
	 * see null during those windows.
	 */
	ArrayList<Activity> ACTIVITY_STACK;
	/**
	 * Started minus stopped activities, for example A starts (1, foreground), B starts (2), A
	 * stops (1), B stops (0, background).
	 */
	private int 		foregroundJudgmentValue;
	
	public ApplicationContext() {
		super();
		foregroundJudgmentValue = 0;
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

	@Override
    public void onTerminate()
	{
		try {
			unregisterActivityLifecycleCallbacks(ApplicationContext.this);
		} catch (Exception e) {
		}
		
		release();
		
		super.onTerminate();
	}
	
	private void release() {
		try {
			lifecycleRelease();
		} catch (Exception e) {
		}
	}

    // Application lifecycle
    abstract public void onStarted();
    abstract public void onForeground();
    abstract public void onBackground();
    abstract public void onFinish();

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		
        if (ACTIVITY_STACK == null)
        	ACTIVITY_STACK = new ArrayList<Activity>();
		
        ACTIVITY_STACK.add(activity);
        
        // Size 1 means this is the first live activity since the list was empty or rebuilt.
        if (ACTIVITY_STACK.size() == 1)
        	onApplicationStarted();
    }

	@Override
    public void onActivityStarted(Activity activity) {
        foregroundJudgmentValue++;
        if (foregroundJudgmentValue == 1)
        	onApplicationForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    	foregroundJudgmentValue--;
        if (foregroundJudgmentValue == 0) {
        	onApplicationBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    	// If release has already nulled the list, the NullPointerException is swallowed and no
    	// finish event fires.
    	try {
    		ACTIVITY_STACK.remove(activity);

    		if (ACTIVITY_STACK.size() == 0)
    			onApplicationFinish();
    	}catch (Exception e) {
		}
    }
    
    /**
     * 
     * @return activity list
     */
    public ArrayList<Activity> getActivityStackList() {
    	return ACTIVITY_STACK;
    }
    
    /**
     * 
     * @return lastindex activity instance
     */
    public Activity getLastIndexActivity()
    {
    	// Throws if the list is null or empty, so callers need at least one live activity.
    	return ACTIVITY_STACK.get(ACTIVITY_STACK.size()-1);
    }
    
    /**
     * 
     * @param activity
     * @return Is the last index activity
     */
    public boolean isLastIndexActivity(Activity activity)
    {
    	return ACTIVITY_STACK.get(ACTIVITY_STACK.size()-1).equals(activity);
    }
    
    private void onApplicationStarted() {
    	// application allocate resources.
    	onStarted();
    }
    
    private void onApplicationForeground() {
    	// visible for acitivities 
    	onForeground();
    }
    
    private void onApplicationBackground() {
    	// invisible for acitivities
    	onBackground();
    }
    
    private void onApplicationFinish() {
    	// application release resources.
    	onFinish();
    	
    	release();
    }
    
    private void lifecycleRelease()
    {
    	try {
    		// Iterates over a copy because removing from the list being iterated would throw
    		// ConcurrentModificationException; a null list makes the copy throw, and the finally
    		// block still runs.
    		for (Activity activity : new ArrayList<Activity>(ACTIVITY_STACK)) {
				activity.finish();
				ACTIVITY_STACK.remove(activity);
			}
    	} catch (Exception e) {
    	} finally {
    		if (ACTIVITY_STACK != null) {
    			ACTIVITY_STACK.clear();
				ACTIVITY_STACK = null;
			} else {
				ACTIVITY_STACK = null;
			}
		}
    }
}
