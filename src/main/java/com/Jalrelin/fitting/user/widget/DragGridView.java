/*
 * Makes grid items reorderable by dragging while drop mode is on. A touch down on an item, away
 * from its delete icon, snapshots the item into a floating window added through WindowManager and
 * hides the original. Move events reposition that window and, when no animation is running, slide
 * the items between the dragged slot and the slot under the finger. When the target item's
 * animation ends, the adapter exchanges the two positions. Up or cancel removes the window and
 * marks the adapter dropped. The touch handlers share dragPosition, lastPosition, targetPosition
 * and animating. The adapter must be a DragGridAdapter, and a listener must be set before touches
 * arrive, because onDragStart is called without a null check.
 */
package com.Jalrelin.fitting.user.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.adapter.DragGridAdapter;

public class DragGridView extends GridView {
	private View dragView=null;
	private ViewGroup dragItem=null;
	public int touchX,touchY;
	public int downX, downY;
	private int offsetX,offsetY;
	public int dragPosition;
	private WindowManager windowManager=null;
	private WindowManager.LayoutParams dragLayoutParams=null;
	private Vibrator vibrator;
	/**
	 * Used for the same-row test in onDragMove; the wrap test there uses a literal 4, so the
	 * layout is assumed to have 4 columns.
	 */
	private int numColumns=4;
	private boolean animating = false;
	private int itemHeight;
	private int itemWidth;
	private int touchPosition,lastPosition,targetPosition;
	private OnItemDragListener dragListener;
	/**
	 * The floating copy is drawn 1.2 times the snapshot size, so a 200x100 px bitmap gets a
	 * 240x120 px window.
	 */
	private double scale=1.2;
	private int gapX, gapY, animIndex;
	/**
	 * Given in dp and converted to px in initDragGrid: 15 dp at density 2 gives (int)(15*2+0.5) =
	 * 30 px.
	 */
	private int animOffsetX=15;
	private int animOffsetY=15;
	private int itemCount;
	private String pendingAnimTag;
	private boolean dropEnabled=false;
	/**
	 * The first noMovePosition items stay fixed. With 2, positions 0 and 1 can't start a drag and
	 * aren't accepted as drop targets.
	 */
	private int noMovePosition=0;
	public void setLongonClick(OnItemDragListener onLongonClick2) {
		dragListener=onLongonClick2;
	}

	public void setNoMovepostion(int positon) {
		noMovePosition=positon;
	}

	public void setIs_drop(boolean is_drop) {
		dropEnabled=is_drop;
	}

