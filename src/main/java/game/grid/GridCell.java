/*
 * Snapshot handed to GridListener for a click: the grid, the location, and the highlight and
 * occupant as they were when the click was handled. The public fields are not refreshed if the
 * grid changes later.
 */
package game.grid;

import java.awt.Color;

public class GridCell
{
	public Location location;
	public Grid     grid;
	public Piece    occupant;
	public Color    highlight;
	
	GridCell(Grid g, Location loc, Color hilite, Piece occ)
	{
		location  = loc;
		grid       = g;
		highlight  = hilite;
		occupant   = occ;
	}
	
	public Location getLocation()
	{
		return location;
	}
	
	public Grid getGrid()
	{
		return grid;
	}
	
	public Piece getOccupant()
	{
		return occupant;
	}
	
	public Color getHighlightColor()
	{
		return highlight;
	}
	
	public boolean isOccupied()
	{
		return occupant != null;
	}
	
	public boolean isHighlighted()
	{
		return highlight != null;
	}
}
