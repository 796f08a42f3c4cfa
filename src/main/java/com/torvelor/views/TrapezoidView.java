/*
 * Draws a trapezoid filled with a vertical white-to-light-gray gradient, stretched to fill the
 * view. The outline is defined once in a fixed 200 by 100 space and wrapped in a ShapeDrawable.
 * onSizeChanged sets that drawable's bounds to the view size, and onDraw paints it. Nothing shows
 * until a size change has set the bounds.
 */
package com.torvelor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

import com.torvelor.chile.R;

public class TrapezoidView extends View {

 private ShapeDrawable shape;

 public TrapezoidView(Context context, AttributeSet attrs) {
	 super(context, attrs);
	 setupShape();
 }

 private void setupShape() {
	 Path trapeze = new Path();
	 // The top edge runs from 20 to 180 and the bottom from 0 to 200, so the top is narrower,
	 // inset 10% of the width on each side.
	 trapeze.moveTo(20f,0f);
	 trapeze.lineTo(180f, 0f);
	 trapeze.lineTo(200f,100f);
	 trapeze.lineTo(0f,100f);
	 trapeze.lineTo(20f,0f);

	 // PathShape scales the 200 by 100 path to the drawable bounds; for example, a 400 by 50 view
	 // gets a top edge from 40 to 360.
	 shape = new ShapeDrawable(new PathShape(trapeze, 200f, 100f));
	 shape.setShaderFactory(new ShapeDrawable.ShaderFactory() {
		 @Override
		 public Shader resize(int width, int height) {
			 // The width and height arguments are not used; the gradient runs from y 0 to 100, the
			 // top and bottom of the path's own space.
			 return new LinearGradient(100f, 0f,100f ,100f, getResources().getColor(R.color.white), getResources().getColor(R.color.cp_gray_light), Shader.TileMode.REPEAT);
		 }
	 });
	 // Antialiasing smooths the slanted sides, and dithering reduces banding in the gradient.
	 shape.getPaint().setAntiAlias(true);
	 shape.getPaint().setDither(true);
 }

 @Override
 protected void onDraw(Canvas c) {
	 shape.draw(c);
 }

 @Override
 protected void onSizeChanged(int width, int height, int oldw, int oldh) {
	 // Bounds start empty, so the shape is drawn only after the first size change has set them.
	 shape.setBounds(0, 0, width, height);
 }
}
