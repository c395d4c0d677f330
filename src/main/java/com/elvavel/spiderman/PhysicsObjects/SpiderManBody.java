/*
 * Filled by SpiderMan2.getSpiderManWorldPosion with one part's scaled center and its rotation-only
 * matrix.
 */
package com.elvavel.spiderman.PhysicsObjects;

import android.graphics.Matrix;

import com.badlogic.gdx.math.Vector2;

// 蜘蛛人里每个Body用于draw
public class SpiderManBody {
	public Matrix 		matrix 	= null;
	public Vector2 	 	center 	= null;
}