	public interface OnItemDragListener {
		void onDragStart();
	}
	public DragGridView(Context context) {
		super(context);
		initDragGrid(context);
	}
	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragGrid(context);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDragGrid(context);
	}

	public int dpToPx(Context context,float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public void initDragGrid(Context context){
		vibrator=(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		animOffsetX = dpToPx(context,animOffsetX);
		animOffsetY = dpToPx(context,animOffsetY);
	}

    //重设高度,不是wrapcontent
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the size bits a MeasureSpec leaves beside its mode bits.
		// With AT_MOST, the grid takes the full height of all its rows instead of scrolling.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each ACTION_DOWN records the touch point and then tries to start a drag, before super
		// sees the event. setOnItemClickListener(ev) is the drag starter despite its name.
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			touchX=(int) ev.getX();
			touchY=(int) ev.getY();
			downX=(int) ev.getX();
			downY=(int) ev.getY();
			setOnItemClickListener(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void removeDragView(){
		if(dragView!=null){
			windowManager.removeView(dragView);
			dragView=null;
		}
	}

	private void updateDragViewPosition(int x,int y,int rawX,int rawY){
		if(dragView!=null){
			dragLayoutParams.alpha=0.6f;
			// Subtracting the grab offset keeps the finger on the same point of the snapshot. If
			// the touch was 40 px right of the item's left edge, the window's x is rawX - 40.
			dragLayoutParams.x=rawX-offsetX;
			dragLayoutParams.y=rawY-offsetY;
			windowManager.updateViewLayout(dragView, dragLayoutParams);
		}
	}

	public void startDrag(Bitmap bitmap,int x,int y){
		removeDragView();
		dragLayoutParams=new WindowManager.LayoutParams();
        dragLayoutParams.gravity= Gravity.LEFT|Gravity.TOP;
		dragLayoutParams.x=x-offsetX;
		dragLayoutParams.y=y-offsetY;
		dragLayoutParams.width= (int) (scale*bitmap.getWidth());
		dragLayoutParams.height= (int) (scale*bitmap.getHeight());
		// FLAG_NOT_TOUCHABLE lets touches pass through the floating window, so move and up events
		// keep reaching this grid.
		dragLayoutParams.flags= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragLayoutParams.format= PixelFormat.TRANSLUCENT;
		dragLayoutParams.windowAnimations=0;

		ImageView imageView=new ImageView(getContext());
		imageView.setImageBitmap(bitmap);
		windowManager=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);//"window"
		windowManager.addView(imageView, dragLayoutParams);
		dragView=imageView;
	}

    /**
     * The adapter is told it is not dropped while the drag is live. finishDrop sets it back to
     * true and refreshes.
     */
    private void disableAdapterDrag(){
        ((DragGridAdapter)getAdapter()).setDropped(false);
    }

    private void finishDrop(final int x, final int y){
        // targetPosition is overwritten with the item under the release point, or INVALID_POSITION
        // outside any item. Any exchange has already happened when an animation ended, so this
        // only sets the flag and refreshes.
        targetPosition = pointToPosition(x, y);
        DragGridAdapter adapter = ((DragGridAdapter)getAdapter());
        adapter.setDropped(true);
        adapter.notifyDataSetChanged();
    }

	public void setOnItemClickListener(MotionEvent ev) {
    	if (dropEnabled) {
			touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			dragPosition = touchPosition;
			lastPosition = dragPosition;
			// This return also skips installing the long-click listener for touches on fixed
			// items.
			if (noMovePosition != 0) {
				if (lastPosition <= noMovePosition - 1) {
					return;
				}
			}
			// getChildAt takes an index relative to the first visible item. For a touch outside
			// every item the index falls out of range and null comes back, so no drag starts.
			ViewGroup temvg = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
			if (null != temvg) {
				TextView textView = (TextView) temvg.findViewById(R.id.drag_name_tv);
				ImageView imgCha = (ImageView) temvg.findViewById(R.id.ic_cha_iv);
				// A touch inside the circle of the delete icon starts no drag, which leaves the
				// icon's own tap working.
				if (!isTouchNearCenter(imgCha, ev)) {
					textView.setSelected(true);
					textView.setEnabled(false);
					itemHeight = temvg.getHeight();
					itemWidth = temvg.getWidth();
					itemCount = getCount();

					dragListener.onDragStart();
					if (dragPosition != AdapterView.INVALID_POSITION) {
						offsetX = downX - temvg.getLeft();
						offsetY = downY - temvg.getTop();

						dragItem = temvg;
						// Destroying the cache before re-enabling it makes the snapshot show the
						// item's current look. createBitmap copies the cache, so the bitmap
						// doesn't depend on it afterwards.
						temvg.destroyDrawingCache();
						temvg.setDrawingCacheEnabled(true);
						final Bitmap bm = Bitmap.createBitmap(temvg.getDrawingCache());
						vibrator.vibrate(50);
						startDrag(bm, (int) ev.getRawX(), (int) ev.getRawY());
						disableAdapterDrag();
						// Hiding the original leaves only the floating copy visible while it
						// moves.
						temvg.setVisibility(INVISIBLE);
						animating = false;
					}//dragPosition != AdapterView.INVALID_POSITION
				}
			}
		}

        // Installed again on every down. It only acts outside drop mode, and it returns false so
        // the long press isn't consumed.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!dropEnabled) {
                    dragListener.onDragStart();
                }
                return false;
			}
		});
	}

	/**
	 * Treats the view as a circle whose diameter is its width, with the height taken to equal the
	 * width, in screen coordinates. An icon at (100,200) that is 40 px wide gives centre (120,220)
	 * and radius 20. A touch at (130,230) is int(sqrt(200)) = 14 away, so it counts as near.
	 */
	private boolean isTouchNearCenter(View view, MotionEvent event) {
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();

		int[] pos1 = new int[2];

		view.getLocationOnScreen(pos1);
		int viewX1 = pos1[0];
		int viewY1 = pos1[1];

		int realViewWidth = view.getRight() - view.getLeft();
		int realViewHeight = realViewWidth;

		int viewX0 = viewX1 + realViewWidth / 2;
		int viewY0 = viewY1 + realViewHeight / 2;
		int xDis = Math.abs(viewX0 - rawX);
		int yDis = Math.abs(viewY0 - rawY);
		return (int) Math.sqrt(Math.pow(xDis, 2) + Math.pow(yDis, 2)) <= (realViewWidth / 2);
		}

	public boolean onTouchEvent(MotionEvent ev) {
		// Drag handling runs only while a floating view exists. super.onTouchEvent still receives
		// every event.
		if(dragView!=null && dragPosition!= AdapterView.INVALID_POSITION){
			int x=(int) ev.getX();
			int y=(int) ev.getY();
			switch(ev.getAction()){
				case MotionEvent.ACTION_DOWN:
					touchX=(int) ev.getX();
					downX=(int) ev.getX();
					touchY=(int) ev.getY();
					downY=(int) ev.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					updateDragViewPosition(x, y,(int) ev.getRawX(),(int) ev.getRawY());
					// No new slide starts while items are still animating; the window keeps
					// following the finger.
					if(!animating)onDragMove(x, y);
					int child=pointToPosition(x, y);
					if(child!=INVALID_POSITION){
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					removeDragView();
                    finishDrop(x, y);
					// Called on this view, it passes the request up to the parents, handing
					// interception back to them after the drop.
					requestDisallowInterceptTouchEvent(false);
					break;
			}
		}

		return super.onTouchEvent(ev);
	}

    public void onDragMove(final int x,final int y){
		final int child=pointToPosition(x, y);
		// Accepts only a valid item past the fixed prefix that is not already the dragged slot.
		if(child>noMovePosition-1 && child!=AdapterView.INVALID_POSITION && child!=  dragPosition){
			targetPosition = child;
			// Resyncs to lastPosition, where the last completed exchange left the dragged item,
			// before measuring the distance to the target.
			if(dragPosition!=lastPosition){
				dragPosition=lastPosition;
			}
			int delta;
			if(dragPosition!=lastPosition && dragPosition==targetPosition) delta = 0;
			else delta=targetPosition-dragPosition;
			
			// Every item between the dragged slot and the target slides one cell toward the drag.
			// In relative units, y_vlaue is one item width plus the gap and x_vlaue is one item
			// height plus the gap. With 4 columns, drag 2 and target 5: item 3 shares row 0 and
			// moves one cell left. Item 4 starts a row, so it moves 3 cells right and one row up.
			// Item 5 moves one cell left.
			if(delta!=0){
				int delta2=Math.abs(delta);
				if(child!=dragPosition){
					// Adapter positions are used directly as child indices, which holds when the
					// first visible position is 0.
					ViewGroup newView=(ViewGroup) getChildAt(dragPosition);
                    newView.setVisibility(INVISIBLE);
					float y_vlaue=(float)animOffsetX/itemWidth + 1;
					float x_vlaue=(float)animOffsetY/itemHeight + 1;
					Log.d("x_vlaue","x_vlaue = "+y_vlaue);
					for(int i=0;i<delta2;i++){
						float to_x,to_y;

						if(delta>0){
							animIndex = dragPosition + i +1;
							if(dragPosition/numColumns == animIndex/numColumns){
								//在同一行
								to_x = -y_vlaue;
								to_y = 0;
							}else{
								if((animIndex)%4==0){
									to_x = 3*y_vlaue;
									to_y = -x_vlaue;
								}else {
									to_x = -y_vlaue;
									to_y = 0;
								}
							}
						}else{
							animIndex = dragPosition - i -1;
							if(dragPosition/numColumns == animIndex/numColumns){
								//在同一行
								to_x = y_vlaue;
								to_y = 0;
							}else{
								if((animIndex+ 1)%4==0){
									to_x = -3*y_vlaue;
									to_y = x_vlaue;
								}else {
									to_x = y_vlaue;
									to_y = 0;
								}
							}
						}

						ViewGroup moveView=(ViewGroup) getChildAt(animIndex);
						Animation anim = createTranslateAnimation(to_x,to_y);
						moveView.startAnimation(anim);
						// Only the target item's animation is remembered, by its identity string.
						// The exchange therefore happens once per slide, when that animation ends.
						if(animIndex == targetPosition) {
							pendingAnimTag = anim.toString();
						}
						anim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								animating=true;
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// animating is set when any of the slide animations starts and is
								// cleared only here. Until then, onDragMove is skipped.
								if (animation.toString().equalsIgnoreCase(pendingAnimTag)) {
									((DragGridAdapter) getAdapter()).exchange(lastPosition, targetPosition);
									lastPosition = targetPosition;
									dragPosition = targetPosition;
									animating=false;
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Offsets are fractions of the view's own size, so 1.0 moves by exactly one item width or
	 * height. fillAfter keeps the item at its end point after the 300 ms run.
	 */
	public Animation createTranslateAnimation(float endX, float endY) {
		TranslateAnimation translateAnimation = null;
		translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, endX,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, endY);
		// 动画播放完后保持位置
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(300);
		return translateAnimation;
	}

}
