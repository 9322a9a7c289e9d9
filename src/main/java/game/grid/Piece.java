/*
 * Cell occupant drawn by Grid. It loads a GIF named after its runtime class and draws it through a
 * filter, by default a TintFilter of its colour; without an image it draws a cross in that colour.
 * The filter and colour are read on every draw, so changes show on the next paint.
 */
package game.grid;

import game.TintFilter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;

import javax.imageio.ImageIO;

public class Piece
{
	private Image   image;
	private Color   tint;
	private ImageFilter tinter; 
	
	public Piece(Color t)
	{
		tint = t;
		tinter = new TintFilter(t);
		String imageFilename = getClass().getName().replace('.', '/') + ".gif";
		URL url = getClass().getClassLoader().getResource(imageFilename);
		// A missing resource gives a null URL, which ImageIO.read rejects; the catch turns that
		// into the cross fallback.
		try{
			image = ImageIO.read(url);
		}catch(Exception e){
			image = null;
		}
	}
	
	public void setImageFilter(ImageFilter filter) {
		if(filter==null) throw new NullPointerException("null image filter");
		tinter=filter;
	}
	
	public void setColor(Color col) {
		this.tint=col;
		// This replaces any filter set through setImageFilter.
		tinter=new TintFilter(col);
	}
	
	public Color getColor() {
		return this.tint;
	}
	
	protected void drawSprite(Graphics2D g, int width, int height)
	{
		g.setColor(tint);
		g.setStroke(new BasicStroke(3.0f));
		g.drawLine(0, 0, width, height);
		g.drawLine(width, 0, 0, height);
		// Disposes the graphics it was given, which must be a copy already clipped to the cell.
		g.dispose();
	}

	 void draw(Component comp, Graphics g, Rectangle size)
	{
		if(image!=null) {
			Image draw=comp.createImage(new FilteredImageSource(image.getSource(),tinter));
			g.drawImage(draw,size.x,size.y,size.width,size.height,comp);
		}else {
			Graphics2D g2 = (Graphics2D) g.create(size.x,size.y,size.width,size.height);
			drawSprite(g2, size.width, size.height);
		}
	}
	
	public void draw(Component comp, Graphics g, int x, int y, int r)
	{
		// x,y is the centre and r half the side: (50, 50, 10) gives the rectangle 40, 40, 20, 20.
		Rectangle size = new Rectangle(x - r, y - r, 2*r, 2*r);
		
		draw(comp, g, size);
	}
}
