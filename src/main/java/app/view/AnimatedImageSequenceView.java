package app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A basic component which displays a sequence of images in continuous order by repeatedly looping through a given list
 * of image resource ids in ms-interval steps.
 */

public class AnimatedImageSequenceView extends ImageView{
	/**
	 * Never null after construction unless a caller passes null to setAnimationSequence; an empty
	 * array means nothing to show.
	 */
	private int[] imageList = new int[]{};

	private int     currentImageIdx  = 0;
	private long    animationIntervalMS = 500;
	private Handler animationHandler;
	/**
	 * Bumped each time a new posting loop starts; each loop's runnable keeps the value it started
	 * with.
	 */
	private int     runId            = 0; //a handle to runs

	public AnimatedImageSequenceView(Context context){
		super(context);
	}

	public AnimatedImageSequenceView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public AnimatedImageSequenceView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}

	public void setAnimationInterva(long intervalMS){
		animationIntervalMS = intervalMS;
	}

	public void setAnimationSequence(int[] imageList){
		this.imageList = imageList;

		if(this.imageList.length > 0){
			initAnimation();
		}
		else{
			clearAnimationSequence();
		}
	}

	public void clearAnimationSequence(){
		imageList = new int[]{};
		animationHandler = null;
		setImageDrawable(null);
	}

	private void initAnimation(){
		// Starts at -1 so the first step, which increments before showing, lands on index 0.
		currentImageIdx = -1;
		// The running loop reads imageList each step, so a new list takes effect from the next
		// tick with the index restarted.
		if(animationHandler != null) return;// already running, the running loop picks up the new list

		runId++;
		animationHandler = new Handler();
		animationHandler.post(new Runnable(){
			private int runId = AnimatedImageSequenceView.this.runId;

			@Override
			public void run(){
				// A step runs only while the handler is set; once it is cleared the loop neither
				// draws nor reposts.
				if((animationHandler != null) && (runId == AnimatedImageSequenceView.this.runId)){
					performAnimationStep();
				}

				if((animationHandler != null) && (runId == AnimatedImageSequenceView.this.runId)){
					animationHandler.postDelayed(this::run, animationIntervalMS);
				}
			}
		});
	}

	private void performAnimationStep(){
		final int[] iterateList = imageList;// local copy so a list change during execution doesn't affect this step

		if(iterateList.length == 0) return;

		// Wraps to the start, e.g. with 3 images the index runs 0,1,2,0; taking the modulo of the
		// local length keeps it in range even if the list was just swapped.
		currentImageIdx = (currentImageIdx + 1) % iterateList.length;
		setImageResource(iterateList[currentImageIdx]);
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		// Nulling the handler stops the posting loop at its next tick so it does not keep a
		// detached view alive.
		clearAnimationSequence();
	}
}
