/*
 * Adds letter-group headers and dividers to a RecyclerView whose adapter is a BaseQuickAdapter
 * holding LetterIndexable items. An item starts a group when it is at position 0 or its first
 * letter differs from the previous item's. getItemOffsets reserves a header band plus a divider
 * above each group start and a divider below every item. onDraw paints into exactly those areas
 * using the same test, so the two methods must change together. Instances are created only through
 * the nested Builder, whose setters forward to the private fields. Heights are in pixels.
 */
package com.Jalrelin.fitting.user.mycritle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 字母搜索列表分割线
 */
public class LetterItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Defaults apply unless the Builder overrides them. With these values a group start reserves
	 * 50 + 1 = 51px above it and 1px below it.
	 */
	private static final int DEFAULT_LETTER_HEIGHT= 50;
	private static final int DEFAULT_DIVIDER_HEIGHT= 1;

	/**
	 * 字母栏高度
	 */
	private int letterHeight= DEFAULT_LETTER_HEIGHT;
	/**
	 * 分割线高度
	 */
	private int dividerHeight= DEFAULT_DIVIDER_HEIGHT;
	/**
	 * 字母栏文字画笔
	 */
	private Paint textPaint;
	/**
	 * 分割线画笔
	 */
	private Paint dividerPaint;
	/**
	 * 字母栏文字左位置
	 */
	private float textLeft;

	/**
	 * Private, so the Builder is the only way to get an instance. The text size of 15sp is
	 * converted to pixels with the device's display metrics.
	 */
	private LetterItemDecoration(Context context) {
		textLeft= context.getResources().getDimensionPixelSize(R.dimen.dim28);

		textPaint= new Paint();
		textPaint.setColor(context.getResources().getColor(R.color.colorMainText));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));

		dividerPaint= new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setColor(Color.parseColor("#f0f0f0"));
	}

	public void setLetterHeight(int letterHeight) {
		this.letterHeight= letterHeight;
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight= dividerHeight;
	}

	public void setTextSize(float size) {
		textPaint.setTextSize(size);
	}

	public void setDividerColor(@ColorInt int color) {
		dividerPaint.setColor(color);
	}

	public void setTextColor(@ColorInt int color) {
		textPaint.setColor(color);
	}

	public void setTextLeft(float left) {
		this.textLeft= left;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position= parent.getChildAdapterPosition(view);

		if (parent.getAdapter() instanceof BaseQuickAdapter) {
			BaseQuickAdapter adapter= (BaseQuickAdapter) parent.getAdapter();
			if (adapter.getItem(position) instanceof LetterIndexable) {
				LetterIndexable indexable= (LetterIndexable) adapter.getItem(position);

				// Example with items "Anna", "Adam", "Bob": Anna (position 0) gets top 51 and
				// bottom 1, Adam matches the previous letter and gets top 0 and bottom 1, and Bob
				// starts a new group and gets top 51 again.
				if (position == 0) {
					outRect.set(0, letterHeight + dividerHeight, 0, dividerHeight);  // 字母栏高度以及底部分割线
				} else {
					LetterIndexable last= (LetterIndexable) adapter.getItem(position - 1);

					// The comparison is exact and case-sensitive, while the drawn letter is
					// upper-cased. So "a" followed by "A" starts two groups that both show "A".
					if (!indexable.getFirstLetter().equals(last.getFirstLetter())) {
						outRect.set(0, letterHeight + dividerHeight, 0, dividerHeight);
					} else {
						outRect.set(0, 0, 0, dividerHeight);  // 底部分割线
					}
				}
			}
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);

		if (parent.getAdapter() instanceof BaseQuickAdapter) {
			BaseQuickAdapter adapter= (BaseQuickAdapter) parent.getAdapter();
			View child;
			int position;
			for (int i= 0; i < parent.getChildCount(); i++) {
				child= parent.getChildAt(i);
				position= parent.getChildAdapterPosition(child);
				// Any exception thrown while reading or casting an item, including the item before
				// it, is printed, and the loop moves on to the next child.
				try {
					if (adapter.getItem(position) instanceof LetterIndexable) {
						LetterIndexable indexable= (LetterIndexable) adapter.getItem(position);

						if (position == 0) {
							drawLetter(c, indexable.getFirstLetter().toUpperCase(), child);
							drawDividerAbove(c, child, parent);
							drawDividerBelow(c, child, parent);
						} else {
							LetterIndexable last= (LetterIndexable) adapter.getItem(position - 1);

							if (!indexable.getFirstLetter().equals(last.getFirstLetter())) {
								drawLetter(c, indexable.getFirstLetter().toUpperCase(), child);
								drawDividerAbove(c, child, parent);
								drawDividerBelow(c, child, parent);
							} else {
								drawDividerBelow(c, child, parent);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 绘制字母
	 */
	private void drawLetter(Canvas canvas, String letter, View child) {
		Paint.FontMetrics fontMetrics= textPaint.getFontMetrics();
		// The header band runs from top - dividerHeight - letterHeight up to top - dividerHeight,
		// so its center is top - dividerHeight - letterHeight/2 (integer division). Adding half
		// the font height and subtracting fontMetrics.bottom centers the glyphs on that line. For
		// example, top = 200 with heights 50 and 1 gives a center at 174.
		float baseline= child.getTop() - letterHeight / 2 - dividerHeight + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

		canvas.drawText(letter, textLeft, baseline, textPaint);
	}

	/**
	 * 绘制条目上方的分割线
	 */
	private void drawDividerAbove(Canvas canvas, View child, RecyclerView parent) {
		float left= parent.getPaddingLeft();
		float right= parent.getWidth() - parent.getPaddingRight();

		// Fills the dividerHeight strip just above the child, between the header band and the
		// item.
		canvas.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
	}

	/**
	 * 绘制条目下方的分割线
	 */
	private void drawDividerBelow(Canvas canvas, View child, RecyclerView parent) {
		float left= parent.getPaddingLeft();
		float right= parent.getWidth() - parent.getPaddingRight();

		// Fills the strip below the child that getItemOffsets reserves for every item.
		canvas.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
	}

	/**
	 * The decoration is created in the Builder's constructor and build returns that same instance.
	 * Setters called after build therefore still change the built decoration.
	 */
	public static class Builder {
		private Context context;

		private LetterItemDecoration decoration;

		public Builder(Context context) {
			decoration= new LetterItemDecoration(context);
		}

		/**
		 * 字母栏高度
		 */
		public Builder setLetterHeight(int letterHeight) {
			decoration.setLetterHeight(letterHeight);
			return this;
		}

		/**
		 * 分割线高度
		 */
		public Builder setDividerHeight(int dividerHeight) {
			decoration.setDividerHeight(dividerHeight);
			return this;
		}

		/**
		 * 字母栏文字大小
		 */
		public Builder setTextSize(float textSize) {
			decoration.setTextSize(textSize);
			return this;
		}

		/**
		 * 分割线颜色
		 */
		public Builder setDividerColor(@ColorInt int color) {
			decoration.setDividerColor(color);
			return this;
		}

		/**
		 * 字母栏文字颜色
		 */
		public Builder setTextColor(@ColorInt int color) {
			decoration.setTextColor(color);
			return this;
		}

		/**
		 * 字母栏文字左位置
		 */
		public Builder setTextLeft(float textLeft) {
			decoration.setTextLeft(textLeft);
			return this;
		}

		public LetterItemDecoration build() {
			return decoration;
		}
	}
}
