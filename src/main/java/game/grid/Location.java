package game.grid;

/**
 * A cell of a Grid by row and column. Two Locations with the same row and column are equal, so
 * they serve as map keys.
 */
public class Location
{
	private int row, col;
	
	public Location(int row, int col)
	{
		this.row = row;
		this.col = col;
	}
	
	public int getRow()
	{
		return row;
	}
	
	public int getCol()
	{
		return col;
	}
	
	public boolean equals(Object o)
	{
		if(!(o instanceof Location))
			return false;
		Location other = (Location) o;
		return row == other.row && col == other.col;
	}
	
	public int hashCode()
	{
		return 31 * row + col;
	}
}
