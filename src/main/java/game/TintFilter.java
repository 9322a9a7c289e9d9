/*
 * Image filter that blends each pixel's RGB toward one tint colour, by an amount that peaks at mid
 * luminance; a null colour passes pixels through unchanged.
 */
package game;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class TintFilter extends RGBImageFilter
{
	private int r, g, b, a;
	private boolean tint = true;
	
	public TintFilter(Color tint) {
		if(tint == null) {
			this.tint = false;
			return;
		}
		// This lets RGBImageFilter filter an indexed image's colour table once instead of every
		// pixel, which is valid because filterRGB ignores x and y.
		canFilterIndexColorModel = true;
		int color= tint.getRGB();
		b= color&0xff;
		color>>=8;
		g= color&0xff;
		color>>=8;
		r= color&0xff;
		color>>=8;
		a=color&0xff;
	}

	public void setColor(Color tint) {
		int color= tint.getRGB();
		b= color&0xff;
		color>>=8;
		g= color&0xff;
		color>>=8;
		r= color&0xff;
		color>>=8;
		a=color&0xff;
	}
	
	public Color getColor() {
		return new Color((a << 24) | (r << 16) | (g << 8) | b);
	}
	
	public int filterRGB(int x, int y, int color) {
		if(!tint) return color;
		int b= color&0xff;
		color>>=8;
		int g= color&0xff;
		color>>=8;
		int r= color&0xff;
		color>>=8;
		int a= color&0xff;
		
		double lum=(.2989*r+.5866*g+.1144*b)/255;
		
		// Tint strongest at mid luminance, weakest at black and white
		double scale=1-4*(lum-.5)*(lum-.5);
		
		r=(int)(this.r*scale+r*(1-scale));
		g=(int)(this.g*scale+g*(1-scale));
		b=(int)(this.b*scale+b*(1-scale));
	
		return (a<<24)|(r<<16)|(g<<8)|b;
	}
}
