/*
 * Callback receiving one of four edge positions, TOP, BOTTOM, LEFT or RIGHT.
 */
package com.teltelin.bahaquotespanish;

public interface DrawableClickListener { 

    public static enum DrawablePosition 
    { 
    	TOP, 
    	BOTTOM, 
    	LEFT, 
    	RIGHT 
    }; 
    public void onClick(DrawablePosition target); 
    
}
